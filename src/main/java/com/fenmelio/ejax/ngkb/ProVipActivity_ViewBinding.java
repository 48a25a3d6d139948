/*
 * Connects ProVipActivity to its layout. It looks up the price texts and back button by id and
 * stores them in the activity's fields. It routes clicks on the back, restore, purchase, terms and
 * privacy views to the activity's single onClick. The clickable views are kept in fields so unbind
 * can detach their listeners and drop every reference, after which the binder cannot be used
 * again.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public ProVipActivity target;

  public View viewPageBack;

  public View viewRestore;

  public View viewOpenProNow;

  public View viewTermUse;

  public View viewPrivacyPolicy;

  @UiThread
  public ProVipActivity_ViewBinding(final ProVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent from the
    // layout or has another type, so a layout change shows up at bind time rather than as a later
    // null.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "field 'ivPageBack' and method 'onClick'");
    target.ivPageBack = Utils.castView(view, R.id.ivPageBack, "field 'ivPageBack'", ImageView.class);
    viewPageBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, in addition
    // to the 700 ms guard the activity applies inside its payment dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The restore, purchase, terms and privacy views have no field in the activity; they are kept
    // here only so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tvRestore, "method 'onClick'");
    viewRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenProNow, "method 'onClick'");
    viewOpenProNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermUse, "method 'onClick'");
    viewTermUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'onClick'");
    viewPrivacyPolicy = view;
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
    ProVipActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.tvOriginalPrice = null;
    target.ivPageBack = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that point at the activity.
    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
    viewRestore.setOnClickListener(null);
    viewRestore = null;
    viewOpenProNow.setOnClickListener(null);
    viewOpenProNow = null;
    viewTermUse.setOnClickListener(null);
    viewTermUse = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
