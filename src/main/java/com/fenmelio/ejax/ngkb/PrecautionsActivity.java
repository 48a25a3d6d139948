package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.AppUtils;

public class PrecautionsActivity extends BaseActivity {

    @BindView(R.id.tvCopyright)
    public TextView tvCopyright;


    /**
     * The back icon closes this screen without passing any result.
     */
    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_precaution;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        tvCopyright.setText(AppUtils.getCopyright(this));
    }


}
