/*
 * Wires only the debounced back button and the status-bar spacer.
 */
package com.fenmelio.ejax.ngkb;

import android.os.Bundle;

/**
 * Static "contact us" page of the browse-only about screen; its text lives in the layout.
 */
public class CallUsActivity extends BaseActivity {

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (isFastDoubleClick()) return;
            finish();
        });
    }

    /**
     * False keeps the content under the status bar, which is why initViews gives iv_screen the
     * bar's height.
     */
    @Override
    public boolean isStatusBarFitted() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_call_us;
    }
}
