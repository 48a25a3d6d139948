/*
 * Wraps BFYAdMethod.showSplashAd with the ad server and two config values, "adJson" and
 * "splashAd". Both the ad's error and its skip signal lead to the caller's single callback.
 */
package app.common;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

/**
 * Shows the splash ad in the given container, as SplashAdActivity.loadSplashAd does, and moves
 * on through the callback when the ad ends or fails; with skipAd it moves on at once.
 */
public class SplashAdLoader {

    public static void show(Activity activity, FrameLayout container, boolean skipAd, SkipPagerCallback callback) {
        // With skipAd the callback runs synchronously, before show returns, and no ad is
        // requested.
        if (skipAd) {
            callback.skipNextPager();
            return;
        }
        BFYAdMethod.showSplashAd(activity, container, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""),
                true, BFYConfig.getOtherParamsForKey("splashAd", ""), new SplashAdCallBack() {

                    // Clicks and show notices need no action here; only the end of the ad moves
                    // the caller on.
                    @Override
                    public void OnClick() {

                    }

                    @Override
                    public void OnError(boolean isFromServer, String msg, int code) {
                        callback.skipNextPager();
                    }

                    @Override
                    public void OnShow(boolean isShow) {

                    }

                    @Override
                    public void skipNextPager() {
                        callback.skipNextPager();
                    }
                });
    }
}
