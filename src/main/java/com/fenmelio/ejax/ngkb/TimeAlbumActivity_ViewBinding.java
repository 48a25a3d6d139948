/*
 * Butter Knife view binding for TimeAlbumActivity. The constructor looks up each view by id in
 * source and writes it into the activity's fields. It attaches debounced click listeners that
 * forward to the activity's onClick. The four clickable views are also kept in fields here, so
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimeAlbumActivity_ViewBinding implements Unbinder {
    public TimeAlbumActivity target;

    public View viewTvYear;

    public View viewTvMonth;

    public View viewTvDay;

    public View viewIvPageBack;

    @UiThread
    public TimeAlbumActivity_ViewBinding(final TimeAlbumActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when this id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'onClick'");
        target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
        viewTvYear = view;
        // DebouncingOnClickListener drops a click that comes right after one it has just handled,
        // so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'onClick'");
        target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        viewTvMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDay, "field 'tvDay' and method 'onClick'");
        target.tvDay = Utils.castView(view, R.id.tvDay, "field 'tvDay'", TextView.class);
        viewTvDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two views take no clicks, so they are only looked up and cast to their types.
        target.lnBottomTab = Utils.findRequiredViewAsType(source, R.id.lnBottomTab, "field 'lnBottomTab'", LinearLayout.class);
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
        // The back button is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        viewIvPageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeAlbumActivity target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYear = null;
        target.tvMonth = null;
        target.tvDay = null;
        target.lnBottomTab = null;
        target.flTitle = null;

        // Removing each listener stops clicks from reaching the activity once it is unbound.
        viewTvYear.setOnClickListener(null);
        viewTvYear = null;
        viewTvMonth.setOnClickListener(null);
        viewTvMonth = null;
        viewTvDay.setOnClickListener(null);
        viewTvDay = null;
        viewIvPageBack.setOnClickListener(null);
        viewIvPageBack = null;
    }
}
