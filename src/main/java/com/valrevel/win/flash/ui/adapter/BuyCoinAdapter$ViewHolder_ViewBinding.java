/*
 * Links each field of a BuyCoinAdapter.ViewHolder to its child view inside one adapter_buy_coin
 * row, and later releases those references. ButterKnife.bind(holder, view) in the holder's
 * constructor creates this object, which fills all fifteen fields at once. unbind empties the same
 * fields and can succeed only once per instance.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class BuyCoinAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private BuyCoinAdapter.ViewHolder target;

  @UiThread
  public BuyCoinAdapter$ViewHolder_ViewBinding(BuyCoinAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and throws if it is missing, naming the field in the
    // message. The AsType variants also cast to the given class, so a layout whose view has a
    // different type fails here instead of at first use.
    target.mBuyCoinView = Utils.findRequiredView(source, R.id.mBuyCoinView, "field 'mBuyCoinView'");
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.mCoverImg, "field 'mCoverImg'", ImageView.class);
    target.mMiddleLayout = Utils.findRequiredView(source, R.id.mMiddleLayout, "field 'mMiddleLayout'");
    target.mValidThirdLayout = Utils.findRequiredView(source, R.id.mValidThirdLayout, "field 'mValidThirdLayout'");
    target.mInvalidThirdLayout = Utils.findRequiredView(source, R.id.mInvalidThirdLayout, "field 'mInvalidThirdLayout'");
    target.mTotalLabel = Utils.findRequiredViewAsType(source, R.id.mTotalLabel, "field 'mTotalLabel'", TextView.class);
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mDescLabel = Utils.findRequiredViewAsType(source, R.id.mDescLabel, "field 'mDescLabel'", TextView.class);
    target.mGoDetailAction = Utils.findRequiredView(source, R.id.mGoDetailAction, "field 'mGoDetailAction'");
    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.mStatusLabel, "field 'mStatusLabel'", TextView.class);
    target.mExpiredLabel = Utils.findRequiredViewAsType(source, R.id.mExpiredLabel, "field 'mExpiredLabel'", TextView.class);
    target.mStatusLayout = Utils.findRequiredView(source, R.id.mStatusLayout, "field 'mStatusLayout'");
    target.mStatusAction = Utils.findRequiredViewAsType(source, R.id.mStatusAction, "field 'mStatusAction'", TextView.class);
    target.mNoBuyCoinView = Utils.findRequiredView(source, R.id.mNoBuyCoinView, "field 'mNoBuyCoinView'");
    target.mGoAction = Utils.findRequiredView(source, R.id.mGoAction, "field 'mGoAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCoinAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even if the holder object is
    // still reachable.
    target.mBuyCoinView = null;
    target.mCoverImg = null;
    target.mMiddleLayout = null;
    target.mValidThirdLayout = null;
    target.mInvalidThirdLayout = null;
    target.mTotalLabel = null;
    target.mTitleLabel = null;
    target.mDescLabel = null;
    target.mGoDetailAction = null;
    target.mStatusLabel = null;
    target.mExpiredLabel = null;
    target.mStatusLayout = null;
    target.mStatusAction = null;
    target.mNoBuyCoinView = null;
    target.mGoAction = null;
  }
}
