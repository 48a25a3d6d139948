/*
 * WeChat opens this activity after a payment. onCreate passes its launch intent to WxPayHelper and
 * gives this activity as the IWXAPIEventHandler that receives the callbacks. onResp hands the
 * response to WxPayHelper.onPayResult and then closes the activity. Requests from WeChat are
 * ignored.
 */
package com.fenmelio.ejax.ngkb.wxapi;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.common.WxPayHelper;

/**
 * WeChat hands a payment's result to this activity: the intent goes to WxPayHelper, whose
 * onPayResult gets the response.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxPayHelper.getInstance(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WxPayHelper.getInstance(this).onPayResult(resp);
        // The activity ends as soon as the result has been handed over, since it never sets a
        // layout of its own.
        finish();
    }
}
