/*
 * Connects a SquarePhotoDetail screen to its inflated layout. The constructor looks up each
 * required view by id, stores it in the target's fields, and sends taps on the download-all text
 * and the back icon to the target's onClick. The two clickable views are also kept here so unbind
 * can detach their listeners. unbind clears the target reference first, so a second call fails.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.view.PileLayout;

public class SquarePhotoDetail_ViewBinding implements Unbinder {
  public SquarePhotoDetail target;

  public View downloadAllView;

  public View pageBackView;

  @UiThread
  public SquarePhotoDetail_ViewBinding(final SquarePhotoDetail target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pileLayout, "field 'pileLayout'", PileLayout.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tvFollowCount, "field 'tvFollowCount'", TextView.class);
    // The raw view is fetched once and used twice: it is cast into the target field and it also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tvDownloadAll, "field 'tvDownloadAll' and method 'onClick'");
    target.tvDownloadAll = Utils.castView(view, R.id.tvDownloadAll, "field 'tvDownloadAll'", TextView.class);
    downloadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    // The back icon has no field on the target. Only its click is wired, and the view is kept so
    // unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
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
    SquarePhotoDetail target = this.target;
    // A second call finds the target already cleared by the first call and throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.pileLayout = null;
    target.tvFollowCount = null;
    target.tvDownloadAll = null;
    target.rvContent = null;

    // Removing the listeners means the views no longer hold a callback that points at the old
    // target.
    downloadAllView.setOnClickListener(null);
    downloadAllView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
