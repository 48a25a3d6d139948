/*
 * Connects the watch fragment's views. Three display-only views are injected as fields, five
 * function cards are both injected and given click listeners, and the two text links only get
 * click listeners. Every listener forwards to onViewClicked, so the fragment decides the action by
 * view id. The view references kept here let unbind remove those listeners; unbind also nulls
 * every injected field on the fragment and may run only once.
 */
package com.fenmelio.ejax.ngkb.only_watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class OnlyWatchFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as cleared.
   */
  public OnlyWatchFragment target;

  public View functionFourView;

  public View functionTwoView;

  public View functionThreeView;

  public View functionFiveView;

  public View functionOneView;

  public View baseView;

  public View connectView;

  @UiThread
  public OnlyWatchFragment_ViewBinding(final OnlyWatchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has the wrong type.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    // The card is looked up once as a plain View for the listener and then cast for the field, so
    // one lookup serves both; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
    // castView throws if this view is not a ConstraintLayout, which stops the bind before any
    // listener is set on it.
    target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
    functionOneView = view;
    // ButterKnife's debouncing listener filters rapid clicks first; onViewClicked then applies its
    // own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_two, "field 'cl_function_two' and method 'onViewClicked'");
    target.cl_function_two = Utils.castView(view, R.id.cl_function_two, "field 'cl_function_two'", ConstraintLayout.class);
    functionTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_three, "field 'cl_function_three' and method 'onViewClicked'");
    target.cl_function_three = Utils.castView(view, R.id.cl_function_three, "field 'cl_function_three'", ConstraintLayout.class);
    functionThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_four, "field 'cl_function_four' and method 'onViewClicked'");
    target.cl_function_four = Utils.castView(view, R.id.cl_function_four, "field 'cl_function_four'", ConstraintLayout.class);
    functionFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_five, "field 'cl_function_five' and method 'onViewClicked'");
    target.cl_function_five = Utils.castView(view, R.id.cl_function_five, "field 'cl_function_five'", ConstraintLayout.class);
    functionFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_base has no field in the fragment, so only its click binding is kept.
    view = Utils.findRequiredView(source, R.id.tv_base, "method 'onViewClicked'");
    baseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "method 'onViewClicked'");
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyWatchFragment target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields uses the local copy taken before this.target was cleared.
    target.iv_screen = null;
    target.tv_title = null;
    target.cl_top = null;
    target.cl_function_one = null;
    target.cl_function_two = null;
    target.cl_function_three = null;
    target.cl_function_four = null;
    target.cl_function_five = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    functionOneView.setOnClickListener(null);
    functionOneView = null;
    functionTwoView.setOnClickListener(null);
    functionTwoView = null;
    functionThreeView.setOnClickListener(null);
    functionThreeView = null;
    functionFourView.setOnClickListener(null);
    functionFourView = null;
    functionFiveView.setOnClickListener(null);
    functionFiveView = null;
    baseView.setOnClickListener(null);
    baseView = null;
    connectView.setOnClickListener(null);
    connectView = null;
  }
}
