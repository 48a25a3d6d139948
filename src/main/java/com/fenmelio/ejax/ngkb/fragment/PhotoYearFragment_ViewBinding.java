/*
 * Fills PhotoYearFragment's rvContent and lnEmpty from the inflated layout and throws if either id
 * is missing or has the wrong type. unbind clears the target first, then both fields, so a second
 * call throws.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class PhotoYearFragment_ViewBinding implements Unbinder {
  public PhotoYearFragment target;

  @UiThread
  public PhotoYearFragment_ViewBinding(PhotoYearFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.lnEmpty = null;
  }
}
