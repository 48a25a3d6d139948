/*
 * Holds process-wide setup and state. onCreate stores the singleton, initializes BFYConfig,
 * utilcode Utils and Realm, runs a first BFYConfig.init without an OAID, and then registers
 * lifecycle callbacks. Those callbacks count started activities to detect when the app goes to the
 * background and comes back; on return they may open SplashAdActivity after a throttle and several
 * skip checks. The stop callback and isAppThrottled share backgroundTime. initOaidAndConfig caches
 * the OAID under "oaid_" and calls BFYConfig.init again with it, and initAdSdk reads that cache.
 */
package com.fenmelio.ejax.ngkb.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.fenmelio.ejax.ngkb.SplashActivity;
import com.fenmelio.ejax.ngkb.SplashAdActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import app.common.OaidHelper;

import io.realm.Realm;

public class MyApplication extends Application {
    public boolean applyInitPermission = false;
    public String oaid = "";
    /**
     * Set to true on the main thread after the BFYConfig.init that carries the OAID; this class
     * never sets it back to false.
     */
    public boolean oaidReady = false;
    public boolean onlyWatch = false;
    /**
     * Assigned in onCreate; null until then.
     */
    public static MyApplication instance;
    /**
     * Count of activities between onStart and onStop; zero means none is visible.
     */
    public int activityCount = 0;
    /**
     * True from the stop that brings activityCount to zero until the next first start.
     */
    public boolean inBackground = false;
    /**
     * Epoch milliseconds, written when the app goes to the background and by each unthrottled
     * isAppThrottled call.
     */
    public long backgroundTime = 0;

    public static String getOaid(MyApplication application) {
        return application.oaid;
    }

    public static String setOaid(MyApplication application, String oaid) {
        application.oaid = oaid;
        return oaid;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static int getActivityCount(MyApplication application) {
        return application.activityCount;
    }

    /**
     * Returns the count from before the change, as decrementActivityCount below also does.
     */
    public static int incrementActivityCount(MyApplication application) {
        return application.activityCount++;
    }

    public static int decrementActivityCount(MyApplication application) {
        return application.activityCount--;
    }

    public static boolean isInBackground(MyApplication application) {
        return application.inBackground;
    }

    public static boolean setInBackground(MyApplication application, boolean inBackground) {
        application.inBackground = inBackground;
        return inBackground;
    }

    /**
     * Delegates to isAppThrottled, so an unthrottled call also moves backgroundTime to now.
     */
    public static boolean checkThrottled(MyApplication application, int interval) {
        return application.isAppThrottled(interval);
    }

    public static long setBackgroundTime(MyApplication application, long backgroundTime) {
        application.backgroundTime = backgroundTime;
        return backgroundTime;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files before other app code runs, on platforms without built-in
        // multidex support.
        MultiDex.install(base);
    }

    public static boolean appInitialized;
    public static boolean hasNewVersion;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initBFYConfig, which passes instance, and before any getInstance
        // caller.
        instance = this;

        BFYConfig.setApp(this);
        Utils.init(this);
        Realm.init(this);
        initBFYConfig();
        registerActivityCallbacks();
    }

