/*
 * Sizing happens before the image is set, and only when both size extras are positive; otherwise
 * the layout's own size is used.
 */
package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows one very tall article image (extras "src", "width", "height") at the screen width inside
 * a scroll view, with a back button.
 */
public class EveryDayLongActivity extends BaseActivity {

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (isFastDoubleClick()) return;
            finish();
        });
        int src = getIntent().getIntExtra("src", 0);
        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);
        ImageView ivSrc = findViewById(R.id.iv_src);
        if (width > 0 && height > 0) {
            // The image keeps its aspect ratio at the full screen width.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = ivSrc.getLayoutParams();
            params.width = screenWidth;
            // Multiplying as long keeps tall images from overflowing int; for example a 1080 px
            // screen and a 750 x 6000 image give 1080 * 6000 / 750 = 8640 px.
            params.height = (int) ((long) screenWidth * height / width);
            ivSrc.setLayoutParams(params);
        }
        // FIT_XY fills the computed bounds, which already keep the ratio, so the image is not
        // distorted when both sizes were given.
        ivSrc.setScaleType(ImageView.ScaleType.FIT_XY);
        ivSrc.setImageResource(src);
    }

    @Override
    public boolean isStatusBarFitted() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_every_day_long;
    }
}
