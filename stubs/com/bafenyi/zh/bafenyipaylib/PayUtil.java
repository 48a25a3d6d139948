// Stand-in for the maker's bafenyi pay SDK order check: answers unpaid unless a test sets orderPaid.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PayUtil {

    /** Test hook: only a test may set this; then the home order check reports a paid order. */
    public static boolean orderPaid = false;

    public interface OrderPaidListener {
        void onPaid();
    }

    /** Calls listener.onPaid() (main thread) only for a paid order; an unpaid order gets no callback. */
    public static void checkOrderForHome(Context context, Activity activity, String appId, String appSecret, String productId,
                                         String productName, String money, boolean production, OrderPaidListener listener) {
        if (orderPaid) {
            new Handler(Looper.getMainLooper()).post(listener::onPaid);
        }
    }
}
