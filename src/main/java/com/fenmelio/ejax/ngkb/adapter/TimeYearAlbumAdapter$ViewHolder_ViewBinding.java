/*
 * Fills the five view fields of TimeYearAlbumAdapter.ViewHolder from an inflated row and clears
 * them again on unbind. The constructor does all lookups at once, so the row layout must contain
 * every id, and unbind may run only once per binding.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

import org.raphets.roundimageview.RoundImageView;

public class TimeYearAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; set to null on the first unbind, which is how a
   * second call is detected.
   */
  public TimeYearAlbumAdapter.ViewHolder viewHolder;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class; the
   * quoted field name is used only in that error message.
   */
  @UiThread
  public TimeYearAlbumAdapter$ViewHolder_ViewBinding(TimeYearAlbumAdapter.ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;
    viewHolder.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    viewHolder.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", RoundImageView.class);
    viewHolder.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    viewHolder.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    viewHolder.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeYearAlbumAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Nulling the fields drops the holder's references to the row's views.
    viewHolder.tvYear = null;
    viewHolder.ivAlbum = null;
    viewHolder.tvTime = null;
    viewHolder.tvCount = null;
    viewHolder.clRootView = null;
  }
}
