/*
 * Connects a VideoAlbumActivity to its inflated layout. The constructor looks up seven required
 * views by id and stores them in the activity's fields. It then finds five clickable views, keeps
 * each one in a field of this binder, and gives each a debouncing listener that forwards the click
 * to the activity's single onClick. unbind undoes all of this and may run only once: it clears the
 * activity's view fields, detaches every listener and drops the views held here.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value afterwards marks the binding as
   * released, and a second unbind checks for it.
   */
  public VideoAlbumActivity target;

  /**
   * This field and the four after it exist only so unbind can remove the listener set on each
   * view.
   */
  public View ivPageBackView;

  public View tvDeleteView;

  public View tvSecretView;

  public View tvAddToView;

  public View tvCancelView;

  @UiThread
  public VideoAlbumActivity_ViewBinding(VideoAlbumActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType lookup throws when the id is missing from source or the view has
    // another class, so the layout must contain all of these ids with these types.
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", ConstraintLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPhotoCount'", TextView.class);
    target.lnEditView = Utils.findRequiredViewAsType(source, R.id.lnEditView, "field 'lnEditView'", LinearLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.clEmpty, "field 'clEmpty'", ConstraintLayout.class);
    target.flSelectTitle = Utils.findRequiredViewAsType(source, R.id.flSelectTitle, "field 'flSelectTitle'", FrameLayout.class);
    // One temporary is reused for each clickable view. After each lookup it is copied into its own
    // field before being reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    // All five listeners call the same target.onClick, which must branch on the view's id.
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecret, "method 'onClick'");
    tvSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddTo, "method 'onClick'");
    tvAddToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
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
    VideoAlbumActivity target = this.target;
    // A second unbind reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binder no longer holds the activity even if a later
    // step throws.
    this.target = null;

    target.clTitle = null;
    target.rvContent = null;
    target.tvPhotoCount = null;
    target.lnEditView = null;
    target.tvSelectCount = null;
    target.clEmpty = null;
    target.flSelectTitle = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which
    // captures target.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSecretView.setOnClickListener(null);
    tvSecretView = null;
    tvAddToView.setOnClickListener(null);
    tvAddToView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
