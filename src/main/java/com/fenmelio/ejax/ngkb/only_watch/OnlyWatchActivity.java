/*
 * Hosts the watch fragment in R.id.tb and turns taps on the album, photo and setting items into a
 * restart at SplashActivity. The fragment instance is created with the activity and placed there
 * by initViews.
 */
package com.fenmelio.ejax.ngkb.only_watch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.fenmelio.ejax.ngkb.BaseActivity;
import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.SplashActivity;

@SuppressLint("NonConstantResourceId")
public class OnlyWatchActivity extends BaseActivity {
    /**
     * Made once per activity instance; every showFragment call reuses this same object.
     */
    public final OnlyWatchFragment watchFragment = new OnlyWatchFragment();

    @OnClick({R.id.lnPhoto, R.id.lnNews, R.id.lnAlbum, R.id.lnSetting})
    public void onViewClicked(View view) {
        if (isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.lnAlbum:
            case R.id.lnPhoto:
            case R.id.lnSetting:
                // The activity is finished right after starting the splash, so it leaves no entry
                // to return to.
                startActivity(new Intent(this, SplashActivity.class));
                finish();
                return;
            // lnNews reaches this branch, so a tap on it does nothing.
            default:
                return;
        }
    }

    @Override
    public boolean isStatusBarFitted() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_only_watch;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showFragment();
    }

    public final void showFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.tb, watchFragment);
        fragmentTransaction.commit();
    }
}
