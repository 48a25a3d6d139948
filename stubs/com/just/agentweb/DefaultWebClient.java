// Stand-in for AgentWeb (com.just.agentweb.DefaultWebClient): passes web pages to the app's client and asks before a link opens another app.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends android.webkit.WebViewClient {

    public enum OpenOtherPageWays {
        ASK
    }

    private final Activity activity;
    private final android.webkit.WebViewClient delegate;

    DefaultWebClient(Activity activity, android.webkit.WebViewClient delegate) {
        this.activity = activity;
        this.delegate = delegate != null ? delegate : new android.webkit.WebViewClient();
    }

    /**
     * Only page start, page finish and http or https link loading reach the app's client here,
     * while AgentWeb's DefaultWebClient passes on every WebViewClient callback, such as
     * onReceivedError.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return delegate.shouldOverrideUrlLoading(view, request);
        }
        new AlertDialog.Builder(activity)
                .setMessage("Open another app?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException ignored) {
                        // No app handles this link: the page stays as it is.
                    }
                })
                .show();
        return true;
    }
}
