/*
 * Runs a points screen whose score lives in SPUtils preferences under "integral_score". The score
 * is shown as money at 1000 points per unit. Points are earned by watching rewarded video ads,
 * either as a once-a-day sign-in worth 500 or as a repeated watch worth 100, capped at 10 watches
 * per day. The two daily limits are stored as Gson-serialised FreeAdData records under "freeJson"
 * and "freeWatchAdJson". isSignedInToday and isWatchQuotaReached read those records, and
 * refreshViews re-renders the screen from them after every reward. A CountDownTimer puts a
 * randomly built notice into a TextSwitcher every three seconds. Exchanging 50000 points, either
 * here or through WithdrawActivity, sets VIP, and the resulting RESULT_OK closes this screen.
 */
package com.fenmelio.ejax.ngkb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.fenmelio.ejax.ngkb.bean.FreeAdData;
import com.fenmelio.ejax.ngkb.bean.VipEvent;

import app.common.AppUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class WelfareActivity extends BaseActivity {
    @BindView(R.id.tvIntegral)
    public TextView tvIntegral;
    @BindView(R.id.tvExchange)
    public TextView tvExchange;
    @BindView(R.id.textSwitcher)
    public TextSwitcher textSwitcher;
    @BindView(R.id.tvWatchAdCount)
    public TextView tvWatchAdCount;
    @BindView(R.id.tvSignIn)
    public TextView tvSignIn;
    @BindView(R.id.tvWatchNow)
    public TextView tvWatchNow;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.lnExchangeVip)
    public LinearLayout lnExchangeVip;
    /**
     * Default SPUtils store. WithdrawActivity reads and changes the same "integral_score" key
     * through it.
     */
    public SPUtils sharedPrefs = SPUtils.getInstance();
    /**
     * The total duration is the current epoch time in milliseconds, so onFinish is effectively
     * never reached. The notice therefore changes every 3000 ms until onDestroy cancels the timer.
     */
    public CountDownTimer marqueeTimer = new CountDownTimer(System.currentTimeMillis(), 3000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Runs on every tick. textSwitcher needs its factory before this happens, and
            // initViews sets the factory before it calls start.
            textSwitcher.setText(buildWithdrawNotice());
        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Set when the ad reports that it is showing, and consumed when the ad closes. A close without
     * a prior show gets the error toast and no reward.
     */
    public boolean adShowing = false;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Only on the first visit: the flag flips to false and the score is set to 500. The score
        // is overwritten, not added to.
        boolean isFirstWelfare = sharedPrefs.getBoolean("isFirstWelfare", true);
        if (isFirstWelfare) {
            sharedPrefs.put("isFirstWelfare", false);
            //给500积分
            sharedPrefs.put("integral_score", 500);
        }
        refreshViews();
        String price = BFYConfig.getOtherParamsForKey("original_price", "50");
        tvPrice.setText(String.format("%s¥%s",getString(R.string.exchange_content),price));
        // The exchange-for-VIP row is shown only when AppUtils.shouldShowAd returns false.
        lnExchangeVip.setVisibility(AppUtils.shouldShowAd() ? View.GONE : View.VISIBLE);
        // The factory must be set before the first setText, or TextSwitcher has no child views to
        // write into.
        setupTextSwitcher();
        textSwitcher.setText(buildWithdrawNotice());
        marqueeTimer.start();
    }

    public final String buildWithdrawNotice() {
        Random random = new Random();
        // nextInt(90000) + 10000 gives a five-digit number from 10000 to 99999. pick is 0 or 1 and
        // chooses between the two fixed amounts.
        int userId = random.nextInt(90000) + 10000;
        int pick = random.nextInt(2);
        String money = pick == 0 ? "100.0" : "500.0";
        return String.format("用户编号 %s 成功提现 %s元", userId, money);
    }

    public final void setupTextSwitcher() {
        // TextSwitcher calls this factory for each of its two children, so both children get the
        // same style.
        textSwitcher.setFactory(() -> {
            TextView textView = new TextView(WelfareActivity.this);
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(params);
            return textView;
        });
    }

    public final void refreshViews() {
        //刷新积分
        int score = sharedPrefs.getInt("integral_score", 0);
        tvIntegral.setText(String.valueOf(score));
        //积分转换成钱
        float money = score / 1000f;
        tvExchange.setText(String.format("¥%s", money));
        // Both checks write a fresh record to preferences when none is stored or it has no date.
        // The freeWatchAdJson parsing below depends on that.
        boolean signed = isSignedInToday();
        tvSignIn.setEnabled(!signed);
        tvSignIn.setBackgroundResource(signed ? R.drawable.shape_bg_gray_circle : R.drawable.shape_bg_pink_gradient_circle);
        boolean limited = isWatchQuotaReached();
        tvWatchNow.setEnabled(!limited);
        tvWatchNow.setBackgroundResource(limited ? R.drawable.shape_bg_gray_circle : R.drawable.shape_bg_pink_gradient_circle);
        // By this point isWatchQuotaReached has made sure the stored record exists and has a
        // date2, so fromJson returns an object.
        String freeJson = sharedPrefs.getString("freeWatchAdJson", "");
        FreeAdData freeAdData = new Gson().fromJson(freeJson, FreeAdData.class);
        String strDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        // A stored date other than today resets the counter to 0 and saves it. For example, {count
        // 7, yesterday} becomes {count 0, today}.
        if (!freeAdData.date2.equals(strDate)) {
            sharedPrefs.put("freeWatchAdJson", new Gson().toJson(new FreeAdData(0, strDate)));
            tvWatchAdCount.setText(String.valueOf(0));
        } else {
            tvWatchAdCount.setText(String.valueOf(freeAdData.count));
        }
    }

    @Override
    public boolean isStatusBarFitted() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_welfare;
    }

    @OnClick({R.id.tvSignIn, R.id.tvWatchNow, R.id.tvWithdraw, R.id.tvExchangeNow, R.id.ivDismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSignIn:
                onLoadProgress("046_1.0.0_function36");
                // Type 1 picks the sign-in reward in onCloseRewardVideo, and type 2 picks the
                // per-watch reward.
                showRewardAd(1);
                break;
            case R.id.tvWatchNow:
                onLoadProgress("047_1.0.0_function37");
                showRewardAd(2);
                break;
            case R.id.tvWithdraw:
                onLoadProgress("045_1.0.0_function35");
                // Returns without opening anything when a WithdrawActivity is already on top.
                // Request code 1 is matched in onActivityResult.
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity instanceof WithdrawActivity) {
                    return;
                }
                startActivityForResult(new Intent(this, WithdrawActivity.class), 1);
                break;
            case R.id.tvExchangeNow:
                onLoadProgress("048_1.0.0_function38");
                int score = sharedPrefs.getInt("integral_score", 0);
                // Exactly 50000 points is enough, and any remainder is kept. For example, 62000
                // leaves 12000.
                if (score >= 50000) {
                    ToastUtils.showShort(R.string.toast_exchange_success);
                    //赠送终身会员
                    int price = 50000;
                    sharedPrefs.put("integral_score", score - price);
                    AppUtils.setVip(true);
                    // Posting VipEvent(true) lets EventBus subscribers react. RESULT_OK tells the
                    // caller that VIP was granted.
                    EventBus.getDefault().post(new VipEvent(true));
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    ToastUtils.showShort(R.string.toast_exchange_no_enough);
                }
                break;
            case R.id.ivDismiss:
                finish();
                break;
        }
    }

    public void showRewardAd(final int type) {
        // The loading dialog is dismissed 300 ms after the ad shows, closes or fails, in the
        // callbacks below.
        showLoading(getString(R.string.loading_2));
        String adJson = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), adJson, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isSuccess) {
                // 激励视频加载成功，展示视频
                new Handler().postDelayed(() -> {
                    dismissLoading();
                }, 300);
                // Records that the ad actually displayed, which onCloseRewardVideo checks.
                adShowing = true;
            }

            @Override
            public void onGetReward(boolean isSuccess, int moneyLimitFreeCase, String limitFreeCaseName, int moneyDoubleCard, String doubleCardName) {
            }

            @Override
            public void onCloseRewardVideo(boolean canReward) {
                // 视频关闭
                new Handler().postDelayed(() -> {
                    dismissLoading();
                }, 300);
                if (adShowing) {
                    adShowing = false;
                    // canReward false means the ad was left before it finished. A toast is shown
                    // and nothing is stored.
                    if (canReward) {
                        //用户已看完广告，可在此增加奖励
                        String dateStr = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd");
                        if (type == 1) {
                            //签到
                            FreeAdData freeAdData = new FreeAdData(dateStr, true);
                            sharedPrefs.put("freeJson", new Gson().toJson(freeAdData));
                            sharedPrefs.put("integral_score", sharedPrefs.getInt("integral_score", 0) + 500);
                        } else if (type == 2) {
                            // Adds 100 points, increments the stored counter and stamps it with
                            // today. For example, {count 9, today} becomes {count 10, today},
                            // after which isWatchQuotaReached disables the button.
                            sharedPrefs.put("integral_score", sharedPrefs.getInt("integral_score", 0) + 100);
                            String freeJson = sharedPrefs.getString("freeWatchAdJson", "");
                            FreeAdData freeAdData = new Gson().fromJson(freeJson, FreeAdData.class);
                            sharedPrefs.put("freeWatchAdJson", new Gson().toJson(new FreeAdData(freeAdData.count + 1, dateStr)));
                        }
                    } else {
                        //用户提前退出广告，不可在此增加奖励
                        Toast.makeText(WelfareActivity.this, "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only after a reward. Re-reads the score and both records so the
                    // totals and button states show the new values.
                    refreshViews();
                } else {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isFromServer, String msg, int code, boolean isRetry) {
                // 激励视频加载错误
                new Handler().postDelayed(() -> {
                    dismissLoading();
                }, 300);
            }
        });
    }

    /**
     * Returns true only when the stored record's date is today and isReward is set. An empty
     * record, a record that parses to null, or a record with no date is replaced with today/false
     * and counts as not signed in.
     */
    public final boolean isSignedInToday() {
        String todayValue = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        String jsonStr = sharedPrefs.getString("freeJson", "");
        if (TextUtils.isEmpty(jsonStr)) {
            FreeAdData freeAdData = new FreeAdData(todayValue, false);
            sharedPrefs.put("freeJson", new Gson().toJson(freeAdData));
            return false;
        }

        FreeAdData record = new Gson().fromJson(jsonStr, FreeAdData.class);
        if (record == null) {
            FreeAdData fresh = new FreeAdData(todayValue, false);
            sharedPrefs.put("freeJson", new Gson().toJson(fresh));
            return false;
        }
        if (TextUtils.isEmpty(record.date)) {
            FreeAdData fresh = new FreeAdData(todayValue, false);
            sharedPrefs.put("freeJson", new Gson().toJson(fresh));
            return false;
        }
        return record.date.equals(todayValue) && record.isReward;
    }

    /**
     * Uses the same repair steps as isSignedInToday, but on date2 and count. For example, a count
     * of 10 or more dated today returns true and 9 returns false.
     */
    public final boolean isWatchQuotaReached() {
        String todayValue = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        String jsonStr = sharedPrefs.getString("freeWatchAdJson", "");
        if (TextUtils.isEmpty(jsonStr)) {
            FreeAdData freeAdData = new FreeAdData(0, todayValue);
            sharedPrefs.put("freeWatchAdJson", new Gson().toJson(freeAdData));
            return false;
        }

        FreeAdData record = new Gson().fromJson(jsonStr, FreeAdData.class);
        if (record == null) {
            FreeAdData fresh = new FreeAdData(0, todayValue);
            sharedPrefs.put("freeWatchAdJson", new Gson().toJson(fresh));
            return false;
        }
        if (TextUtils.isEmpty(record.date2)) {
            FreeAdData fresh = new FreeAdData(0, todayValue);
            sharedPrefs.put("freeWatchAdJson", new Gson().toJson(fresh));
            return false;
        }
        return record.date2.equals(todayValue) && record.count >= 10;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the marquee so ticks no longer touch textSwitcher after the activity is destroyed.
        marqueeTimer.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from WithdrawActivity, is handled. Its RESULT_OK, sent after a VIP
        // exchange there, is passed on to this screen's caller and this screen closes too.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }
}
