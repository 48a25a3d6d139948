/*
 * Connects a photo grid cell's image, selection icon, duration text and selection frame to
 * AllPhotoAdapter.ViewHolder, and nulls them on unbind. Each lookup fails early if the layout
 * lacks the id or holds a different view type. Unbind throws if called twice.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class AllPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AllPhotoAdapter.ViewHolder target;

  @UiThread
  public AllPhotoAdapter$ViewHolder_ViewBinding(AllPhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    // The field is named icSelect but the layout id is ivSelect; renaming either side must keep
    // this pairing.
    target.icSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'icSelect'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.flSelect, "field 'flSelect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPhotoAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.icSelect = null;
    target.tvTime = null;
    target.flSelect = null;
  }
}
