/*
 * Shows the about screen: a back button that closes it, two rows that start other activities, and
 * two rows that hand a URL type to BFYMethod.openUrl. Clicks arrive through the generated binding,
 * which also fills iv_screen before initViews applies the status-bar height to it.
 */
package com.fenmelio.ejax.ngkb.only_watch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.fenmelio.ejax.ngkb.BaseActivity;
import com.fenmelio.ejax.ngkb.CallUsActivity;
import com.fenmelio.ejax.ngkb.PrecautionsActivity;
import com.fenmelio.ejax.ngkb.R;

@SuppressLint("NonConstantResourceId")
public class OnlyAboutActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @OnClick({R.id.iv_back, R.id.rl_setting_score, R.id.rl_test_google, R.id.rl_setting_invited, R.id.rl_about_notice})
    public void onViewClicked(View view) {
        // Returns with no action when isFastDoubleClick reports true, so a repeat tap inside its
        // window is ignored.
        if (isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_setting_score:
                startActivity(new Intent(this, CallUsActivity.class));
                break;
            case R.id.rl_test_google:
                // This row and the next differ only in the UrlType constant they pass.
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_setting_invited:
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_about_notice:
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
        }
    }

    @Override
    public boolean isStatusBarFitted() {
        // Returns false, and initViews then calls applyStatusBarHeight on iv_screen itself.
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_only_about;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(iv_screen);
    }
}
