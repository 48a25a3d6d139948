/*
 * Shows a full-screen splash ad in the shared splash layout and closes itself when the ad reports
 * it is done. The back key is swallowed so the page cannot be left that way. Setup hides the
 * system bars, disables swipe-back and starts the ad load. The ad server and the "adJson" and
 * "splashAd" values come from remote config.
 */
package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.splashContainer)
    public FrameLayout container;

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    public final void loadSplashAd() {
        BFYAdMethod.showSplashAd(this, container, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""),
                true, BFYConfig.getOtherParamsForKey("splashAd", ""), new SplashAdCallBack() {

                    // Click, error and show events are ignored here. Only skipNextPager ends the
                    // page.
                    @Override
                    public void OnClick() {

                    }

                    @Override
                    public void OnError(boolean isFromServer, String msg, int code) {

                    }

                    @Override
                    public void OnShow(boolean isShow) {

                    }

                    @Override
                    public void skipNextPager() {
                        finish();
                    }
                });

    }

    /**
     * 初始化 view
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(false)
                .init();
        getSwipeBackLayout().setEnableGesture(false);


        loadSplashAd();

    }

    @Override
    public int getLayoutRes() {
        // Reuses the main splash layout, which provides the splashContainer this class binds.
        return R.layout.activity_splash;
    }

}
