/*
 * Chains three asynchronous calls, each started from the previous one's success callback. A
 * failure at the time-stamp or the order step ends the chain with a toast and a statistics report
 * and never reaches Alipay. The listener is read only when the result is dispatched, so it may be
 * set or replaced after pay is called; one helper holds one listener.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.ToastUtils;
import com.fenmelio.ejax.ngkb.bean.AliPayResult;

import java.util.Map;

import app.core.pay.PayVerifier;

/**
 * Alipay counterpart of WxPayHelper: fetches the server time stamp, has the server create the
 * order (PayVerifier.startAliPay), runs the Alipay app payment off the main thread and reports
 * the result status on the main thread.
 */
public class AliPayHelper {
    private final AppCompatActivity activity;
    /**
     * Either setter fills this; while it is null, payment results are discarded.
     */
    private AliPayListener listener;

    public AliPayHelper(@NonNull AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setPayListener(AliPayListener listener) {
        this.listener = listener;
    }

    public void setListener(AliPayListener listener) {
        this.listener = listener;
    }

    public void pay(String productId, String productName, boolean production) {
        // Same price the old pro page shows: config key "money", default "38".
        pay(productId, productName, production, BFYConfig.getOtherParamsForKey("money", "38"));
    }

    /**
     * amount is a string passed to the order request exactly as given; it is neither parsed nor
     * checked here.
     */
    public void pay(String productId, String productName, boolean production, String amount) {
        PayVerifier.fetchTimeStamp(new PayVerifier.PayQueryCallback() {
            @Override
            public void onError(Throwable t) {
                onOrderFailed();
            }

            @Override
            public void onResult(String timeStamp) {
                PayVerifier.startAliPay(activity, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), timeStamp, amount, productId, productName, production, new PayVerifier.AliPayCallback() {
                    @Override
                    public void onFailure() {
                        onOrderFailed();
                    }

                    @Override
                    public void onSuccess(String orderInfo) {
                        // payV2 blocks until the Alipay flow ends, so it runs on its own thread;
                        // the Handler then moves the outcome back to the main thread, where
                        // listener callbacks may touch views.
                        new Thread(() -> {
                            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                            AliPayResult payResult = new AliPayResult(result);
                            new Handler(Looper.getMainLooper()).post(() -> dispatch(payResult));
                        }).start();
                    }
                });
            }
        });
    }

    private void onOrderFailed() {
        ToastUtils.showShort("支付失败");
        AppUtils.reportStatistics(activity, "1", "接口异常", "获取订单信息失败");
    }

    /**
     * Status codes map as follows: 9000 goes to success, 6001 to cancel, 8000 and 6004 to waiting,
     * and any other value, a null status included, to failure; for example "4000" calls
     * onPayFailed.
     */
    private void dispatch(AliPayResult payResult) {
        if (listener == null) {
            return;
        }
        String status = payResult.getResultStatus();
        if ("9000".equals(status)) {
            listener.onPaySuccess(payResult);
        } else if ("6001".equals(status)) {
            listener.onPayCancel(payResult);
        } else if ("8000".equals(status) || "6004".equals(status)) {
            listener.onPayWaiting(payResult);
        } else {
            listener.onPayFailed(payResult);
        }
    }

    public interface AliPayListener {
        void onPaySuccess(AliPayResult result);

        void onPayFailed(AliPayResult result);

        void onPayCancel(AliPayResult result);

        void onPayWaiting(AliPayResult result);
    }
}
