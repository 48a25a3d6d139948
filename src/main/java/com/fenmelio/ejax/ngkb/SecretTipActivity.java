package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.AppUtils;

public class SecretTipActivity extends BaseActivity {

    @BindView(R.id.tvCopyright)
    public TextView tvCopyright;

    /**
     * Only ivPageBack is bound here, so the page finishes without checking the id.
     */
    @OnClick({R.id.ivPageBack})
    public void onClick(View v) {
        finish();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        tvCopyright.setText(AppUtils.getCopyright(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_secret_tip;
    }
}
