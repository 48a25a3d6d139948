/*
 * Connects a PhotoFragment to its layout by filling twelve view fields on the fragment and routing
 * clicks from six views to its single onClick method. Two views, tvOpenPermission and tvSelect,
 * are both stored in fields and clickable, so each is found once and then cast. The other four
 * clickable views are tracked only here. The tracked views let unbind detach every listener.
 * unbind clears the target, then the fragment's fields, then the listeners, and throws if it is
 * called a second time.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenmelio.ejax.ngkb.R;

public class PhotoFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind relies on this to reject a repeated
     * call.
     */
    public PhotoFragment target;

    /**
     * Each of the six View fields below holds a clickable view only so that unbind can remove its
     * listener.
     */
    public View openPermissionView;

    public View selectView;

    public View cancelView;

    public View secretView;

    public View addToView;

    public View deleteView;

    @UiThread
    public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
        this.target = target;

        View view;
        target.lnEditView = Utils.findRequiredViewAsType(source, R.id.lnEditView, "field 'lnEditView'", LinearLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", LinearLayout.class);
        target.tvPermissionTip = Utils.findRequiredViewAsType(source, R.id.tvPermissionTip, "field 'tvPermissionTip'", TextView.class);
        // One lookup serves both the field and the listener. castView then checks the type and
        // throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tvOpenPermission, "field 'tvOpenPermission' and method 'onClick'");
        target.tvOpenPermission = Utils.castView(view, R.id.tvOpenPermission, "field 'tvOpenPermission'", TextView.class);
        openPermissionView = view;
        // Every listener forwards to the same onClick, which has to tell views apart by the one
        // passed in. Debouncing ignores repeat taps until the main thread has handled the earlier
        // click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", ConstraintLayout.class);
        target.flSelectTitle = Utils.findRequiredViewAsType(source, R.id.flSelectTitle, "field 'flSelectTitle'", FrameLayout.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onClick'");
        target.tvSelect = Utils.castView(view, R.id.tvSelect, "field 'tvSelect'", TextView.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvTotalPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvTotalPhotoCount, "field 'tvTotalPhotoCount'", TextView.class);
        // These four views have no field on the fragment, so the lookup only requires that they
        // exist, with no type check.
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        cancelView = view;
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
        PhotoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so that calling unbind again throws the error above instead of running a
        // second time.
        this.target = null;

        target.lnEditView = null;
        target.rvContent = null;
        target.swipeRefreshLayout = null;
        target.lnEmpty = null;
        target.tvPermissionTip = null;
        target.tvOpenPermission = null;
        target.clTitle = null;
        target.flSelectTitle = null;
        target.tvSelectCount = null;
        target.tvSelect = null;
        target.tvPageTitle = null;
        target.tvTotalPhotoCount = null;

        // Listeners are removed so that the views stop holding the anonymous listeners, which
        // capture the fragment.
        openPermissionView.setOnClickListener(null);
        openPermissionView = null;
        selectView.setOnClickListener(null);
        selectView = null;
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
