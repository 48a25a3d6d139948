/*
 * Shows one square photo set: the title, the follower count, a pile of follower avatars and a
 * three-column grid of the image resource ids passed in the intent. When shouldShowAd is true, the
 * download-all button starts the download at once. Otherwise it opens the pro page for a result
 * with request code 16. A returned isVip of true shows the VIP dialog, whose confirm starts the
 * same download. A DownloadEvent with isUpdate hides the button, and the EventBus registration
 * made in initViews is removed in onDestroy.
 */
package com.fenmelio.ejax.ngkb;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmelio.ejax.ngkb.adapter.SquarePhotoDetailAdapter;
import com.fenmelio.ejax.ngkb.bean.DownloadEvent;
import com.fenmelio.ejax.ngkb.bean.SquarePhoto;
import com.fenmelio.ejax.ngkb.view.PileLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;

import app.common.AppUtils;
import app.popup.GridSpacingDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquarePhotoDetail extends BaseActivity {


    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvFollowCount)
    public TextView tvFollowCount;
    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.pileLayout)
    public PileLayout pileLayout;
    @BindView(R.id.tvDownloadAll)
    public TextView tvDownloadAll;

    /**
     * Read unchecked from the "resource" extra and null if that extra is absent. It feeds both the
     * grid adapter and every download start.
     */
    public int[] resourceIds;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is acted on only when it is OK, data is non-null, the request code is 16 and
        // isVip is true. Any other case returns without changes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        //是否点击一键下载
        if (requestCode != 16) {
            return;
        }
        //是否是vip
        boolean isVip = data.getBooleanExtra("isVip", false);
        if (!isVip) {
            return;
        }
        // Confirming the dialog starts the download with the same arguments as the direct button
        // path.
        AppUtils.showVipDialog(this, () -> {
            //前往下载页面
            AdProgressActivity.startDownload(this, 6, resourceIds, "image", 0, true);
        });
        // The label is set again so it follows the current shouldShowAd value after returning from
        // the pro page.
        tvDownloadAll.setText(AppUtils.shouldShowAd() ? R.string.download_all : R.string.vip_download_all);
    }

    @OnClick({R.id.ivPageBack, R.id.tvDownloadAll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            //一键下载 按钮
            case R.id.tvDownloadAll:
                // When shouldShowAd is true the download starts directly. Otherwise the pro page
                // opens and onActivityResult continues the flow.
                if (AppUtils.shouldShowAd()) {
                    AdProgressActivity.startDownload(this, 6, resourceIds, "image", 0, true);
                    return;
                }
                openProActivityForResult("", 16);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent downloadEvent) {
        //下载更新事件
        if (!downloadEvent.isUpdate) return;
        tvDownloadAll.setVisibility(View.GONE);

    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

        // Registering before the null check means the unregister in onDestroy always has a
        // matching register, even when the page finishes at once.
        EventBus.getDefault().register(this);
        SquarePhoto squarePhoto = getIntent().getParcelableExtra("squarePhoto");
        //获取资源id数组
        resourceIds = getIntent().getIntArrayExtra("resource");
        //没有传值就关闭页面
        if (squarePhoto == null) {
            finish();
            return;
        }
        //标题内容 标题人数
        tvPageTitle.setText(squarePhoto.realmGet$title());
        // A followCount of 120 gives "120" followed by the person_follow string.
        tvFollowCount.setText(String.format("%s%s", squarePhoto.realmGet$followCount(), getString(R.string.person_follow)));
        // Spacing is set for three columns with 3 dp gaps, converted to pixels for the device.
        rvContent.addItemDecoration(new GridSpacingDecoration(3, SizeUtils.dp2px(3.0F), false));
        SquarePhotoDetailAdapter squarePhotoDetailAdapter = new SquarePhotoDetailAdapter(resourceIds);
        rvContent.setAdapter(squarePhotoDetailAdapter);

        tvDownloadAll.setText(AppUtils.shouldShowAd() ? R.string.download_all : R.string.vip_download_all);
        // followAvatar is split on commas. "a,b" yields two avatar items, each loaded by Glide and
        // appended to the pile.
        String[] avatars = squarePhoto.realmGet$followAvatar().split(",");
        for (String avatar : avatars) {
            // Inflating with the parent but without attaching gives the item the pile's layout
            // params, and addView attaches it afterwards.
            View avatarView = LayoutInflater.from(this).inflate(R.layout.item_square_avatar, pileLayout, false);
            CircleImageView circleImageView = avatarView.findViewById(R.id.ivAvatar);
            Glide.with(this).load(avatar).into(circleImageView);
            pileLayout.addView(avatarView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_square_photo;
    }

}
