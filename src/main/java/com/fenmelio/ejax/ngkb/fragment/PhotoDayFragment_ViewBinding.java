/*
 * Connects a PhotoDayFragment to its inflated layout. The constructor looks up six views by id and
 * stores them in the fragment's fields. It also attaches listeners to four more views, and each of
 * those listeners calls the fragment's single onClick. This object keeps the four clickable views
 * in its own fields so that unbind can detach their listeners later. unbind may run only once,
 * after the constructor has run.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class PhotoDayFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here means the bindings have already been released.
     */
    public PhotoDayFragment target;

    public View cancelView;

    public View deleteView;

    public View addToView;

    public View secretView;

    @UiThread
    public PhotoDayFragment_ViewBinding(final PhotoDayFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if source has no view with that id or the view is not of the given
        // type; the quoted text only names the field in that error.
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", ConstraintLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        target.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", LinearLayout.class);
        target.lnEditView = Utils.findRequiredViewAsType(source, R.id.lnEditView, "field 'lnEditView'", LinearLayout.class);
        target.flSelectTitle = Utils.findRequiredViewAsType(source, R.id.flSelectTitle, "field 'flSelectTitle'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        cancelView = view;
        // Debouncing ignores further taps until the main thread has handled the first one, so a
        // burst of taps reaches onClick once. The fragment tells the four buttons apart by the
        // View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSecret, "method 'onClick'");
        secretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddTo, "method 'onClick'");
        addToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
        deleteView = view;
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
        PhotoDayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that a second unbind call hits the check above and
        // throws instead of clearing the fields twice.
        this.target = null;

        target.tvSelectCount = null;
        target.clTitle = null;
        target.rvContent = null;
        target.lnEmpty = null;
        target.lnEditView = null;
        target.flSelectTitle = null;

        // Removing each listener drops the view's reference to the anonymous listener, which
        // captures the fragment.
        cancelView.setOnClickListener(null);
        cancelView = null;
        secretView.setOnClickListener(null);
        secretView = null;
        addToView.setOnClickListener(null);
        addToView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
