/*
 * Supplies activity_map_pug as its layout and does nothing in initViews, so it only shows that
 * layout.
 */
package com.fenmelio.ejax.ngkb;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class MapPugActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_map_pug;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

    }
}
