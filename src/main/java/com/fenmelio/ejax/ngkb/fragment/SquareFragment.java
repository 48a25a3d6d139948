/*
 * Lists square photos and videos from a Realm database under three tabs (follow, recommend, video)
 * and interleaves native ad entries into the list. initViews opens the Realm instance, attaches a
 * SquareAdapter over the shared photos list and loads the recommend tab; onDestroyView closes that
 * instance, so every query must run between the two. loadPhotos rebuilds photos from a query, and
 * a tab tap picks that query and sets currentTab. Follow taps write the flag back to Realm, and
 * preview taps open a detail or preview activity for the item.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.SquarePhotoDetail;
import com.fenmelio.ejax.ngkb.SquarePreviewActivity;
import com.fenmelio.ejax.ngkb.adapter.SquareAdapter;
import com.fenmelio.ejax.ngkb.bean.AdTypeBean;
import com.fenmelio.ejax.ngkb.bean.SquarePhoto;

import com.blankj.utilcode.util.ActivityUtils;
import app.base.BaseFragment;
import app.common.core.base.listener.OnPreviewItemClickListener;
import app.common.NativeAdHelper;
import app.common.RealmManager;

import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment implements SquareAdapter.OnFollowClickListener, OnPreviewItemClickListener {

    /**
     * The adapter's data: detached copies of Realm rows plus inserted ad entries; loadPhotos
     * clears and refills this same list object.
     */
    public List<SquarePhoto> photos = new ArrayList<>();

    public SquareAdapter adapter;
    public Realm realm;
    /**
     * Live results of the last query; follow changes written to Realm update it, so emptiness
     * checks read it instead of photos, which also holds ads.
     */
    public RealmResults<SquarePhoto> photoResults;
    @BindView(R.id.tvTabFollow)
    public TextView tvTabFollow;
    @BindView(R.id.viewFollow)
    public View viewFollow;
    @BindView(R.id.tvTabRecommend)
    public TextView tvTabRecommend;
    @BindView(R.id.viewRecommend)
    public View viewRecommend;
    @BindView(R.id.tvTabVideo)
    public TextView tvTabVideo;
    @BindView(R.id.viewTabVideo)
    public View viewTabVideo;
    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;

    //当前状态； 0 关注，1 推荐，2 视频
    public int currentTab = 1;


    public List<AdTypeBean> adList;

    /**
     * Next ad to insert from adList; only a tab tap resets it to 0, so a load without a tap keeps
     * counting from where the last one stopped.
     */
    public int adIndex;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_square;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        realm = Realm.getInstance(RealmManager.getInstance().getSquarePhotoRealm());

        adapter = new SquareAdapter(requireActivity(), photos, this);
        adapter.setPreviewListener(this);
        rvContent.setAdapter(adapter);

        adList = NativeAdHelper.getAdTypes();

        loadPhotos(false, "image");
    }

    @OnClick({R.id.lnTabRecommend, R.id.lnTabFollow, R.id.lnTabVideo})
    public void onClick(View view) {
        // All tab highlights are cleared first, then only the tapped tab is highlighted below.
        resetTabColors();
        adIndex = 0;
        switch (view.getId()) {
            case R.id.lnTabRecommend:
                currentTab = 1;
                tvTabRecommend.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                viewRecommend.setVisibility(View.VISIBLE);
                loadPhotos(false, "image");
                break;
            case R.id.lnTabFollow:
                currentTab = 0;
                tvTabFollow.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                viewFollow.setVisibility(View.VISIBLE);
                loadPhotos(true, "image");
                break;
            case R.id.lnTabVideo:
                currentTab = 2;
                tvTabVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                viewTabVideo.setVisibility(View.VISIBLE);
                loadPhotos(false, "video");
                break;
            default:
                break;
        }
    }


    /**
     * With isFollow true, type is ignored and every followed row is loaded whatever its type;
     * otherwise rows whose type equals the given string are loaded.
     */
    public final void loadPhotos(boolean isFollow, String type) {
        photos.clear();

        if (isFollow) {
            RealmQuery<SquarePhoto> query = realm.where(SquarePhoto.class);
            query.equalTo("isFollow", true);
            photoResults = query.findAll();
        } else {
            RealmQuery<SquarePhoto> query = realm.where(SquarePhoto.class);
            query.equalTo("type", type);
            photoResults = query.findAll();
        }

        // copyFromRealm detaches the rows, so edits to these objects are not written to the
        // database; onFollowClick writes through a fresh managed query instead.
        photos.addAll(realm.copyFromRealm(photoResults));


        //插入广告
        if (adList.size() > 0) {
            // The loop walks the growing list and inserts an ad at each index i where (i + 1) % 3
            // == 0. With five items P0..P4 and two ads, i = 2 gives P0 P1 A0 P2 P3 P4, i = 5 gives
            // P0 P1 A0 P2 P3 A1 P4, and the loop ends at size 7. Fewer than three items get no ad,
            // and insertion stops once adList runs out.
            for (int i = 0; i < photos.size(); i++) {
                //每隔3个广告
                if ((i + 1) % 3 == 0) {
                    if (adIndex > adList.size() - 1)
                        break;
                    photos.add(i, new SquarePhoto(1, adList.get(adIndex)));

                    adIndex++;
                }
            }
        }

        adapter.setResult(photos);
        adapter.notifyDataSetChanged();
        // Emptiness comes from the query, not the list, so ad entries alone never hide the empty
        // text.
        tvEmpty.setVisibility(photoResults.isEmpty() ? View.VISIBLE : View.GONE);
        // Each load starts the list back at the top.
        rvContent.scrollToPosition(0);
    }

    public final void resetTabColors() {
        tvTabFollow.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black));
        tvTabRecommend.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black));
        tvTabVideo.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black));

        viewFollow.setVisibility(View.INVISIBLE);
        viewRecommend.setVisibility(View.INVISIBLE);
        viewTabVideo.setVisibility(View.INVISIBLE);
    }


    //关注按钮点击
    @Override
    public void onFollowClick(SquarePhoto photo, int position) {

        logEvent("033_1.0.0_function23");

        // The tapped object is a detached copy, so the managed row is looked up by id and title
        // together; if none matches, nothing changes.
        RealmQuery<SquarePhoto> query = realm.where(SquarePhoto.class);
        query.equalTo("id", photo.realmGet$id());
        query.equalTo("title", photo.realmGet$title());

        SquarePhoto squarePhoto = query.findFirst();
        if (squarePhoto == null)
            return;
        realm.executeTransaction(realm -> {
            // The new value is read from the detached photo before that photo is flipped below, so
            // the row and the copy end with the same value; swapping the two steps would make them
            // disagree.
            squarePhoto.realmSet$isFollow(!photo.realmGet$isFollow());
        });


        // On the follow tab the tapped item leaves the list; once the live results are empty,
        // clearing photos also drops any leftover ad entries.
        if (currentTab == 0) {
            photos.remove(photo);
            if (photoResults.isEmpty())
                photos.clear();
            adapter.setResult(photos);
            adapter.notifyDataSetChanged();

        } else {
            // Other tabs keep the item and only redraw its row to show the flipped flag.
            photos.get(photos.indexOf(photo)).realmSet$isFollow(!photo.realmGet$isFollow());
            adapter.notifyItemChanged(position);
        }
        tvEmpty.setVisibility(photoResults.isEmpty() ? View.VISIBLE : View.GONE);
    }

    //相册点击事件
    @Override
    public void onPreviewItemClick(SquarePhoto photo, int[] resource) {
        // Items whose type is exactly video go to the preview screen with pageValue set to video;
        // every other type goes to the photo detail screen. Both pass the item and the resource
        // array, and both skip the launch if that screen is already on top.
        if (photo.realmGet$type().equals("video")) {
            logEvent("031_1.0.0_function21");

            if (ActivityUtils.getTopActivity() instanceof SquarePreviewActivity) return;
            Intent videoIntent = new Intent(requireContext(), SquarePreviewActivity.class);
            videoIntent.putExtra("resource", resource);
            videoIntent.putExtra("pageValue", "video");
            videoIntent.putExtra("squarePhoto", photo);
            startActivity(videoIntent);

        } else {
            logEvent("030_1.0.0_function20");

            if (ActivityUtils.getTopActivity() instanceof SquarePhotoDetail) return;
            Intent intent = new Intent(requireContext(), SquarePhotoDetail.class);
            intent.putExtra("squarePhoto", photo);
            intent.putExtra("resource", resource);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the instance opened in initViews; nothing may query realm after this until
        // initViews runs again.
        realm.close();
    }
}
