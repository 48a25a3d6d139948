/*
 * Shows the current point total from the shared "integral_score" preference. It offers the same
 * 50000-point VIP exchange as WelfareActivity and finishes with RESULT_OK so the caller can close
 * as well. The VIP row is hidden when AppUtils.shouldShowAd returns true. The two fixed-amount
 * buttons only show a toast and change no stored state.
 */
package com.fenmelio.ejax.ngkb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmelio.ejax.ngkb.bean.VipEvent;

import app.common.AppUtils;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.tvMyScore)
    public TextView tvMyScore;
    @BindView(R.id.lnForeverVip)
    public LinearLayout lnForeverVip;
    public SPUtils sharedPrefs = SPUtils.getInstance();

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        if (AppUtils.shouldShowAd()) {
            lnForeverVip.setVisibility(View.GONE);
        } else {
           lnForeverVip.setVisibility(View.VISIBLE);
        }
        // Read once at startup. The text is never refreshed, because a successful exchange
        // finishes the screen at once.
        int score = sharedPrefs.getInt("integral_score", 0);
        tvMyScore.setText(String.valueOf(score));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_withdraw;
    }

    @OnClick({R.id.ivPageBack, R.id.tvExchangeNow, R.id.tvExchangeHundred, R.id.tvFiveHundred})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvExchangeNow:
                onLoadProgress("048_1.0.0_function38");
                int score = sharedPrefs.getInt("integral_score", 0);
                // Uses the same threshold and deduction as WelfareActivity: at least 50000 is
                // needed, and score minus 50000 is saved.
                if (score >= 50000) {
                    ToastUtils.showShort(R.string.toast_exchange_success);
                    //赠送终身会员
                    int price = 50000;
                    sharedPrefs.put("integral_score", score - price);
                    AppUtils.setVip(true);
                    EventBus.getDefault().post(new VipEvent(true));
                    // WelfareActivity's onActivityResult for request 1 receives this and finishes
                    // too.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    ToastUtils.showShort(R.string.toast_exchange_no_enough);
                }
                break;
            // These two cases only show a toast. The score is not read or changed.
            case R.id.tvExchangeHundred:
                ToastUtils.showShort(R.string.exchange_finish);
                break;
            case R.id.tvFiveHundred:
                ToastUtils.showShort(R.string.toast_exchange_no_enough);
                break;
        }
    }
}
