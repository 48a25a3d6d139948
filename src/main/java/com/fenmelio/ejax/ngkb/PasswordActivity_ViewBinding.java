/*
 * Connects a PasswordActivity to its inflated layout. The constructor looks up each view by id
 * under source, stores it in the activity's fields, and hooks both back controls to the activity's
 * no-argument onClick. Lookups use ButterKnife's required-view helpers, so a missing id or a wrong
 * widget type fails when binding rather than later. unbind must follow the binding and can run
 * only once; it clears the same fields and detaches both listeners.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.view.NumberLockPanel;

public class PasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public PasswordActivity target;

    /**
     * Kept only so that unbind can remove the click listener attached to this view.
     */
    public View viewTvPageBack;

    public View viewIvPageBack;

    @UiThread
    public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both an activity field and a listener.
        View view;
        target.tvPasswordState = Utils.findRequiredViewAsType(source, R.id.tvPasswordState, "field 'tvPasswordState'", TextView.class);
        target.numberLockPanel = Utils.findRequiredViewAsType(source, R.id.numberLockPanel, "field 'numberLockPanel'", NumberLockPanel.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
        target.viewPasswordOne = Utils.findRequiredView(source, R.id.viewPasswordOne, "field 'viewPasswordOne'");
        target.viewPasswordTwo = Utils.findRequiredView(source, R.id.viewPasswordTwo, "field 'viewPasswordTwo'");
        target.viewPasswordThree = Utils.findRequiredView(source, R.id.viewPasswordThree, "field 'viewPasswordThree'");
        target.viewPasswordFour = Utils.findRequiredView(source, R.id.viewPasswordFour, "field 'viewPasswordFour'");
        target.lnIndicator = Utils.findRequiredViewAsType(source, R.id.lnIndicator, "field 'lnIndicator'", LinearLayout.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        // The description string goes into the exception message if the id is absent.
        view = Utils.findRequiredView(source, R.id.tvPageBack, "field 'tvPageBack' and method 'onClick'");
        target.tvPageBack = Utils.castView(view, R.id.tvPageBack, "field 'tvPageBack'", TextView.class);
        viewTvPageBack = view;
        // The anonymous listener captures target, so it keeps the activity reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Uses the same handler as the text back control, so either back view triggers the same
        // action.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "field 'ivPageBack' and method 'onClick'");
        target.ivPageBack = Utils.castView(view, R.id.ivPageBack, "field 'ivPageBack'", ImageView.class);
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
        PasswordActivity target = this.target;
        // Because target is cleared right after this check, any repeated call always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPasswordState = null;
        target.numberLockPanel = null;
        target.tvForgetPassword = null;
        target.viewPasswordOne = null;
        target.viewPasswordTwo = null;
        target.viewPasswordThree = null;
        target.viewPasswordFour = null;
        target.lnIndicator = null;
        target.tvPageTitle = null;
        target.tvPageBack = null;
        target.ivPageBack = null;

        // Removing each listener drops the object that captures the activity.
        viewTvPageBack.setOnClickListener(null);
        viewTvPageBack = null;
        viewIvPageBack.setOnClickListener(null);
        viewIvPageBack = null;
    }
}
