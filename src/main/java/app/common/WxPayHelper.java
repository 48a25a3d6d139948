/*
 * Wraps the WeChat open SDK for app payments through one shared instance that holds the SDK
 * handle, the current activity, a listener and the last order number. createOrderAndPay fetches a
 * server timestamp, asks PayVerifier to create the order, and sends a PayReq built from the reply
 * if WeChat can pay. The SDK's response is handed to onPayResult. For a success it fetches a fresh
 * timestamp and checks orderNo with the server before calling onSuccess. Cancel and other codes go
 * straight to the listener. setCallback must run before the result arrives, because onPayResult
 * drops results when no listener is set.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenmelio.ejax.ngkb.bean.WeChatPayResult;

import app.core.pay.PayVerifier;

/**
 * <pre>
 *     desc   : 微信支付帮助类
 *   </pre>
 */
public class WxPayHelper {
    /**
     * Shared instance created by getInstance or init; it keeps a reference to the last activity
     * passed to getInstance.
     */
    @SuppressLint("StaticFieldLeak")
    private static WxPayHelper instance;
    private @NonNull
    AppCompatActivity activity;
    private IWXAPI wxApi;
    private WxPayListener callback;
    /**
     * Set by createOrderAndPay from its productId argument and read later by onPayResult, so only
     * the most recent order is ever verified.
     */
    private String orderNo;

    /**
     * Creates the SDK handle and registers the app id with WeChat; getInstance and init call this
     * only when no shared instance exists yet.
     */
    public WxPayHelper(@NonNull AppCompatActivity activity) {
        this.activity = activity;
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    /**
     * Creates the shared instance on first use and always rebinds it to the given activity, so
     * order creation, verification and reporting use the latest caller's activity.
     */
    public static WxPayHelper getInstance(@NonNull AppCompatActivity activity) {
        if (instance == null) {
            instance = new WxPayHelper(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Unlike getInstance, this leaves an existing instance bound to its earlier activity.
     */
    public static void init(@NonNull AppCompatActivity activity) {
        if (instance == null) {
            instance = new WxPayHelper(activity);
        }
    }

    /**
     * The SDK parses the intent and calls back the handler; its boolean result is returned
     * unchanged.
     */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return wxApi.handleIntent(intent, handler);
    }

    // WeChat must be installed and its SDK level must support payment
    public boolean isPayAvailable() {
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * ERR_OK alone is not enough: onSuccess fires only after the server confirms orderNo, and a
     * failed check shows a toast without calling onFailure.
     */
    public void onPayResult(BaseResp resp) {
        int errCode = resp.errCode;
        if (callback == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            // A fresh timestamp is fetched first because queryOrderResult needs it along with the
            // statistics app id and secret.
            PayVerifier.fetchTimeStamp(new PayVerifier.PayQueryCallback() {
                @Override
                public void onError(Throwable t) {
                    ToastUtils.showShort("支付失败");
                    AppUtils.reportStatistics(activity, "1", "接口异常", "获取订单信息失败");
                }

                @Override
                public void onResult(String timeStamp) {
                    PayVerifier.queryOrderResult(activity, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), timeStamp, orderNo,
                            new PayVerifier.VipCheckCallback() {
                                @Override
                                public void onResult2(boolean succ) {
                                    if (succ) {
                                        callback.onSuccess(resp);
                                    } else {
                                        ToastUtils.showShort("支付失败");
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    ToastUtils.showShort("支付失败");
                                    AppUtils.reportStatistics(activity, "1", "接口异常", "获取订单信息失败");
                                }
                            });
                }
            });
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            // Cancel and every other error code reach the listener without any server check.
            callback.onCancel(resp);
        } else {
            callback.onFailure(resp);
        }
    }

    public void pay(String productId, String productName, boolean downloadOrder) {
        // The amount is read from the config key money, with "6" passed as the lookup's fallback.
        createOrderAndPay(productId, productName, downloadOrder, BFYConfig.getOtherParamsForKey("money", "6"));
    }

    public void createOrderAndPay(String productId, String productName, boolean downloadOrder, String amount) {
        // Stored before the asynchronous calls start so that onPayResult can later query this
        // order.
        this.orderNo = productId;
        PayVerifier.fetchTimeStamp(new PayVerifier.PayQueryCallback() {
            @Override
            public void onError(Throwable t) {
                ToastUtils.showShort("支付失败");
                AppUtils.reportStatistics(activity, "1", "接口异常", "获取订单信息失败");
            }

            @Override
            public void onResult(String timeStamp) {
                // Creates the order on the server; downloadOrder and productName are passed
                // through unchanged.
                PayVerifier.startWeChatPay(activity, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), timeStamp, amount, productId, productName, downloadOrder, new PayVerifier.WeChatPayCallback() {

                    @Override
                    public void onSuccess(WeChatPayResult.DataBean payInfo) {
                        //调起微信支付
                        if (isPayAvailable()) {
                            // Every PayReq field is copied one-for-one from the order response
                            // before the request is sent to WeChat.
                            PayReq request = new PayReq();
                            request.appId = payInfo.appid;
                            request.partnerId = payInfo.partnerid;
                            request.prepayId = payInfo.prepayid;
                            request.packageValue = payInfo.packageValue;
                            request.nonceStr = payInfo.noncestr;
                            request.timeStamp = payInfo.timestamp;
                            request.sign = payInfo.sign;
                            wxApi.sendReq(request);
                        } else {
                            ToastUtils.showShort("您的微信版本太低或不支持支付");
                            if (callback != null) {
                                // When WeChat cannot pay, a PayResp with ERR_UNSUPPORT is built
                                // locally so the listener sees an ordinary failure; without a
                                // listener only the toast appears.
                                BaseResp baseResp = new PayResp();
                                baseResp.errCode = BaseResp.ErrCode.ERR_UNSUPPORT;
                                callback.onFailure(baseResp);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Order creation failures show a toast and are reported, but the listener
                        // is not told.
                        ToastUtils.showShort("支付失败");
                        AppUtils.reportStatistics(activity, "1", "接口异常", "获取订单信息失败");
                    }
                });
            }
        });
    }

    public void setCallback(WxPayListener callback) {
        this.callback = callback;
    }

    /**
     * onSuccess runs only after the server check; onFailure and onCancel receive the SDK response
     * or a locally built one.
     */
    public interface WxPayListener {
        void onSuccess(BaseResp resp);
        void onFailure(BaseResp resp);
        void onCancel(BaseResp resp);
    }
}
