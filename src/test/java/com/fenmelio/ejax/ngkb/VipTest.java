/*
 * Drives the app's membership and points features under Robolectric, from tap to stored state.
 * Each test launches activities through AppRunner, taps views by id and then checks shown texts,
 * toasts, started intents and the membership values read back through SPUtils and AppUtils. Pay
 * and reward outcomes come from two static switches, PayUtil.orderPaid and
 * BFYAdMethod.rewardVideoOutcome. A test sets them before the tap they should affect, and the
 * @After method puts them back. Pay answers arrive asynchronously, so anything after a pay tap is
 * read through await or awaitToast rather than straight after the click.
 */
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
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenmelio.ejax.ngkb.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.common.AppUtils;

/** The pro page, the pay sheet, WeChat's result entry, the reward gates, the home order check, welfare points, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Runs before every test, so each one starts from the same device setup, whatever an earlier
     * test left behind.
     */
    @Before
    public void device() {
        AppRunner.installDevice();
    }

    @After
    public void resetStandIns() {
        // These are static fields, so a value set by one test would otherwise still be there for
        // the next. Clearing both means each test starts with no reward outcome and an unpaid
        // order.
        BFYAdMethod.rewardVideoOutcome = null;
        PayUtil.orderPaid = false;
    }

    @Test
    public void nonVipPurchaseReachesThePaySheetForEachPlanAndEndsUnpaid() throws Exception {
        installAlipay(); // WeChat is not installed
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        // orderPaid is false here, so checkOrderForHome posts no onPaid callback and main never
        // shows the VIP dialog.
        assertNull("no paid order: no VIP dialog", AppRunner.find(main, R.id.tvUseNow));
        AppRunner.click(main, R.id.lnSetting);
        assertEquals(View.VISIBLE, AppRunner.find(main, R.id.clVip).getVisibility());
        AppRunner.click(main, R.id.clVip);
        NewProActivity pro = AppRunner.follow(main);

        assertEquals("98", text(pro, R.id.tvYearMoney));
        assertEquals("16", text(pro, R.id.tvMonthMoney));
        assertEquals("199", text(pro, R.id.tvProMoney));
        // The monthly figure matches the yearly price spread over twelve months: 98 / 12 = 8.166…,
        // shown to two places as 8.17.
        assertEquals("每月仅需8.17元", text(pro, R.id.tvYearTip));
        assertEquals(View.VISIBLE, pro.clNoVip.getVisibility());

        // Each round picks a plan, opens the pay sheet and taps WeChat. With WeChat absent that
        // tap only toasts and closes the sheet, so every round ends with no sheet open and the
        // next plan can be picked.
        for (int plan : new int[]{R.id.clYearPro, R.id.clMonthPro, R.id.clPro}) {
            AppRunner.click(pro, plan);
            AppRunner.click(pro, R.id.tvOpenProNow);
            await(() -> AppRunner.find(pro, R.id.ll_dialog_alipay) != null); // the pay server: not paid yet
            AppRunner.click(pro, R.id.ll_dialog_wxpay);
            assertEquals("未安装微信", AppRunner.toast());
            assertNull("the sheet closes", AppRunner.find(pro, R.id.ll_dialog_alipay));
        }
        Thread.sleep(700); // the sheet ignores taps less than 700 ms (wall clock) apart
        AppRunner.click(pro, R.id.tvOpenProNow);
        await(() -> AppRunner.find(pro, R.id.ll_dialog_alipay) != null);
        // Alipay was registered at the start, so this tap goes on to PayTask.payV2. That call
        // answers resultStatus 6001 here, and the page turns it into the cancel toast.
        AppRunner.click(pro, R.id.ll_dialog_alipay);
        awaitToast("支付取消"); // the user leaves Alipay without paying
        // A cancelled payment leaves the page open; a paid one finishes it, as the next test waits
        // for.
        assertFalse(pro.isFinishing());
        assertNonVip();

        // Restore with no earlier purchase must toast and leave all three membership values
        // untouched.
        AppRunner.click(pro, R.id.tvRestore);
        awaitToast("暂未购买过会员，请先购买会员");
        assertNonVip();
    }

    @Test
    public void paidOrderGrantsThePlanAndTheVipDialogClosesOnItsButton() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.lnSetting);
        AppRunner.click(main, R.id.clVip);
        NewProActivity pro = AppRunner.follow(main);
        PayUtil.orderPaid = true; // the user pays: the pay server's order check answers "payed" for this test only
        AppRunner.click(pro, R.id.clYearPro);
        AppRunner.click(pro, R.id.tvOpenProNow);
        // Waiting for the page to finish puts the expiry checks after the pay answer has been
        // handled on the main thread.
        await(pro::isFinishing);
        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        assertEquals(AppUtils.addDaysToDate(today, 365), AppUtils.getExpireDate());
        assertTrue(AppUtils.hasSubscribed());
        // The pro page was started from main, so its result is handed back by hand before the VIP
        // dialog is looked for.
        deliverResult(pro, main);
        AppRunner.click(main, R.id.tvUseNow);
        assertNull("the VIP dialog closes", AppRunner.find(main, R.id.tvUseNow));

        // The lifetime plan is bought on a second pro page launched directly with the property
        // extra, so main is not involved in this purchase.
        NewProActivity lifetime = AppRunner.launch(new Intent(main, NewProActivity.class).putExtra("property", "019_1.0.0_paid2"));
        AppRunner.click(lifetime, R.id.clPro);
        AppRunner.click(lifetime, R.id.tvOpenProNow);
        await(lifetime::isFinishing);
        assertTrue(SPUtils.getInstance().getBoolean("isVip", false));
        // hasSubscribed was true after the yearly plan above. It must now be false, so the
        // lifetime purchase is expected to clear the subscription, not just set isVip.
        assertFalse("a lifetime member has no subscription", AppUtils.hasSubscribed());
    }

    @Test
    public void wechatResultEntryHandsThePayResultToThePage() throws Exception {
        // WeChat's package is on the device, but its SDK check fails here: the order ends unsupported.
        PackageInfo wechat = new PackageInfo();
        // With the package present the sheet offers WeChat pay instead of the not-installed toast
        // used in the first test.
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        NewProActivity pro = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), NewProActivity.class)
                .putExtra("property", "019_1.0.0_paid2"));
        PayUtil.orderPaid = false;
        AppRunner.click(pro, R.id.tvOpenProNow);
        await(() -> AppRunner.find(pro, R.id.ll_dialog_wxpay) != null);
        AppRunner.click(pro, R.id.ll_dialog_wxpay);
        awaitToast("支付失败");

        // The entry is launched as WeChat would open it, and onResp is then called directly with a
        // hand-built response.
        WXPayEntryActivity entry = AppRunner.launch(WXPayEntryActivity.class);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertEquals("支付取消", AppRunner.toast());
        assertTrue(entry.isFinishing());

        // orderPaid must be true before the ERR_OK response: the page still re-checks the order,
        // and only a paid answer grants the plan.
        PayUtil.orderPaid = true;
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A fresh entry is launched because the first one finished after the cancel.
        AppRunner.launch(WXPayEntryActivity.class).onResp(paid);
        await(pro::isFinishing); // the order check confirms the payment
        // No plan was tapped on this page, so a 365-day expiry shows the yearly plan is the one
        // selected when the page opens.
        assertEquals(AppUtils.addDaysToDate(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"), 365),
                AppUtils.getExpireDate());
    }

    @Test
    public void rewardTipsGateCleanCacheAndDetectForANonVipUser() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.flClearRubbish);
        assertEquals(main.getString(R.string.ad_video_tip_5), text(main, R.id.tvContent));
        AppRunner.idle(2_500); // the tip plays the video, which has no fill
        assertNull(AppRunner.find(main, R.id.tvSkipAd));
        // With the reward missing nothing is started, so the cache-cleaning page stays closed.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Second attempt: skipping the ad from the tip leads to the pro page instead of the
        // reward.
        AppRunner.click(main, R.id.flClearRubbish);
        AppRunner.click(main, R.id.tvSkipAd);
        assertEquals(NewProActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRunner.click(main, R.id.ivDetect);
        DetectActivity detect = AppRunner.follow(main);
        AppRunner.click(detect, R.id.tvResultSearch);
        assertEquals(main.getString(R.string.ad_video_tip), text(detect, R.id.tvContent));
        AppRunner.idle(2_500);
        assertNull(AppRunner.find(detect, R.id.tvSkipAd));
        assertNull("no QR sheet without the reward", AppRunner.find(detect, R.id.ivQrCode));
        // Same gate on the detect page: first tap shows the tip, and after no fill a second tap
        // plus skip starts the pro page.
        AppRunner.click(detect, R.id.tvResultSearch);
        AppRunner.click(detect, R.id.tvSkipAd);
        Intent pro = shadowOf(detect).getNextStartedActivity();
        assertEquals(NewProActivity.class.getName(), pro.getComponent().getClassName());
        // Bought there: the VIP dialog's button reopens the QR sheet, as the reward would.
        shadowOf(detect).receiveResult(pro, Activity.RESULT_OK, new Intent());
        AppRunner.click(detect, R.id.tvUseNow);
        assertNotNull(AppRunner.find(detect, R.id.ivQrCode));
        // Reopening the QR sheet from the dialog starts no further activity.
        assertNull(shadowOf(detect).getNextStartedActivity());
    }

    @Test
    public void paidHomeOrderMakesUserVipThroughTheCodesPath() throws Exception {
        PayUtil.orderPaid = true; // the billing stand-in answers "paid" for this test only
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        // The idle lets the posted onPaid run, and only after it is the isVip flag expected in
        // SPUtils.
        assertTrue(SPUtils.getInstance().getBoolean("isVip", false));
        assertTrue(AppUtils.shouldShowAd()); // ad-free
        assertNotNull("VIP dialog", AppRunner.find(main, R.id.tvUseNow));

        AppRunner.click(main, R.id.lnSetting);
        assertEquals("您已是会员，享受全部功能", text(main, R.id.tvVipTip));
        assertEquals(View.GONE, AppRunner.find(main, R.id.tvOpenPro).getVisibility());
        AppRunner.click(main, R.id.clVip);
        // For a VIP, tapping the VIP row starts nothing.
        assertNull("a VIP gets no pro page", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void expiredSubscriptionNoLongerCounts() throws Exception {
        // A subscription flag paired with an expiry date already in the past.
        SPUtils.getInstance().put("has_subscribe", true);
        SPUtils.getInstance().put("expire_date", "2020.01.01");
        // shouldShowAd gives false here, the answer a user who never paid gets, while the
        // paid-order test expects true for a live VIP.
        assertFalse(AppUtils.shouldShowAd());
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.lnSetting);
        assertEquals("立即续费", text(main, R.id.tvOpenPro));
        AppRunner.click(main, R.id.tvOpenPro);
        NewProActivity pro = AppRunner.follow(main);
        // The renew label does not put the page in its renew state: an expired subscriber sees the
        // plans as a new buyer would.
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
        // 500 from the first visit plus 500 for the sign-in gives 1000, and 1000 points show as
        // ¥1.0.
        assertEquals("1000", text(welfare, R.id.tvIntegral));
        assertEquals("¥1.0", text(welfare, R.id.tvExchange));
        assertFalse("signed in today", welfare.tvSignIn.isEnabled());

        // The same day, from Settings: the page keeps sign-in refused and gives no new bonus.
        welfare.finish();
        AppRunner.click(main, R.id.lnSetting);
        AppRunner.click(main, R.id.ivWelfareCenter);
        // The first page was finished so this visit builds a fresh page that reads the saved
        // points. Robolectric's controller is kept here, not AppRunner.follow, so the test can
        // drive the page's lifecycle down to destroy.
        ActivityController<WelfareActivity> page = Robolectric.buildActivity(WelfareActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        WelfareActivity again = page.get();
        assertEquals("1000", text(again, R.id.tvIntegral));
        assertFalse(again.tvSignIn.isEnabled());
        // Left, the page's withdraw notice stops changing.
        page.pause().stop().destroy();
        // After pause, stop and destroy, both children of the switcher are read as one string. If
        // the page's notice timer still ran, the 6.5 s idle below would let it swap the text, and
        // the two strings would differ.
        java.util.function.Supplier<String> notices = () -> ((TextView) again.textSwitcher.getChildAt(0)).getText()
                + "|" + ((TextView) again.textSwitcher.getChildAt(1)).getText();
        String notice = notices.get();
        AppRunner.idle(6_500);
        assertEquals(notice, notices.get());
    }

    @Test
    public void rewardVideosGivePointsUpToTenADay() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.icReceiveIntegral);
        WelfareActivity welfare = AppRunner.follow(main);

        // rewardVideoOutcome is still null after the reset, which the tests treat as no fill: no
        // points and no toast.
        AppRunner.click(welfare, R.id.tvWatchNow); // no fill
        assertEquals("500", text(welfare, R.id.tvIntegral));
        BFYAdMethod.rewardVideoOutcome = false; // closed early
        AppRunner.click(welfare, R.id.tvWatchNow);
        assertEquals("未看完，不能获得奖励！", AppRunner.toast());
        assertEquals("500", text(welfare, R.id.tvIntegral));

        BFYAdMethod.rewardVideoOutcome = true;
        // Ten completed videos: 500 + 10 × 100 = 1500, so each is worth 100 points. The counter
        // shows 10 and the button turns off.
        for (int i = 0; i < 10; i++) {
            AppRunner.click(welfare, R.id.tvWatchNow);
        }
        assertEquals("1500", text(welfare, R.id.tvIntegral));
        assertEquals("10", text(welfare, R.id.tvWatchAdCount));
        assertFalse("ten a day", welfare.tvWatchNow.isEnabled());
    }

    @Test
    public void withdrawOptionsAndFiftyThousandPointsBuyLifetimeVip() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.lnSetting);
        AppRunner.click(main, R.id.ivWelfareCenter);
        WelfareActivity welfare = AppRunner.follow(main);
        // The exchange row is shown, but the 500 first-visit points are not enough, so no VIP flag
        // is set.
        assertEquals(View.VISIBLE, welfare.lnExchangeVip.getVisibility());
        AppRunner.click(welfare, R.id.tvExchangeNow);
        assertEquals("积分不足", AppRunner.toast());
        assertNonVipFlag();

        AppRunner.click(welfare, R.id.tvWithdraw);
        WithdrawActivity withdraw = AppRunner.follow(welfare);
        // The withdraw page reads the same 500 points the welfare page showed.
        assertEquals("500", text(withdraw, R.id.tvMyScore));
        assertEquals(View.VISIBLE, withdraw.lnForeverVip.getVisibility());
        AppRunner.click(withdraw, R.id.tvExchangeHundred);
        assertEquals("兑换完成", AppRunner.toast());
        AppRunner.click(withdraw, R.id.tvFiveHundred);
        assertEquals("积分不足", AppRunner.toast());

        SPUtils.getInstance().put("integral_score", 50_500); // points saved up over many days
        AppRunner.click(withdraw, R.id.tvExchangeNow);
        assertEquals("兑换成功", AppRunner.toast());
        // 50_500 − 50_000 leaves 500, so the lifetime exchange costs fifty thousand points.
        assertEquals(500, SPUtils.getInstance().getInt("integral_score"));
        assertTrue(SPUtils.getInstance().getBoolean("isVip", false));
        // Results go back one step at a time. deliverResult asserts that the sender is finishing,
        // so the welfare page must close itself on the withdraw result before its own result can
        // reach main.
        deliverResult(withdraw, welfare);
        deliverResult(welfare, main);
        assertNotNull("VIP dialog", AppRunner.find(main, R.id.tvUseNow));
    }

    @Test
    public void deprecatedProVipPageOpensAndEndsUnpaid() throws Exception {
        installAlipay();
        // No starter: launched with the intent BaseActivity.openProActivity builds for its class.
        ProVipActivity pro = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), ProVipActivity.class)
                .putExtra("property", "019_1.0.0_paid2"));
        // The page shows its own price and crossed-out original price, different from the plans on
        // NewProActivity.
        assertEquals("38", text(pro, R.id.tvPayMoney));
        assertEquals("-原价¥99", text(pro, R.id.tvOriginalPrice));
        AppRunner.click(pro, R.id.tvOpenProNow);
        await(() -> AppRunner.find(pro, R.id.ll_dialog_alipay) != null);
        AppRunner.click(pro, R.id.ll_dialog_alipay);
        awaitToast("支付取消");
        assertNonVip();
    }

    /**
     * Non-VIP means all three at once: no isVip flag, an empty expiry date and no subscription.
     */
    private static void assertNonVip() {
        assertNonVipFlag();
        assertEquals("", AppUtils.getExpireDate());
        assertFalse(AppUtils.hasSubscribed());
    }

    private static void assertNonVipFlag() {
        assertFalse(SPUtils.getInstance().getBoolean("isVip", false));
    }

    /**
     * AppRunner.find gives null for a view that is not shown, as the assertNull checks rely on.
     * Here that surfaces as a NullPointerException, and a view that is not a TextView fails the
     * cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) AppRunner.find(activity, id)).getText().toString();
    }

    /** Delivers a finished activity's result to the one that started it, as Android would. */
    private static void deliverResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // The sender's own starting intent serves as the request to match, with the result code
        // and data it set before finishing. The 400 ms idle gives the receiver time to handle the
        // result and show any dialog before the next check.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRunner.idle(400);
    }

    /** Alipay installed: an app answers its alipays:// scheme. */
    private static void installAlipay() {
        // A launcher activity plus a VIEW/DEFAULT filter on the alipays scheme, so resolving an
        // alipays: URI finds an app.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Launcher");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }

    /** The pay calls answer on a worker thread, then on the main thread: waits (at most 10 s) until {@code done}. */
    private static void await(BooleanSupplier done) {
        // waitFor answers false when the time runs out, so a condition that never holds fails the
        // test here.
        assertTrue(AppRunner.waitFor(done));
    }

    private static void awaitToast(String expected) {
        // The latest toast is compared on every poll, so an older toast with other text keeps the
        // wait going until the expected one appears.
        await(() -> expected.equals(AppRunner.toast()));
    }
}
