/*
 * Fills IPayLinksWebViewActivity's annotated view fields from the layout by id and clears them
 * again in unbind. The one-argument constructor searches the activity's decor view, and unbind may
 * run only once per binding.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.ProgressWebView;

public class IPayLinksWebViewActivity_ViewBinding implements Unbinder {
  private IPayLinksWebViewActivity target;

  @UiThread
  public IPayLinksWebViewActivity_ViewBinding(IPayLinksWebViewActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IPayLinksWebViewActivity_ViewBinding(IPayLinksWebViewActivity target, View source) {
    this.target = target;

    // If the id is missing, or for typed fields the view is of another class, the lookup fails
    // with an error that names the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", ProgressWebView.class);
    target.pay_result_bottom = Utils.findRequiredView(source, R.id.pay_result_bottom, "field 'pay_result_bottom'");
    target.pay_result_finish = Utils.findRequiredView(source, R.id.pay_result_finish, "field 'pay_result_finish'");
    target.pay_result_text = Utils.findRequiredViewAsType(source, R.id.pay_result_text, "field 'pay_result_text'", TextView.class);
    target.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
    target.mLeftAction = Utils.findRequiredView(source, R.id.mLeftAction, "field 'mLeftAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IPayLinksWebViewActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.pay_result_bottom = null;
    target.pay_result_finish = null;
    target.pay_result_text = null;
    target.mRightAction = null;
    target.mLeftAction = null;
  }
}
