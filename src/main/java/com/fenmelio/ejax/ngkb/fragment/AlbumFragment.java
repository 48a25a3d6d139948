/*
 * Runs the album page: it lists personal albums from one Realm, newest first, with a second Realm
 * handed to the adapter, and offers buttons that open the time, video and map albums, the password
 * screen, welfare, detection and cache cleaning. Cleaning and the secret space pass an ad gate
 * that either opens the target at once or shows a tip dialog whose 2-second countdown plays a
 * rewarded video, with adType choosing the reward. Both Realms and the EventBus registration span
 * initView to onDestroyView; subscribers and onActivityResult route results from other screens
 * back into these flows.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.fenmelio.ejax.ngkb.AdProgressActivity;
import com.fenmelio.ejax.ngkb.DetectActivity;
import com.fenmelio.ejax.ngkb.MainActivity;
import com.fenmelio.ejax.ngkb.MapPugActivity;
import com.fenmelio.ejax.ngkb.PasswordActivity;
import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.SecretSpaceActivity;
import com.fenmelio.ejax.ngkb.TimeAlbumActivity;
import com.fenmelio.ejax.ngkb.VideoAlbumActivity;
import com.fenmelio.ejax.ngkb.WelfareActivity;
import com.fenmelio.ejax.ngkb.adapter.PersonalAlbumAdapter;
import com.fenmelio.ejax.ngkb.bean.CleanCacheEvent;
import com.fenmelio.ejax.ngkb.bean.CloseSecretEvent;
import com.fenmelio.ejax.ngkb.bean.PasswordEvent;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.TaskEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import app.base.BaseFragment;
import app.common.AppUtils;
import app.common.CacheManager;
import app.common.RealmManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;

import org.greenrobot.eventbus.ThreadMode;

public class AlbumFragment extends BaseFragment {

    /**
     * Opened in initView and closed in onDestroyView; the album query and createAutoAlbum use it,
     * so it is valid only between those two calls.
     */
    public Realm realm;//主数据库
    /**
     * Passed to the adapter so album rows can read from the photo result database; closed together
     * with realm.
     */
    public Realm photoRealm;//第二数据库
    public PersonalAlbumAdapter adapter;
    /**
     * Set by CleanCacheEvent and never reset here; it selects which event name the clean button
     * reports.
     */
    public boolean isCleaned;
    /**
     * Set to true when the video actually shows and cleared on close; if the close callback
     * arrives while it is false, the error toast replaces any reward.
     */
    public boolean rewardShown;//是否显示过广告
    /**
     * 0 makes the reward start AdProgressActivity with 7, 1 opens SecretSpaceActivity;
     * showVideoAdDialog sets it before the countdown starts, and a TaskEvent reuses whatever value
     * was left.
     */
    public int adType = 0;//广告类型

    @BindView(R.id.icReceiveIntegral)
    public ImageView icReceiveIntegral;
    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.tvSecretSpace)
    public ConstraintLayout tvSecretSpace;
    @BindView(R.id.tvClearRubbish)
    public TextView tvRubbish;
    @BindView(R.id.iv_secret_space_ad)
    public ImageView iv_secret_space_ad;
    @BindView(R.id.iv_clear_ad)
    public ImageView iv_clear_ad;


    @BindView(R.id.ivDismiss)
    public ImageView ivDismiss;
    @BindView(R.id.ivDetect)
    public ImageView ivDetect;


    @BindView(R.id.tvAddMoreAlbum)
    public TextView tvAddMoreAlbum;
    /**
     * The latest tip dialog; showVideoAdDialog replaces it on each call and the timer and onStop
     * dismiss it.
     */
    public AnyLayer dialog;
    /**
     * Runs once for 2000 ms with an empty onTick; onFinish closes the tip dialog if it is still
     * showing and then plays the reward video. The skip button and onStop cancel it, so the video
     * does not start after the user chose the paid path or left the screen.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(2000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (dialog != null && dialog.isShow()) {
                dialog.dismiss();
            }
            showRewardVideoAd();
        }
    };

    /**
     * 密码设置入口
     */
    public void openPasswordPage() {
        // A missing or empty stored value means no password exists yet, so isUnlock is false and
        // PasswordActivity sets one instead of checking one; the result comes back under request
        // code 18.
        String savedPassword = SPUtils.getInstance().getString("number_secret_panel", "");

        Intent intent = new Intent(requireContext(), PasswordActivity.class);
        intent.putExtra("isUnlock", !TextUtils.isEmpty(savedPassword));
        startActivityForResult(intent, 18);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    /**
     * Hides both ad badges and logs their resulting visibility values.
     */
    public void hideAdViews() {
        iv_secret_space_ad.setVisibility(View.GONE);
        Log.e("Asdasd", "refreshUI: 1" + iv_secret_space_ad.getVisibility());
        iv_clear_ad.setVisibility(View.GONE);
        Log.e("Asdasd", "refreshUI: 2" + iv_clear_ad.getVisibility());
    }

    
    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the subscribers below run only
        // while the view exists, and each is delivered on the main thread.
        EventBus.getDefault().register(this);
        // Both Realms must be open before initAlbumList, which queries realm and gives photoRealm
        // to the adapter.
        realm = Realm.getInstance(RealmManager.getInstance().getPersonalAlbumRealm());
        photoRealm = Realm.getInstance(RealmManager.getInstance().getPhotoResultRealm());

        CacheManager cacheManager = CacheManager.getInstance();
        long size = cacheManager.getCacheSize();

        // The label is built once here by filling the cache_clean_size template with the formatted
        // cache size; CleanCacheEvent later replaces it.
        tvRubbish.setText(String.format(getString(R.string.cache_clean_size), cacheManager.formatSize(size)));

        initAlbumList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the countdown here keeps a pending onFinish from launching the reward video
        // while the fragment is not visible.
        countDownTimer.cancel();
        if (dialog != null && dialog.isShow()) {
            dialog.dismiss();
        }
    }

    /**
     * Binds the adapter to a query of all albums sorted by createTime descending, seeding three
     * default albums first when both the table is empty and the hasAutoCreate flag is unset, so
     * albums the user deletes are never recreated.
     */
    public final void initAlbumList() {
        //第一次进入自动创建三个相册
        boolean hasAutoCreate = SPUtils.getInstance().getBoolean("hasAutoCreate", false);
        RealmQuery<PersonalAlbum> query = realm.where(PersonalAlbum.class);
        query.sort("createTime", Sort.DESCENDING);
        RealmResults<PersonalAlbum> realmResults = query.findAll();
        // The flag is written before the inserts, and the albums are created with cards 3, 2, 1 in
        // that order; when their timestamps differ, the descending sort puts the card 1 album at
        // the top.
        if (realmResults.isEmpty() && !hasAutoCreate) {
            SPUtils.getInstance().put("hasAutoCreate", true);
            createAutoAlbum("旅行的意义", 3);
            createAutoAlbum("记录生活瞬间", 2);
            createAutoAlbum("周末的小确幸", 1);
        }

        // realmResults was obtained before the seeding inserts; the adapter relies on Realm
        // results being live to show those new rows.
        adapter = new PersonalAlbumAdapter(realmResults, photoRealm);
        rvContent.setAdapter(adapter);
    }

