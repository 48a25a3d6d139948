/*
 * Fills the eight view fields of VideoAlbumAdapter$ViewHolder from a row view in one pass and
 * nulls them on unbind. Every id must exist in source with the stated class, or the constructor
 * throws before the remaining fields are set. The quoted names appear only in that error.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class VideoAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the binding as cleared.
   */
  public VideoAlbumAdapter$ViewHolder target;

  @UiThread
  public VideoAlbumAdapter$ViewHolder_ViewBinding(VideoAlbumAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The id ivSelect feeds the field icSelect, so a rename on either side has to keep this
    // pairing.
    target.icSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'icSelect'", ImageView.class);
    target.lnTimeView = Utils.findRequiredViewAsType(source, R.id.lnTimeView, "field 'lnTimeView'", LinearLayout.class);
    target.icHeaderSelect = Utils.findRequiredViewAsType(source, R.id.icHeaderSelect, "field 'icHeaderSelect'", ImageView.class);
    target.tvHeaderTime = Utils.findRequiredViewAsType(source, R.id.tvHeaderTime, "field 'tvHeaderTime'", TextView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.flSelect, "field 'flSelect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAlbumAdapter$ViewHolder target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the holder.
    this.target = null;

    target.ivPhoto = null;
    target.tvTime = null;
    target.icSelect = null;
    target.lnTimeView = null;
    target.icHeaderSelect = null;
    target.tvHeaderTime = null;
    target.clRootView = null;
    target.flSelect = null;
  }
}
