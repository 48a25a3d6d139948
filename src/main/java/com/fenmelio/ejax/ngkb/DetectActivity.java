/*
 * Opens several result pages and two QR-code images behind a reward-video gate. Each click sets
 * pageType. Unless AppUtils.shouldShowAd() is true or BFYMethod.isShowAdState() is false, a tip
 * dialog appears, and its two-second countdown starts a rewarded video. Every later path reads
 * pageType to pick what to open: the reward-close callback, the VIP dialog after request 32, the
 * storage-permission result and the TaskEvent subscriber. The QR-code entries also need storage
 * permission, and their images can be saved under the DCIM folder.
 */
package com.fenmelio.ejax.ngkb;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.fenmelio.ejax.ngkb.bean.TaskEvent;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import app.common.AppUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import org.greenrobot.eventbus.ThreadMode;

public class DetectActivity extends BaseActivity {
    @BindView(R.id.flNativeAd)
    public FrameLayout flNativeAd;
    //存储权限
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    // 0/1: QR code pages, 3-7: web pages, 8/9: image downloads
    public int pageType;
    /**
     * Set when the video actually appears and cleared on close; a close callback that arrives
     * while this is false counts as a failed ad and grants nothing.
     */
    public boolean adShowing;
    /**
     * Kept so that the reward and VIP paths can dismiss a QR dialog that is still open before they
     * act.
     */
    public AnyLayer qrDialog;
    /**
     * Refers to the most recent tip dialog, so that the countdown and onStop can dismiss it.
     */
    public AnyLayer videoDialog;

