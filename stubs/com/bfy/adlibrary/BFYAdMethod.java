// Stand-in for the maker's bfy ad SDK: initialises at once and has no fill (error callbacks on the main thread).
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    /**
     * Test hook for reward videos: null (default) = no fill, the error callback; TRUE = shown and
     * watched to the end (reward); FALSE = shown and closed early (no reward).
     */
    public static Boolean rewardVideoOutcome = null;

    private static boolean initialised;

    public static void initAd(Context context, String appName, boolean isMainProcess, String adJson, boolean isRequestPermission) {
        initialised = true;
    }

    public static boolean isNotInitAd() {
        return !initialised;
    }

    public static boolean isTTInit() {
        return initialised;
    }

    public static void setOAID(String oaid) {
    }

    public static void setIsRequestAndroidId(boolean isRequest) {
    }

    public static void showRewardVideoAd(Activity activity, boolean showLoading, String adServer, String adJson, RewardVideoAdCallBack callBack) {
        final Boolean outcome = rewardVideoOutcome;
        post(() -> {
            if (outcome == null) {
                callBack.onErrorRewardVideo(false, "no ad fill", -1, false);
                return;
            }
            callBack.onShowRewardVideo(true);
            if (outcome) {
                callBack.onGetReward(true, 0, "", 0, "");
            }
            callBack.onCloseRewardVideo(outcome);
        });
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        post(() -> callback.error(false, "no ad fill", -1));
    }

    /** No fill: reports the error, then lets the caller move on to its next page. */
    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson, boolean isFirst,
                                    String splashParams, SplashAdCallBack callBack) {
        post(() -> {
            callBack.OnError(false, "no ad fill", -1);
            callBack.skipNextPager();
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
