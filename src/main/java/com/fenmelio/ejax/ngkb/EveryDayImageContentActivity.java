/*
 * Shows one image with a title and body text, all taken from the launching Intent's extras "src",
 * "title" and "text"; the back icon finishes the activity.
 */
package com.fenmelio.ejax.ngkb;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

@SuppressLint("NonConstantResourceId")
public class EveryDayImageContentActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_src)
    public ImageView iv_src;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_text)
    public TextView tv_text;

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(iv_screen);
        if (getIntent() != null) {
            // A missing "src" extra yields 0, and setImageResource(0) leaves the view without a
            // drawable; missing strings come back null, and setText shows them as empty.
            int src = getIntent().getIntExtra("src",0);
            String text = getIntent().getStringExtra("text");
            String title = getIntent().getStringExtra("title");
            iv_src.setImageResource(src);
            tv_title.setText(title);
            tv_text.setText(text);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Clicks that isFastDoubleClick flags are ignored before the id check.
        if (isFastDoubleClick()) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public boolean isStatusBarFitted() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_every_day_image_content;
    }
}
