/*
 * Sells a VIP upgrade. It shows a configured price and first asks PayVerifier whether the user
 * already owns the product. Only then does it offer WeChat or Alipay checkout, and it can also
 * restore an earlier purchase. Both purchase and restore run fetchTimeStamp, then queryOrderResult
 * with the returned order number and productId. A VIP answer or a successful payment sets the flag
 * through AppUtils, posts a VipEvent on the default EventBus, and ends the screen with RESULT_OK
 * and an isVip extra. The two payment rows share lastPayClickTime as a 700 ms debounce.
 */
package com.fenmelio.ejax.ngkb;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.fenmelio.ejax.ngkb.bean.AliPayResult;
import com.fenmelio.ejax.ngkb.bean.VipEvent;

import app.common.AliPayHelper;
import app.common.AppUtils;
import app.common.WxPayHelper;
import app.core.pay.PayVerifier;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.LayerManager;

@Deprecated
public class ProVipActivity extends BaseActivity {
    @BindView(R.id.tvPayMoney)
    public TextView tvPayMoney;
    @BindView(R.id.ivPageBack)
    public ImageView ivPageBack;
    @BindView(R.id.tvOriginalPrice)
    public TextView tvOriginalPrice;

    /**
     * Time of the last accepted tap on either payment row in the dialog; it starts at 0, so the
     * first tap always passes the 700 ms check.
     */
    public long lastPayClickTime;
    /**
     * Value of the "property" extra, or null when the caller sent none; it is passed to
     * onLoadProgress before the order check and, mapped, again after a payment succeeds.
     */
    public String productProperty;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        Intent intent = getIntent();
        productProperty = intent.getStringExtra("property");
        boolean isAdEnter = intent.getBooleanExtra("isAdEnter", false);
        // Price texts come from remote config keys, falling back to 38 and 99 when a key is
        // absent; the original price is prefixed with "-原价¥".
        tvPayMoney.setText(BFYConfig.getOtherParamsForKey("money", "38"));
        tvOriginalPrice.setText(String.format("-原价¥%s", BFYConfig.getOtherParamsForKey("original_price", "99")));
        // The original-price line is hidden only when both values match as strings, so the
        // defaults 38 and 99 keep it visible while 38 and 38 hide it; "38" and "38.0" would still
        // count as different.
        if (BFYConfig.getOtherParamsForKey("money", "38").equals(BFYConfig.getOtherParamsForKey("original_price", "99"))) {
            tvOriginalPrice.setVisibility(View.GONE);
        } else {
            tvOriginalPrice.setVisibility(View.VISIBLE);
        }
        // The back button appears only after a 2000 ms delay; until then the way out is the system
        // back key, since swipe-back was disabled above.
        ivPageBack.postDelayed(() -> ivPageBack.setVisibility(View.VISIBLE), 2000);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pro_vip;
    }

    /**
     * Single handler for the five clickable views wired in ProVipActivity_ViewBinding, dispatched
     * on the view id.
     */
    @OnClick({R.id.tvTermUse, R.id.tvPrivacyPolicy, R.id.tvOpenProNow, R.id.ivPageBack, R.id.tvRestore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRestore: {
                restorePurchase();
                break;
            }
            case R.id.tvOpenProNow: {
                // Before checkout the server is asked whether this user already owns the product,
                // so an earlier purchase is honoured instead of charging again; the payment dialog
                // opens only on a definite non-VIP answer.
                onLoadProgress(productProperty);
                PayVerifier.fetchTimeStamp(new PayVerifier.PayQueryCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showShort("支付失败");
                        AppUtils.reportStatistics(ProVipActivity.this, "1", "接口异常", "查询是否支付失败");
                    }

                    @Override
                    public void onResult(String takeOutNo) {
                        // The order number from fetchTimeStamp is paired with the statistical app
                        // id and secret from BFYConfig and with productId to ask for this
                        // product's order state.
                        PayVerifier.queryOrderResult(
                                ProVipActivity.this,
                                BFYConfig.getStaticticalAppid(),
                                BFYConfig.getStatisticalAppSecret(),
                                takeOutNo,
                                productId,
                                new PayVerifier.VipCheckCallback() {
                                    @Override
                                    public void onFailure() {
                                        ToastUtils.showShort("支付失败");
                                        AppUtils.reportStatistics(ProVipActivity.this, "1", "接口异常", "查询是否支付失败");
                                    }

                                    @Override
                                    public void onResult2(boolean isVip) {
                                        // Already VIP: the flag and event are set here and then
                                        // again inside onPaySuccess, which also maps
                                        // productProperty and finishes the page.
                                        if (isVip) {
                                            AppUtils.setVip(true);
                                            EventBus.getDefault().post(new VipEvent(true));
                                            onPaySuccess();
                                        } else {
                                            showPayTypeDialog();
                                        }
                                    }
                                }
                        );
                    }
                });
                break;
            }
            case R.id.tvTermUse: {
                BFYMethod.openUrl(ProVipActivity.this, Enum.UrlType.UrlTypeUserAgreement);
                break;
            }
            case R.id.tvPrivacyPolicy: {
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypePrivacy);
                break;
            }
            case R.id.ivPageBack: {
                finish();
                break;
            }
        }
    }

    /**
     * Builds a bottom-sheet payment chooser that ignores the back key and outside touches, so it
     * closes only through bottom_view or when the page finishes. Icons are greyed for wallets that
     * are not installed, but those rows stay clickable and show a toast instead.
     */
    public void showPayTypeDialog() {
        AnyLayer payDialog = AnyLayer.with(this);
        payDialog.contentView(R.layout.dialog_pay_select_type);
        payDialog.cancelableOnClickKeyBack(false);
        payDialog.cancelableOnTouchOutside(false);
        payDialog.backgroundColorRes(R.color.bg_30000);
        payDialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View maskView) {
                return AnimHelper.createBottomInAnim(maskView);
            }

            @Override
            public Animator outAnim(View maskView) {
                return AnimHelper.createBottomOutAnim(maskView);
            }
        });

        payDialog.bindData((dialog -> {
            if (!AppUtils.isWechatInstalled(ProVipActivity.this)) {
                ImageView ivWechat = dialog.getView(R.id.iv_dialog_wxpay);
                ivWechat.setImageResource(R.mipmap.icon_wechat_disable);
            }
            if (!AppUtils.isAlipayInstalled(ProVipActivity.this)) {
                ImageView ivAlipay = dialog.getView(R.id.iv_dialog_alipay);
                ivAlipay.setImageResource(R.mipmap.icon_alipay_disable);
            }
        }));
        payDialog.onClickToDismiss(R.id.bottom_view);
        payDialog.onClick(R.id.ll_dialog_wxpay, (dialog, view) -> {
            // Both rows share lastPayClickTime: a WeChat tap at 1000 ms followed by an Alipay tap
            // at 1500 ms is dropped, because 500 is under 700. The time is stored before the
            // install check, so a tap on a missing wallet also starts the window.
            if (System.currentTimeMillis() - lastPayClickTime < 700) {
                return;
            }
            lastPayClickTime = System.currentTimeMillis();
            if (!AppUtils.isWechatInstalled(this)) {
                ToastUtils.showShort(R.string.wechat_not_install);
                return;
            }
            payWithWechat();
        });
        payDialog.onClick(R.id.ll_dialog_alipay, (dialog, view) -> {
            if (System.currentTimeMillis() - lastPayClickTime < 700) {
                return;
            }
            lastPayClickTime = System.currentTimeMillis();
            if (!AppUtils.isAlipayInstalled(this)) {
                ToastUtils.showShort(R.string.alipay_not_install);
                return;
            }
            payWithAlipay();
        });
        payDialog.show();
    }

    /**
     * 微信支付
     */
    public final void payWithWechat() {
        // init runs before getInstance on every payment, and the callback is registered before pay
        // is called so the result comes back to this activity.
        WxPayHelper.init(this);
        WxPayHelper wxPayHelper = WxPayHelper.getInstance(this);
        wxPayHelper.setCallback(new WxPayHelper.WxPayListener() {
            @Override
            public void onCancel(BaseResp resp) {
                ToastUtils.showShort("支付取消");
                Log.i("WxPayUtil", "支付取消: ");
                AppUtils.reportStatistics(ProVipActivity.this, "1", "放弃付款", "用户主动放弃付款");
            }

            @Override
            public void onFailure(BaseResp resp) {
                ToastUtils.showShort("支付失败");
                Log.i("WxPayUtil", "支付失败: ");
                AppUtils.reportStatistics(ProVipActivity.this, "1", "微信支付失败", "微信支付过程中遇到问题：" + resp.errStr);
            }

            @Override
            public void onSuccess(BaseResp resp) {
                Log.i("WxPayUtil", "支付成功: ");
                ProVipActivity.this.onPaySuccess();
            }
        });
        // productId, vipSpKey and isVipEnabled are inherited state passed unchanged to the helper,
        // as in the Alipay path.
        wxPayHelper.pay(productId, vipSpKey, isVipEnabled);
    }

    /**
     * 支付宝支付
     */
    public final void payWithAlipay() {
        // A new AliPayHelper is created for each tap, unlike the WeChat helper, which is obtained
        // through getInstance.
        AliPayHelper aliPayHelper = new AliPayHelper(this);
        aliPayHelper.setListener(new AliPayHelper.AliPayListener() {
            @Override
            public void onPayCancel(AliPayResult payResult) {
                ToastUtils.showShort("支付取消");
                Log.i("WxPayUtil", "支付取消 ");
                AppUtils.reportStatistics(ProVipActivity.this, "1", "放弃付款", "用户主动放弃付款");
            }

            @Override
            public void onPayFailed(AliPayResult payResult) {
                ToastUtils.showShort("支付失败");
                Log.i("WxPayUtil", "支付失败: ");
                AppUtils.reportStatistics(ProVipActivity.this, "1", "支付宝支付失败", "支付宝支付过程中遇到问题：" + payResult.toString());
            }

            @Override
            public void onPaySuccess(AliPayResult payResult) {
                Log.i("WxPayUtil", "支付成功: ");
                ProVipActivity.this.onPaySuccess();
            }

            @Override
            public void onPayWaiting(AliPayResult payResult) {
                Log.i("WxPayUtil", "支付等待中: ");
            }
        });
        aliPayHelper.pay(productId, vipSpKey, isVipEnabled);
    }

    /**
     * Common end of every successful payment path: marks VIP, notifies EventBus subscribers, maps
     * productProperty through selectProductForProperty, then returns RESULT_OK to the caller.
     */
    public void onPaySuccess() {
        EventBus.getDefault().post(new VipEvent(true));
        AppUtils.setVip(true);
        selectProductForProperty();
        finishWithVipResult();
    }

    /**
     * Maps five listed property values to a follow-up value passed to onLoadProgress, and does
     * nothing for any other value; for example "019_1.0.0_paid2" leads to
     * onLoadProgress("020_1.0.0_paid3").
     */
    public final void selectProductForProperty() {
        // A switch on a null String throws NullPointerException, so a missing "property" extra
        // must stop here.
        if (productProperty == null) {
            return;
        }
        switch (productProperty) {
            case "019_1.0.0_paid2": {
                onLoadProgress("020_1.0.0_paid3");
                break;
            }
            case "022_1.0.0_paid5": {
                onLoadProgress("023_1.0.0_paid6");
                break;
            }
            case "025_1.0.0_paid8": {
                onLoadProgress("026_1.0.0_paid9");
                break;
            }
            case "028_1.0.0_paid11": {
                onLoadProgress("029_1.0.0_paid12");
                break;
            }
            case "031_1.0.0_paid14": {
                onLoadProgress("032_1.0.0_paid15");
                break;
            }
        }
    }

    /**
     * Runs the same fetchTimeStamp and queryOrderResult chain as the purchase button but never
     * opens checkout. Every outcome other than a confirmed VIP, network errors included, shows the
     * same not-yet-purchased toast and reports nothing to statistics.
     */
    public void restorePurchase() {
        PayVerifier.fetchTimeStamp(new PayVerifier.PayQueryCallback() {
            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShort("暂未购买过会员，请先购买会员");
            }

            @Override
            public void onResult(String takeOutNo) {
                PayVerifier.queryOrderResult(
                        ProVipActivity.this,
                        BFYConfig.getStaticticalAppid(),
                        BFYConfig.getStatisticalAppSecret(),
                        takeOutNo,
                        productId,
                        new PayVerifier.VipCheckCallback() {
                            @Override
                            public void onFailure() {
                                ToastUtils.showShort("暂未购买过会员，请先购买会员");
                            }

                            @Override
                            public void onResult2(boolean isVip) {
                                if (!isVip) {
                                    ToastUtils.showShort("暂未购买过会员，请先购买会员");
                                } else {
                                    AppUtils.setVip(true);
                                    EventBus.getDefault().post(new VipEvent(true));
                                    onVipGranted();
                                }
                            }
                        }
                );
            }
        });
    }

    /**
     * Restore path end; it works like onPaySuccess but skips selectProductForProperty, so no
     * follow-up onLoadProgress call is made.
     */
    public void onVipGranted() {
        EventBus.getDefault().post(new VipEvent(true));
        AppUtils.setVip(true);
        finishWithVipResult();
    }

    /**
     * Hands RESULT_OK with isVip=true back to whichever screen started this one for a result, then
     * closes it.
     */
    public final void finishWithVipResult() {
        Intent intent = new Intent().putExtra("isVip", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
