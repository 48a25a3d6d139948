/*
 * Hosts the app's four bottom tabs in one container. It creates each tab's fragment on first use,
 * then hides all of them and shows the chosen one, and restyles the tab icons and labels to match.
 * initViews registers for EventBus events, may flag a pending update, opens tab 0 and runs an
 * order check. It then may offer a reward dialog or a full-screen video ad, depending on
 * AppUtils.shouldShowAd(). When that call returns true and the "hide_secret_space" preference is
 * set, a GestureDetector watches touches, and a rightward fling on the album tab opens
 * PasswordActivity, whose result then launches SecretSpaceActivity. currentPosition records the
 * visible tab so a restored instance can reopen it.
 */
package com.fenmelio.ejax.ngkb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.fenmelio.ejax.ngkb.app.MyApplication;
import com.fenmelio.ejax.ngkb.bean.UpdateSecretEvent;
import com.fenmelio.ejax.ngkb.bean.VipEvent;
import com.fenmelio.ejax.ngkb.fragment.AlbumFragment;
import com.fenmelio.ejax.ngkb.fragment.PhotoFragment;
import com.fenmelio.ejax.ngkb.fragment.SettingFragment;
import com.fenmelio.ejax.ngkb.only_watch.OnlyWatchFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import app.common.AppUtils;
import app.common.TaskDialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Suppresses the lint warning about using R.id values as switch case labels in onClick.
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {

    @BindView(R.id.viewDiv)
    public View viewDiv;

    /**
     * Each tab has an icon and label pair, which resetTabStyles and onPageChange restyle together.
     */
    @BindView(R.id.viewAlbum)
    public ImageView viewAlbum;
    @BindView(R.id.tvAlbum)
    public TextView tvAlbum;
    @BindView(R.id.viewPhoto)
    public ImageView viewPhoto;
    @BindView(R.id.tvPhoto)
    public TextView tvPhoto;
    /**
     * Unlike the other tab icons, this one is never swapped; it is tinted with a color filter to
     * mark selection.
     */
    @BindView(R.id.viewNews)
    public ImageView viewNews;
    @BindView(R.id.tvNews)
    public TextView tvNews;
    @BindView(R.id.viewSetting)
    public ImageView viewSetting;
    @BindView(R.id.tvSetting)
    public TextView tvSetting;

    /**
     * Guide overlay views: onMessageEvent shows clGuideView, tvKnow hides it, and ivGuideHand
     * carries the looping slide animation.
     */
    @BindView(R.id.ivGuideArrow)
    public ImageView ivGuideArrow;
    @BindView(R.id.ivGuideHand)
    public ImageView ivGuideHand;
    @BindView(R.id.clGuideView)
    public ConstraintLayout clGuideView;
    /**
     * lnNews is the only tab row kept as a field; it is also one of the click sources wired to
     * onClick.
     */
    @BindView(R.id.lnNews)
    public LinearLayout lnNews;
    /**
     * Toggled together with viewDiv by setTabMenuVisible.
     */
    @BindView(R.id.clTabMenu)
    public LinearLayout clTabMenu;
    /**
     * Hidden while an update is flagged; otherwise onResume passes it to privacyPolicyShowState.
     */
    @BindView(R.id.viewTag)
    public View viewTag;
    /**
     * Badge made visible by markNewUpdate in place of viewTag.
     */
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    /**
     * Each fragment is created by showTab on the first visit to its tab and reused afterwards;
     * null means that tab has not been shown in this instance. The reward callback and onFling
     * dereference albumFragment, relying on tab 0 having been shown first.
     */
    public AlbumFragment albumFragment;
    public PhotoFragment photoFragment;
    public OnlyWatchFragment onlyWatchFragment;
    public SettingFragment settingFragment;

    /**
     * Time of the last back press that only showed the exit toast; onBackPressed compares the next
     * press against it.
     */
    public long lastBackPressTime;
    /**
     * Index 0 to 3 of the visible tab, written by showTab and saved by onSaveInstanceState.
     */
    public int currentPosition;
    /**
     * Null until initGestureDetector runs; while it is null, both touch overrides use default
     * handling.
     */
    public GestureDetector gestureDetector;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        CrashReport.initCrashReport(MyApplication.getInstance(), "YOUR_BUGLY_APP_ID", false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Turns off the swipe-back gesture for this screen.
        getSwipeBackLayout().setEnableGesture(false);
        // Both configuration values are parsed as integers, so an update version of 12 against a
        // version code of 10 marks an update, while equal values do not; a non-numeric value
        // throws NumberFormatException here.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            markNewUpdate();
        } else {
            // onResume also reads this static flag to decide how viewTag is shown.
            MyApplication.hasNewVersion = false;
        }

        // Showing tab 0 first also creates albumFragment, which the reward callback below and the
        // fling handler dereference.
        showTab(0);
        checkVipOrder();

        // The detector is built here only when both conditions already hold at startup;
        // onMessageEvent can build it later, after the preference is turned on.
        if (AppUtils.shouldShowAd() && SPUtils.getInstance().getBoolean("hide_secret_space", false)) {
            initGestureDetector();
        }
        // Runs only when shouldShowAd() returns false and BFYMethod.isShowAdState() returns true,
        // the reverse of the gesture condition above.
        if (!AppUtils.shouldShowAd() && BFYMethod.isShowAdState()) {
            new TaskDialogHelper(this, new TaskDialogHelper.OnRewardListener() {
                @Override
                public void onRewarded() {
                    // Expiry dates are kept as "yyyy.MM.dd" strings. When compareDates(today,
                    // expiry) returns 1, the new expiry is today plus 7 days; for any other
                    // result, 7 days are added to the stored expiry, so repeated rewards stack.
                    String currentDateStr = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
                    String expireDateStr = AppUtils.getExpireDate();
                    if (AppUtils.compareDates(currentDateStr, expireDateStr) == 1) {
                        String spString = AppUtils.addDaysToDate(currentDateStr, 7);
                        AppUtils.setExpireDate(spString);
                    } else {
                        String spString = AppUtils.addDaysToDate(AppUtils.getExpireDate(), 7);
                        AppUtils.setExpireDate(spString);
                    }
                    // Marks the subscription, tells EventBus subscribers through VipEvent(true)
                    // and hides the album tab's ad views directly.
                    AppUtils.setHasSubscribed(true);
                    EventBus.getDefault().post(new VipEvent(true));
                    albumFragment.hideAdViews();
                }

                @Override
                public void onClose() {
                }
            }).showFirstTaskDialog();
        }
        // Always called; showFullScreenAd checks its own condition before requesting an ad.
        showFullScreenAd();
    }

    /**
     * Sends the statistical app id and secret, productId, vipSpKey and the "money" parameter
     * (default "2") to PayUtil's home-screen order check. The lambda runs when that check reports
     * an order: it sets VIP, posts VipEvent(true) and shows the VIP dialog.
     */
    public final void checkVipOrder() {
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), productId, vipSpKey, BFYConfig.getOtherParamsForKey("money", "2"), true, () -> {
            AppUtils.setVip(true);
            EventBus.getDefault().post(new VipEvent(true));
            AppUtils.showVipDialog(MainActivity.this, null);
        });
    }


    /**
     * Each tab row first reapplies a dark status-bar font through ImmersionBar and then calls
     * showTab with its index; tvKnow only dismisses the guide overlay.
     */
    @OnClick({R.id.lnAlbum, R.id.lnPhoto, R.id.lnSetting, R.id.lnNews, R.id.tvKnow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnAlbum: {
                ImmersionBar statusBar = ImmersionBar.with(this);
                statusBar.statusBarDarkFont(true);
                statusBar.init();
                showTab(0);
                break;
            }
            case R.id.lnPhoto: {
                ImmersionBar statusBar = ImmersionBar.with(this);
                statusBar.statusBarDarkFont(true);
                statusBar.init();
                showTab(1);
                break;
            }
            case R.id.lnNews: {
                ImmersionBar statusBar = ImmersionBar.with(this);
                statusBar.statusBarDarkFont(true);
                statusBar.init();
                showTab(2);
                break;
            }
            case R.id.lnSetting: {
                ImmersionBar statusBar = ImmersionBar.with(this);
                statusBar.statusBarDarkFont(true);
                statusBar.init();
                showTab(3);
                break;
            }
            case R.id.tvKnow:
                clGuideView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a single transaction that hides every existing fragment, restyles the tab bar, and
     * then either adds the chosen fragment (tagged with its simple class name) on first use or
     * shows it again. Hidden fragments stay attached, so each tab keeps its state between
     * switches. A position outside 0 to 3 hides everything and shows nothing.
     */
    public final void showTab(@IntRange(from = 0, to = 3) int position) {
        currentPosition = position;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideAllFragments(ft);
        onPageChange(position);
        switch (position) {
            case 0:
                if (albumFragment == null) {
                    albumFragment = new AlbumFragment();
                    ft.add(R.id.flContent, albumFragment, albumFragment.getClass().getSimpleName());
                } else {
                    ft.show(albumFragment);
                }
                break;
            case 1:
                if (photoFragment == null) {
                    photoFragment = new PhotoFragment();
                    ft.add(R.id.flContent, photoFragment, photoFragment.getClass().getSimpleName());
                } else {
                    ft.show(photoFragment);
                }
                break;
            case 2:
                if (onlyWatchFragment == null) {
                    onlyWatchFragment = new OnlyWatchFragment();
                    ft.add(R.id.flContent, onlyWatchFragment, onlyWatchFragment.getClass().getSimpleName());
                } else {
                    ft.show(onlyWatchFragment);
                }
                break;
            case 3:
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    ft.add(R.id.flContent, settingFragment, settingFragment.getClass().getSimpleName());
                } else {
                    ft.show(settingFragment);
                }
                break;
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after state has been
        // saved, such as when called from onActivityResult or onRestoreInstanceState; the
        // transaction may then be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * Skips tabs that have never been created. It hides through the caller's transaction, so the
     * hides and the following show or add commit as one step.
     */
    public final void hideAllFragments(FragmentTransaction ft) {
        if (albumFragment != null) {
            ft.hide(albumFragment);
        }
        if (photoFragment != null) {
            ft.hide(photoFragment);
        }
        if (onlyWatchFragment != null) {
            ft.hide(onlyWatchFragment);
        }
        if (settingFragment != null) {
            ft.hide(settingFragment);
        }
    }

    /**
     * Resets every tab to its unselected look and then highlights only the chosen one, so exactly
     * one tab looks selected; any other value leaves all tabs unselected.
     */
    public final void onPageChange(int position) {
        resetTabStyles();
        if (position == 0) {
            viewAlbum.setImageResource(R.mipmap.ic_tab_album_s);
            tvAlbum.setTextColor(ContextCompat.getColor(this, R.color.bg_5F4AE1));
        } else if (position == 1) {
            viewPhoto.setImageResource(R.mipmap.ic_tab_photo_s);
            tvPhoto.setTextColor(ContextCompat.getColor(this, R.color.bg_5F4AE1));
        } else if (position == 2) {
            viewNews.setColorFilter(ContextCompat.getColor(this, R.color.color_8b7af6));
            tvNews.setTextColor(ContextCompat.getColor(this, R.color.bg_5F4AE1));
        } else if (position == 3) {
            viewSetting.setImageResource(R.mipmap.ic_tab_setting_s);
            tvSetting.setTextColor(ContextCompat.getColor(this, R.color.bg_5F4AE1));
        }
    }

    /**
     * Also puts the news icon's tint back to the neutral color, since that tab is highlighted by
     * tint rather than by image.
     */
    public final void resetTabStyles() {
        viewAlbum.setImageResource(R.mipmap.ic_tab_album_n);
        viewPhoto.setImageResource(R.mipmap.ic_tab_photo_n);
        viewNews.setColorFilter(ContextCompat.getColor(this, R.color.tv_b2));
        viewSetting.setImageResource(R.mipmap.ic_tab_setting_n);
        tvAlbum.setTextColor(ContextCompat.getColor(this, R.color.tv_b2));
        tvPhoto.setTextColor(ContextCompat.getColor(this, R.color.tv_b2));
        tvNews.setTextColor(ContextCompat.getColor(this, R.color.tv_b2));
        tvSetting.setTextColor(ContextCompat.getColor(this, R.color.tv_b2));
    }

    /**
     * Requests a full-screen video ad only when AppUtils.shouldShowAd() returns false, passing the
     * ad server and the "adJson" parameter (empty by default). Every callback ignores its outcome,
     * so a failed or closed ad changes nothing here.
     */
    public final void showFullScreenAd() {
        Log.e("assfaf", "0");
        if (!AppUtils.shouldShowAd()) {
            Log.e("assfaf", "1");
            BFYAdMethod.showFullScreenVideoAd(MainActivity.this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {
                }

                @Override
                public void OnClose() {
                }

                @Override
                public void error(boolean isFromServer, String msg, int code) {
                }
            });
        }
    }

    /**
     * Shows or hides the tab bar and its divider together. GONE removes them from layout, so the
     * content area takes the freed space.
     */
    public void setTabMenuVisible(boolean show) {
        clTabMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        viewDiv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Slides the guide hand 230dp to the right, converted to pixels, over 1500 ms, decelerating
     * toward the end. It jumps back to the start and repeats until the view's animation is
     * cleared.
     */
    public final void startGuideAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, SizeUtils.dp2px(230f), 0, 0);
        animation.setRepeatCount(Animation.INFINITE);//重复次数
        animation.setRepeatMode(Animation.RESTART);//重复方式
        animation.setDuration(1500);//持续时间
        animation.setInterpolator(new DecelerateInterpolator());

        ivGuideHand.startAnimation(animation);
    }

    /**
     * 标识有新版本更新
     */
    public final void markNewUpdate() {
        // While this static flag stays true, onResume keeps viewTag hidden.
        MyApplication.hasNewVersion = true;
        // INVISIBLE keeps the tag's space in the layout, unlike the GONE used in onResume.
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    /**
     * Only onFling acts; the other callbacks return false, so no other gesture is consumed.
     * Calling this again replaces the previous detector.
     */
    public final void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                Log.i("testMethod", "onDown: ");
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.i("5461654", "e1 x: " + e1.getX() + "   e2 X: " + e2.getX());
                // A fling counts when it moves right by at least 50 px and starts at or left of x
                // = 400. For example, a fling from x = 100 to 180 qualifies, while one starting at
                // x = 500 or moving only 30 px is ignored.
                if (e2.getX() - e1.getX() >= 50 && e1.getX() <= 400) {
                    // Only acts while the album tab is the visible one.
                    if (!albumFragment.isHidden()) {
                        Log.i("testMethod", "向右滑...");
                        // 判断栈顶的activity是否是密码页
                        if (ActivityUtils.getTopActivity() instanceof PasswordActivity) return true;
                        // 判断是否设置密码
                        String number = SPUtils.getInstance().getString("number_secret_panel", "");
                        // isUnlock is true exactly when "number_secret_panel" holds a non-empty
                        // string.
                        Intent intent = new Intent(MainActivity.this, PasswordActivity.class);
                        intent.putExtra("isUnlock", !TextUtils.isEmpty(number));
                        // Request code 0x10 sends the result to the SecretSpaceActivity branch of
                        // onActivityResult.
                        startActivityForResult(intent, 0x10);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * When the secret-space gesture is active, every event goes to the detector and then through
     * normal dispatch, and false is returned whether or not a child handled it. Otherwise dispatch
     * is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (AppUtils.shouldShowAd() && SPUtils.getInstance().getBoolean("hide_secret_space", false)) {
            // Covers the case where the preference is on but the detector has not been built yet.
            if (gestureDetector == null) {
                return super.dispatchTouchEvent(ev);
            }
            gestureDetector.onTouchEvent(ev);
            super.dispatchTouchEvent(ev);
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Passes every result to the existing album and photo fragments before doing its own handling,
     * so they receive results even when the checks below return early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (albumFragment != null)
            albumFragment.onActivityResult(requestCode, resultCode, data);
        if (photoFragment != null)
            photoFragment.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results with no Intent, stop here.
        if (resultCode != RESULT_OK || data == null) return;
        // For 0x02, switches to tab 0 and shows the VIP dialog only when the returned "isVip"
        // extra is true.
        if (requestCode == 0x02) {
            if (!data.getBooleanExtra("isVip", false)) {
                return;
            }
            showTab(0);
            AppUtils.showVipDialog(MainActivity.this, null);
        } else if (requestCode == 0x10) {

            // Skips the launch when SecretSpaceActivity is already on top, so a repeated result
            // does not stack a second copy.
            if (ActivityUtils.getTopActivity() instanceof SecretSpaceActivity) return;
            startActivity(new Intent(this, SecretSpaceActivity.class));

        } else if (requestCode == 0x101) {
            // For 0x101, does the same as a VIP-confirmed 0x02 without checking any extra.
            showTab(0);
            AppUtils.showVipDialog(MainActivity.this, null);
        }
    }

    /**
     * Leaving takes two presses within 1000 ms. Presses at 0 ms and 800 ms exit; presses at 0 ms
     * and 1200 ms only show the toast twice, because each slow press resets the timer.
     */
    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    // Only the selected tab is saved; the default state saving is skipped
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // onRestoreInstanceState reads this key back to reopen the same tab.
        outState.putInt("position", currentPosition);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is missing, so restoring falls back to the album tab.
        int position = savedInstanceState.getInt("position");
        currentPosition = position;
        // The fragment fields start as null in a new instance, so showTab adds a fresh fragment
        // for the saved position.
        showTab(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check skips unregistering an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The first UpdateSecretEvent received while "hide_secret_space" is
     * true shows the guide overlay, starts the hand animation and builds the gesture detector. It
     * also stores "show_guide" so later events skip all of this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onMessageEvent(UpdateSecretEvent event) {

        boolean isHide = SPUtils.getInstance().getBoolean("hide_secret_space", false);
        boolean isShow = SPUtils.getInstance().getBoolean("show_guide", false);
        if (isHide && !isShow) {
            clGuideView.setVisibility(View.VISIBLE);
            SPUtils.getInstance().put("show_guide", true);
            startGuideAnimation();
            initGestureDetector();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While an update is flagged, the tag stays hidden and the update badge shows instead;
        // otherwise privacyPolicyShowState is given the tag.
        if (MyApplication.hasNewVersion)
            viewTag.setVisibility(View.GONE);
        else
            privacyPolicyShowState(viewTag);
    }

    /**
     * The activity only receives touches that no child view consumed. With the gesture active, the
     * detector's result is returned in place of the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (AppUtils.shouldShowAd() && SPUtils.getInstance().getBoolean("hide_secret_space", false) && gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Permission results are passed only to the photo fragment, and only once it exists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (photoFragment != null) {
            photoFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