    public final void registerActivityCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Switching between two activities keeps the count above zero, because the new one
                // starts before the old one stops.
                activityCount++;
                // Only the first start after a background stop gets in; the first launch does not,
                // because inBackground starts false.
                if (activityCount == 1 && inBackground) {
                    Log.e("MyApplication", "onActivityStarted: " + "应用进入前台");
                    inBackground = false;
                    // Example: a stop at t=1000 and a start at t=1500 give 500 < 700, so no ad. A
                    // start at t=2000 gives a gap of 1000, so backgroundTime becomes 2000 and the
                    // checks go on.
                    if (isAppThrottled(700)) return;
                    // banAd is a one-shot flag: it suppresses one return to the foreground and is
                    // cleared here.
                    if (PreferenceUtil.getBoolean("banAd", false)) {
                        PreferenceUtil.put("banAd", false);
                        return;
                    }


                    // Splash screens are skipped, so the ad screen is not stacked on top of them.
                    if (activity instanceof SplashActivity) {
                        return;
                    }
                    if (activity instanceof SplashAdActivity) {
                        return;
                    }

                    if (app.common.AppUtils.shouldShowAd()) {
                        return;
                    }
                    // Only BFYBaseActivity subclasses launch the ad screen. The 100 ms delay is
                    // posted to the looper of the calling thread, which is the main thread for
                    // lifecycle callbacks.
                    if (activity instanceof BFYBaseActivity) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the launch if the activity began finishing during the
                                // delay.
                                if (!activity.isFinishing()) {
                                    activity.startActivity(new Intent(activity, SplashAdActivity.class));
                                }
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityCount--;
                // The <= test also accepts a count that has dropped below zero.
                if (activityCount <= 0 && !inBackground) {
                    Log.e("MyApplication", "onActivityStarted: " + "应用进入后台");
                    inBackground = true;
                    // isAppThrottled compares against this timestamp when the app comes back.
                    backgroundTime = System.currentTimeMillis();
                    // banService is reset to false each time the app enters the background.
                    PreferenceUtil.put("banService", false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    // Returns true when called again within the given number of milliseconds
    public final boolean isAppThrottled(int interval) {
        long currentTime = System.currentTimeMillis();
        // The test is strict: a gap of exactly interval is not throttled and updates the
        // timestamp.
        if (currentTime - backgroundTime < interval) {
            return true;
        } else {
            // Only the unthrottled path moves the timestamp, so repeated throttled calls keep
            // measuring from the same moment.
            backgroundTime = currentTime;
        }
        return false;
    }

    /**
     * Returns the same instance as getInstance, read under the class lock.
     */
    public synchronized static MyApplication getApplicationInstance() {
        return instance;
    }

    /**
     * First BFYConfig.init, without an OAID; initOaidAndConfig later calls init again with one.
     */
    public final void initBFYConfig() {
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID",
                "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", instance);

    }


    /**
     * Each branch runs the config init once. oaidReady turns true only after that init
     * has run.
     */
    public void initOaidAndConfig() {
        String cachedOaid = SPStaticUtils.getString("oaid_", "");
        // An empty cache means no request has finished yet. A failure stores "error", so later
        // calls take the cached branch and reuse that value.
        if (cachedOaid.equals("")) {
            OaidHelper oaidHelper = new OaidHelper(new OaidHelper.OaidCallback() {
                @Override
                public void onSuccess(@NonNull String oaid) {
                    // The OAID is cached before the post, so initAdSdk can see it even while the
                    // config init is still pending.
                    SPStaticUtils.put("oaid_", oaid);
                    setOaid(MyApplication.this, oaid);
                    // The init is posted to the main looper. oaidReady becomes true only
                    // once that post runs, not when the callback returns.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // 初始化 BFYConfig，传入 OAID
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID",
                                "YOUR_APP_SECRET", AppUtils.getAppVersionName(),
                                String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", MyApplication.getOaid(MyApplication.this), MyApplication.getInstance());

                        oaidReady = true;
                    });
                }

                @Override
                public void onFailure(@NonNull String message) {
                    // The "error" marker keeps the cache non-empty, which stops further requests;
                    // initAdSdk treats it as having no OAID.
                    setOaid(MyApplication.this, "error");
                    SPStaticUtils.put("oaid_", getOaid(MyApplication.this));
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID",
                                "YOUR_APP_SECRET", AppUtils.getAppVersionName(),
                                String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao",
                                getOaid(MyApplication.this), MyApplication.getInstance());

                        oaidReady = true;
                    });

                }
            });
            // The result arrives through the callbacks above; oaidReady stays false until one of
            // them has posted and run its init.
            oaidHelper.requestDeviceIds(this);
        } else {
            // The cached value, which may be "error", is passed as the OAID, and oaidReady is set
            // at once on the calling thread.
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID",
                    "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", SPStaticUtils.getString("oaid_", ""), instance);

            oaidReady = true;
        }
    }


    /**
     * Reads the cache that initOaidAndConfig fills; if this runs before any OAID is stored, no
     * OAID is passed to the ad SDK.
     */
    public void initAdSdk() {
        String cachedOaid = SPStaticUtils.getString("oaid_", "");
        // Passes the OAID unless it is empty or the "error" marker.
        if (!(TextUtils.isEmpty(cachedOaid) || (cachedOaid.equals("error")))) {
            BFYAdMethod.setOAID(cachedOaid);
        }
        // Android ID is requested only when the BFYConfig parameter reportUserData is exactly
        // "true"; a missing key yields "" and so false.
        boolean reportUserData = BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true");
        BFYAdMethod.setIsRequestAndroidId(reportUserData);
        // The ad app name is the app name plus "_android", and the ad config JSON comes from
        // app.common.AppUtils.
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, app.common.AppUtils.getAdConfigJson(), true);
    }


}
