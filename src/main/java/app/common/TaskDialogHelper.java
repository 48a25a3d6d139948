/*
 * Drives a chain of AnyLayer dialogs around rewarded video ads for one activity. When
 * AppUtils.isSupported() is false, the first-task and give-up dialogs run a 5-second countdown
 * whose finish, like a start tap, calls showRewardVideoAd with flag 2. Closing the first-task
 * dialog opens the give-up dialog 300 ms later. showRewardVideoAd shows a loading layer and plays
 * the ad. A completed watch dismisses the caller's dialog and opens the first-task dialog for flag
 * 1 or the unlock-success dialog for flag 2, which reports to the TaskActionListener.
 * countDownTimer, loadingDialog and rewardGranted are shared, and each new dialog or ad overwrites
 * them.
 */
package app.common;

import android.animation.Animator;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.fenmelio.ejax.ngkb.R;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 封装任务弹窗管理类
 */
public class TaskDialogHelper {
    /**
     * Hosts every dialog and resolves strings; the timer classes reach it through getActivity.
     */
    public Activity activity;
    /**
     * The single running countdown; the first-task and give-up dialogs each overwrite it, and
     * every cancel acts on the latest one.
     */
    public CountDownTimer countDownTimer;
    /**
     * dismissLoading acts on the loading dialog most recently shown by this helper. Each
     * showLoadingDialog call overwrites it.
     */
    public AnyLayer loadingDialog;
    /**
     * Reset to false when an ad is requested and set to true in onShowRewardVideo;
     * onCloseRewardVideo treats false as an ad that never played.
     */
    public boolean rewardGranted; // 标记激励视频是否已展示

    /**
     * May be null; both uses check it before calling.
     */
    public TaskActionListener listener; // 信号传递接口

