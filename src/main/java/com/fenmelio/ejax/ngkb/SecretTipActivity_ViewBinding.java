package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecretTipActivity_ViewBinding implements Unbinder {
  public SecretTipActivity activity;

  public View pageBackView;

  @UiThread
  public SecretTipActivity_ViewBinding(final SecretTipActivity activity, View source) {
    this.activity = activity;

    activity.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tvCopyright, "field 'tvCopyright'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.activity first makes it the bound marker, so a repeated unbind() throws rather
    // than nulling fields twice.
    SecretTipActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvCopyright = null;

    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
