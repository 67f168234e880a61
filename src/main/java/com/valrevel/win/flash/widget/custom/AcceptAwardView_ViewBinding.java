/*
 * Connects AcceptAwardView's annotated fields to the matching views in its inflated layout, then
 * releases them on unbind. The one-argument constructor searches the view itself, and the
 * two-argument form allows a separate search root. unbind clears the target reference before
 * nulling the fields, so it can succeed only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class AcceptAwardView_ViewBinding implements Unbinder {
  /**
   * target is non-null while bound; unbind sets it to null and later uses that as its
   * already-cleared check.
   */
  private AcceptAwardView target;

  @UiThread
  public AcceptAwardView_ViewBinding(AcceptAwardView target) {
    // The view is both the object whose fields are filled and the root searched for ids.
    this(target, target);
  }

  @UiThread
  public AcceptAwardView_ViewBinding(AcceptAwardView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, with the quoted field description in
    // the message; the AsType variants also cast the result to the given class, so a widget of the
    // wrong type fails here rather than later.
    target.mFirstLayout = Utils.findRequiredView(source, R.id.mFirstLayout, "field 'mFirstLayout'");
    target.mFirstCB = Utils.findRequiredViewAsType(source, R.id.mFirstCB, "field 'mFirstCB'", CheckBox.class);
    target.mFirstLabel = Utils.findRequiredViewAsType(source, R.id.mFirstLabel, "field 'mFirstLabel'", TextView.class);
    target.mFirstMarkLabel = Utils.findRequiredViewAsType(source, R.id.mFirstMarkLabel, "field 'mFirstMarkLabel'", TextView.class);
    target.mSecondLayout = Utils.findRequiredView(source, R.id.mSecondLayout, "field 'mSecondLayout'");
    target.mSecondCB = Utils.findRequiredViewAsType(source, R.id.mSecondCB, "field 'mSecondCB'", CheckBox.class);
    target.mSecondLabel = Utils.findRequiredViewAsType(source, R.id.mSecondLabel, "field 'mSecondLabel'", TextView.class);
    target.mSecondMarkLabel = Utils.findRequiredViewAsType(source, R.id.mSecondMarkLabel, "field 'mSecondMarkLabel'", TextView.class);
    target.mThirdLayout = Utils.findRequiredView(source, R.id.mThirdLayout, "field 'mThirdLayout'");
    target.mThirdCB = Utils.findRequiredViewAsType(source, R.id.mThirdCB, "field 'mThirdCB'", CheckBox.class);
    target.mThirdLabel = Utils.findRequiredViewAsType(source, R.id.mThirdLabel, "field 'mThirdLabel'", TextView.class);
    target.mThirdMarkLabel = Utils.findRequiredViewAsType(source, R.id.mThirdMarkLabel, "field 'mThirdMarkLabel'", TextView.class);
    // mAcceptAction is cast to Button, while mAggrementAction below stays a plain View because it
    // only takes a click listener.
    target.mAcceptAction = Utils.findRequiredViewAsType(source, R.id.mAcceptAction, "field 'mAcceptAction'", Button.class);
    target.mAggrementAction = Utils.findRequiredView(source, R.id.mAggrementAction, "field 'mAggrementAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptAwardView target = this.target;
    // A second unbind reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the view once
    // this method returns.
    this.target = null;

    // Nulling every field drops the view's references to its children; any later use of these
    // fields in AcceptAwardView would throw NullPointerException.
    target.mFirstLayout = null;
    target.mFirstCB = null;
    target.mFirstLabel = null;
    target.mFirstMarkLabel = null;
    target.mSecondLayout = null;
    target.mSecondCB = null;
    target.mSecondLabel = null;
    target.mSecondMarkLabel = null;
    target.mThirdLayout = null;
    target.mThirdCB = null;
    target.mThirdLabel = null;
    target.mThirdMarkLabel = null;
    target.mAcceptAction = null;
    target.mAggrementAction = null;
  }
}