/**
 * Each case reports an event name first; the navigation cases return early when the target
 * activity is already on top, so repeated taps do not stack duplicate screens.
 */
@OnClick({R.id.ivDismiss, R.id.ivDetect, R.id.icReceiveIntegral,
        R.id.flClearRubbish, R.id.tvSecretSpace, R.id.tvAddMoreAlbum,
        R.id.tvMapPug, R.id.tvTimeAlbum, R.id.tvVideoAlbum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flClearRubbish:
                reportEvent(isCleaned ? "009_1.0.0_function8" : "008_1.0.0_function7");
                // When shouldShowAd() is true or isShowAdState() is false, cleaning opens
                // AdProgressActivity with 7 at once; otherwise the tip dialog with type 0 leads to
                // the video.
                if (AppUtils.shouldShowAd() || !BFYMethod.isShowAdState()) {
                    AdProgressActivity.start(requireContext(), 7);
                } else {
                    showVideoAdDialog(0);
                }
                break;
            case R.id.tvTimeAlbum:
                reportEvent("003_1.0.0_function2");
                //时间相册
                if (ActivityUtils.getTopActivity() instanceof TimeAlbumActivity) {
                    return;
                }
                startActivity(new Intent(requireActivity(), TimeAlbumActivity.class));
                break;
            case R.id.tvVideoAlbum:
                reportEvent("005_1.0.0_function4");
                if (ActivityUtils.getTopActivity() instanceof VideoAlbumActivity) {
                    return;
                }
                startActivity(new Intent(requireActivity(), VideoAlbumActivity.class));
                break;
            case R.id.tvMapPug:
                //地图相册
                reportEvent("004_1.0.0_function3");
                if (ActivityUtils.getTopActivity() instanceof MapPugActivity) {
                    return;
                }
                startActivity(new Intent(requireActivity(), MapPugActivity.class));
                break;
            case R.id.tvSecretSpace:  //密码设置
                reportEvent("002_1.0.0_function1");
                if (ActivityUtils.getTopActivity() instanceof PasswordActivity) {
                    return;
                }
                openPasswordPage();
                break;
            case R.id.icReceiveIntegral:
                reportEvent("043_1.0.0_function33");
                if (ActivityUtils.getTopActivity() instanceof WelfareActivity) {
                    return;
                }
                // Request code 256 makes onActivityResult show the VIP dialog on RESULT_OK.
                startActivityForResult(new Intent(requireContext(), WelfareActivity.class), 256);
                break;
            case R.id.ivDetect:
                reportEvent("035_1.0.0_function25");
                if (ActivityUtils.getTopActivity() instanceof DetectActivity) {
                    return;
                }
                startActivity(new Intent(requireContext(), DetectActivity.class));
                break;
            case R.id.ivDismiss:
                // Hides the detect shortcut together with its own close button; the choice is not
                // stored anywhere.
                ivDetect.setVisibility(View.GONE);
                ivDismiss.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Closing happens after unregistering, so no subscriber can touch the albums through a
        // closed Realm.
        realm.close();
        photoRealm.close();
    }

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CleanCacheEvent event) {
        // Only a true flag changes the label; a false event leaves isCleaned and the text as they
        // are.
        if (event.isCleaned) {
            isCleaned = true;
            tvRubbish.setText(R.string.clean_rubbish);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result code does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    //密码
                    case 18:
                        // After the password step succeeds, the same ad gate as cleaning applies,
                        // with tip dialog type 1 for the secret space.
                        if (AppUtils.shouldShowAd() || !BFYMethod.isShowAdState()) {
                            Intent intent = new Intent(requireContext(), SecretSpaceActivity.class);
                            startActivity(intent);
                        } else {
                            showVideoAdDialog(1);
                        }
                        break;
                    // Codes 33 and 32 come from the skip button in the tip dialog through
                    // openProActivity: 33 opens the secret space directly, and 32 shows the VIP
                    // dialog, whose callback starts AdProgressActivity with 7.
                    case 33:
                        Intent intent = new Intent(requireContext(), SecretSpaceActivity.class);
                        startActivity(intent);
                        break;
                    case 32:
                        AppUtils.showVipDialog(requireActivity(), () -> AdProgressActivity.start(requireContext(), 7));
                        break;
                    // Returned from WelfareActivity, launched with 256 by the integral button; the
                    // VIP dialog is shown without a callback.
                    case 256:
                        AppUtils.showVipDialog(requireActivity(), null);
                        break;
                }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskEvent event) {

        // The reward goes to the feature stored in adType, which is 0 if no tip dialog has been
        // shown yet.
        if (event.isDoneTask) {
            showRewardVideoAd();
        }


    }

    /**
     * Shows a loading dialog, reads the ad JSON from the remote config (empty if absent) and plays
     * a rewarded video; each of the show, error and close callbacks dismisses the loading dialog
     * 300 ms later. The reward is granted only when the video was shown and closed with rewardFlag
     * true, and it is chosen by adType.
     */
    public final void showRewardVideoAd() {
        ((MainActivity) requireActivity()).showLoadingDialog(getString(R.string.loading_2), true);
        String rewardAdJson = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showRewardVideoAd(requireActivity(), false, BFYConfig.getAdServer(), rewardAdJson, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isSuccess) {
                new Handler().postDelayed(() -> ((MainActivity) requireActivity()).dismissLoading()
                        , 300);

                // Close checks this flag to tell a finished playback from a video that never
                // appeared.
                rewardShown = true;
            }

            @Override
            public void onErrorRewardVideo(boolean isSuccess, String msg, int code, boolean isRetry) {
                new Handler().postDelayed(() -> ((MainActivity) requireActivity()).dismissLoading()
                        , 300);
            }

            @Override
            public void onGetReward(boolean isSuccess, int money_limit_free_case, String limit_free_case_name, int money_double_card, String double_card_name) {
            }

            @Override
            public void onCloseRewardVideo(boolean rewardFlag) {
                final String rewardVerify = "rewardVerify=%s";
                Log.e("safafa", String.format(rewardVerify, rewardFlag));
                new Handler().postDelayed(() -> ((MainActivity) requireActivity()).dismissLoading()
                        , 300);
                if (rewardShown) {

                    // Cleared before branching, so a second close callback for the same video
                    // falls into the error toast instead of granting twice.
                    rewardShown = false;
                    if (rewardFlag) {
                        // Example: after showVideoAdDialog(1) the countdown plays the video, and a
                        // completed view opens SecretSpaceActivity; any adType other than 0 or 1
                        // grants nothing.
                        switch (adType) {
                            case 0:
                                AdProgressActivity.start(requireContext(), 7);
                                break;
                            case 1:
                                startActivity(new Intent(requireContext(), SecretSpaceActivity.class));
                                break;
                        }

                    } else {
                        // The video showed but was not watched to the end, so a short notice
                        // replaces the reward.
                        Toast.makeText(requireContext(), "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached when close arrives without a successful show, which also covers a
                    // repeat close after the flag was cleared.
                    ToastUtils.showShort(R.string.toast_ad_error);

                }
            }
        });

    }

    /**
     * Stores the reward type, then shows a tip dialog that back presses and outside touches cannot
     * close, so it ends only through the 2-second countdown or the skip button. Type 0 is cleaning
     * and 1 is the secret space; the type picks both the tip text and the request code for the
     * paid path.
     */
    public final void showVideoAdDialog(int type) {
        this.adType = type;
        dialog = AnyLayer.with(requireContext());
        dialog.contentView(R.layout.dialog_video_ad_tip);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.bindData(holder -> {
            ImageView ivLoading = holder.getView(R.id.ivLoading);
            // Turns the loading icon a full 360 degrees every 1500 ms around its own center,
            // restarting without end at constant speed.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
            ((TextView) holder.getView(R.id.tvContent)).setText(type == 0 ? R.string.ad_video_tip_5 : R.string.ad_video_tip_7);

        });
        // Skip opens the purchase screen with request code 32 for cleaning or 33 for the secret
        // space, and cancels the timer so the video does not also play.
        dialog.onClick(R.id.tvSkipAd, (holder, view) -> {
            ((MainActivity) requireActivity()).openProActivity("", type == 0 ? 32 : 33, true);
            countDownTimer.cancel();
            holder.dismiss();

        });
        dialog.show();
        // The timer starts only after the dialog is shown, so onFinish always has this dialog to
        // dismiss.
        countDownTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the rows on each return, since albums or their photos may have changed in
        // other screens.
        adapter.notifyDataSetChanged();
        boolean hideSecretSpace = SPUtils.getInstance().getBoolean("hide_secret_space", false);
        tvSecretSpace.setVisibility(hideSecretSpace ? View.GONE : View.VISIBLE);
        // The ad badges are hidden exactly when shouldShowAd() returns true and shown otherwise.
        if (AppUtils.shouldShowAd()) {
            iv_secret_space_ad.setVisibility(View.GONE);
            iv_clear_ad.setVisibility(View.GONE);
        } else {
            iv_secret_space_ad.setVisibility(View.VISIBLE);
            iv_clear_ad.setVisibility(View.VISIBLE);
        }
    }

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PasswordEvent event) {
        // Events without a newly set password are ignored; otherwise the secret space opens
        // without the ad gate.
        if (!event.isSetPassword) {
            return;
        }
        Intent intent = new Intent(requireContext(), SecretSpaceActivity.class);
        startActivity(intent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseSecretEvent event) {
        // Rereads the same hide_secret_space setting as onResume, so the entry updates without
        // waiting for the screen to resume.
        boolean hideSecretSpace = SPUtils.getInstance().getBoolean("hide_secret_space", false);
        tvSecretSpace.setVisibility(hideSecretSpace ? View.GONE : View.VISIBLE);
    }

    //创建自动创建的相册
    public final void createAutoAlbum(String title, int card) {
        // Each album gets its own transaction, and createObject must run inside it; createTime is
        // the current time in milliseconds, and card is stored as autoCreateAlbum.
        realm.beginTransaction();
        PersonalAlbum personalAlbum = realm.createObject(PersonalAlbum.class);
        personalAlbum.realmSet$albumName(title);
        personalAlbum.realmSet$isAutoCreate(true);
        personalAlbum.realmSet$createTime(System.currentTimeMillis());
        personalAlbum.realmSet$autoCreateAlbum(card);
        realm.commitTransaction();
    }

}
