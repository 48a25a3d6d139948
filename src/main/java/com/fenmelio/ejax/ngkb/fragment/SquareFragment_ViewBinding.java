/*
 * Binds SquareFragment's tab, list and empty-text fields to the inflated layout and routes clicks
 * on the three tab containers to target.onClick through DebouncingOnClickListener. The three
 * container views are kept here so unbind can clear the fragment's fields and then remove their
 * listeners. unbind may run only once per binding.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class SquareFragment_ViewBinding implements Unbinder {
  public SquareFragment target;

  /**
   * Tab containers are held only to detach their listeners in unbind; the fragment has no fields
   * for them.
   */
  public View tabRecommendLayout;

  public View tabFollowLayout;

  public View tabVideoLayout;

  @UiThread
  public SquareFragment_ViewBinding(final SquareFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing from source.
    target.tvTabFollow = Utils.findRequiredViewAsType(source, R.id.tvTabFollow, "field 'tvTabFollow'", TextView.class);
    target.viewFollow = Utils.findRequiredView(source, R.id.viewFollow, "field 'viewFollow'");
    target.tvTabRecommend = Utils.findRequiredViewAsType(source, R.id.tvTabRecommend, "field 'tvTabRecommend'", TextView.class);
    target.viewRecommend = Utils.findRequiredView(source, R.id.viewRecommend, "field 'viewRecommend'");
    target.tvTabVideo = Utils.findRequiredViewAsType(source, R.id.tvTabVideo, "field 'tvTabVideo'", TextView.class);
    target.viewTabVideo = Utils.findRequiredView(source, R.id.viewTabVideo, "field 'viewTabVideo'");
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lnTabRecommend, "method 'onClick'");
    tabRecommendLayout = view;
    // Forwards the tapped container so onClick can tell the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnTabFollow, "method 'onClick'");
    tabFollowLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnTabVideo, "method 'onClick'");
    tabVideoLayout = view;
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
    SquareFragment target = this.target;
    // target is read and nulled first, so a second call throws rather than repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabFollow = null;
    target.viewFollow = null;
    target.tvTabRecommend = null;
    target.viewRecommend = null;
    target.tvTabVideo = null;
    target.viewTabVideo = null;
    target.rvContent = null;
    target.tvEmpty = null;

    // Dropping the listeners releases the fragment captured by each anonymous class.
    tabRecommendLayout.setOnClickListener(null);
    tabRecommendLayout = null;
    tabFollowLayout.setOnClickListener(null);
    tabFollowLayout = null;
    tabVideoLayout.setOnClickListener(null);
    tabVideoLayout = null;
  }
}
