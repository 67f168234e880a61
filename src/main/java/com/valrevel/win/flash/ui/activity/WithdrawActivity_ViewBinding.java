/*
 * Binds the six views of WithdrawActivity to its fields by id and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches the given root. unbind nulls every field and can run once, since a second call throws
 * IllegalStateException.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.RowIconView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Each string names the field in the error ButterKnife throws when the id is absent or the
    // view has another type, so the layout must contain all six ids with these types.
    target.mWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.mWithdrawAmount, "field 'mWithdrawAmount'", TextView.class);
    target.mRemainAmount = Utils.findRequiredViewAsType(source, R.id.mRemainAmount, "field 'mRemainAmount'", TextView.class);
    target.mAddAccountView = Utils.findRequiredViewAsType(source, R.id.mAddAccountView, "field 'mAddAccountView'", RowIconView.class);
    target.mWithdrawPaypalView = Utils.findRequiredViewAsType(source, R.id.mWithdrawPaypalView, "field 'mWithdrawPaypalView'", LinearLayout.class);
    target.mWithdrawPaypalAccount = Utils.findRequiredViewAsType(source, R.id.mWithdrawPaypalAccount, "field 'mWithdrawPaypalAccount'", TextView.class);
    target.mStartWithdrawAction = Utils.findRequiredViewAsType(source, R.id.mStartWithdrawAction, "field 'mStartWithdrawAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated call fails at the check above instead of
    // clearing twice.
    this.target = null;

    target.mWithdrawAmount = null;
    target.mRemainAmount = null;
    target.mAddAccountView = null;
    target.mWithdrawPaypalView = null;
    target.mWithdrawPaypalAccount = null;
    target.mStartWithdrawAction = null;
  }
}
