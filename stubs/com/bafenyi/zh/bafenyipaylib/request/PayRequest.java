// Stand-in for the maker's bafenyi pay SDK requests: no network, so each answers its error callback on the main thread.
package com.bafenyi.zh.bafenyipaylib.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class PayRequest {

    public static void getTimeStamp(PayResultListener.TimeStampResult listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new IOException("network not available")));
    }

    public static void reportError(Activity activity, String source, String appId, String appSecret, String timeStamp,
                                   String key, String type, String androidId, PayResultListener.ReportResult listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new IOException("network not available")));
    }
}
