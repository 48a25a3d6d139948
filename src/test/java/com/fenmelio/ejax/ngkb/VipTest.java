package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppUtils;

/** Issue 16: the pro page, the pay sheet, the home order check, welfare points, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Before
    public void device() {
        AppRunner.installDevice();
    }

    @After
    public void resetStandIns() {
        BFYMethod.showAdState = false;
        BFYAdMethod.rewardVideoOutcome = null;
        PayUtil.orderPaid = false;
        PayTask.payResult = null;
    }

    @Test
    public void unpaidPurchaseFromSettingsEndsOnFailureAndUserStaysNonVip() throws Exception {
        BFYMethod.showAdState = true; // the VIP card shows only with ads on
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        assertNull("no paid order: no VIP dialog", AppRunner.find(main, R.id.tvUseNow));
        AppRunner.click(main, R.id.lnSetting);
        assertEquals(View.VISIBLE, AppRunner.find(main, R.id.clVip).getVisibility());
        AppRunner.click(main, R.id.clVip);
        NewProActivity pro = AppRunner.follow(main);

        assertEquals("98", text(pro, R.id.tvYearMoney));
        assertEquals("16", text(pro, R.id.tvMonthMoney));
        assertEquals("199", text(pro, R.id.tvProMoney));
        assertEquals("每月仅需8.17元", text(pro, R.id.tvYearTip));
        assertEquals(View.VISIBLE, pro.clNoVip.getVisibility());

        AppRunner.click(pro, R.id.clMonthPro);
        AppRunner.click(pro, R.id.tvOpenProNow);
        awaitToast("支付失败"); // the pay server does not resolve offline
        assertFalse(pro.isFinishing());
        assertNonVip();

        AppRunner.click(pro, R.id.tvRestore);
        awaitToast("暂未购买过会员，请先购买会员");
        assertNonVip();
    }

    @Test
    public void paySheetWithoutWechatAndWithAlipayEndsUnpaid() throws Exception {
        // Alipay installed: an app answers its alipays:// scheme. WeChat is not installed.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Launcher");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);

        NewProActivity pro = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), NewProActivity.class)
                .putExtra("property", "019_1.0.0_paid2"));
        // The sheet opens when the pay server answers "not paid yet"; offline it never answers,
        // so the test opens it as startPurchase would.
        pro.showPayTypeDialog();
        AppRunner.idle(400);
        AppRunner.click(pro, R.id.ll_dialog_wxpay);
        assertEquals("未安装微信", AppRunner.toast());

        Thread.sleep(700); // the sheet ignores taps less than 700 ms (wall clock) apart
        pro.showPayTypeDialog();
        AppRunner.idle(400);
        AppRunner.click(pro, R.id.ll_dialog_alipay);
        awaitToast("支付失败"); // the order is made by the pay server, offline here
        assertNonVip();
    }

    @Test
    public void paidHomeOrderMakesUserVipThroughTheCodesPath() throws Exception {
        BFYMethod.showAdState = true;
        PayUtil.orderPaid = true; // the billing stand-in answers "paid" for this test only
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        assertTrue(SPUtils.getInstance().getBoolean("isVip", false));
        assertTrue(AppUtils.shouldShowAd()); // ad-free
        assertNotNull("VIP dialog", AppRunner.find(main, R.id.tvUseNow));

        AppRunner.click(main, R.id.lnSetting);
        assertEquals("开通会员，享受全部功能", text(main, R.id.tvVipTip));
        assertEquals(View.GONE, AppRunner.find(main, R.id.tvOpenPro).getVisibility());
        AppRunner.click(main, R.id.clVip);
        assertNull("a VIP gets no pro page", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void expiredSubscriptionNoLongerCounts() throws Exception {
        BFYMethod.showAdState = true;
        SPUtils.getInstance().put("has_subscribe", true);
        SPUtils.getInstance().put("expire_date", "2020.01.01");
        assertFalse(AppUtils.shouldShowAd());
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.lnSetting);
        assertEquals("立即续费", text(main, R.id.tvOpenPro));
        AppRunner.click(main, R.id.tvOpenPro);
        NewProActivity pro = AppRunner.follow(main);
        assertEquals(View.VISIBLE, pro.clNoVip.getVisibility());
        assertEquals(View.GONE, pro.clRenew.getVisibility());
    }

    @Test
    public void dailySignInGivesPointsOnceADay() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.icReceiveIntegral);
        WelfareActivity welfare = AppRunner.follow(main);
        assertEquals("500", text(welfare, R.id.tvIntegral)); // first-visit bonus
        assertTrue(welfare.tvSignIn.isEnabled());

        BFYAdMethod.rewardVideoOutcome = true; // the reward video is watched to the end
        AppRunner.click(welfare, R.id.tvSignIn);
        assertEquals("1000", text(welfare, R.id.tvIntegral));
        assertEquals("¥1.0", text(welfare, R.id.tvExchange));
        assertFalse("signed in today", welfare.tvSignIn.isEnabled());

        // The same day, from Settings: the page keeps sign-in refused and gives no new bonus.
        welfare.finish();
        AppRunner.click(main, R.id.lnSetting);
        AppRunner.click(main, R.id.ivWelfareCenter);
        WelfareActivity again = AppRunner.follow(main);
        assertEquals("1000", text(again, R.id.tvIntegral));
        assertFalse(again.tvSignIn.isEnabled());
    }

    @Test
    public void rewardVideosGivePointsUpToTenADay() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.icReceiveIntegral);
        WelfareActivity welfare = AppRunner.follow(main);

        AppRunner.click(welfare, R.id.tvWatchNow); // no fill
        assertEquals("500", text(welfare, R.id.tvIntegral));
        BFYAdMethod.rewardVideoOutcome = false; // closed early
        AppRunner.click(welfare, R.id.tvWatchNow);
        assertEquals("未看完，不能获得奖励！", AppRunner.toast());
        assertEquals("500", text(welfare, R.id.tvIntegral));

        BFYAdMethod.rewardVideoOutcome = true;
        for (int i = 0; i < 10; i++) {
            AppRunner.click(welfare, R.id.tvWatchNow);
        }
        assertEquals("1500", text(welfare, R.id.tvIntegral));
        assertEquals("10", text(welfare, R.id.tvWatchAdCount));
        assertFalse("ten a day", welfare.tvWatchNow.isEnabled());
    }

    @Test
    public void withdrawOptionsAndFiftyThousandPointsBuyLifetimeVip() throws Exception {
        BFYMethod.showAdState = true; // the exchange offer shows to non-VIP users with ads on
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.lnSetting);
        AppRunner.click(main, R.id.ivWelfareCenter);
        WelfareActivity welfare = AppRunner.follow(main);
        assertEquals(View.VISIBLE, welfare.lnExchangeVip.getVisibility());
        AppRunner.click(welfare, R.id.tvExchangeNow);
        assertEquals("积分不足", AppRunner.toast());
        assertNonVipFlag();

        AppRunner.click(welfare, R.id.tvWithdraw);
        WithdrawActivity withdraw = AppRunner.follow(welfare);
        assertEquals("500", text(withdraw, R.id.tvMyScore));
        assertEquals(View.VISIBLE, withdraw.lnForeverVip.getVisibility());
        AppRunner.click(withdraw, R.id.tvExchangeHundred);
        assertEquals("兑换完成", AppRunner.toast());
        AppRunner.click(withdraw, R.id.tvFiveHundred);
        assertEquals("积分不足", AppRunner.toast());

        SPUtils.getInstance().put("integral_score", 50_500); // points saved up over many days
        AppRunner.click(withdraw, R.id.tvExchangeNow);
        assertEquals("兑换成功", AppRunner.toast());
        assertEquals(500, SPUtils.getInstance().getInt("integral_score"));
        assertTrue(SPUtils.getInstance().getBoolean("isVip", false));
        deliverResult(withdraw, welfare);
        deliverResult(welfare, main);
        assertNotNull("VIP dialog", AppRunner.find(main, R.id.tvUseNow));
    }

    @Test
    public void deprecatedProVipPageOpensAndEndsUnpaid() throws Exception {
        // No starter: launched with the intent BaseActivity.openProActivity builds for its class.
        ProVipActivity pro = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), ProVipActivity.class)
                .putExtra("property", "019_1.0.0_paid2"));
        assertEquals("38", text(pro, R.id.tvPayMoney));
        assertEquals("-原价¥99", text(pro, R.id.tvOriginalPrice));
        AppRunner.click(pro, R.id.tvOpenProNow);
        awaitToast("支付失败");
        assertNonVip();
    }

    private static void assertNonVip() {
        assertNonVipFlag();
        assertEquals("", AppUtils.getExpireDate());
        assertFalse(AppUtils.hasSubscribed());
    }

    private static void assertNonVipFlag() {
        assertFalse(SPUtils.getInstance().getBoolean("isVip", false));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) AppRunner.find(activity, id)).getText().toString();
    }

    /** Delivers a finished activity's result to the one that started it, as Android would. */
    private static void deliverResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRunner.idle(400);
    }

    /** Waits (at most 30 s; here the host fails to resolve in about 2 s) for the pay server's offline error toast. */
    private static void awaitToast(String expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!expected.equals(AppRunner.toast()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            AppRunner.idle(20);
        }
        assertEquals(expected, AppRunner.toast());
    }
}
