/*
 * Butter Knife binding for BalanceActivity. It finds the tab bar, the pager and three labels by id
 * in the source view and assigns them to the activity's fields. It also routes clicks on the
 * balance-request view to balanceRequestAction through a debouncing listener. unbind nulls each
 * field, detaches the click listener and clears the target, and throws if it is called twice.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  /**
   * Kept so unbind can remove the click listener that was set here.
   */
  private View balanceRequestView;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.mTabRemainderTitle = Utils.findRequiredViewAsType(source, R.id.mTabRemainderTitle, "field 'mTabRemainderTitle'", TabLayout.class);
    target.mViewPagerRemainder = Utils.findRequiredViewAsType(source, R.id.mViewPagerRemainder, "field 'mViewPagerRemainder'", ViewPager.class);
    target.mCoinLabel = Utils.findRequiredViewAsType(source, R.id.mCoinLabel, "field 'mCoinLabel'", TextView.class);
    target.mPresentLabel = Utils.findRequiredViewAsType(source, R.id.mPresentLabel, "field 'mPresentLabel'", TextView.class);
    target.mBuyCoinLabel = Utils.findRequiredViewAsType(source, R.id.mBuyCoinLabel, "field 'mBuyCoinLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBalanceRequestAction, "method 'balanceRequestAction'");
    balanceRequestView = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.balanceRequestAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // The target is cleared straight after this check, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabRemainderTitle = null;
    target.mViewPagerRemainder = null;
    target.mCoinLabel = null;
    target.mPresentLabel = null;
    target.mBuyCoinLabel = null;

    balanceRequestView.setOnClickListener(null);
    balanceRequestView = null;
  }
}
