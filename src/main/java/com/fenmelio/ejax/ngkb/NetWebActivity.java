/*
 * Shows one web page in an embedded AgentWeb view, chosen by the integer intent extra "pageValue",
 * and sets a matching title. initViews picks the title and address, builds the AgentWeb inside
 * lnWeb and loads the page. The two client fields then drive progressBar from load events. The
 * activity's pause, resume and destroy callbacks are passed on to AgentWeb's lifecycle so the web
 * view follows the screen.
 */
package com.fenmelio.ejax.ngkb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class NetWebActivity extends BaseActivity {
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;
    @BindView(R.id.iv_close_banner)
    public ImageView iv_close_banner;

    /**
     * Assigned only in initViews. The lifecycle overrides below call through it, so they rely on
     * initViews having run first.
     */
    public AgentWeb agentWeb;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_net_web;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the web view's work together with the activity; onPause and onResume below forward
        // their events the same way.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();

    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra gives -1. That value, or any number outside 1 to 7, matches no case, so
        // url stays "" and the title keeps whatever the layout gives it.
        int page = intent.getIntExtra("pageValue", -1);
        String url = "";
        // Cases 1 and 2 append the app id from BFYConfig as a query parameter. Cases 3 to 7 also
        // call hideBannerAd with the banner views and a key unique to that page, "banner3" through
        // "banner7".
        switch (page) {
            case 1:
                tvPageTitle.setText(R.string.terms_of_use);
                url = "https://privacy.example/privacy/service-protocol.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                url = "https://privacy.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            case 3:
                tvPageTitle.setText(R.string.nucleic_acid_reserve);
                hideBannerAd(flBannerAd, iv_close_banner, "banner3");
                url = "https://ur.alipay.com/6m1Fed";
                break;
            case 4:
                tvPageTitle.setText(R.string.policy_search);
                hideBannerAd(flBannerAd, iv_close_banner, "banner4");
                url = "https://vt.sm.cn/api/QuarkGo/home?&fromsource=yiqing#/";
                break;
            case 5:
                tvPageTitle.setText(R.string.regional_summary);
                hideBannerAd(flBannerAd, iv_close_banner, "banner5");
                url = "https://broccoli.uc.cn/apps/pneumonia/routes/index?uc_param_str=dsdnfrpfbivesscpgimibtbmnijblauputogpintnwktprchmt";
                break;
            case 6:
                tvPageTitle.setText(R.string.confirmed_community);
                hideBannerAd(flBannerAd, iv_close_banner, "banner6");
                url = "https://pages.uc.cn/r/feiyan-map/FyMapPageMap?uc_param_str=gigpcplopc&app=quark&enterfrom=quarkqzmap";
                break;
            case 7:
                tvPageTitle.setText(R.string.vaccine_news);
                hideBannerAd(flBannerAd, iv_close_banner, "banner7");
                url = "https://quark.sm.cn/api/rest?method=vaccine.coronavirus&schema=v2&format=html&uc_param_str=dnntnwvepffrgibijbprsvpidichei";
                break;
        }

        // This is built after the switch so the final url is known. The MATCH_PARENT layout params fill
        // the parent in both directions. closeIndicator leaves progressBar, driven by the clients
        // below, as the only progress display.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(lnWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready()
                .go(url);

    }

    /**
     * Built as a field initializer, so it already exists when initViews passes it to the builder.
     * Each progress report, from 0 to 100, is copied straight into progressBar.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("webViewActivity", "onProgressChanged: " + newProgress);
            // progressBar is null before binding and after NetWebActivity_ViewBinding.unbind
            // clears it; the check covers those times.
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }

    };

    /**
     * Shows progressBar when a page starts loading and hides it when loading ends, so each new
     * navigation inside the web view brings the bar back.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        // Hands the decision straight to AgentWeb's client, so link handling stays as the
        // library's client does it.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };


    /**
     * NetWebActivity_ViewBinding binds this to ivPageBack. Finishing also leads to onDestroy,
     * which tears down the web view.
     */
    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
