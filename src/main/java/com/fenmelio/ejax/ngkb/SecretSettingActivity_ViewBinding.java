/*
 * Binds SecretSettingActivity to its layout in the ButterKnife style. The constructor finds each
 * view in the given root by id, fills three of the activity's fields, and attaches listeners that
 * forward switch changes to onCheckChange and clicks on four views to onClick. The five views that
 * carry listeners are kept in fields so that unbind can detach them, and unbind may run only once
 * per binder.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecretSettingActivity_ViewBinding implements Unbinder {
  public SecretSettingActivity target;

  @UiThread
  public SecretSettingActivity_ViewBinding(SecretSettingActivity target, View source) {
    this.target = target;

    // The lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view has another type.
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.tvPasswordQuestion = Utils.findRequiredViewAsType(source, R.id.tvPasswordQuestion, "field 'tvPasswordQuestion'", TextView.class);
    View view;
    // One lookup serves both the field and the listener, so its description names both.
    view = Utils.findRequiredView(source, R.id.switchSecret, "field 'switchSecret' and method 'onCheckChange'");
    target.switchSecret = Utils.castView(view, R.id.switchSecret, "field 'switchSecret'", Switch.class);
    switchSecretView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnPassword, "method 'onClick'");
    lnPasswordView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap does not start a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnPasswordQuestion, "method 'onClick'");
    lnPasswordQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuestion, "method 'onClick'");
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretSettingActivity target = this.target;
    // target is set to null just below, so a second call throws here instead of reaching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPassword = null;
    target.tvPasswordQuestion = null;
    target.switchSecret = null;

    ((CompoundButton) switchSecretView).setOnCheckedChangeListener(null);
    switchSecretView = null;
    lnPasswordView.setOnClickListener(null);
    lnPasswordView = null;
    lnPasswordQuestionView.setOnClickListener(null);
    lnPasswordQuestionView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }

  public View switchSecretView;
  public View lnPasswordView;
  public View lnPasswordQuestionView;
  public View ivQuestionView;
  public View ivPageBackView;
}
