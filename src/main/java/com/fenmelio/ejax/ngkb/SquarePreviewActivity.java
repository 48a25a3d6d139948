/*
 * Shows a full-screen preview of bundled raw resources, either as swipeable images in a ViewPager
 * or as one playable video, depending on the "pageValue" extra. A download passes a
 * storage-permission check, then a two-second tip dialog, then a reward video ad or a pro
 * purchase, before the ids and position go to AdProgressActivity. A share copies the current
 * resource into the app cache and opens a share sheet. currentPosition is the shared cursor: page
 * changes move it, and sharing, playback, counts and the downloaded-page map all read it. EventBus
 * delivers download and task events between initViews and onDestroy.
 */
package com.fenmelio.ejax.ngkb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenmelio.ejax.ngkb.bean.DownloadEvent;
import com.fenmelio.ejax.ngkb.bean.TaskEvent;

import app.common.AppUtils;
import app.core.pager.ResourcePagerAdapter;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquarePreviewActivity extends BaseActivity {

    @BindView(R.id.tvDownloadCount)
    public TextView tvDownloadCount;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.ivAdPlay)
    public ImageView ivAdPlay;
    @BindView(R.id.flDownloadPhoto)
    public FrameLayout flDownloadPhoto;
    @BindView(R.id.tvOpenPro)
    public TextView tvOpenPro;
    @BindView(R.id.tvDownload)
    public TextView tvDownload;
    @BindView(R.id.videoView)
    public VideoView videoView;
    @BindView(R.id.ivVideoAlbum)
    public ImageView ivVideoAlbum;
    @BindView(R.id.ivShare)
    public ImageView ivShare;

    /**
     * Raw resource ids taken from the "resource" extra. Every lookup indexes them with
     * currentPosition, so currentPosition must stay within their length.
     */
    public int[] resourceIds;
    public String pageType;
    public int currentPosition;
    public int rewardIndex;

    /**
     * Both permissions are checked together by AppUtils.hasPermissions and requested together, but
     * only the first grant result decides the outcome.
     */
    public String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Set by showVideoAdTipDialog just before the timer starts, so the timer's onFinish and onStop
     * can close that dialog. It stays null until the first tip dialog is shown.
     */
    public AnyLayer videoAdDialog;
    //保存每页海报图片的下载人数，以免在下载时随机算
    public List<Integer> downloadCounts = new ArrayList<>();
    /**
     * Runs 2000 ms with empty 500 ms ticks, so only onFinish matters. The skip button and onStop
     * cancel it, so the reward ad opens only if the tip dialog stays up for the full two seconds.
     */
    public CountDownTimer adCountDownTimer = new CountDownTimer(2000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (videoAdDialog.isShow()) {
                videoAdDialog.dismiss();
            }
            //获取到激励视频领取奖励
            showRewardVideoAd(1);
        }
    };
    /**
     * Set when the ad actually appears and read when it closes. A close with no show before it
     * counts as a failed ad, and the flag is reset after each show-and-close pair.
     */
    public boolean rewardVideoShown;
    //下载过的页面
    public SparseBooleanArray downloadedPages = new SparseBooleanArray();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_square_preview;
    }

    @Override
    public boolean isStatusBarFitted() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // EventBus registers before the extras check. An activity that finishes at once is
        // therefore still registered, and onDestroy undoes that.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        EventBus.getDefault().register(this);
        resourceIds = getIntent().getIntArrayExtra("resource");
        pageType = getIntent().getStringExtra("pageValue");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        // Both extras are required. Without them the activity closes before any view is set up.
        if (resourceIds == null || pageType == null) {
            finish();
            return;
        }
        // Gives each page a random download figure once, in resource order. For example,
        // nextInt(5000) returning 1234 gives 6234, so the range is 5000 to 9999. Because the
        // figures are stored, a page shows the same number when the user swipes back to it.
        Random random = new Random();
        for (int i = 0; i < resourceIds.length; i++) {
            //每页随机初始化下载次数（下载人数默认5000+）
            int downloadCount = random.nextInt(5000) + 5000;
            downloadCounts.add(downloadCount);
        }
        // Shows the figure for the starting page. In video mode the pager is hidden and never
        // paged, so this is the only place the count is set.
        tvDownloadCount.setText(String.format(getString(R.string.download_count), String.valueOf(downloadCounts.get(currentPosition))));
        if (pageType.equals("video")) {
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(getString(R.string.app_name), false);
            videoView.setVideoController(controller);

            viewPager.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);

            tvDownload.setText(R.string.download_video);
            // When AppUtils.shouldShowAd() returns true, the video plays at once. Otherwise the
            // cover, the ad-play button and the pro offer are shown, and playback waits for a
            // finished type-0 reward ad or a purchase under request 16.
            if (AppUtils.shouldShowAd()) {
                playVideo();
            } else {
                ivShare.setVisibility(View.GONE);
                ivVideoAlbum.setVisibility(View.VISIBLE);
                ivAdPlay.setVisibility(View.VISIBLE);
                flDownloadPhoto.setVisibility(View.GONE);
                tvOpenPro.setVisibility(View.VISIBLE);
                //动态视频封面
                Glide.with(this)
                        .load(resourceIds[currentPosition])
                        .into(ivVideoAlbum);
            }
        } else {
            // Image mode builds its pages from the same ids, and the pager opens at the requested
            // position.
            ResourcePagerAdapter pagerAdapter = new ResourcePagerAdapter(this, resourceIds);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentPosition);
        }
    }

    /**
     * Copies the current raw resource into the directory from PathUtils.getExternalAppCachePath(). The name is the time as
     * yyyyMMddHHmmss plus mp4 or jpg by pageType, so two shares in the same second map to the same
     * file.
     */
    public final void shareMedia() {
        // The stream is opened here and closed by the try-with-resources in saveStreamToFile on
        // every path.
        InputStream inputStream = getResources().openRawResource(resourceIds[currentPosition]);
        String cacheDirPath = PathUtils.getExternalAppCachePath();
        File dirFile = new File(cacheDirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String selectedFileName = cacheDirPath + "/" + TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMddHHmmss") + "." + (pageType.equals("video") ? "mp4" : "jpg");
        Log.i("fileName", "shareMedia: " + selectedFileName);
        saveStreamToFile(selectedFileName, inputStream);
    }

    /**
     * Writes only when the file is absent, so an existing file with the same name is shared as it
     * is. After an IOException the partial file is deleted, and nothing is scanned or shared.
     */
    public final void saveStreamToFile(String selectedFileName, InputStream inputStream) {
        File targetFile = new File(selectedFileName);
        try (inputStream) {
            //文件不存在时才保存
            if (!targetFile.exists()) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(targetFile)) {
                    // The buffer is sized from available(), and the loop reads until -1. Content
                    // longer than the first buffer is therefore still copied in chunks.
                    byte[] buffer = new byte[inputStream.available()];
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, count);
                    }
                    fileOutputStream.flush();
                } catch (IOException e) {
                    // The exception is rethrown so the outer catch logs it and returns before
                    // scanning or sharing.
                    targetFile.delete();
                    throw e;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reached both after a fresh write and when the file already existed. The file is added to
        // the media store, then a video goes through AppUtils.shareVideo and an image goes through
        // a text-and-image share intent.
        AppUtils.scanMediaFile(this, targetFile);
        if (pageType.equals("video")) {
            AppUtils.shareVideo(this, targetFile.getAbsolutePath());
        } else {
            startActivity(IntentUtils.getShareTextImageIntent(String.format("我正在使用%s，快来试试吧！https://m.appsite.example", com.blankj.utilcode.util.AppUtils.getAppName()), targetFile));
        }
    }

    /**
     * The request code goes through to requestPermissions so onRequestPermissionsResult knows what
     * to resume: 1 resumes a download and 2 resumes a share.
     */
    public final void showStoragePermissionDialog(int requestCode) {
        AnyLayer customDialog = AnyLayer.with(this);
        customDialog.contentView(R.layout.dialog_permission_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    // Once this flag is set, later taps without permission show a settings toast
                    // instead of this dialog.
                    @Override
                    public void onShow(AnyLayer dialog) {
                        //第一次询问后，标志拒绝过
                        SPUtils.getInstance().put("storage", true);
                    }

                    @Override
                    public void onDismiss(AnyLayer dialog) {
                    }
                })
                .bindData(view -> {
                    TextView tvContent = view.getView(R.id.tvContent);
                    tvContent.setText("存储权限：用于图片读取，存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。");
                })
                .onClickToDismiss(R.id.tvAllow, (dialog, v) -> ActivityCompat.requestPermissions(this, storagePermissions, requestCode))
                .onClickToDismiss(R.id.tvDeny)
                .show();
    }

    //显示激励视频广告（0：解锁视频预览，1：进入下载进度页）
    public final void showRewardVideoAd(int type) {
        // The spinner stays up until the show, close or error callback dismisses it 300 ms later.
        showLoading(getString(R.string.loading_2));
        String adJson = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), adJson, new RewardVideoAdCallBack() {

            @Override
            public void onShowRewardVideo(boolean isSuccess) {
                new Handler().postDelayed(() -> dismissLoading(), 300);
                // Records that the ad really appeared, so onCloseRewardVideo can tell a real close
                // from a failed load.
                rewardVideoShown = true;

                // For type 0 the appearance is also reported through onLoadProgress.
                if (type == 0) {
                    onLoadProgress("002_.2.0.0_ad2");
                }
            }

            @Override
            public void onGetReward(boolean isSuccess, int moneyLimitFreeCase, String limitFreeCaseName, int moneyDoubleCard, String doubleCardName) {

            }

            @Override
            public void onCloseRewardVideo(boolean b) {
                new Handler().postDelayed(() -> dismissLoading(), 300);

                // A close with no show before it is treated as an ad error and grants nothing.
                if (!rewardVideoShown) {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
                rewardVideoShown = false;
                rewardIndex = 0;
                // When b is true, type 0 reveals the share and download controls and starts
                // playback, and any other type opens AdProgressActivity. When b is false, a
                // not-finished toast is shown.
                if (b) {
                    if (type == 0) {
                        onLoadProgress("003_.2.0.0_ad3");
                        ivShare.setVisibility(View.VISIBLE);
                        tvOpenPro.setVisibility(View.GONE);
                        flDownloadPhoto.setVisibility(View.VISIBLE);
                        playVideo();
                    } else {
                        AdProgressActivity.startDownload(SquarePreviewActivity.this, 6, resourceIds, pageType, currentPosition, false);
                    }
                } else {
                    Toast.makeText(SquarePreviewActivity.this, "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isFromServer, String msg, int code, boolean isRetry) {
                new Handler().postDelayed(() -> dismissLoading(), 300);
            }
        });
    }

    /**
     * Shows a non-cancelable spinner dialog and starts the two-second timer. Tapping skip opens
     * the pro screen with request 35 and cancels the timer, so no ad follows.
     */
    public final void showVideoAdTipDialog() {
        AnyLayer customDialog = AnyLayer.with(this);
        customDialog.contentView(R.layout.dialog_video_ad_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(view -> {
                    ImageView ivLoading = view.getView(R.id.ivLoading);
                    // Spins around the view's centre, one turn per 1.5 s, without end.
                    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1500);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(rotateAnimation);

                    TextView tvContent = view.getView(R.id.tvContent);
                    tvContent.setText(R.string.ad_video_tip_6);
                })
                .onClick(R.id.tvSkipAd, (dialog, v) -> {
                    openProActivity("", 35, true);
                    adCountDownTimer.cancel();
                    dialog.dismiss();
                }).show();
        // Stored after show() so the timer's onFinish and onStop close this particular dialog.
        videoAdDialog = customDialog;
        adCountDownTimer.start();
    }

    public final void playVideo() {
        ivVideoAlbum.setVisibility(View.GONE);
        ivAdPlay.setVisibility(View.GONE);
        videoView.release();
        String videoUrl = "android.resource://" + getPackageName() + "/" + resourceIds[currentPosition];
        videoView.setUrl(videoUrl);
        videoView.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result does nothing, and only the first permission's result decides.
        if (permissions.length > 0 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case 1:
                        showVideoAdTipDialog();
                        break;
                    case 2:
                        shareMedia();
                        break;
                }
            } else {
                // A denial with no rationale to show sends the user to
                // AppUtils.showPermissionDialog instead of prompting again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    AppUtils.showPermissionDialog(this);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A purchase counts only with RESULT_OK, non-null data and a true "isVip" extra. In any
        // other case the screen stays as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        boolean purchased = data.getBooleanExtra("isVip", false);
        if (!purchased) {
            return;
        }
        switch (requestCode) {
            // Request 16 comes from the tvOpenPro tap. The VIP dialog's callback starts playback,
            // and the ad-gated controls are swapped for download and share.
            case 16:
                AppUtils.showVipDialog(this, this::playVideo);
                //购买成功后，直接去掉广告
                tvOpenPro.setVisibility(View.GONE);
                flDownloadPhoto.setVisibility(View.VISIBLE);
                ivAdPlay.setVisibility(View.GONE);
                ivShare.setVisibility(View.VISIBLE);
                break;
            // Request 35 comes from the skip button of the tip dialog.
            case 35:
                //开通pro后，直接进入下载
                AdProgressActivity.startDownload(SquarePreviewActivity.this, 6, resourceIds, pageType, currentPosition, false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        // Only events with isUpdate set mark a page. The mark goes to whichever page is current
        // when the event arrives.
        if (!event.isUpdate) {
            return;
        }
        //更新下载过的图片
        downloadedPages.put(currentPosition, true);
        flDownloadPhoto.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskEvent event) {
        // A finished task leads into the same reward ad that the tip dialog's timer opens.
        if (event.isDoneTask) {
            showRewardVideoAd(1);
        }
    }

    @OnPageChange(value = R.id.viewPager)
    public void onPageChange(int index) {
        // Keeps currentPosition in step so that share and download act on the visible page. The
        // download button is restored from downloadedPages, where a page that was never marked
        // counts as not downloaded.
        currentPosition = index;
        tvDownloadCount.setText(String.format(getString(R.string.download_count), String.valueOf(downloadCounts.get(currentPosition))));
        flDownloadPhoto.setVisibility(downloadedPages.get(currentPosition, false) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.ivPageBack, R.id.flDownloadPhoto, R.id.ivAdPlay, R.id.tvOpenPro, R.id.ivShare})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ivPageBack:
                finish();
                break;
            //下载当前页
            case R.id.flDownloadPhoto:
                onLoadProgress("032_1.0.0_function22");
                //检测存储权限
                if (AppUtils.hasPermissions(this, storagePermissions)) {
                    showVideoAdTipDialog();
                } else {
                    boolean rejected = SPUtils.getInstance().getBoolean("storage", false);
                    if (rejected) {
                        ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
                    } else {
                        showStoragePermissionDialog(1);
                    }
                }
                break;
            case R.id.ivShare:
                if (AppUtils.hasPermissions(this, storagePermissions)) {
                    shareMedia();
                } else {
                    boolean rejected = SPUtils.getInstance().getBoolean("storage", false);
                    if (rejected) {
                        ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
                    } else {
                        showStoragePermissionDialog(2);
                    }
                }
                break;
            case R.id.ivAdPlay:
                showRewardVideoAd(0);
                break;
            case R.id.tvOpenPro:
                openProActivityForResult("", 16);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The video player gets the first chance to handle back, and the activity's own back
        // handling runs only when the player does not consume it.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling the timer stops a stopped activity from opening the reward ad. The tip dialog
        // is closed here too, because the user cannot dismiss it except through skip.
        adCountDownTimer.cancel();
        if (videoAdDialog != null) {
            if (videoAdDialog.isShow()) {
                videoAdDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and removes the EventBus registration made in initViews.
        videoView.release();
        EventBus.getDefault().unregister(this);
    }
}
