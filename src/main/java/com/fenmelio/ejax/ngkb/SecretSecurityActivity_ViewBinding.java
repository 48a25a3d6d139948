/*
 * Connects SecretSecurityActivity to its layout. It assigns six views to the activity's fields and
 * sends clicks on save, the question box and back to the activity's onClick. It also loads the
 * secret_question string array from the view's resources. Clickable views are held here so unbind
 * can remove their listeners; unbind clears the view fields but leaves the array, which holds no
 * view reference.
 */
package com.fenmelio.ejax.ngkb;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecretSecurityActivity_ViewBinding implements Unbinder {
  public SecretSecurityActivity target;

  public View viewSave;

  public View viewQuestion;

  public View viewPageBack;

  @UiThread
  public SecretSecurityActivity_ViewBinding(final SecretSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every bound id
    // must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewSave = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeats before onClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.flQuestion, "field 'flQuestion' and method 'onClick'");
    target.flQuestion = Utils.castView(view, R.id.flQuestion, "field 'flQuestion'", FrameLayout.class);
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'etQuestion'", EditText.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The array is read through the source view's context, so it follows that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.secret_question = res.getStringArray(R.array.secret_question);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretSecurityActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvQuestion = null;
    target.etAnswer = null;
    target.flQuestion = null;
    target.etQuestion = null;
    target.tvPageTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer hold objects
    // that point at the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
  }
}
