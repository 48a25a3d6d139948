/*
 * Runs the launch sequence. Once two async startup checks have both reported, it shows a privacy
 * dialog unless the saved version matches the current one, and it may request storage and
 * phone-state permissions. It then waits up to 8 s for the oaid and initialises the ad SDK. After
 * that it waits up to 10 s for the SDK, then shows a splash ad before leaving for the main or
 * only-watch screen. Boolean flags make the one-shot steps idempotent: initStarted guards the
 * flow, pageOpened guards the exit, and updateChecked with tenseReady joins the two callbacks.
 * onDestroy cancels both timers.
 */
package com.fenmelio.ejax.ngkb;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.fenmelio.ejax.ngkb.app.MyApplication;
import com.fenmelio.ejax.ngkb.only_watch.OnlyWatchActivity;

import com.blankj.utilcode.util.SPStaticUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import app.common.PrivacyDialogListener;
import app.common.AppUtils;
import app.common.PermissionHelper;
import app.common.SkipPagerCallback;
import app.common.SplashAdLoader;

public class SplashActivity extends BaseActivity {


    /**
     * These are requested together only when remote config enables init permissions. Afterwards
     * only READ_PHONE_STATE's result is checked.
     */
    public final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Set by the update-check callback. Together with tenseReady it lets whichever of the two
     * callbacks finishes second start the flow.
     */
    public boolean updateChecked;

    /**
     * Set only when the tense-city result arrives before the update check, so the update callback
     * knows it must start the flow.
     */
    public boolean tenseReady;


    /**
     * Makes startInitFlow run once even if both callbacks reach it.
     */
    public boolean initStarted;

    /**
     * Makes openNextPage act once. The ad callback, the ad timeout and the no-ad delay can all
     * call it.
     */
    public boolean pageOpened;


    public CountDownTimer oaidTimer;
    @BindView(R.id.splashContainer)
    public FrameLayout container;
    @BindView(R.id.ivLogo)
    public ImageView ivLogo;
    public CountDownTimer adTimer;


    /**
     * 开始初始化
     */
    public final void startInitFlow() {
        // A null container means the views are not bound, so a late callback does nothing here.
        if (container == null || initStarted) return;
        initStarted = true;
        //是否需要申请初始化权限
        MyApplication.getInstance().applyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true") ? true : false;

        //判断是否第一次初始化
        String version = PreferenceUtil.getString("app_version", "");
        // If the saved "app_version" equals the current version name, the dialog is skipped and ad
        // init continues directly. An empty or different value shows the dialog.
        if (!TextUtils.isEmpty(version) && version.equals(com.blankj.utilcode.util.AppUtils.getAppVersionName())) {
            MyApplication.getInstance().initAdSdk();
            waitForOaid();
        } else {
            // onAgree continues the flow and onRefuse finishes the page. onOnlyWatch jumps to the
            // next page with onlyWatch set, which selects OnlyWatchActivity.
            PermissionHelper.showPrivacyDialog(this, new PrivacyDialogListener() {
                @Override
                public void onAgree() {
                    MyApplication.getInstance().initAdSdk();
                    // The version is saved only on this path, so the dialog returns on every
                    // launch until onAgree has run for this version.
                    PreferenceUtil.put("app_version", com.blankj.utilcode.util.AppUtils.getAppVersionName());

                    //是否需要申请权限
                    if (!MyApplication.getInstance().applyInitPermission) {
                        PreferenceUtil.put("PhoneState", false);
                        waitForOaid();
                        return;
                    }
                    //申请权限
                    requestPhonePermission();
                }

                @Override
                public void onRefuse() {
                    finish();
                }

                @Override
                public void onOnlyWatch() {
                    MyApplication.getInstance().onlyWatch = true;
                    openNextPage();
                }
            });
        }
    }

