/*
 * Drives the bottom action bar of the auction detail screen. It switches among bid entry, auto-bid
 * progress and the end-of-auction buttons (pay, buy by difference, return bids, next period) by
 * toggling the visibility of its bound layouts, and it handles the bar's clicks. The bar must be
 * created with a FlashDetailActivity as its context, because every request, dialog and navigation
 * goes through that activity: period detail, product and period ids, the progress dialog, polling
 * and reloading. Network actions run through request objects whose DataCallback results dismiss
 * the progress dialog, start activities or reload the period detail. Favorite changes and bid
 * returns are also posted on the default EventBus.
 */
package com.valrevel.win.flash.widget.custom;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.entity.PayOrderParam;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.ui.activity.BiddingRechargeActivity;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.PayOrderActivity;
import com.valrevel.win.flash.ui.fragment.RechargeFragment;
import com.valrevel.win.flash.widget.dialog.RequestDialog;
import com.valrevel.win.flash.widget.shinebutton.ShineButton;

import java.util.List;

import unnamed.AnimatorFactory;
import unnamed.AuctionDetail;
import unnamed.AutoBidRequest;
import unnamed.Analytics;
import unnamed.AndroidContext;
import unnamed.BidOrderReturn;
import unnamed.CartRefreshEvent;
import unnamed.CollectAddRequest;
import unnamed.CollectCancelRequest;
import unnamed.DataCallback;
import unnamed.DealedPeriodEstimateRequest;
import org.greenrobot.eventbus.EventBus;
import unnamed.FavoriteChangedEvent;
import unnamed.LoginResult;
import unnamed.ProxyInfo;
import unnamed.QqGroupInfo;
import unnamed.QqGroupRequest;
import unnamed.ServerConfig;
import unnamed.SpanUtils;
import unnamed.SuccessResult;
import unnamed.ToastUtils;
import unnamed.UdeskHelper;
import unnamed.UserInfoRequest;
import unnamed.UserSession;
import unnamed.Logger;

public class DetailBottomView extends FrameLayout {

  /**
   * Made non-clickable in initView, so touches do not toggle it; onFavoriteClick drives it with
   * callOnClick and setFavoriteView.
   */
  @BindView(R.id.mFavoriteImg) ShineButton mFavoriteImg;
  @BindView(R.id.mFavoriteLabel) TextView mFavoriteLabel;
  /**
   * Public so the hosting activity can reach the bid-count editor directly.
   */
  @BindView(R.id.mNumView) public MyNumEditer mNumView;
  @BindView(R.id.mSecondLayout) View mSecondLayout;
  @BindView(R.id.mBidEndLayout) View mBidEndLayout;
  @BindView(R.id.mMyBidLayout) View mMyBidLayout;
  @BindView(R.id.mOfferingLayout) View mOfferingLayout;
  @BindView(R.id.mShowOfferLayout) View mShowOfferLayout;
  @BindView(R.id.mBidEndLabel) TextView mBidEndLabel;
  @BindView(R.id.mPayOrViewLabel) TextView mPayOrViewLabel;
  @BindView(R.id.mPayCountLabel) TextView mPayCountLabel;
  @BindView(R.id.mOfferLayout) View mOfferLayout;
  @BindView(R.id.mSetOfferLayout) View mSetOfferLayout;
  @BindView(R.id.mPriceAddLenLabel) TextView mPriceAddLenLabel;
  @BindView(R.id.mProgressLabel) TextView mProgressLabel;
  @BindView(R.id.mOfferProgressBar) ProgressBar mOfferProgressBar;

  /**
   * Hold the last-started favorite and unfavorite animators so execFavoriteAnim can cancel one
   * that is still running before starting a new one.
   */
  private Animator mAnimFavorite, mAnimCancelFavorite;
  /**
   * Set once in the constructor from the context and used by every handler for dialogs, ids and
   * navigation.
   */
  private FlashDetailActivity mActivity;

  public DetailBottomView(@NonNull Context context) {
    this(context, null);
  }

