/*
 * Shows the current price, the currency symbol and a market-price label inflated from one layout.
 * setPrice redraws only when the text changes, and setMarketPrice skips empty values; both then
 * call autoAdjustLayout, which may rewrite the market label in the unit format based on where the
 * price text ends on screen.
 */
package com.valrevel.win.flash.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import unnamed.AndroidContext;
import unnamed.ScreenUtils;
import unnamed.ServerConfig;

public class DetailPriceAndTimerView extends FrameLayout {
  @BindView(R.id.mCurrentPriceView) VerticalScrollTextView mCurrentPriceView;
  @BindView(R.id.mMarketPriceLabel) TextView mMarketPriceLabel;
  @BindView(R.id.currency_symbol) TextView currency_symbol;
  private String mMarketPrice = "";
  private String mCurrentPrice = "";
  /**
   * The context passed to every constructor must be an Activity, or the cast fails.
   */
  private Activity mActivity;

  public DetailPriceAndTimerView(@NonNull Context context) {
    this(context, null);
  }

  public DetailPriceAndTimerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DetailPriceAndTimerView(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mActivity = (Activity) context;
    initView();
  }

  public void setPrice(String price) {
    // Repeating the same price returns early, so no redraw and no layout check happen.
    if (!TextUtils.equals(mCurrentPrice, price)) {
      mCurrentPriceView.setText(price);
      mCurrentPrice = price;
      autoAdjustLayout();
    }
  }

  public void setMarketPrice(String marketPrice) {
    // Null or empty values are ignored and leave the previous label and stored price.
    if (!TextUtils.isEmpty(marketPrice)) {
      mMarketPriceLabel.setText(
          AndroidContext.getString(R.string.sell_price) + "\n" + ServerConfig.currencySymbol
              + marketPrice);
      // Stored before autoAdjustLayout, which builds its unit-format text from this field.
      mMarketPrice = marketPrice;
      autoAdjustLayout();
    }
  }

  // Switches the market price label to the unit format once the current price takes more than a third of the screen width
  private void autoAdjustLayout() {
    int[] local = new int[2];
    mCurrentPriceView.getLocationOnScreen(local);
    // Uses the right edge on screen, not the width alone: left 100 plus width 300 gives 400, and
    // 400 * 3 = 1200 exceeds a 1080 screen, so the label switches.
    int currentPriceRealWidth = local[0] + mCurrentPriceView.getMeasuredWidth();
    if (currentPriceRealWidth * 3 > ScreenUtils.getScreenWidth()) {
      mMarketPriceLabel.setText(AndroidContext.getString(R.string.sell_price) + "\n"
          + AndroidContext.getFormattedString(R.string.public_unit_cny,
          ServerConfig.currencySymbol + mMarketPrice));
    }
  }

  private void initView() {
    // Inflates straight into this layout, so the bound views are its children.
    View rootView = View.inflate(mActivity, R.layout.view_detail_price_and_timer, this);
    ButterKnife.bind(this, rootView);
    currency_symbol.setText(ServerConfig.currencySymbol);
  }
}