    /**
     * 申请权限
     */
    public final void requestPhonePermission() {
        // If all three permissions are already granted, no prompt appears and PhoneState is
        // recorded as true. Otherwise the answer comes back in onRequestPermissionsResult under
        // the same request code.
        if (!PermissionHelper.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1315);
        } else {
            PreferenceUtil.put("PhoneState", true);
            waitForOaid();
        }
    }

    /**
     * 等待 oaid 获取完成，超时则记为 error 后继续
     */
    public final void waitForOaid() {
        // initOaidAndConfig is called on every pass. The application's oaidReady flag is what this
        // method checks and polls.
        MyApplication.getInstance().initOaidAndConfig();
        //是否已完成
        if (MyApplication.getInstance().oaidReady) {
            startAds();
        } else {
            //超时计时
            oaidTimer = new CountDownTimer(8 * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //判断是否已完成
                    if (MyApplication.getInstance().oaidReady) {
                        if (oaidTimer != null) {
                            startAds();
                            oaidTimer.cancel();
                        }
                        // Nulling the timer makes the null check above stop any further tick from
                        // starting the ads again.
                        oaidTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    //设置oaid
                    SPStaticUtils.put("oaid_", "error");
                    // Marking oaidReady after the timeout means a later waitForOaid call starts
                    // the ads at once.
                    MyApplication.getInstance().oaidReady = true;
                    //倒计时结束，开始初始化广告
                    startAds();
                }
            };
            oaidTimer.start();
        }
    }

    /**
     * 开始初始化广告
     */
    public final void startAds() {
        Log.e("asfasf", "oaid=" + SPStaticUtils.getString("oaid_", ""));
        //设置电话权限状态
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        //初始化广告sdk
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        // When ads are disabled, the splash stays for 1 s and then leaves without waiting for the
        // SDK.
        if (AppUtils.isAdEnabled()) {
            //等待广告sdk初始化，超时则跳转下一页
            adTimer = new CountDownTimer(10 * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //判断sdk初始化是否完成
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (adTimer != null) {
                            // A VIP, ad-free or tense-city result is passed to SplashAdLoader as
                            // one flag. The loader gets the container and calls skipNextPager to
                            // move on.
                            boolean vipOrAdFree = AppUtils.isVipOrAdFree() || BFYConfig.getTenseCity();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //展示开屏广告
                                    SplashAdLoader.show(SplashActivity.this, container, vipOrAdFree, new SkipPagerCallback() {
                                        @Override
                                        public void skipNextPager() {
                                            openNextPage();
                                        }
                                    });
                                }
                            });
                            adTimer.cancel();
                        }
                        // Nulling the timer means the check above lets this timer show the ad at
                        // most once.
                        adTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    openNextPage();
                }
            };
            adTimer.start();
        } else {
            new Handler().postDelayed(this::openNextPage, 1000);
        }
    }

    public final void openNextPage() {
        if (pageOpened) {
            return;
        }
        pageOpened = true;
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // onlyWatch chooses OnlyWatchActivity over MainActivity. It is set only by the dialog's
        // onOnlyWatch.
        startActivity(MyApplication.getInstance().onlyWatch ? new Intent(SplashActivity.this, OnlyWatchActivity.class) : intent);
        // Finishing removes the splash from the back stack, so pressing back on the next page does
        // not return here.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive after the views are unbound are ignored.
        if (container == null) return;
        //判断请求权限的类型
        if (requestCode == 1315) {
            //检查是否授予 读电话状态权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                //设置电话状态
                PreferenceUtil.put("PhoneState", true);
            }
            // The flow continues whether or not the permission was granted. A denial leaves the
            // stored PhoneState unchanged.
            waitForOaid();
        }
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(false)
                .init();
        // Swipe-back is turned off so the splash cannot be dismissed by gesture.
        getSwipeBackLayout().setEnableGesture(false);
        ivLogo.setImageResource(AppUtils.getLogoResId());
        // If onlyWatch is already set in this process, the flag is cleared and the flow starts at
        // once, skipping the update and tense-city checks. Only the dialog's onOnlyWatch sets this
        // flag.
        if (MyApplication.getInstance().onlyWatch) {
            MyApplication.getInstance().onlyWatch = false;
            //开始初始化
            startInitFlow();
        } else {

            // The two async checks race, and the one that finishes second starts the flow. If
            // tense-city arrives first, it sets tenseReady and the update callback then starts the
            // flow. If the update check arrives first, it sets updateChecked and the tense-city
            // callback starts the flow.
            AppUtils.checkUpdate(new AppUtils.ResultCallback() {
                @Override
                public void onResult(boolean isVerified) {
                    updateChecked = true;
                    if (tenseReady) {
                        runOnUiThread(() -> startInitFlow());
                    }
                }
            });

            // The values in this result are not used here; only its arrival matters for starting
            // the flow.
            BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "yingyongbao", new BFYMethodListener.ITenseCityCallback() {
                @Override
                public void onShowResult(boolean tenseCity, boolean oldUser, String city, String areaCode) {
                    if (updateChecked) {
                        runOnUiThread(() -> startInitFlow());
                    } else {
                        tenseReady = true;
                    }
                }
            });
        }


    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending timer from calling startAds or openNextPage after the
        // activity is gone.
        if (oaidTimer != null) {
            oaidTimer.cancel();
        }
        if (adTimer != null) {
            adTimer.cancel();
        }
    }

}
