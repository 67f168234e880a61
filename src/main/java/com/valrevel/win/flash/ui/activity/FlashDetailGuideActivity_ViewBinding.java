/*
 * Binds FlashDetailGuideActivity's list, guide bottom bar, floating price-and-timer and tab views,
 * congratulation and winner views, and the four title actions, then nulls them on unbind. The
 * one-argument constructor searches the decor view; the other searches a given root. Each lookup
 * is required, so a missing id throws during construction. The typed lookups also throw when the
 * view has another class. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.DetailBottomViewGuide;
import com.valrevel.win.flash.widget.custom.DetailPriceAndTimerView;
import com.valrevel.win.flash.widget.custom.DetailTabView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class FlashDetailGuideActivity_ViewBinding implements Unbinder {
  private FlashDetailGuideActivity target;

  @UiThread
  public FlashDetailGuideActivity_ViewBinding(FlashDetailGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashDetailGuideActivity_ViewBinding(FlashDetailGuideActivity target, View source) {
    this.target = target;

    // The list is found by the id ptrlv, whatever the field is called.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    // The bottom bar is bound as DetailBottomViewGuide, so the layout must hold that class under
    // mBottomView.
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.mBottomView, "field 'mBottomView'", DetailBottomViewGuide.class);
    target.mFloatPriceAndTimerView = Utils.findRequiredViewAsType(source, R.id.mFloatPriceAndTimerView, "field 'mFloatPriceAndTimerView'", DetailPriceAndTimerView.class);
    target.mFloatTabView = Utils.findRequiredViewAsType(source, R.id.mFloatTabView, "field 'mFloatTabView'", DetailTabView.class);
    target.coinsForYouBackground = Utils.findRequiredViewAsType(source, R.id.coinsForYouBackground, "field 'coinsForYouBackground'", ImageView.class);
    // mCongratulation and the four title actions are plain Views, so only their presence is
    // checked, not their type.
    target.mCongratulation = Utils.findRequiredView(source, R.id.mCongratulation, "field 'mCongratulation'");
    target.winnerName = Utils.findRequiredViewAsType(source, R.id.winnerName, "field 'winnerName'", TextView.class);
    target.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
    target.mSecondRightAction = Utils.findRequiredView(source, R.id.mSecondRightAction, "field 'mSecondRightAction'");
    target.mSecondLeftAction = Utils.findRequiredView(source, R.id.mSecondLeftAction, "field 'mSecondLeftAction'");
    target.mLeftAction = Utils.findRequiredView(source, R.id.mLeftAction, "field 'mLeftAction'");
    // Both the id and the field name are spelled iv_ccongratulation, and both must keep that
    // spelling for the lookup to match.
    target.iv_ccongratulation = Utils.findRequiredViewAsType(source, R.id.iv_ccongratulation, "field 'iv_ccongratulation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashDetailGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes repeated unbind calls fail at once.
    this.target = null;

    target.pullToRefreshListView = null;
    target.mBottomView = null;
    target.mFloatPriceAndTimerView = null;
    target.mFloatTabView = null;
    target.coinsForYouBackground = null;
    target.mCongratulation = null;
    target.winnerName = null;
    target.mRightAction = null;
    target.mSecondRightAction = null;
    target.mSecondLeftAction = null;
    target.mLeftAction = null;
    target.iv_ccongratulation = null;
  }
}
