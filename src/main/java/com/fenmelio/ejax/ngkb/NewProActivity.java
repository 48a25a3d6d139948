/*
 * Shows a paid-membership screen with three plans (yearly, monthly and a plan with no expiry
 * date), lets the user pick one and pay for it, then records membership and closes with a result.
 * initViews fills the prices from remote config and starts an auto-scroll timer, and onResume
 * chooses between the purchase panel and the renew panel from stored subscription state. A
 * purchase first asks PayVerifier whether the product is already owned, and only if not does a
 * dialog offer WeChat Pay or Alipay, whose success callbacks both end in grantVip. selectedPlan
 * and the orderId, productCode and price fields are shared state: plan tiles on the page and in
 * the renew dialog write selectedPlan, startPurchase turns it into order fields, and the pay
 * methods and grantVip read them.
 */
package com.fenmelio.ejax.ngkb;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.fenmelio.ejax.ngkb.bean.AliPayResult;
import com.fenmelio.ejax.ngkb.bean.VipEvent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.core.pay.PayVerifier;
import app.common.AliPayHelper;
import app.common.AppUtils;
import app.common.WxPayHelper;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Uses yearVipName, monthVipName, vipSpKey, productId, isVipEnabled and onLoadProgress from
 * BaseActivity, since none of them is declared in this class.
 */
public class NewProActivity extends BaseActivity {


    /**
     * Moved one pixel per tick by autoScrollTimer while the page is visible.
     */
    @BindView(R.id.horizontalScrollView)
    public HorizontalScrollView horizontalScrollView;
    /**
     * clNoVip and clRenew are never both made visible by onResume, and tvRestore is shown exactly
     * when clNoVip is.
     */
    @BindView(R.id.clNoVip)
    public ConstraintLayout clNoVip;
    @BindView(R.id.clRenew)
    public ConstraintLayout clRenew;
    /**
     * Of the three plan tiles, the selected one gets the solid white background and black text,
     * and resetPlanViews gives the others a translucent background with white text.
     */
    @BindView(R.id.clYearPro)
    public ConstraintLayout clYearPro;
    @BindView(R.id.clMonthPro)
    public ConstraintLayout clMonthPro;
    @BindView(R.id.clPro)
    public ConstraintLayout clPro;
    @BindView(R.id.tvYearTip)
    public TextView tvYearTip;
    @BindView(R.id.tvYearMoney)
    public TextView tvYearMoney;
    @BindView(R.id.tvYearUnit)
    public TextView tvYearUnit;
    @BindView(R.id.tvMonthTip)
    public TextView tvMonthTip;
    @BindView(R.id.tvMonthMoney)
    public TextView tvMonthMoney;
    @BindView(R.id.tvMonthUnit)
    public TextView tvMonthUnit;
    @BindView(R.id.tvProTip)
    public TextView tvProTip;
    @BindView(R.id.tvProMoney)
    public TextView tvProMoney;
    @BindView(R.id.tvProUnit)
    public TextView tvProUnit;
    /**
     * Holds the expire_date label followed by the stored expiry date; set in initViews and
     * refreshed by grantVip after a yearly or monthly payment.
     */
    @BindView(R.id.tvExpireDate)
    public TextView tvExpireDate;
    @BindView(R.id.tvRestore)
    public TextView tvRestore;

    /**
     * Value of the "property" intent extra, which is null when the launching intent carries no
     * such extra; passed to onLoadProgress when a purchase starts and mapped by mapProductIdToSku
     * after payment.
     */
    public String productProperty;
    /**
     * Always two decimals and at least one integer digit, so 0.5333 is shown as "0.53" and 8.1667
     * as "8.17".
     */
    public DecimalFormat priceFormat = new DecimalFormat("##0.00");

    //0年费  1月费  2 终身
    public int selectedPlan;
    /**
     * Set to true only by the renew dialog's buy button; grantVip reads it to show the renew toast
     * and to decide whether the page closes.
     */
    public boolean isRenewing;
    /**
     * Ticks every 10 ms for 10 s, giving at most about 1000 ticks and so at most about 1000 pixels
     * of scrolling.
     */
    public CountDownTimer autoScrollTimer = new CountDownTimer(10000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Scrolls relative to the current position, so the strip keeps moving even if the user
            // has scrolled it by hand.
            horizontalScrollView.smoothScrollBy(1, 0);
        }
        @Override
        public void onFinish() {

        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.activity_new_pro;
    }