    @Override
    public boolean isStatusBarFitted() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_detect;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Undone by EventBus.getDefault().unregister(this) in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        // onResume sets flNativeAd's visibility again afterwards, based on the ad gate.
        hideLayout(flNativeAd);
    }

    @OnClick({R.id.ivPageBack, R.id.tvResultSearch, R.id.tvReserve, R.id.tvMechanism, R.id.tvPolicySearch, R.id.tvRegionalSummary, R.id.flConfirmedCommunity, R.id.flVaccineNews})
    public void onClick(View view) {
        // The five web-page entries go straight through openResultPage; only the two QR entries
        // (tvResultSearch, tvMechanism) check storage permission first.
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvResultSearch:
                pageType = 0;
                onLoadProgress("036_1.0.0_function26");
                // Example for pageType 0: with permission granted and the gate open, the QR dialog
                // shows at once; granted but gated, the video tip shows; not granted, the
                // "storage" flag decides.
                if (AppUtils.hasPermissions(this, permissions)) {
                    if (AppUtils.shouldShowAd() || !BFYMethod.isShowAdState()) {
                        showQrCodeDialog();
                    } else {
                        showVideoAdTipDialog();
                    }
                } else {
                    // The "storage" flag is written when the permission dialog is shown, so the
                    // explanation appears once; after that, a user without permission only gets a
                    // toast.
                    if (SPUtils.getInstance().getBoolean("storage", false)) {
                        ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
                    } else {
                        showPermissionDialog();
                    }
                }
                break;
            case R.id.tvReserve:
                onLoadProgress("037_1.0.0_function27");
                // Values 3 to 7 are passed unchanged to NetWebActivity as the "pageValue" extra.
                pageType = 3;
                openResultPage();
                break;
            case R.id.tvMechanism:
                onLoadProgress("038_1.0.0_function28");
                pageType = 1;
                if (AppUtils.hasPermissions(this, permissions)) {
                    if (AppUtils.shouldShowAd() || !BFYMethod.isShowAdState()) {
                        showQrCodeDialog();
                    } else {
                        showVideoAdTipDialog();
                    }
                } else {
                    if (SPUtils.getInstance().getBoolean("storage", false)) {
                        ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
                    } else {
                        showPermissionDialog();
                    }
                }
                break;
            case R.id.tvPolicySearch:
                onLoadProgress("042_1.0.0_function32");
                pageType = 4;
                openResultPage();
                break;
            case R.id.tvRegionalSummary:
                onLoadProgress("039_1.0.0_function29");
                pageType = 5;
                openResultPage();
                break;
            case R.id.flConfirmedCommunity:
                onLoadProgress("040_1.0.0_function30");
                pageType = 6;
                openResultPage();
                break;
            case R.id.flVaccineNews:
                onLoadProgress("041_1.0.0_function31");
                pageType = 7;
                openResultPage();
                break;
        }
    }

    public final void showPermissionDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_permission_tip);
        // Neither touching outside nor Back closes this dialog; only tvAllow or tvDeny do.
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer customDialog) {
                SPUtils.getInstance().put("storage", true);
            }

            @Override
            public void onDismiss(AnyLayer customDialog) {

            }
        });
        dialog.bindData(layer -> {
            TextView tvContent = layer.getView(R.id.tvContent);
            tvContent.setText("存储权限：用于图片读取，存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。");
        });
        // Request code 1 is the only code onRequestPermissionsResult handles, so both places must
        // change together.
        dialog.onClickToDismiss(R.id.tvAllow, (customDialog, view) -> ActivityCompat.requestPermissions(DetectActivity.this, permissions, 1));
        // Deny only closes the dialog; since the flag is already set, the next tap takes the toast
        // branch.
        dialog.onClickToDismiss(R.id.tvDeny);
        dialog.show();
    }

    public final void showQrCodeDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        // Stored before show so that the reward callback and onActivityResult can dismiss it.
        qrDialog = dialog;
        dialog.contentView(R.layout.dialog_qr_code);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.gravity(Gravity.BOTTOM);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View rootView) {
                return AnimHelper.createBottomInAnim(rootView);
            }

            @Override
            public Animator outAnim(View rootView) {
                return AnimHelper.createBottomOutAnim(rootView);
            }
        });
        dialog.bindData(layer -> {
            ImageView ivQrCode = layer.getView(R.id.ivQrCode);
            // pageType 0 shows the result image; any other value shows the mechanism image.
            ivQrCode.setImageResource(pageType == 0 ? R.mipmap.ic_detect_result : R.mipmap.ic_detect_mechanism);
        });
        dialog.onClick(R.id.tvDownload, (customDialog, view) -> {
            // Maps 0 to 8 and 1 to 9 (8 and 9 stay), so the reward and unlock handlers save the image instead of
            // reopening the dialog.
            pageType = pageType == 0 || pageType == 8 ? 8 : 9;
            // Example: from the mechanism QR (pageType 1), download sets 9. Either the image saves
            // now, or the tip dialog shows ad_video_tip_6 and the reward path later calls
            // saveResultImage(9).
            if (AppUtils.shouldShowAd() || !BFYMethod.isShowAdState()) {
                saveResultImage(pageType);
            } else {
                showVideoAdTipDialog();
            }
        });
        dialog.show();
    }

    /**
     * 下载结果图
     */
    public final void saveResultImage(int type) {
        // Type 8 selects the result image and the name "hs_result"; any other value selects the
        // mechanism image and "hs_mechanism".
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), type == 8 ? R.mipmap.ic_detect_result : R.mipmap.ic_detect_mechanism);
        File imageFile = getImageFile(type == 8 ? "hs_result" : "hs_mechanism");
        // An existing file is not written again, and the success toast appears in both branches.
        if (imageFile.exists()) {
            ToastUtils.showShort(R.string.toast_save_success);
        } else {
            // The bitmap is turned into PNG bytes and written to the file path, and whatever
            // saveBytesToFile returns is handed to scanMediaFile.
            AppUtils.scanMediaFile(this, AppUtils.saveBytesToFile(AppUtils.toPngBytes(bitmap), imageFile.getAbsolutePath()));
            ToastUtils.showShort(R.string.toast_save_success);
        }
    }

    /**
     * Finishes once, two seconds after start; the 500 ms ticks do nothing. showVideoAdTipDialog
     * starts it, while tvSkipAd and onStop cancel it. The reward video therefore opens only when
     * the tip stays up for the full two seconds.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(2000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (videoDialog != null && videoDialog.isShow()) {
                videoDialog.dismiss();
            }
            showRewardAd();
        }
    };

    public final File getImageFile(String fileName) {
        // Example: "hs_result" gives the DCIM path followed by "/hs_result.jpg". The directory is
        // created first if it is missing, and the result of mkdirs is not checked.
        String saveFile = PathUtils.getExternalDcimPath();
        File dir = new File(saveFile);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        saveFile += "/" + fileName + ".jpg";
        return new File(saveFile);
    }

    public final void showVideoAdTipDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        videoDialog = dialog;
        dialog.contentView(R.layout.dialog_video_ad_tip);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.bindData(layer -> {
            ImageView ivLoading = layer.getView(R.id.ivLoading);
            // Pivots on the view's centre (0.5 relative to itself) and makes one full turn every
            // 1500 ms at constant speed, repeating without end.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
            TextView tvContent = layer.getView(R.id.tvContent);
            // pageType 2 has no case here, so the text from the layout stays.
            switch (pageType) {
                case 0:
                    tvContent.setText(R.string.ad_video_tip);
                    break;
                case 3:
                    tvContent.setText(R.string.ad_video_tip_2);
                    break;
                case 1:
                    tvContent.setText(R.string.ad_video_tip_1);
                    break;
                case 5:
                case 6:
                case 7:
                    tvContent.setText(R.string.ad_video_tip_4);
                    break;
                case 4:
                    tvContent.setText(R.string.ad_video_tip_3);
                    break;
                case 8:
                case 9:
                    tvContent.setText(R.string.ad_video_tip_6);
                    break;
            }
        });
        dialog.onClick(R.id.tvSkipAd, (customDialog, view) -> {
            // Request code 32 is the code onActivityResult matches. The timer is cancelled before
            // the dismiss so that the reward video does not start behind the opened page.
            openProActivity("", 32, true);
            countDownTimer.cancel();
            customDialog.dismiss();
        });
        videoDialog.show();
        // The single shared timer is started here; its onFinish swaps this dialog for the reward
        // video.
        countDownTimer.start();
    }

    public final void openResultPage() {
        // Same gate as the click paths: shouldShowAd() true, or the ad state off, opens the page
        // directly.
        if (AppUtils.shouldShowAd() || !BFYMethod.isShowAdState()) {
            startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", pageType));
        } else {
            showVideoAdTipDialog();
        }
    }

    public final void showRewardAd() {
        // The loading dialog closes 300 ms after the show, close or error callback.
        showLoadingDialog(getString(R.string.loading_2), true);
        String adJson = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showRewardVideoAd(DetectActivity.this, false, BFYConfig.getAdServer(), adJson, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isSuccess) {
                // Marks that a video really appeared, which onCloseRewardVideo requires before it
                // grants anything.
                new Handler().postDelayed(() -> dismissLoading(), 300);
                adShowing = true;
            }

            @Override
            public void onGetReward(boolean isSuccess, int moneyLimitFreeCase, String limitFreeCaseName, int moneyDoubleCard, String doubleCardName) {

            }

            @Override
            public void onCloseRewardVideo(boolean b) {
                new Handler().postDelayed(() -> dismissLoading(), 300);
                // A close with no prior show is treated as an ad error: a toast appears and there
                // is no reward.
                if (!adShowing) {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
                adShowing = false;
                // When b is false, only a toast appears and nothing opens.
                if (!b) {
                    Toast.makeText(DetectActivity.this, "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                } else {
                    if (qrDialog != null && qrDialog.isShow()) {
                        qrDialog.dismiss();
                    }
                    // Uses the same three-way routing as the VIP callback in onActivityResult, so
                    // a new pageType must be added to both.
                    if (pageType == 0 || pageType == 1) {
                        showQrCodeDialog();
                    } else if (pageType == 8 || pageType == 9) {
                        saveResultImage(pageType);
                    } else {
                        startActivity(new Intent(DetectActivity.this, NetWebActivity.class).putExtra("pageValue", pageType));
                    }
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isClose, String msg, int code, boolean isUnused) {
                new Handler().postDelayed(() -> dismissLoading(), 300);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskEvent taskEvent) {
        // Events with isDoneTask false are ignored; a true one launches the reward video, whose
        // close callback then acts on the current pageType.
        if (!taskEvent.isDoneTask) return;
        showRewardAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result code does nothing.
        switch (resultCode) {
            case -1:
                switch (requestCode) {
                    // 32 is the request code sent by the tvSkipAd button.
                    case 32:
                        if (qrDialog != null && qrDialog.isShow()) {
                            qrDialog.dismiss();
                        }
                        flNativeAd.setVisibility(View.GONE);
                        AppUtils.showVipDialog(this, () -> {
                            // 8 and 9 save an image here, 0 and 1 reopen the QR dialog; every other
                            // pageType opens NetWebActivity.
                            if (pageType == 8) {
                                saveResultImage(8);
                            } else if (pageType == 9) {
                                saveResultImage(9);
                            } else if (pageType == 0 || pageType == 1) {
                                showQrCodeDialog();
                            } else {
                                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", pageType));
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays mean the request was interrupted, and nothing happens.
        if (permissions.length > 0 && grantResults.length > 0) {
            switch (requestCode) {
                case 1:
                    // Only the first entry, WRITE_EXTERNAL_STORAGE, is checked.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showQrCodeDialog();
                    } else {
                        // A denial with no rationale to show sends the user to the app settings; a
                        // denial that may still be asked again does nothing.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                            AppUtils.openAppSettings(this);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the inverse of the ad gate used by the click paths: the container shows only
        // when ads would be required.
        if (!AppUtils.shouldShowAd() && BFYMethod.isShowAdState()) {
            flNativeAd.setVisibility(View.VISIBLE);
        } else {
            flNativeAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here keeps a stopped activity from launching the reward video when the timer
        // finishes.
        countDownTimer.cancel();
        if (videoDialog != null && videoDialog.isShow()) videoDialog.dismiss();
    }
}
