/*
 * Wires a ThirdPartyLoginView's three layout fields and the click handlers of all six login
 * buttons to the target's onClick, and undoes both on unbind. Each button view is kept in its own
 * field so unbind can remove its listener. The one-argument constructor uses the target itself as
 * the source. Unbind may run only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class ThirdPartyLoginView_ViewBinding implements Unbinder {
  private ThirdPartyLoginView target;

  /**
   * These six fields hold the button views only so unbind can clear their listeners.
   */
  private View view2131297093;

  private View view2131297007;

  private View view2131297070;

  private View view2131296914;

  private View view2131296691;

  private View view2131296678;

  @UiThread
  public ThirdPartyLoginView_ViewBinding(ThirdPartyLoginView target) {
    this(target, target);
  }

  @UiThread
  public ThirdPartyLoginView_ViewBinding(final ThirdPartyLoginView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so every button must be present in
    // the inflated layout.
    view = Utils.findRequiredView(source, R.id.mQQLoginAction, "field 'mQQLoginAction' and method 'onClick'");
    target.mQQLoginAction = Utils.castView(view, R.id.mQQLoginAction, "field 'mQQLoginAction'", LinearLayout.class);
    view2131296914 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap starts only one
    // login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWeixinLoginAction, "field 'mWeixinLoginAction' and method 'onClick'");
    target.mWeixinLoginAction = Utils.castView(view, R.id.mWeixinLoginAction, "field 'mWeixinLoginAction'", LinearLayout.class);
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSinaLoginAction, "field 'mSinaLoginAction' and method 'onClick'");
    target.mSinaLoginAction = Utils.castView(view, R.id.mSinaLoginAction, "field 'mSinaLoginAction'", LinearLayout.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Twitter, Facebook and email have no field on the target; only their click handler is set.
    view = Utils.findRequiredView(source, R.id.mTriwer, "method 'onClick'");
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFacebook, "method 'onClick'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEmail, "method 'onClick'");
    view2131296678 = view;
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
    ThirdPartyLoginView target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQQLoginAction = null;
    target.mWeixinLoginAction = null;
    target.mSinaLoginAction = null;

    // Clearing the listeners stops the buttons from keeping the view and its context reachable
    // through the anonymous classes.
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
  }
}