    @Override
    public boolean isStatusBarFitted() {
        return false;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        productProperty = getIntent().getStringExtra("property");

        // Each price comes from remote config with a default string; the value must parse as a
        // number, or Float.parseFloat below throws NumberFormatException.
        String proMoney = BFYConfig.getOtherParamsForKey("money", "199");
        tvProMoney.setText(proMoney);
        String yearMoney = BFYConfig.getOtherParamsForKey("year_money", "98");
        tvYearMoney.setText(yearMoney);
        // Per-month figure for the yearly price: with the default "98", 98 / 12 = 8.1667, which is
        // formatted as "8.17".
        tvYearTip.setText(String.format(getString(R.string.year_money_tip), priceFormat.format(Float.parseFloat(yearMoney) / 12)));
        String monthMoney = BFYConfig.getOtherParamsForKey("month_money", "16");
        tvMonthMoney.setText(monthMoney);
        // Per-day figure for the monthly price: with the default "16", 16 / 30 = 0.5333, which is
        // formatted as "0.53".
        tvMonthTip.setText(String.format(getString(R.string.month_money_tip), priceFormat.format(Float.parseFloat(monthMoney) / 30)));

        tvExpireDate.setText(String.format("%s%s", getString(R.string.expire_date), AppUtils.getExpireDate()));
        //开启速览
        autoScrollTimer.start();
    }

    /**
     * Butter Knife routes clicks on these ids here; a view whose id is not in this list never
     * reaches the switch.
     */
    @OnClick({R.id.clMonthPro, R.id.tvRestore, R.id.ivPageBack, R.id.clPro, R.id.tvTermUse, R.id.tvPrivacyPolicy, R.id.clYearPro, R.id.tvOpenProNow, R.id.tvRenewNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.clYearPro:
                // The plan is stored first, then every tile is reset and only this tile is
                // highlighted; reversing those two steps would wipe the highlight.
                selectedPlan = 0;
                resetPlanViews();
                clYearPro.setBackgroundResource(R.drawable.shape_bg_white_corner_8);
                tvYearMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                tvYearTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                tvYearUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                // Restores full opacity after resetPlanViews dimmed the tip to 0.4.
                tvYearTip.setAlpha(1.0F);

                break;
            case R.id.clMonthPro:
                selectedPlan = 1;
                resetPlanViews();
                clMonthPro.setBackgroundResource(R.drawable.shape_bg_white_corner_8);
                tvMonthMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                tvMonthUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                tvMonthTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));

