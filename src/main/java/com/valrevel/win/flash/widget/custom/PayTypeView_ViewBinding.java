/*
 * Binding class that assigns the four annotated views of a PayTypeView by id and clears them again
 * on unbind. The single-argument constructor looks the views up inside the target itself.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class PayTypeView_ViewBinding implements Unbinder {
  private PayTypeView target;

  @UiThread
  public PayTypeView_ViewBinding(PayTypeView target) {
    this(target, target);
  }

  @UiThread
  public PayTypeView_ViewBinding(PayTypeView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.mPayTypeLabel = Utils.findRequiredViewAsType(source, R.id.mPayTypeLabel, "field 'mPayTypeLabel'", TextView.class);
    target.mPayNumLabel = Utils.findRequiredViewAsType(source, R.id.mPayNumLabel, "field 'mPayNumLabel'", TextView.class);
    target.mPayDiscountLabel = Utils.findRequiredViewAsType(source, R.id.mPayDiscountLabel, "field 'mPayDiscountLabel'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeView target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayTypeLabel = null;
    target.mPayNumLabel = null;
    target.mPayDiscountLabel = null;
    target.mListView = null;
  }
}
