/*
 * Binds RouteItemView's widget fields to views found by id under a source view, and clears them
 * again. The constructor looks up each id with Butter Knife's Utils helpers, which fail with an
 * error naming the field when an id is absent or, for the typed lookups, when the view is of the
 * wrong class. unbind drops the target and nulls every field it set, and it may run only once per
 * binding object.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class RouteItemView_ViewBinding implements Unbinder {
  /**
   * The view whose fields are filled in; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private RouteItemView target;

  /**
   * Uses the target as its own search root, so every id below must be found within RouteItemView's
   * own inflated hierarchy.
   */
  @UiThread
  public RouteItemView_ViewBinding(RouteItemView target) {
    this(target, target);
  }

  /**
   * Searches source for the views and stores them into target, which lets the views live in a
   * hierarchy other than the target's.
   */
  @UiThread
  public RouteItemView_ViewBinding(RouteItemView target, View source) {
    this.target = target;

    // findRequiredView keeps the plain View type for the line, hint and layout views, while the
    // findRequiredViewAsType calls also cast and require the layout's widget to be that class or a
    // subclass.
    target.mUpLineView = Utils.findRequiredView(source, R.id.mUpLineView, "field 'mUpLineView'");
    target.mPointView = Utils.findRequiredViewAsType(source, R.id.mPointView, "field 'mPointView'", ImageView.class);
    target.mHintUpLine = Utils.findRequiredView(source, R.id.mHintUpLine, "field 'mHintUpLine'");
    target.mHintDownLine = Utils.findRequiredView(source, R.id.mHintDownLine, "field 'mHintDownLine'");
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mDeliveryLabel = Utils.findRequiredViewAsType(source, R.id.mDeliveryLabel, "field 'mDeliveryLabel'", TextView.class);
    target.mDeliveryAction = Utils.findRequiredViewAsType(source, R.id.mDeliveryAction, "field 'mDeliveryAction'", Button.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mDownLineView = Utils.findRequiredView(source, R.id.mDownLineView, "field 'mDownLineView'");
    // This id must resolve to the custom AcceptAwardView, not a stock widget, or binding fails
    // here.
    target.mAcceptAwardView = Utils.findRequiredViewAsType(source, R.id.mAcceptAwardView, "field 'mAcceptAwardView'", AcceptAwardView.class);
    target.mCompanyLayout = Utils.findRequiredViewAsType(source, R.id.mCompanyLayout, "field 'mCompanyLayout'", LinearLayout.class);
    target.mVirtualLayout = Utils.findRequiredViewAsType(source, R.id.mVirtualLayout, "field 'mVirtualLayout'", LinearLayout.class);
    target.mDeliveryCompanyLabel = Utils.findRequiredViewAsType(source, R.id.mDeliveryCompanyLabel, "field 'mDeliveryCompanyLabel'", TextView.class);
    target.mDeliveryCodeLabel = Utils.findRequiredViewAsType(source, R.id.mDeliveryCodeLabel, "field 'mDeliveryCodeLabel'", TextView.class);
    target.mCopyCodeAction = Utils.findRequiredView(source, R.id.mCopyCodeAction, "field 'mCopyCodeAction'");
    target.mRemarkLabel = Utils.findRequiredViewAsType(source, R.id.mRemarkLabel, "field 'mRemarkLabel'", TextView.class);
    target.mCardLayout = Utils.findRequiredView(source, R.id.mCardLayout, "field 'mCardLayout'");
    target.mCardLabel = Utils.findRequiredViewAsType(source, R.id.mCardLabel, "field 'mCardLabel'", TextView.class);
    target.mCardTipAction = Utils.findRequiredViewAsType(source, R.id.mCardTipAction, "field 'mCardTipAction'", TextView.class);
    target.mCardList = Utils.findRequiredViewAsType(source, R.id.mCardList, "field 'mCardList'", ListView.class);
    target.mCheckMoreAction = Utils.findRequiredViewAsType(source, R.id.mCheckMoreAction, "field 'mCheckMoreAction'", TextView.class);
    target.mResellAction = Utils.findRequiredViewAsType(source, R.id.mResellAction, "field 'mResellAction'", Button.class);
    target.mDealRemarkLayout = Utils.findRequiredView(source, R.id.mDealRemarkLayout, "field 'mDealRemarkLayout'");
    target.mDealRemarkLabel = Utils.findRequiredViewAsType(source, R.id.mDealRemarkLabel, "field 'mDealRemarkLabel'", TextView.class);
    target.mCheckDealAction = Utils.findRequiredViewAsType(source, R.id.mCheckDealAction, "field 'mCheckDealAction'", TextView.class);
    target.mVirtualCodeLabel = Utils.findRequiredViewAsType(source, R.id.mVirtualCodeLabel, "field 'mVirtualCodeLabel'", TextView.class);
    target.mVirtualAction = Utils.findRequiredViewAsType(source, R.id.mVirtualAction, "field 'mVirtualAction'", TextView.class);
  }

  /**
   * Releases the views held in the target's fields; after this, code in RouteItemView that reads
   * them sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RouteItemView target = this.target;
    // A second unbind on the same binding object fails here rather than silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the nulling below, so the target reference is held only in the
    // local variable while the fields are reset.
    this.target = null;

    target.mUpLineView = null;
    target.mPointView = null;
    target.mHintUpLine = null;
    target.mHintDownLine = null;
    target.mTitleLabel = null;
    target.mDeliveryLabel = null;
    target.mDeliveryAction = null;
    target.mTimeLabel = null;
    target.mDownLineView = null;
    target.mAcceptAwardView = null;
    target.mCompanyLayout = null;
    target.mVirtualLayout = null;
    target.mDeliveryCompanyLabel = null;
    target.mDeliveryCodeLabel = null;
    target.mCopyCodeAction = null;
    target.mRemarkLabel = null;
    target.mCardLayout = null;
    target.mCardLabel = null;
    target.mCardTipAction = null;
    target.mCardList = null;
    target.mCheckMoreAction = null;
    target.mResellAction = null;
    target.mDealRemarkLayout = null;
    target.mDealRemarkLabel = null;
    target.mCheckDealAction = null;
    target.mVirtualCodeLabel = null;
    target.mVirtualAction = null;
  }
}
