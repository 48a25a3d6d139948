/*
 * Wires a group header holder to its layout: the constructor looks up each of the three ids in the
 * source view and stores the cast view in the target's field, and unbind later drops the target
 * and nulls those fields.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class ExpandTestAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  public ExpandTestAdapter$GroupViewHolder target;

  @UiThread
  public ExpandTestAdapter$GroupViewHolder_ViewBinding(ExpandTestAdapter$GroupViewHolder target,
      View source) {
    this.target = target;

    target.icHeaderSelect = Utils.findRequiredViewAsType(source, R.id.icHeaderSelect, "field 'icHeaderSelect'", ImageView.class);
    target.tvHeaderTime = Utils.findRequiredViewAsType(source, R.id.tvHeaderTime, "field 'tvHeaderTime'", TextView.class);
    target.lnTimeView = Utils.findRequiredViewAsType(source, R.id.lnTimeView, "field 'lnTimeView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandTestAdapter$GroupViewHolder target = this.target;
    // Only one unbind is allowed, because the first call nulls the stored target and a second call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icHeaderSelect = null;
    target.tvHeaderTime = null;
    target.lnTimeView = null;
  }
}