  public DetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The cast comes before initView because initView inflates the layout with mActivity; any
    // other context type throws ClassCastException here.
    mActivity = (FlashDetailActivity) context;
    initView();
  }

  public void setOnBidNumChangedListener(MyNumEditer.OnAfterTextChangedListener listener) {
    mNumView.setOnAfterTextChangedListener(listener);
  }

  /**
   * Redirects focus listeners to the number editor rather than this FrameLayout, so callers learn
   * when the bid input gains or loses focus.
   */
  @Override public void setOnFocusChangeListener(OnFocusChangeListener l) {
    mNumView.setOnFocusChangeListener(l);
  }

  /**
   * May return an empty string; onOfferClick checks for that before parsing.
   */
  public String getBidNum() {
    return mNumView.getTextNum();
  }

  public void resetBidNum() {
    mNumView.setTextNum(1);
  }

  public void setBidNum(String defaultBids) {
    // Null or empty falls back to one bid, so "" sets 1 and "5" sets 5; any non-numeric text still
    // throws NumberFormatException from parseInt.
    if (TextUtils.isEmpty(defaultBids)) {
      defaultBids = "1";
    }
    mNumView.setTextNum(Integer.parseInt(defaultBids));
  }

  public void setBidNum(String defaultBids, boolean isAutoBid) {
    // Unlike the one-argument overload, an empty value is not replaced here, so defaultBids must
    // already be a decimal integer string.
    mNumView.setTextNum(Integer.parseInt(defaultBids), isAutoBid);
  }

  public void setBidStep(String bidStep) {
    // Inserts the step string as the single format argument of the bid-step label.
    mPriceAddLenLabel.setText(
        AndroidContext.getFormattedString(R.string.detail_rule_unit_bid_step, new Object[] { bidStep }));
  }

  public void setFavoriteView(boolean isPresent) {
    // True shows the checked heart with the no_favorite label, which offers removal; false shows
    // the unchecked heart with the love label.
    if (isPresent) {
      mFavoriteLabel.setText(R.string.no_favorite);
      mFavoriteImg.setChecked(true);
    } else {
      mFavoriteImg.setChecked(false);
      mFavoriteLabel.setText(R.string.love);
    }
  }

  /**
   * 普通
   */
  public void setNormalView() {
    // Bid-entry state: only the second row and the offer and set-offer layouts stay visible, and
    // every end-of-auction layout is hidden.
    mSecondLayout.setVisibility(VISIBLE);
    mBidEndLayout.setVisibility(View.GONE);
    mMyBidLayout.setVisibility(View.GONE);
    mOfferingLayout.setVisibility(View.GONE);
    mShowOfferLayout.setVisibility(View.GONE);
    mOfferLayout.setVisibility(View.VISIBLE);
    mSetOfferLayout.setVisibility(View.VISIBLE);
  }

  /**
   * 竞拍中
   */
  public void setQuickBidView(ProxyInfo proxyInfo) {
    // Auto-bid-in-progress state: the offer input is hidden and the progress layouts are shown;
    // proxyInfo must be non-null because its counts feed the progress bar.
    mSecondLayout.setVisibility(VISIBLE);
    mOfferingLayout.setVisibility(VISIBLE);
    mShowOfferLayout.setVisibility(VISIBLE);
    mBidEndLayout.setVisibility(View.GONE);
    mMyBidLayout.setVisibility(View.GONE);
    mOfferLayout.setVisibility(View.GONE);
    mSetOfferLayout.setVisibility(View.GONE);

    setQuickBidProgress(proxyInfo.bid_count, proxyInfo.remain_count);
  }

  /**
   * 结束
   */
  public void setBidEndView(boolean hasLatest) {
    // Chooses between an active next-period button and the greyed, disabled one.
    if (hasLatest) {
      setGoToNextView();
    } else {
      setNoLatestView();
    }
  }

  /**
   * 返回拍币
   */
  public void setReturnBidsView(boolean nextEnable, String pay_price) {
    // Return-bids state: the pay row and the end button are shown together, with the pay row
    // labelled for an immediate return.
    mSecondLayout.setVisibility(VISIBLE);
    mMyBidLayout.setVisibility(VISIBLE);
    mBidEndLayout.setVisibility(VISIBLE);
    mOfferLayout.setVisibility(View.GONE);
    mSetOfferLayout.setVisibility(View.GONE);
    mOfferingLayout.setVisibility(View.GONE);
    mShowOfferLayout.setVisibility(View.GONE);

    mPayOrViewLabel.setText(R.string.return_at_once);
    // The price label is only touched when a price is given, so otherwise it keeps whatever
    // visibility and text an earlier state left.
    if (!TextUtils.isEmpty(pay_price)) {
      mPayCountLabel.setVisibility(VISIBLE);
      mPayCountLabel.setText(pay_price);
    }
    mBidEndLabel.setText(R.string.go_to_the_next);
    // Greys the end button and removes its listener and clickable flag; none of the view setters
    // in this class restores them, so the disabled look persists across later state switches.
    if (!nextEnable) {
      mBidEndLayout.setBackgroundColor(
          AndroidContext.getColor(R.color.flash_detail_text_gray));
      mBidEndLayout.setOnClickListener(null);
      mBidEndLayout.setClickable(false);
    }
  }

  /**
   * 查看下一场
   */
  public void setGoToNextView() {
    // Only the end button remains, labelled to open the next period.
    mSecondLayout.setVisibility(View.GONE);
    mBidEndLayout.setVisibility(VISIBLE);
    mMyBidLayout.setVisibility(View.GONE);
    mOfferingLayout.setVisibility(View.GONE);
    mShowOfferLayout.setVisibility(View.GONE);
    mOfferLayout.setVisibility(View.GONE);
    mSetOfferLayout.setVisibility(View.GONE);

    mBidEndLabel.setText(R.string.go_to_the_next);
  }

  public void setNoLatestView() {
    // Reuses the next-period layout and then disables the button, so the label stays but taps do
    // nothing.
    setGoToNextView();
    mBidEndLayout.setBackgroundColor(AndroidContext.getColor(R.color.flash_detail_text_gray));
    mBidEndLayout.setOnClickListener(null);
    mBidEndLayout.setClickable(false);
  }


  public void setContinueView() {
    // Same layout as setGoToNextView, but the end button is labelled to continue bidding.
    mSecondLayout.setVisibility(View.GONE);
    mBidEndLayout.setVisibility(VISIBLE);
    mMyBidLayout.setVisibility(View.GONE);
    mOfferingLayout.setVisibility(View.GONE);
    mShowOfferLayout.setVisibility(View.GONE);
    mOfferLayout.setVisibility(View.GONE);
    mSetOfferLayout.setVisibility(View.GONE);

    mBidEndLabel.setText(R.string.continue_to_bid);
  }

  /**
   * 差价购买
   */
  public void setBuyByDiffView(boolean canBid, String price) {
    mSecondLayout.setVisibility(VISIBLE);
    mBidEndLayout.setVisibility(VISIBLE);
    mMyBidLayout.setVisibility(VISIBLE);
    mOfferingLayout.setVisibility(View.GONE);
    mShowOfferLayout.setVisibility(View.GONE);
    mOfferLayout.setVisibility(View.GONE);
    mSetOfferLayout.setVisibility(View.GONE);

    // The price is prefixed with ServerConfig.currencySymbol before formatting, so a price of
    // "12.5" becomes symbol plus "12.5" inside the currency-unit string.
    mPayOrViewLabel.setText(R.string.buy_by_diff);
    mPayCountLabel.setVisibility(VISIBLE);
    mPayCountLabel.setText(AndroidContext.getFormattedString(R.string.public_unit_cny,
        new Object[] { ServerConfig.currencySymbol + price }));

    // canBid only changes the end button's label here; the button itself stays enabled.
    if(canBid) {
      mBidEndLabel.setText(R.string.continue_to_bid);
    } else {
      mBidEndLabel.setText(R.string.go_to_the_next);
    }
  }

  /**
   * Buy-now state: the same layouts as setBuyByDiffView, but the pay row carries the buy_it_now
   * label and the price label ends up hidden.
   */
  public void showIntegrationBuyView(boolean canBid) {
    mSecondLayout.setVisibility(VISIBLE);
    mBidEndLayout.setVisibility(VISIBLE);
    mMyBidLayout.setVisibility(VISIBLE);
    mOfferingLayout.setVisibility(View.GONE);
    mShowOfferLayout.setVisibility(View.GONE);
    mOfferLayout.setVisibility(View.GONE);
    mSetOfferLayout.setVisibility(View.GONE);

    mPayCountLabel.setVisibility(VISIBLE);
    mPayOrViewLabel.setText(AndroidContext.getString(R.string.buy_it_now));

    mPayCountLabel.setVisibility(View.GONE);

    if(canBid) {
      mBidEndLabel.setText(R.string.continue_to_bid);
    } else {
      mBidEndLabel.setText(R.string.go_to_the_next);
    }
  }

  /**
   * 去付款
   */
  public void setGoToPayView(boolean nextEnable, String price) {
    // Pay state: shows the formatted price the same way as setBuyByDiffView; nextEnable picks the
    // end button's label but, unlike setReturnBidsView, never disables it.
    mSecondLayout.setVisibility(VISIBLE);
    mBidEndLayout.setVisibility(VISIBLE);
    mMyBidLayout.setVisibility(VISIBLE);
    mOfferingLayout.setVisibility(View.GONE);
    mShowOfferLayout.setVisibility(View.GONE);
    mOfferLayout.setVisibility(View.GONE);
    mSetOfferLayout.setVisibility(View.GONE);

    mPayCountLabel.setVisibility(VISIBLE);
    mPayOrViewLabel.setText(AndroidContext.getString(R.string.pay_now));
    mPayCountLabel.setText(
        AndroidContext.getFormattedString(R.string.public_unit_cny, new Object[] { ServerConfig.currencySymbol+price }));

    if(nextEnable) {
      mBidEndLabel.setText(R.string.continue_to_bid);
    } else {
      mBidEndLabel.setText(R.string.go_to_the_next);
    }
  }

  /**
   * Used count is bid_count minus remain_count. For bid_count 10 and remain_count 3, the text is
   * formatted with 7 and 10, the bar gets max 10 and progress 7, and the span covers the first "7"
   * in the text.
   */
  private void setQuickBidProgress(int bid_count, int remain_count) {
    String numString = String.valueOf(bid_count - remain_count);
    String progressTxt = AndroidContext.getFormattedString(R.string.have_auto_bid_count,
        bid_count - remain_count, bid_count);
    int color = AndroidContext.getColor(R.color.flash_detail_base);
    // The highlight reaches one character past each side of the first occurrence of the number, so
    // surrounding characters in the template are coloured with it.
    int start = progressTxt.indexOf(numString) - 1;
    int end = progressTxt.indexOf(numString) + numString.length() + 1;
    mProgressLabel.setText(SpanUtils.highlightText(progressTxt, color, start, end));
    mOfferProgressBar.setMax(bid_count);
    mOfferProgressBar.setProgress(bid_count - remain_count);
  }

  /**
   * Shows the progress dialog and sends the group request, then calls serviceOnline at once, which
   * dismisses the dialog and opens customer chat without waiting for the response.
   */
  @OnClick(R.id.mServiceLabel) public void onServiceClick() {
    mActivity.showProgressDialog();

    new QqGroupRequest(mActivity).setListener(new DataCallback<QqGroupInfo>() {
      @Override public void onDataSuccess(QqGroupInfo data) {
        mActivity.dismissProgressDialog();
        if (TextUtils.isEmpty(data.key)) {
          ToastUtils.showToast(mActivity, R.string.no_valid_qq_group);
        } else {
          // The key may hold several comma-separated keys; only the first is used.
          String[] qqGroup = data.key.split(",");
          // Returns false when no activity can handle the join intent, which leads to the
          // install-or-update toast.
          boolean joined = joinQQGroup(qqGroup[0]);
          if (!joined) {
            ToastUtils.showToast(mActivity, R.string.need_install_or_update_qq);
          }
        }
      }

      @Override public void onDataFail(String code, String msg) {
        mActivity.dismissProgressDialog();
        ToastUtils.showToast(mActivity, msg);
      }

      // The base handler still runs before the dialog is dismissed.
      @Override public void onNetworkFail(VolleyError error) {
        super.onNetworkFail(error);
        mActivity.dismissProgressDialog();
      }
    });

    serviceOnline();
  }

  @OnClick(R.id.mFavoriteLabel) public void onFavoriteClick() {
    // A logged-out user is sent to login with request code 2 and the need_callback extra; nothing
    // is toggled.
    if (!UserSession.isLoggedIn()) {
      Intent intent = new Intent(mActivity, LoginActivity.class);
      intent.putExtra("need_callback", "yes");
      mActivity.startActivityForResult(intent, 2);
      return;
    }

    AuctionDetail periodDetail = mActivity.getPeriodDetail();
    if (periodDetail == null) {
      return;
    }
    // Only the exact value "0" counts as not favorited; any other value, null included, takes the
    // cancel branch.
    if (TextUtils.equals(periodDetail.is_favorite, "0")) {
      // Fires the non-clickable button's click handling through code before the request is sent.
      mFavoriteImg.callOnClick();
      // Event labels differ only in prefix: "120*" for adding and "121*" for cancelling, each
      // followed by the product id.
      Analytics.trackEvent("A05", "120*" + mActivity.getProductId());
      favorite();
    } else {
      Analytics.trackEvent("A05", "121*" + mActivity.getProductId());
      cancelFavorite();
    }
  }

  private void onBidAction() {

  }

  @OnClick(R.id.mOfferLayout) public void onOfferClick() {
    // Popups, the auto-bid tip and the soft keyboard are cleared first, so they are gone even when
    // login is required.
    mActivity.dismissPopup();
    mActivity.hideAutoBidTip();
    View focusView = mActivity.getCurrentFocus();
    if (focusView != null) {
      SpanUtils.hideKeyboard(mActivity, focusView);
    }

    if (!UserSession.isLoggedIn()) {
      Intent intent = new Intent(mActivity, LoginActivity.class);
      intent.putExtra("need_callback", "yes");
      mActivity.startActivityForResult(intent, 3);
    } else if (!TextUtils.isEmpty(mNumView.getTextNum())) {
      addQuickBid(Integer.valueOf(mNumView.getTextNum()));
    }
  }

  @OnClick(R.id.mMyBidLayout) public void onMyBidDiffClick() {
    // getExpended() must be non-null past this point; without an order_id nothing happens.
    if (!UserSession.isLoggedIn()) {
      mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
      return;
    } else if (TextUtils.isEmpty(mActivity.getExpended().order_id)) {
      return;
    }

    // Set before dispatch, so the reload flag is raised even for order type "3", which opens
    // nothing.
    mActivity.setNeedsReloadOnResume(true);

    // Types "1", "2" and "4" all open PayOrderActivity with the same order_id extra.
    if (TextUtils.equals(mActivity.getExpended().order_type, "1")) {//结束
      Intent intent = new Intent(mActivity, PayOrderActivity.class);
      intent.putExtra("order_id", mActivity.getExpended().order_id);
      mActivity.startActivity(intent);
    } else if (TextUtils.equals(mActivity.getExpended().order_type, "2")) { //差价
      Intent intent = new Intent(mActivity, PayOrderActivity.class);
      intent.putExtra("order_id", mActivity.getExpended().order_id);
      mActivity.startActivity(intent);
    } else if (TextUtils.equals(mActivity.getExpended().order_type, "3")) { //返还
      // 没有返回拍币
    } else if (TextUtils.equals(mActivity.getExpended().order_type, "4")) { //成交
      Intent intent = new Intent(mActivity, PayOrderActivity.class);
      intent.putExtra("order_id", mActivity.getExpended().order_id);
      mActivity.startActivity(intent);
    }
  }

  @OnClick(2131296567) public void onLatestClick() {
    // Asks for the newest period of this product and opens it in a new detail screen.
    mActivity.showProgressDialog();

    DealedPeriodEstimateRequest request = new DealedPeriodEstimateRequest(mActivity);
    request.setFilter(1, 0, mActivity.getProductId());
    request.setListener(new DataCallback<List<AuctionDetail>>() {
      @Override public void onDataSuccess(List<AuctionDetail> data) {
        mActivity.dismissProgressDialog();
        try {
          // An empty or null list throws here; the catch turns that into the disabled no-latest
          // view instead of crashing.
          String periodId = data.get(0).id;
          Intent intent = new Intent(mActivity, FlashDetailActivity.class);
          intent.putExtra("flash_period_id", periodId);
          mActivity.startActivity(intent);
        } catch (Exception e) {
          // 没有最新一期
          setNoLatestView();
        }
      }

      @Override public void onDataFail(String code, String msg) {
        mActivity.dismissProgressDialog();
        ToastUtils.showToast(mActivity, msg);
      }
    });
    request.execute();
  }

  private void addQuickBid(int bidCount) {
    // On success the bid records are refreshed and polling starts; error code "070003" opens the
    // recharge dialog, and any other code shows the server message.
    mActivity.showProgressDialog();

    AutoBidRequest request = new AutoBidRequest(mActivity);
    request.setBidCount(mActivity.getPeriodId(), bidCount);
    request.setListener(new DataCallback<ProxyInfo>() {
      @Override public void onDataSuccess(ProxyInfo bidResult) {
        mActivity.dismissProgressDialog();
        mActivity.refreshBidRecords();//刷新出价记录
        mActivity.startPolling();
      }

      @Override public void onDataFail(String code, String msg) {
        mActivity.dismissProgressDialog();
        if (TextUtils.equals("070003", code)
        ) {
          reChargeDialog(AndroidContext.getString(R.string.lack_balance_note));
        } else {
          ToastUtils.showToast(mActivity, msg);
        }
      }
    });
    request.execute();
  }

  private void reChargeDialog(String note) {
    // The positive button opens MainActivity on the recharge tab, named by RechargeFragment's
    // simple class name, and finishes this activity; cancel only closes the dialog. Exceptions are
    // printed, not rethrown.
    try {
      new RequestDialog(mActivity).setMessage(note, 1)
          .setNegativeButton(AndroidContext.getString(R.string.cancel),
              new View.OnClickListener() {
                @Override public void onClick(View v) {

                }
              })
          .setPositiveButton(AndroidContext.getString(R.string.recharge_center),
              new View.OnClickListener() {
                @Override public void onClick(View v) {
                  try {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    intent.putExtra("main_type", RechargeFragment.class.getSimpleName());
                    mActivity.startActivity(intent);
                    mActivity.finish();
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void queryBalanceAndCharge(final int bidCount) {
    // Fetches user info and saves it to UserSession before charge, so charge reads fresh real_bids
    // and voucher_bids; failures are ignored.
    UserInfoRequest request = new UserInfoRequest(mActivity);
    request.setListener(new DataCallback<LoginResult>() {
      @Override public void onDataSuccess(LoginResult loginResult) {
        UserSession.saveLoginResult(loginResult);
        charge(bidCount);
      }

      @Override public void onDataFail(String code, String msg) {

      }
    });
    request.execute();
  }

  private void charge(int bidCount) {
    // Parse errors in bid_step, voucher_bids or real_bids occur before the try block and
    // propagate; later errors are swallowed silently.
    AuctionDetail detail = mActivity.getPeriodDetail();
    if (detail == null) return;
    int cost = Integer.valueOf(mActivity.getPeriodDetail().bid_step) * bidCount
        - Integer.parseInt(UserSession.getUserInfo().voucher_bids);
    int real_bids = Integer.parseInt(UserSession.getUserInfo().real_bids);
    try {
      cost = cost - real_bids;
      float moneyType = Float.valueOf(UserSession.getConfig("money_type", "1.0"));
      // Recharge amount is bids divided by money_type, rounded up. For 12 bids and money_type
      // "5.0", 2.4 rounds to 3.0.
      double temp = bidCount / moneyType;
      temp = Math.ceil(temp);

      Logger.getInstance()
          .error(DetailBottomView.class.getName(),
              "bidconut=" + bidCount + ",bidcount/5=" + Math.ceil(bidCount / moneyType));

      float moneyLimit = Float.valueOf(UserSession.getConfig("money_limit_20171019", "5"));
      // A non-positive or NaN limit falls back to 1, since !(x > 0) is also true for NaN.
      if (!(moneyLimit > 0)) {
        moneyLimit = 1;
      }

      // Amounts below the limit are raised to it: 3.0 with the default "5" becomes 5.0, with a
      // toast.
      if (temp < moneyLimit) {
        ToastUtils.showToast(mActivity.getApplicationContext(),
            "The minimum amount is " + moneyLimit);
        temp = moneyLimit;
      }

      Logger.getInstance().error(DetailBottomView.class.getName(), "temp=" + temp);

      PayOrderParam param = new PayOrderParam();
      param.title = mActivity.getPeriodDetail().title;
      // String.valueOf on a double keeps the decimal, so the cost is passed as "5.0".
      param.cost = String.valueOf(temp);

      Logger.getInstance().error(DetailBottomView.class.getName(), "cost=" + param.cost);
      Intent intent = new Intent(mActivity, BiddingRechargeActivity.class);
      intent.putExtra("order_param", param);
      // Request code 1 marks the recharge result for the activity.
      mActivity.startActivityForResult(intent, 1);
    } catch (Exception e) {

    }
  }

  private boolean canUseVoucherBids() {
    // True only when the flag is exactly 1; the period detail must already be loaded.
    return mActivity.getPeriodDetail().is_voucher_bids_enable == 1;
  }

  private void serviceOnline() {
    // Also dismisses the progress dialog that onServiceClick showed.
    Analytics.trackEvent("A05", "111");
    mActivity.dismissProgressDialog();
    UdeskHelper.startCustomerChat(mActivity);
  }

  private boolean joinQQGroup(String key) {
    Intent intent = new Intent();
    // The key is appended without escaping to the end of a fixed URI.
    intent.setData(Uri.parse(
        "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
            + key));
    boolean flag = false;
    try {
      // Success means only that startActivity did not throw; an exception, such as no app handling
      // the URI, yields false.
      mActivity.startActivity(intent);
      flag = true;
    } catch (Exception e) {

    }
    return flag;
  }

  /**
   * Cancels whichever animator is still running, then builds a fresh one from AnimatorFactory on
   * every call.
   */
  private void execFavoriteAnim(boolean isFavorite) {
    if (mAnimFavorite != null && mAnimFavorite.isRunning()) {
      mAnimFavorite.cancel();
      mAnimCancelFavorite = null;
    }
    if (mAnimCancelFavorite != null && mAnimCancelFavorite.isRunning()) {
      mAnimCancelFavorite.cancel();
      mAnimCancelFavorite = null;
    }
    if (isFavorite) {
      mAnimFavorite = AnimatorFactory.createEnterAnimator();
      mAnimFavorite.start();
    } else {
      mAnimCancelFavorite = AnimatorFactory.createExitAnimator();
      mAnimCancelFavorite.start();
    }
  }

  private void favorite() {
    // The heart and label change before the request. Success reloads the period detail and posts
    // FavoriteChangedEvent; on failure only the dialog is dismissed and the view keeps its new
    // state.
    setFavoriteView(true);
    mActivity.showProgressDialog();

    CollectAddRequest request = new CollectAddRequest(mActivity);
    request.appendParams(mActivity.getProductId());
    request.setListener(new DataCallback<SuccessResult>() {
      @Override public void onDataSuccess(SuccessResult data) {
        mActivity.dismissProgressDialog();
        mActivity.reloadPeriodDetail();
        EventBus.getDefault().post(new FavoriteChangedEvent(mActivity.getPeriodId()));
      }

      @Override public void onDataFail(String code, String msg) {
        mActivity.dismissProgressDialog();
      }

      @Override public void onNetworkFail(VolleyError error) {
        super.onNetworkFail(error);
        mActivity.dismissProgressDialog();
      }
    });
    request.execute();
  }

  private void cancelFavorite() {
    // No progress dialog here; success reloads and posts the same event, and failures are ignored.
    setFavoriteView(false);

    CollectCancelRequest request = new CollectCancelRequest(mActivity);
    request.appendParams(mActivity.getProductId());
    request.setListener(new DataCallback<SuccessResult>() {
      @Override public void onDataSuccess(SuccessResult data) {
        mActivity.reloadPeriodDetail();
        EventBus.getDefault().post(new FavoriteChangedEvent(mActivity.getPeriodId()));
      }

      @Override public void onDataFail(String code, String msg) {

      }
    });

    request.execute();
  }

  private void returnRightNow() {
    // 获取返还拍币%数
    String returnSettingPercent = UserSession.getSetting("bid_return_percent");
    // Defaults to 30 percent when unset and to 0 used bids when empty.
    returnSettingPercent = TextUtils.isEmpty(returnSettingPercent) ? "30" : returnSettingPercent;

    // 已用拍币
    String myUsedRealBids = mActivity.getExpended().used_real_bids;
    myUsedRealBids = TextUtils.isEmpty(myUsedRealBids) ? "0" : myUsedRealBids;

    // 计算返还拍币
    int returnBid = (int) (Integer.parseInt(returnSettingPercent)
        * Integer.parseInt(myUsedRealBids) / 100f);

    String returnDesc =
        AndroidContext.getFormattedString(R.string.return_desc, returnBid);
    int color = AndroidContext.getColor(R.color.flash_detail_base);

    // Highlights the first occurrence of the number's digits in the formatted text.
    int start = returnDesc.indexOf(String.valueOf(returnBid));
    int end = returnDesc.indexOf(String.valueOf(returnBid)) + String.valueOf(returnBid).length();

    SpannableString highlightText = SpanUtils.highlightText(returnDesc, color, start, end);

    new RequestDialog(mActivity).setMessage(highlightText)
        .setNegativeButton(AndroidContext.getString(R.string.cancel),
            new View.OnClickListener() {
              @Override public void onClick(View v) {
              }
            })
        .setPositiveButton(AndroidContext.getString(R.string.sure),
            new View.OnClickListener() {
              @Override public void onClick(View v) {
                // Only the confirm button sends the return request; cancel just closes the dialog.
                returnBids();
              }
            });
  }

  private void returnBids() {
    // Success toasts, reloads the period detail and posts CartRefreshEvent so cart views refresh;
    // failure shows the server message.
    mActivity.showProgressDialog();

    BidOrderReturn request = new BidOrderReturn(mActivity);
    request.appendParams(mActivity.getExpended().order_id);
    request.setListener(new DataCallback<String>() {
      @Override public void onDataSuccess(String data) {
        ToastUtils.showToast(mActivity, "返回拍币成功");
        mActivity.dismissProgressDialog();
        mActivity.reloadPeriodDetail();
        EventBus.getDefault().post(new CartRefreshEvent());
      }

      @Override
      public void onDataFail(String code, String msg) {
        ToastUtils.showToast(mActivity, msg);
        mActivity.dismissProgressDialog();
      }
    });
    request.execute();

  }

  private void initView() {
    // View.inflate with this as root attaches the layout here and returns this view, so
    // ButterKnife binds fields and click handlers against this view.
    ButterKnife.bind(this, View.inflate(mActivity, R.layout.view_detail_bottom, this));

    mFavoriteImg.setClickable(false);
  }
}
