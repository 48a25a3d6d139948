// Stand-in for the maker's bafenyi SDK methods: web pages in WebActivity, plain share/score intents, ad switch on, review state off.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {

    /** The remote ad switch: on (ads enabled; every ad has no fill), so the app's VIP checks stay in force. */
    public static boolean isShowAdState() {
        return true;
    }

    public static boolean isReviewState() {
        return false;
    }

    /** Phone-state flag for the maker's report: there is no report here. */
    public static void setPhoneState(boolean granted) {
    }

    /** Start-up report to the maker's server: nothing to send to here. */
    public static void report(Activity activity, String extra) {
    }

    /** No network: answers "not a tense city" on the main thread. */
    public static void getTenseCity(String appId, String appSecret, String channel, BFYMethodListener.ITenseCityCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onShowResult(false, false, "", ""));
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        String appId = BFYConfig.getStaticticalAppid();
        String url;
        switch (type) {
            case UrlTypeUserAgreement:
                url = "https://privacy.example/privacy/service-protocol.html?appId=" + appId;
                break;
            case UrlTypePrivacy:
                url = "https://privacy.example/privacy/index-cn.html?appId=" + appId;
                break;
            case UrlTypeMoreApp:
                url = "https://privacy.example/more-apps.html?appId=" + appId;
                break;
            default:
                url = "https://privacy.example/feedback.html?appId=" + appId;
                break;
        }
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra(WebActivity.EXTRA_URL, url));
    }

    public static void share(Context context) {
        String text = context.getApplicationInfo().loadLabel(context.getPackageManager())
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        startSafely(context, Intent.createChooser(send, null));
    }

    public static void score(Context context) {
        startSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    private static void startSafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
