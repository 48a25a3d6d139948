/*
 * Shows one of three photo views (by year, month or day) in the flContent container and highlights
 * the matching tab. Tab clicks, showMonth and showDay all go through selectTab. selectTab hides
 * every fragment created so far and restyles the tabs through onPageChange. It then adds the
 * chosen fragment on first use, or shows the existing one again. timePosition records the last
 * selected tab and goes through the saved state, so the same tab comes back after the activity is
 * recreated.
 */
package com.fenmelio.ejax.ngkb;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmelio.ejax.ngkb.fragment.PhotoDayFragment;
import com.fenmelio.ejax.ngkb.fragment.PhotoMonthFragment;
import com.fenmelio.ejax.ngkb.fragment.PhotoYearFragment;

public class TimeAlbumActivity extends BaseActivity {

    @BindView(R.id.tvYear)
    public TextView tvYear;
    @BindView(R.id.tvMonth)
    public TextView tvMonth;
    @BindView(R.id.tvDay)
    public TextView tvDay;
    @BindView(R.id.lnBottomTab)
    public LinearLayout lnBottomTab;
    @BindView(R.id.flTitle)
    public FrameLayout flTitle;

    /**
     * Each fragment stays null until its tab is first selected; after that it is reused and only
     * hidden or shown.
     */
    public PhotoYearFragment yearFragment;
    public PhotoMonthFragment monthFragment;
    public PhotoDayFragment dayFragment;

    /**
     * Tab index as used by selectTab and onPageChange: 0 is year, 1 is month, 2 is day.
     */
    public int timePosition;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_time_album;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        checkStoragePermission();
        // The activity always opens on the year tab.
        selectTab(0);
    }

    public final void selectTab(int tabPosition) {
        this.timePosition = tabPosition;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment first leaves only the one handled below visible. An index
        // outside 0 to 2 ends with all of them hidden and, through onPageChange, no tab
        // highlighted.
        hideFragments(fragmentTransaction);
        onPageChange(tabPosition);
        switch (tabPosition) {
            case 0:
                if (yearFragment == null) {
                    yearFragment = new PhotoYearFragment();
                    // The simple class name is used as the fragment tag, so each of the three view
                    // types has its own tag.
                    fragmentTransaction.add(R.id.flContent, yearFragment, yearFragment.getClass().getSimpleName());
                } else {
                    fragmentTransaction.show(yearFragment);
                }
                break;
            case 1:
                if (monthFragment == null) {
                    monthFragment = new PhotoMonthFragment();
                    fragmentTransaction.add(R.id.flContent, monthFragment, monthFragment.getClass().getSimpleName());
                } else {
                    fragmentTransaction.show(monthFragment);
                }
                break;
            case 2:
                if (dayFragment == null) {
                    dayFragment = new PhotoDayFragment();
                    fragmentTransaction.add(R.id.flContent, dayFragment, dayFragment.getClass().getSimpleName());
                } else {
                    fragmentTransaction.show(dayFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the state has already been saved; a change
        // committed then may be lost on a later recreation.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showDay(String year) {
        // A null or empty year does nothing; otherwise the day tab opens.
        if (TextUtils.isEmpty(year)) return;
        selectTab(2);
    }

    public void showMonth(String year) {
        if (TextUtils.isEmpty(year)) return;
        selectTab(1);
        // monthFragment is non-null here because selectTab(1) creates it when missing; the year is
        // then passed on to it.
        monthFragment.onSelectionChanged(year);
    }

    public final void hideFragments(FragmentTransaction fragmentTransaction) {
        if (yearFragment != null) {
            fragmentTransaction.hide(yearFragment);
        }
        if (monthFragment != null) {
            fragmentTransaction.hide(monthFragment);
        }
        if (dayFragment != null) {
            fragmentTransaction.hide(dayFragment);
        }
    }

    /**
     * Clears the highlight from all three tabs, so onPageChange can mark just one.
     */
    public final void resetTabStyle() {
        tvYear.setBackgroundColor(Color.TRANSPARENT);
        tvMonth.setBackgroundColor(Color.TRANSPARENT);
        tvDay.setBackgroundColor(Color.TRANSPARENT);
        tvYear.setTypeface(Typeface.DEFAULT);
        tvMonth.setTypeface(Typeface.DEFAULT);
        tvDay.setTypeface(Typeface.DEFAULT);
    }

    public void setTabBarVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the layout takes back the space of both the tab bar and
        // the title.
        lnBottomTab.setVisibility(visible ? View.VISIBLE : View.GONE);
        flTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tvYear, R.id.tvMonth, R.id.tvDay, R.id.ivPageBack})
    public void onClick(View v) {
        // The three tabs map to positions 0, 1 and 2; the back button closes the activity.
        switch (v.getId()) {
            case R.id.tvYear:
                selectTab(0);
                break;
            case R.id.tvMonth:
                selectTab(1);
                break;
            case R.id.tvDay:
                selectTab(2);
                break;

            case R.id.ivPageBack:
                finish();
                break;
        }
    }

    public final void onPageChange(int position) {
        resetTabStyle();
        switch (position) {
            case 0:
                tvYear.setBackgroundResource(R.drawable.shape_bg_white_corner_big);
                tvYear.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case 1:
                tvMonth.setBackgroundResource(R.drawable.shape_bg_white_corner_big);
                tvMonth.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case 2:
                tvDay.setBackgroundResource(R.drawable.shape_bg_white_corner_big);
                tvDay.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the tab index is stored, under the key that onRestoreInstanceState reads back.
        outState.putInt("time_position", timePosition);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getInt returns 0, the year tab, when the key is missing.
        selectTab(savedInstanceState.getInt("time_position"));
    }
}
