/*
 * Binds SuggestionActivity's five views to its fields and routes clicks on the mSuggestionAction
 * view to suggestionAction through a DebouncingOnClickListener, which drops rapid repeat clicks.
 * Every lookup is required, so a layout missing any of these ids, or holding the wrong view type,
 * makes construction throw. unbind nulls the fields, detaches the click listener and throws if
 * called a second time.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.ServiceView;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  private View suggestionActionView;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mSuggestionAction, "field 'mSuggestionAction' and method 'suggestionAction'");
    target.mSuggestionAction = view;
    // The view is kept in this binding as well as in the target so unbind can still detach its
    // listener after the target reference is cleared.
    suggestionActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.suggestionAction();
      }
    });
    target.mDetailLabel = Utils.findRequiredViewAsType(source, R.id.mDetailLabel, "field 'mDetailLabel'", EditText.class);
    target.mTelLabel = Utils.findRequiredViewAsType(source, R.id.mTelLabel, "field 'mTelLabel'", EditText.class);
    target.mServiceView = Utils.findRequiredViewAsType(source, R.id.mServiceView, "field 'mServiceView'", ServiceView.class);
    target.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuggestionAction = null;
    target.mDetailLabel = null;
    target.mTelLabel = null;
    target.mServiceView = null;
    target.mRightAction = null;

    // Removing the listener stops later clicks from reaching an activity whose bindings are gone.
    suggestionActionView.setOnClickListener(null);
    suggestionActionView = null;
  }
}
