package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrecautionsActivity_ViewBinding implements Unbinder {
    public PrecautionsActivity target;

    public View viewIvPageBack;

    @UiThread
    public PrecautionsActivity_ViewBinding(final PrecautionsActivity target, View source) {
        this.target = target;

        View view;
        target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tvCopyright, "field 'tvCopyright'", TextView.class);
        // A missing ivPageBack throws here, and the message names the onClick method.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        viewIvPageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrecautionsActivity target = this.target;
        // Setting target to null before clearing makes a repeated unbind throw instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCopyright = null;

        viewIvPageBack.setOnClickListener(null);
        viewIvPageBack = null;
    }
}
