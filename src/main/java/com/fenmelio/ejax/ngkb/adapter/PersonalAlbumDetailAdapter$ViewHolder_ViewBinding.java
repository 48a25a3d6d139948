/*
 * Fills an album detail photo holder: the constructor finds the photo, select icon, time label and
 * select frame by id in the source view and stores them on the target; unbind drops the target and
 * nulls the four fields.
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

public class PersonalAlbumDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PersonalAlbumDetailAdapter$ViewHolder target;

  @UiThread
  public PersonalAlbumDetailAdapter$ViewHolder_ViewBinding(
      PersonalAlbumDetailAdapter$ViewHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    // The field is named icSelect but reads the ivSelect id, so renaming either side must keep
    // this pairing.
    target.icSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'icSelect'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.flSelect, "field 'flSelect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAlbumDetailAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.icSelect = null;
    target.tvTime = null;
    target.flSelect = null;
  }
}