                tvMonthTip.setAlpha(1.0F);
                break;
            case R.id.clPro:
                selectedPlan = 2;
                resetPlanViews();
                clPro.setBackgroundResource(R.drawable.shape_bg_white_corner_8);
                tvProMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                tvProUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                tvProTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));

                tvProTip.setAlpha(1.0F);
                break;
            case R.id.tvPrivacyPolicy:
                BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                break;
            case R.id.tvTermUse:
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
            case R.id.tvOpenProNow:
                // Buys whatever selectedPlan holds, which is 0 (yearly) if no tile has been
                // tapped.
                startPurchase();
                break;
            case R.id.tvRenewNow:
                // Opens the plan dialog, whose buy button marks the purchase as a renewal.
                showRenewDialog();
                break;
            case R.id.tvRestore:
                // Only checks existing ownership and never opens a payment.
                restorePurchase();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when the stored "isVip" flag is false; otherwise the panels keep whatever
        // visibility they already had.
        if (!SPUtils.getInstance().getBoolean("isVip", false)) {
            if (AppUtils.hasSubscribed()) {
                // Today is formatted with the same "yyyy.MM.dd" pattern that grantVip uses before
                // comparing against the stored expiry.
                String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
                // A compareDates result of 2 or 3 shows the renew panel and hides restore; any
                // other result shows the purchase panel.
                if (AppUtils.compareDates(today, AppUtils.getExpireDate()) == 3 || AppUtils.compareDates(today, AppUtils.getExpireDate()) == 2) {
                    clNoVip.setVisibility(View.GONE);
                    clRenew.setVisibility(View.VISIBLE);
                    tvRestore.setVisibility(View.GONE);
                } else {
                    clNoVip.setVisibility(View.VISIBLE);
                    clRenew.setVisibility(View.GONE);
                    tvRestore.setVisibility(View.VISIBLE);
                }
            } else {
                // A user who has never subscribed always gets the purchase panel with restore
                // visible.
                clNoVip.setVisibility(View.VISIBLE);
                clRenew.setVisibility(View.GONE);
                tvRestore.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops the one-pixel scrolling while the activity is not visible.
        autoScrollTimer.cancel();
    }

    /* ---  start pay 订阅start  --- */
    public String orderId = "";
    /**
     * orderId, productCode and price are written by startPurchase and read by payWithAlipay and
     * payWithWechat, so they hold the values for the plan chosen when the purchase began.
     */
    public String productCode = "";
    public String price = "";
    public final void startPurchase() {
        // Called with the raw intent extra before any plan fields are filled.
        onLoadProgress(productProperty);
        switch (selectedPlan) {
            case 0:
                // The yearly and monthly plans use the current epoch milliseconds as a new order
                // id on every purchase.
                orderId = String.valueOf(System.currentTimeMillis());
                productCode = yearVipName;
                price = BFYConfig.getOtherParamsForKey("year_money", "98");
                break;
            case 1:
                orderId = String.valueOf(System.currentTimeMillis());
                productCode = monthVipName;
                price = BFYConfig.getOtherParamsForKey("month_money", "16");
                break;
            case 2:
                // The plan without expiry reuses productId as its order id instead of a timestamp.
                productCode = vipSpKey;
                orderId = productId;
                price = BFYConfig.getOtherParamsForKey("money", "199");
                break;
        }

        // Two-step check: a receipt is fetched first, then the order result for productId is
        // queried with it, and only the second answer decides whether to grant or to pay.
        PayVerifier.fetchTimeStamp(new PayVerifier.PayQueryCallback() {
            @Override
            public void onResult(String receipt) {
                PreferenceUtil.put("banAd", true);
                //拿着这个去二次验证
                PayVerifier.queryOrderResult(NewProActivity.this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), receipt, productId, new PayVerifier.VipCheckCallback() {
                    @Override
                    public void onFailure() {
                        // On a failed query the user only sees a toast and a statistics report;
                        // the page stays open and nothing is retried.
                        ToastUtils.showShort("支付失败");
                        AppUtils.reportStatistics(NewProActivity.this, "1", "接口异常", "查询是否支付失败");
                    }

                    @Override
                    public void onResult2(boolean isVip) {
                        // true means the product is already owned, so membership is granted for
                        // the current selectedPlan without payment; false opens the pay-type
                        // dialog.
                        if (isVip) {
                            //表示确实买了会员
                            AppUtils.setVip(true);
                            EventBus.getDefault().post(new VipEvent(true));
                            grantVip();
                        } else {
                            //支付宝和微信支付
                            showPayTypeDialog();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShort("支付失败");
                AppUtils.reportStatistics(NewProActivity.this, "1", "接口异常", "查询是否支付失败");
            }
        });
    }

    /**
     * 支付成功后按所选档位更新会员状态
     */
    public void grantVip() {
        // Runs before any state changes, so onLoadProgress receives the successor identifier
        // first.
        mapProductIdToSku();
        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        switch (selectedPlan) {
            case 0:
                // A compareDates result of 1 starts 365 days from today; any other result adds 365
                // days onto the stored date, so two yearly payments on that branch extend it by
                // 730 days in total.
                if (AppUtils.compareDates(today, AppUtils.getExpireDate()) == 1) {
                    AppUtils.setExpireDate(AppUtils.addDaysToDate(today, 365));
                } else {
                    AppUtils.setExpireDate(AppUtils.addDaysToDate(AppUtils.getExpireDate(), 365));
                }
                // Marks a subscription so that onResume compares dates on later visits.
                AppUtils.setHasSubscribed(true);
                tvExpireDate.setText(String.format("%s%s", getString(R.string.expire_date), AppUtils.getExpireDate()));
                if (isRenewing) ToastUtils.showShort(R.string.toast_renew_success);
                break;
            case 1:
                if (AppUtils.compareDates(today, AppUtils.getExpireDate()) == 1) {
                    // Same rule as the yearly plan with 30 days: a result of 1 counts from today,
                    // any other result extends the stored date.
                    AppUtils.setExpireDate(AppUtils.addDaysToDate(today, 30));
                } else {
                    AppUtils.setExpireDate(AppUtils.addDaysToDate(AppUtils.getExpireDate(), 30));
                }
                AppUtils.setHasSubscribed(true);
                tvExpireDate.setText(String.format("%s%s", getString(R.string.expire_date), AppUtils.getExpireDate()));
                if (isRenewing) ToastUtils.showShort(R.string.toast_renew_success);
                break;
            case 2:
                // The plan without expiry clears the subscription flag and sets membership
                // directly, leaving the stored expiry date untouched.
                AppUtils.setHasSubscribed(false);
                AppUtils.setVip(true);
                // When renewing, this plan closes here; the isRenewing check after the switch then
                // skips, so the page finishes only once.
                if (isRenewing) {
                    finishWithVipResult();
                }
                break;
        }
        // Puts the choice back to yearly for the next purchase; tile highlighting is not changed
        // by this.
        selectedPlan = 0;
        // A normal purchase closes the page for every plan; a yearly or monthly renewal keeps it
        // open, showing the new expiry date.
        if (!isRenewing) finishWithVipResult();
        // finish() does not end this method, so the event is still posted after the page has been
        // asked to close.
        EventBus.getDefault().post(new VipEvent(true));
    }

    /**
     * 处理支付宝支付流程
     */
    public final void payWithAlipay() {
        // A new helper and listener are created on every payment attempt.
        AliPayHelper aliPayHelper = new AliPayHelper(this);
        aliPayHelper.setPayListener(new AliPayHelper.AliPayListener() {
            @Override
            public void onPayFailed(AliPayResult result) {
                ToastUtils.showShort("支付失败");
                Log.i("WxPayUtil", "支付失败: ");
                AppUtils.reportStatistics(NewProActivity.this, "1", "支付宝支付失败", "支付宝支付过程中遇到问题：" + result.toString());
            }

            @Override
            public void onPaySuccess(AliPayResult result) {
                Log.i("WxPayUtil", "支付成功: ");
                // Uses the selectedPlan still set from startPurchase to decide how long membership
                // lasts.
                grantVip();
            }

            @Override
            public void onPayCancel(AliPayResult result) {
                ToastUtils.showShort("支付取消");
                Log.i("WxPayUtil", "支付取消 ");
                AppUtils.reportStatistics(NewProActivity.this, "1", "放弃付款", "用户主动放弃付款");
            }

            @Override
            public void onPayWaiting(AliPayResult result) {
                // A pending payment is only logged: no grant, no toast and no report.
                Log.i("WxPayUtil", "支付等待中: ");
            }
        });
        // Sends the order fields prepared by startPurchase, which always runs before this dialog
        // can appear.
        aliPayHelper.pay(orderId, productCode, isVipEnabled, price);
    }

    /**
     * 处理微信支付流程
     */
    public final void payWithWechat() {
        // init must run before getInstance so the instance is tied to this activity.
        WxPayHelper.init(NewProActivity.this);
        WxPayHelper wxPayHelper = WxPayHelper.getInstance(NewProActivity.this);
        wxPayHelper.setCallback(new WxPayHelper.WxPayListener() {
            @Override
            public void onFailure(BaseResp result) {
                ToastUtils.showShort("支付失败");
                Log.i("WxPayUtil", "支付失败: ");
                // Includes the SDK's errStr in the report so the failure reason is kept.
                AppUtils.reportStatistics(NewProActivity.this, "1", "微信支付失败", "微信支付过程中遇到问题：" + result.errStr);
            }

            @Override
            public void onSuccess(BaseResp result) {
                Log.i("WxPayUtil", "支付成功: ");
                // Same grant path as an Alipay success.
                grantVip();
            }

            @Override
            public void onCancel(BaseResp result) {
                ToastUtils.showShort("支付取消");
                Log.i("WxPayUtil", "支付取消: ");
                AppUtils.reportStatistics(NewProActivity.this, "1", "放弃付款", "用户主动放弃付款");
            }
        });
        // Uses the same order fields as the Alipay path.
        wxPayHelper.createOrderAndPay(orderId, productCode, isVipEnabled, price);
    }

    /* --- end pay 订阅end  --- */

    /**
     * 重置所有档位为未选择状态
     */
    public final void resetPlanViews() {
        // Returns all three tiles to the unselected look; callers highlight one tile afterwards.
        clYearPro.setBackgroundResource(R.drawable.shape_bg_alpha_white_corner_8);
        clMonthPro.setBackgroundResource(R.drawable.shape_bg_alpha_white_corner_8);
        clPro.setBackgroundResource(R.drawable.shape_bg_alpha_white_corner_8);
        tvYearMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvYearTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        // Dims each unselected tip to 0.4 opacity; a tile click sets its own tip back to 1.0.
        tvYearTip.setAlpha(0.4F);
        tvYearUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvMonthMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvMonthUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvMonthTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));

        tvMonthTip.setAlpha(0.4F);
        tvProMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvProTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvProUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));

        tvProTip.setAlpha(0.4F);
    }

    /**
     * 重置所有档位为未选择状态
     */
    public final void resetDialogPlanViews(AnyLayer dialog) {
        // These locals shadow the activity's fields, so only the dialog's copies of the tiles are
        // restyled and the page stays as it was.
        ConstraintLayout clYearPro = dialog.getView(R.id.clYearPro);
        ConstraintLayout clMonthPro = dialog.getView(R.id.clMonthPro);
        ConstraintLayout clPro = dialog.getView(R.id.clPro);

        TextView tvYearMoney = dialog.getView(R.id.tvYearMoney);
        TextView tvYearTip = dialog.getView(R.id.tvYearTip);
        TextView tvYearUnit = dialog.getView(R.id.tvYearUnit);
        TextView tvMonthMoney = dialog.getView(R.id.tvMonthMoney);
        TextView tvMonthUnit = dialog.getView(R.id.tvMonthUnit);
        TextView tvMonthTip = dialog.getView(R.id.tvMonthTip);
        TextView tvProMoney = dialog.getView(R.id.tvProMoney);
        TextView tvProTip = dialog.getView(R.id.tvProTip);
        TextView tvProUnit = dialog.getView(R.id.tvProUnit);

        clYearPro.setBackgroundResource(R.drawable.shape_bg_alpha_white_corner_8);
        clMonthPro.setBackgroundResource(R.drawable.shape_bg_alpha_white_corner_8);
        clPro.setBackgroundResource(R.drawable.shape_bg_alpha_white_corner_8);

        tvYearMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvYearTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvYearTip.setAlpha(0.4F);
        tvYearUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));

        tvMonthMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvMonthUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvMonthTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvMonthTip.setAlpha(0.4F);

        tvProMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvProTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));
        tvProUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.white));

        tvProTip.setAlpha(0.4F);
    }


    public void restorePurchase() {
        // Same receipt-then-query check as startPurchase, but a negative answer never leads to
        // payment.
        PayVerifier.fetchTimeStamp(new PayVerifier.PayQueryCallback() {
            @Override
            public void onResult(String receipt) {
                //拿着这个去二次验证
                PayVerifier.queryOrderResult(NewProActivity.this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), receipt, productId, new PayVerifier.VipCheckCallback() {
                    @Override
                    public void onFailure() {
                        // Every failure path shows the same "not purchased yet" toast and, unlike
                        // startPurchase, reports nothing.
                        ToastUtils.showShort("暂未购买过会员，请先购买会员");
                    }

                    @Override
                    public void onResult2(boolean isVip) {
                        if (!isVip) ToastUtils.showShort("暂未购买过会员，请先购买会员");
                        else {
                            //表示确实买了会员
                            AppUtils.setVip(true);
                            EventBus.getDefault().post(new VipEvent(true));
                            // Membership is set and the event posted before grantVipAfterRestore,
                            // which does both again and then closes.
                            grantVipAfterRestore();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShort("暂未购买过会员，请先购买会员");
            }
        });

    }

    /**
     * 恢复购买成功后开通会员并关闭页面
     */
    public void grantVipAfterRestore() {
        // Grants membership without touching the expiry date or selectedPlan and always closes the
        // page with a result.
        EventBus.getDefault().post(new VipEvent(true));
        AppUtils.setVip(true);
        finishWithVipResult();
    }

    public void showPayTypeDialog() {
        // The dialog cannot be closed by an outside touch or the back key, only by bottom_view or
        // one of the pay rows.
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_pay_select_type).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).backgroundColorRes(R.color.bg_30000).contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        }).bindData(layer -> {
            //支持的支付类型不一致的对应UI置灰
            //微信支付
            ImageView ivDialogWxpay = layer.getView(R.id.iv_dialog_wxpay);
            // A missing app only greys the icon; the row stays tappable, and its click handler
            // checks again and shows a toast.
            if (!AppUtils.isWechatInstalled(NewProActivity.this)) {
                ivDialogWxpay.setImageResource(R.mipmap.icon_wechat_disable);
            }
            //支付宝支付
            ImageView ivDialogAlipay = layer.getView(R.id.iv_dialog_alipay);
            if (!AppUtils.isAlipayInstalled(NewProActivity.this)) {
                ivDialogAlipay.setImageResource(R.mipmap.icon_alipay_disable);
            }
        }).onClickToDismiss(R.id.bottom_view).onClickToDismiss(R.id.ll_dialog_wxpay, (dg, v) -> {
            // Drops a tap within 700 ms of the last accepted one on either row; for example a
            // second tap 300 ms after the first is ignored.
            if (System.currentTimeMillis() - lastPayClickTime < 700) return;
            lastPayClickTime = System.currentTimeMillis();
            if (!AppUtils.isWechatInstalled(NewProActivity.this)) {
                ToastUtils.showShort(R.string.wechat_not_install);
                return;
            }
            // The row both dismisses the dialog and starts WeChat Pay with the fields already set
            // by startPurchase.
            payWithWechat();
        }).onClickToDismiss(R.id.ll_dialog_alipay, (dg, v) -> {
            if (System.currentTimeMillis() - lastPayClickTime < 700) return;
            lastPayClickTime = System.currentTimeMillis();
            if (!AppUtils.isAlipayInstalled(NewProActivity.this)) {
                ToastUtils.showShort(R.string.alipay_not_install);
                return;
            }
            // Same as the WeChat row, but for Alipay.
            payWithAlipay();
        }).show();
    }

    /**
     * Epoch milliseconds of the last accepted pay-row tap; it starts at 0, so the first tap always
     * passes the 700 ms check.
     */
    public long lastPayClickTime;

    /**
     * 显示订阅方案选择对话框
     */
    public final void showRenewDialog() {
        // Bottom sheet with its own copies of the three plan tiles; any choice made here writes
        // the activity's shared selectedPlan.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_pro_type)
                .gravity(Gravity.BOTTOM)
                .backgroundResource(R.color.bg_90000)
                .cancelableOnTouchOutside(false)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(dialog -> {
                    // 初始化数据
                    TextView tvProMoney = dialog.getView(R.id.tvProMoney);
                    TextView tvYearMoney = dialog.getView(R.id.tvYearMoney);
                    TextView tvYearTip = dialog.getView(R.id.tvYearTip);
                    TextView tvMonthMoney = dialog.getView(R.id.tvMonthMoney);
                    TextView tvMonthTip = dialog.getView(R.id.tvMonthTip);
                    // Prices are read from config again each time the dialog binds, so they match
                    // the current remote values.
                    String proMoney = BFYConfig.getOtherParamsForKey("money", "199");
                    tvProMoney.setText(proMoney);
                    String yearMoney = BFYConfig.getOtherParamsForKey("year_money", "96");
                    tvYearMoney.setText(yearMoney);
                    // Same per-month rule as initViews: the yearly price divided by 12, formatted
                    // to two decimals.
                    tvYearTip.setText(String.format(getString(R.string.year_money_tip), priceFormat.format(Float.parseFloat(yearMoney) / 12)));
                    String monthMoney = BFYConfig.getOtherParamsForKey("month_money", "16");
                    tvMonthMoney.setText(monthMoney);
                    tvMonthTip.setText(String.format(getString(R.string.month_money_tip), priceFormat.format(Float.parseFloat(monthMoney) / 30)));
                })
                .onClickToDismiss(R.id.ivDismiss)
                .onClick(R.id.clYearPro, (dialog, viewId) -> {
                    // Reset comes first, then this tile is highlighted, then the plan is stored.
                    resetDialogPlanViews(dialog);
                    ConstraintLayout clYearPro = dialog.getView(R.id.clYearPro);
                    TextView tvYearMoney = dialog.getView(R.id.tvYearMoney);
                    TextView tvYearTip = dialog.getView(R.id.tvYearTip);
                    TextView tvYearUnit = dialog.getView(R.id.tvYearUnit);
                    clYearPro.setBackgroundResource(R.drawable.shape_bg_white_corner_8);
                    tvYearMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                    tvYearTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                    tvYearUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));

                    tvYearTip.setAlpha(1.0F);
                    // Setting the shared field here means the next startPurchase charges for this
                    // tile rather than for the page's selection.
                    selectedPlan = 0;
                })
                .onClick(R.id.clMonthPro, (dialog, viewId) -> {
                    resetDialogPlanViews(dialog);
                    ConstraintLayout clMonthPro = dialog.getView(R.id.clMonthPro);
                    TextView tvMonthMoney = dialog.getView(R.id.tvMonthMoney);
                    TextView tvMonthUnit = dialog.getView(R.id.tvMonthUnit);
                    TextView tvMonthTip = dialog.getView(R.id.tvMonthTip);
                    clMonthPro.setBackgroundResource(R.drawable.shape_bg_white_corner_8);
                    tvMonthMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                    tvMonthUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                    tvMonthTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));

                    tvMonthTip.setAlpha(1.0F);
                    selectedPlan = 1;
                })
                .onClick(R.id.clPro, (dialog, viewId) -> {
                    resetDialogPlanViews(dialog);
                    ConstraintLayout clPro = dialog.getView(R.id.clPro);
                    TextView tvProMoney = dialog.getView(R.id.tvProMoney);
                    TextView tvProTip = dialog.getView(R.id.tvProTip);
                    TextView tvProUnit = dialog.getView(R.id.tvProUnit);
                    clPro.setBackgroundResource(R.drawable.shape_bg_white_corner_8);
                    tvProMoney.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                    tvProUnit.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                    tvProTip.setTextColor(ContextCompat.getColor(NewProActivity.this, android.R.color.black));
                    tvProTip.setAlpha(1.0F);
                    selectedPlan = 2;
                })
                .onClickToDismiss(R.id.tvOpenProNow, (dialog, viewId) -> {
                    // Must be set before startPurchase so that grantVip sees the purchase as a
                    // renewal.
                    isRenewing = true;
                    startPurchase();
                }).show();
    }

    public final void finishWithVipResult() {
        // A caller that started this screen for a result gets RESULT_OK and an "isVip" extra of
        // true.
        setResult(RESULT_OK, new Intent().putExtra("isVip", true));
        finish();
    }


    //将当前商品标识映射为对应的下一个标识
    public final void mapProductIdToSku() {
        // A missing property skips the mapping entirely.
        if (productProperty == null) return;
        // Only these five exact identifiers trigger a call, each passing its fixed successor
        // identifier to onLoadProgress; any other value does nothing.
        switch (productProperty) {
            case "019_1.0.0_paid2":
                onLoadProgress("020_1.0.0_paid3");
                break;
            case "022_1.0.0_paid5":
                onLoadProgress("023_1.0.0_paid6");
                break;
            case "025_1.0.0_paid8":
                onLoadProgress("026_1.0.0_paid9");
                break;
            case "028_1.0.0_paid11":
                onLoadProgress("029_1.0.0_paid12");
                break;
            case "031_1.0.0_paid14":
                onLoadProgress("032_1.0.0_paid15");
                break;
        }
    }

}
