/*
 * Binds the button field of CaptchaView and routes its clicks, through a debouncing listener, to
 * sendCaptcha(). The button is found first and then cast to Button; castView throws if the view
 * has another type.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class CaptchaView_ViewBinding implements Unbinder {
  private CaptchaView target;

  private View captchaActionView;

  @UiThread
  public CaptchaView_ViewBinding(CaptchaView target) {
    this(target, target);
  }

  @UiThread
  public CaptchaView_ViewBinding(final CaptchaView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mCaptchaAction, "field 'mCaptchaAction' and method 'sendCaptcha'");
    target.mCaptchaAction = Utils.castView(view, R.id.mCaptchaAction, "field 'mCaptchaAction'", Button.class);
    // Kept separately so that unbind() can remove the click listener after the field itself has
    // been cleared.
    captchaActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendCaptcha();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptchaView target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptchaAction = null;

    captchaActionView.setOnClickListener(null);
    captchaActionView = null;
  }
}
