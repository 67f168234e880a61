/*
 * Binds the views of a PersonalFragment's layout to the fragment's fields and wires their click
 * events to its methods, then undoes both in unbind. The constructor searches the given root view
 * for each id with ButterKnife's Utils, which throws if a required view is missing or has the
 * wrong type, so the layout must contain every id listed here. Clickable views are also kept in
 * private fields of this binding, because unbind first nulls the fragment's fields and then still
 * needs these views to detach their listeners. The constructor runs once, and unbind may then run
 * only once.
 */
package com.valrevel.win.flash.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.BadgeView;
import com.valrevel.win.flash.widget.custom.CircleImageView;
import com.valrevel.win.flash.widget.custom.ItemIconView;
import com.valrevel.win.flash.widget.custom.RowIconView;

/**
 * One instance serves one fragment and one inflated layout, and holds the fragment until unbind
 * drops it.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterward marks the bindings as cleared, which
   * is how unbind detects a second call.
   */
  private PersonalFragment target;

  /**
   * Annotated for the UI thread because it reads views and sets listeners. The source is the root
   * that is searched, and target is final so the anonymous listeners below can call back into the
   * fragment.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Reused scratch reference: each clickable view is found once, then both cast into its target
    // field and given a listener, so one lookup serves both.
    View view;
    // Finds the view by id and casts it to BadgeView in one step; the quoted description appears
    // only in the exception message when the view is absent or of another type.
    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.mMsgView, "field 'mMsgView'", BadgeView.class);
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.mAvatarImg, "field 'mAvatarImg'", CircleImageView.class);
    target.mNicknameLabel = Utils.findRequiredViewAsType(source, R.id.mNicknameLabel, "field 'mNicknameLabel'", TextView.class);
    target.mUserIDLabel = Utils.findRequiredViewAsType(source, R.id.mUserIDLabel, "field 'mUserIDLabel'", TextView.class);
    // The description names both the field and the handler, so a failure message shows which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.mRechargeAction, "field 'mRechargeAction' and method 'rechargeAction'");
    // castView only checks the type of the view already found, and fails with the same kind of
    // message if the layout supplies something other than a Button.
    target.mRechargeAction = Utils.castView(view, R.id.mRechargeAction, "field 'mRechargeAction'", Button.class);
    // Kept on this binding rather than read back from the target, because unbind nulls the target
    // field before it removes listeners.
    rechargeActionView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap calls rechargeAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeAction();
      }
    });
    // Same find, cast, keep and listen sequence as the recharge button, here for a RowIconView
    // row.
    view = Utils.findRequiredView(source, R.id.mFastJoinQQGroup, "field 'mFastJoinQQGroup' and method 'fastJoinQQGroup'");
    target.mFastJoinQQGroup = Utils.castView(view, R.id.mFastJoinQQGroup, "field 'mFastJoinQQGroup'", RowIconView.class);
    fastJoinQQGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fastJoinQQGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.mMyBidsView, "field 'mMyBidsView' and method 'myBidsAction'");
    target.mMyBidsView = Utils.castView(view, R.id.mMyBidsView, "field 'mMyBidsView'", RowIconView.class);
    myBidsActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myBidsAction();
      }
    });
    // The whole RelativeLayout is the click target for gotoCoinsIntegralActivity.
    view = Utils.findRequiredView(source, R.id.mCoinsIntegralView, "field 'mCoinsIntegralView' and method 'gotoCoinsIntegralActivity'");
    target.mCoinsIntegralView = Utils.castView(view, R.id.mCoinsIntegralView, "field 'mCoinsIntegralView'", RelativeLayout.class);
    coinsIntegralActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCoinsIntegralActivity();
      }
    });
    // These three labels have no click handler, so they use the one-step lookup and need no entry
    // in unbind's listener section.
    target.mCoinsLabel = Utils.findRequiredViewAsType(source, R.id.mCoinsLabel, "field 'mCoinsLabel'", TextView.class);
    target.mIntegrationLabel = Utils.findRequiredViewAsType(source, R.id.mIntegrationLabel, "field 'mIntegrationLabel'", TextView.class);
    target.mCashLabel = Utils.findRequiredViewAsType(source, R.id.mCashLabel, "field 'mCashLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mWithdrawView, "field 'mWithdrawView' and method 'mWithdrawAction'");
    target.mWithdrawView = Utils.castView(view, R.id.mWithdrawView, "field 'mWithdrawView'", RowIconView.class);
    withdrawActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mWithdrawAction();
      }
    });
    target.mIntegrationView = Utils.findRequiredViewAsType(source, R.id.mIntegrationView, "field 'mIntegrationView'", LinearLayout.class);
    target.mCashView = Utils.findRequiredViewAsType(source, R.id.mCashView, "field 'mCashView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mMsgCenter, "field 'mMsgCenter' and method 'message'");
    target.mMsgCenter = Utils.castView(view, R.id.mMsgCenter, "field 'mMsgCenter'", RowIconView.class);
    msgCenterActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    // A missing id at any of these lookups throws out of the constructor partway, leaving the
    // fields bound earlier set and the later ones unset.
    view = Utils.findRequiredView(source, R.id.mItemBidingView, "field 'mItemBidingView' and method 'itemBidingAction'");
    target.mItemBidingView = Utils.castView(view, R.id.mItemBidingView, "field 'mItemBidingView'", ItemIconView.class);
    itemBidingActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemBidingAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mItemBidedView, "field 'mItemBidedView' and method 'itemBidedAction'");
    target.mItemBidedView = Utils.castView(view, R.id.mItemBidedView, "field 'mItemBidedView'", ItemIconView.class);
    itemBidedActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemBidedAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mItemNotBidedView, "field 'mItemNotBidedView' and method 'itemNotBidedAction'");
    target.mItemNotBidedView = Utils.castView(view, R.id.mItemNotBidedView, "field 'mItemNotBidedView'", ItemIconView.class);
    itemNotBidedActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemNotBidedAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mItemForPayView, "field 'mItemForPayView' and method 'itemForPayAction'");
    target.mItemForPayView = Utils.castView(view, R.id.mItemForPayView, "field 'mItemForPayView'", ItemIconView.class);
    itemForPayActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemForPayAction();
      }
    });
    target.mCoinLabel = Utils.findRequiredViewAsType(source, R.id.mCoinLabel, "field 'mCoinLabel'", TextView.class);
    target.mPresentLabel = Utils.findRequiredViewAsType(source, R.id.mPresentLabel, "field 'mPresentLabel'", TextView.class);
    target.mBuyCoinLabel = Utils.findRequiredViewAsType(source, R.id.mBuyCoinLabel, "field 'mBuyCoinLabel'", TextView.class);
    target.mPointLabel = Utils.findRequiredViewAsType(source, R.id.mPointLabel, "field 'mPointLabel'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id satisfies the lookup.
    target.get_reward_now_area = Utils.findRequiredView(source, R.id.get_reward_now_area, "field 'get_reward_now_area'");
    // From here on the bindings are method-only: the description names no field, nothing is
    // assigned on the target, and the view is reachable only through this binding's private field.
    view = Utils.findRequiredView(source, R.id.mMessageAction, "method 'messageAction'");
    messageActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mSettingAction, "method 'settingAction'");
    settingActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mPersonalInfoAction, "method 'personalInfoAction'");
    personalInfoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalInfoAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCoinAction, "method 'coinAction'");
    coinActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coinAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mPresentAction, "method 'presentAction'");
    presentActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.presentAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBuyCoinAction, "method 'buyCoinAction'");
    buyCoinActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCoinAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mPointAction, "method 'pointAction'");
    pointActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBindGoods, "method 'itemBindGoods'");
    bindGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemBindGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareAppView, "method 'openShareAppView'");
    shareAppActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShareAppView();
      }
    });
    view = Utils.findRequiredView(source, R.id.mFocusProductView, "method 'focusProductAction'");
    focusProductActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusProductAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mMyAddress, "method 'myAddress'");
    myAddressActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.mHelp, "method 'mHelp'");
    helpActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.mServiceOnline, "method 'serviceOnline'");
    serviceOnlineActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceOnline();
      }
    });
    view = Utils.findRequiredView(source, R.id.mSuggestionView, "method 'suggestionAction'");
    suggestionActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suggestionAction();
      }
    });
  }

  /**
   * Clears the fragment's view fields, then detaches each of the 24 listeners set in the
   * constructor and drops the kept views. CallSuper means an override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call finds target already null and throws rather than doing nothing, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the guard above trips on a later call even if a step
    // below throws.
    this.target = null;

    target.mMsgView = null;
    target.mAvatarImg = null;
    target.mNicknameLabel = null;
    target.mUserIDLabel = null;
    target.mRechargeAction = null;
    target.mFastJoinQQGroup = null;
    target.mMyBidsView = null;
    target.mCoinsIntegralView = null;
    target.mCoinsLabel = null;
    target.mIntegrationLabel = null;
    target.mCashLabel = null;
    target.mWithdrawView = null;
    target.mIntegrationView = null;
    target.mCashView = null;
    target.mMsgCenter = null;
    target.mItemBidingView = null;
    target.mItemBidedView = null;
    target.mItemNotBidedView = null;
    target.mItemForPayView = null;
    target.mCoinLabel = null;
    target.mPresentLabel = null;
    target.mBuyCoinLabel = null;
    target.mPointLabel = null;
    target.get_reward_now_area = null;

    // Listeners are removed so the views stop calling into the fragment; each kept view is
    // non-null here because the constructor sets all of them before it returns.
    rechargeActionView.setOnClickListener(null);
    rechargeActionView = null;
    fastJoinQQGroupView.setOnClickListener(null);
    fastJoinQQGroupView = null;
    myBidsActionView.setOnClickListener(null);
    myBidsActionView = null;
    coinsIntegralActionView.setOnClickListener(null);
    coinsIntegralActionView = null;
    withdrawActionView.setOnClickListener(null);
    withdrawActionView = null;
    msgCenterActionView.setOnClickListener(null);
    msgCenterActionView = null;
    itemBidingActionView.setOnClickListener(null);
    itemBidingActionView = null;
    itemBidedActionView.setOnClickListener(null);
    itemBidedActionView = null;
    itemNotBidedActionView.setOnClickListener(null);
    itemNotBidedActionView = null;
    itemForPayActionView.setOnClickListener(null);
    itemForPayActionView = null;
    messageActionView.setOnClickListener(null);
    messageActionView = null;
    settingActionView.setOnClickListener(null);
    settingActionView = null;
    personalInfoActionView.setOnClickListener(null);
    personalInfoActionView = null;
    coinActionView.setOnClickListener(null);
    coinActionView = null;
    presentActionView.setOnClickListener(null);
    presentActionView = null;
    buyCoinActionView.setOnClickListener(null);
    buyCoinActionView = null;
    pointActionView.setOnClickListener(null);
    pointActionView = null;
    bindGoodsView.setOnClickListener(null);
    bindGoodsView = null;
    shareAppActionView.setOnClickListener(null);
    shareAppActionView = null;
    focusProductActionView.setOnClickListener(null);
    focusProductActionView = null;
    myAddressActionView.setOnClickListener(null);
    myAddressActionView = null;
    helpActionView.setOnClickListener(null);
    helpActionView = null;
    serviceOnlineActionView.setOnClickListener(null);
    serviceOnlineActionView = null;
    suggestionActionView.setOnClickListener(null);
    suggestionActionView = null;
  }

  /**
   * Views kept only for unbind: each is set in the constructor and nulled after its listener is
   * removed. The first ten, down to itemForPayActionView, also back a field on the target.
   */
  private View rechargeActionView;

  private View fastJoinQQGroupView;

  private View myBidsActionView;

  private View coinsIntegralActionView;

  private View withdrawActionView;

  private View msgCenterActionView;

  private View itemBidingActionView;

  private View itemBidedActionView;

  private View itemNotBidedActionView;

  private View itemForPayActionView;

  /**
   * From this field down, the views have no matching field on the target, so this binding holds
   * the only reference that unbind can use to detach them.
   */
  private View messageActionView;

  private View settingActionView;

  private View personalInfoActionView;

  private View coinActionView;

  private View presentActionView;

  private View buyCoinActionView;

  private View pointActionView;

  private View bindGoodsView;

  private View shareAppActionView;

  private View focusProductActionView;

  private View myAddressActionView;

  private View helpActionView;

  private View serviceOnlineActionView;

  /**
   * Pairs with the last listener set in the constructor and the last two statements of unbind.
   */
  private View suggestionActionView;
}