    public TaskDialogHelper(Activity activity, TaskActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Static accessor used by the timer classes to resolve their label string.
     */
    public static Activity getActivity(TaskDialogHelper helper) {
        return helper.activity;
    }


    /**
     * Does nothing when no loading layer was shown or it is already gone.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示自动生成第一个任务弹窗
     */
    public void showFirstTaskDialog() {
        AnyLayer contentDialog = AnyLayer.with(activity);
        contentDialog.contentView(R.layout.dialog_first_task);
        contentDialog.cancelableOnTouchOutside(false);
        contentDialog.cancelableOnClickKeyBack(false);
        contentDialog.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        contentDialog.bindData(dialog -> {
            TextView tvStartTask = dialog.getView(R.id.tvStartTask);
            // The countdown runs only when AppUtils.isSupported() is false; the label is preset to
            // 5 so it reads correctly before the first tick.
            if (!AppUtils.isSupported()) {
                tvStartTask.setText(String.format("%s%s", 5, activity.getString(R.string.start_second_task)));
                // The timer runs 5000 ms with a tick every 500 ms; the label changes only when the
                // whole-second count drops.
                countDownTimer = new FirstTaskCountDownTimer(this, 5000, 500, tvStartTask, dialog);
                countDownTimer.start();
            }
        });
        // Root taps are ignored when supported. Otherwise they start the ad and cancel the
        // countdown, so its onFinish cannot request a second ad.
        contentDialog.onClick(R.id.flRootView, (dialog, view) -> {
            if (AppUtils.isSupported()) {
                return;
            }
            showRewardVideoAd(dialog, 2);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        });
        // Cancels first, then requests the ad, so the countdown and this tap never both start an
        // ad.
        contentDialog.onClick(R.id.flStartTask, (dialog, view) -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            //点击开始任务
            showRewardVideoAd(dialog, 2);
        });
        // onClickToDismiss closes this layer; the give-up dialog follows 300 ms later.
        contentDialog.onClickToDismiss(R.id.ivDismiss, (dialog, view) -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            //点击放弃按钮
            new Handler().postDelayed(this::showGiveUpDialog, 300);
        });
        contentDialog.show();
    }

    public final void showGiveUpDialog() {
        recordEvent("012_2.0.0_function8");
        AnyLayer contentDialog = AnyLayer.with(activity);
        contentDialog.contentView(R.layout.dialog_task_give_up);
        contentDialog.cancelableOnTouchOutside(false);
        contentDialog.cancelableOnClickKeyBack(false);
        contentDialog.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        contentDialog.bindData(dialog -> {
            ImageView ivDismiss = dialog.getView(R.id.ivDismiss);
            TextView tvCountDown = dialog.getView(R.id.tvCountDown);
            // INVISIBLE keeps the close icon's space in the layout; when supported, the close icon
            // shows and the countdown is hidden.
            ivDismiss.setVisibility(AppUtils.isSupported() ? View.VISIBLE : View.INVISIBLE);
            tvCountDown.setVisibility(AppUtils.isSupported() ? View.GONE : View.VISIBLE);
            if (!AppUtils.isSupported()) {
                tvCountDown.setText(String.format("%s%s", 5, activity.getString(R.string.start_second_task)));
                countDownTimer = new GiveUpCountDownTimer(this, 5000, 500, tvCountDown, dialog);
                countDownTimer.start();
            }
        });

        contentDialog.onClick(R.id.flRootView, (dialog, view) -> {
            if (AppUtils.isSupported()) {
                return;
            }
            showRewardVideoAd(dialog, 2);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        });
        contentDialog.onClick(R.id.flStartTask, (dialog, view) -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showRewardVideoAd(dialog, 2);
        });
        // Only stops the countdown; the layer itself is closed by onClickToDismiss, and no further
        // dialog follows.
        contentDialog.onClickToDismiss(R.id.ivDismiss, (dialog, view) -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
        contentDialog.show();
    }

    /**
     * 引导购买vip弹窗，首次调用时只记录标记不弹出
     */
    public void showGuideBuyVipDialog() {
        // Read with a default of true, so a missing key counts as the first call: that call stores
        // false and returns, and every later call shows the sheet.
        if (PreferenceUtil.getBoolean("firstG", true)) {
            PreferenceUtil.put("firstG", false);
            return;
        }
        AnyLayer contentDialog = AnyLayer.with(activity);
        contentDialog.contentView(R.layout.dialog_guide_buy_vip);
        contentDialog.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        // Anchored to the bottom of the screen and slid in and out from there.
        contentDialog.gravity(Gravity.BOTTOM);
        contentDialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        contentDialog.onClickToDismiss(R.id.iv_dismiss);
        // Closes the sheet, then shows the 2-second ad tip followed by the ad with flag 1, which
        // on a completed watch opens the first-task dialog.
        contentDialog.onClickToDismiss(R.id.flBuyVip, (dialog, view) -> {
            recordEvent("024_1.0.0_paid7");
            showVideoAdTip(dialog, 1);
        });
        contentDialog.show();
    }

    public void showLoadingDialog(String text) {
        AnyLayer contentDialog = AnyLayer.with(activity);
        contentDialog.contentView(R.layout.dialog_loading);
        contentDialog.cancelableOnTouchOutside(false);
        contentDialog.cancelableOnClickKeyBack(false);
        contentDialog.backgroundColorInt(activity.getResources().getColor(R.color.bg_90000));
        contentDialog.bindData(dialog -> {
            TextView tvProgress = dialog.getView(R.id.tvProgress);
            tvProgress.setText(text);
        });
        // Stored before show, so dismissLoading can close it even if called right away; an older
        // loading layer is no longer reachable from here.
        loadingDialog = contentDialog;
        contentDialog.show();
    }

    /**
     * 显示解锁成功弹窗
     */
    public final void showUnlockSuccessDialog() {
        // The listener hears of success before the dialog is built, and again through onUseNow
        // when tvUseNow is tapped.
        if (listener != null) {
            listener.onUnlockSuccess();
        }
        AnyLayer contentDialog = AnyLayer.with(activity);
        contentDialog.contentView(R.layout.dialog_unlock_success);
        contentDialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createZoomAlphaInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createZoomAlphaOutAnim(view);
            }
        });
        contentDialog.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        contentDialog.cancelableOnClickKeyBack(false);
        contentDialog.cancelableOnTouchOutside(false);
        contentDialog.onClickToDismiss(R.id.tvUseNow, (dialog, view) -> {
            if (listener != null) {
                listener.onUseNow();
            }
        });
        contentDialog.show();
    }

    /**
     * 显示激励视频广告
     */
    public void showRewardVideoAd(AnyLayer dialog, int flag) {
        // The loading layer and a false reward flag come first, so a stale true from an earlier ad
        // cannot count for this one.
        showLoadingDialog(activity.getString(R.string.loading_2));
        rewardGranted = false;
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onGetReward(boolean isSuccess, int moneyLimitFreeCase, String limitFreeCaseName, int moneyDoubleCard, String doubleCardName) {

            }

            @Override
            public void onShowRewardVideo(boolean isSuccess) {
                // Each outcome hides the loading layer after 300 ms; onShowRewardVideo also marks
                // the reward as granted.
                new Handler().postDelayed(() -> dismissLoading(), 300);
                rewardGranted = true;
            }

            @Override
            public void onErrorRewardVideo(boolean isFromServer, String msg, int code, boolean isRetry) {
                new Handler().postDelayed(() -> dismissLoading(), 300);
            }

            @Override
            public void onCloseRewardVideo(boolean complete) {
                new Handler().postDelayed(() -> dismissLoading(), 300);
                // No onShowRewardVideo before close means the ad never played, so only an error
                // toast is shown and the caller's dialog stays open.
                if (!rewardGranted) {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
                // complete is false when the video was not watched to the end. In that case only a
                // toast is shown and dialog.dismiss() is not called.
                if (complete) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Flag 1 leads to the first task dialog and flag 2 to unlock success. Any
                    // other flag only calls dialog.dismiss().
                    switch (flag) {
                        case 1:
                            new Handler().postDelayed(() -> showFirstTaskDialog(), 300);
                            break;
                        case 2:
                            new Handler().postDelayed(() -> showUnlockSuccessDialog(), 300);
                            break;
                    }
                } else {
                    Toast.makeText(activity, "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows a spinning tip for 2000 ms, closes it if it is still up, then requests the ad with the
     * same dialog and flag.
     */
    public final void showVideoAdTip(AnyLayer dialog, int flag) {
        AnyLayer contentDialog = AnyLayer.with(activity);
        contentDialog.contentView(R.layout.dialog_video_ad_tip);
        contentDialog.cancelableOnTouchOutside(false);
        contentDialog.cancelableOnClickKeyBack(false);
        contentDialog.bindData(tipDialog -> {
            ImageView ivLoading = tipDialog.getView(R.id.ivLoading);
            // Rotates about its own center at 1.5 s per turn and restarts forever until the layer
            // goes away.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
            TextView tvContent = tipDialog.getView(R.id.tvContent);
            TextView tvSkipAd = tipDialog.getView(R.id.tvSkipAd);
            tvContent.setText(R.string.video_ad_tip_4);
            tvSkipAd.setVisibility(View.GONE);
        });
        contentDialog.show();

        new Handler().postDelayed(() -> {
            // Checked so a tip that is already gone is not dismissed again; the ad is requested
            // either way.
            if (contentDialog.isShow()) {
                contentDialog.dismiss();
            }
            showRewardVideoAd(dialog, flag);
        }, 2000);
    }

    // 埋点统一控制
    public final void recordEvent(String eventName) {
    }


    /**
     * Callbacks for the unlock-success dialog: onUnlockSuccess fires as it opens, and onUseNow
     * fires when its tvUseNow button is tapped.
     */
    public interface TaskActionListener {
        void onUseNow();

        void onUnlockSuccess();
    }

    /**
     * The reward form of TaskActionListener: a fully watched task video reaches onRewarded.
     */
    public interface OnRewardListener extends TaskActionListener {
        void onRewarded();

        void onClose();

        @Override
        default void onUnlockSuccess() {
            onRewarded();
        }

        /**
         * A tvUseNow tap therefore reaches onClose.
         */
        @Override
        default void onUseNow() {
            onClose();
        }
    }

}
