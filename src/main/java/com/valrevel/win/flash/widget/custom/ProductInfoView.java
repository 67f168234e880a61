/*
 * Product summary card that inflates its own layout, binds the child views, then fills them from
 * one of three data sources through the refresh overloads. ConfirmOrderExtra only sets the cover
 * and the mark image. DeliveryConfig picks a label set by order_type 1, 2 or 3 and then loads the
 * cover. PayOrderParam shows the whole card with sell price, hammer price and deal date. No
 * overload resets the views first, so visibility or text from an earlier call on the same instance
 * stays until a later call overwrites it.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.entity.ConfirmOrderExtra;
import com.valrevel.win.flash.entity.PayOrderParam;

import java.math.BigDecimal;

import unnamed.AndroidContext;
import unnamed.DateUtils;
import unnamed.DeliveryConfig;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.ServerConfig;
import unnamed.SpanUtils;
import unnamed.UserSession;

public class ProductInfoView extends FrameLayout {

  @BindView(R.id.mMarkImg)
  DimImageView mMarkImg;
  @BindView(R.id.mProductImg)
  ImageView mProductImg;
  @BindView(R.id.mFirstLabel)
  TextView mFirstLabel;
  @BindView(R.id.mSecondLabel)
  TextView mSecondLabel;
  @BindView(R.id.mSecondStrikeLabel)
  TextView mSecondStrikeLabel;
  @BindView(R.id.mThirdLabel)
  TextView mThirdLabel;
  @BindView(R.id.mSaveLayout)
  View mSaveLayout;
  @BindView(R.id.mSavePercentLabel)
  TextView mSavePercentLabel;

  /**
   * Constructor context, reused for inflation, resource lookups and image loading.
   */
  private Context mContext;
  @BindView(R.id.mLineLayout)
  View mLineLayout;
  @BindView(R.id.mFirstBuyLabel)
  TextView mFirstBuyLabel;
  @BindView(R.id.mSecondBuyLabel)
  TextView mSecondBuyLabel;
  @BindView(R.id.mThirdBuyLabel)
  TextView mThirdBuyLabel;
  @BindView(R.id.mFirstLayout)
  View mFirstLayout;
  @BindView(R.id.mSecondLayout)
  View mSecondLayout;
  @BindView(R.id.mThirdLayout)
  View mThirdLayout;

  public ProductInfoView(@NonNull Context context) {
    this(context, null);
  }

  public ProductInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Every constructor funnels here, and initView runs only after super so that inflate can attach
   * children to this view.
   */
  public ProductInfoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    initView();
  }

  private void initView() {
    // Passing this as the root attaches the layout's children directly to this FrameLayout, which
    // is why ButterKnife.bind(this) can find them by id next.
    inflate(mContext, R.layout.view_product_info, this);
    ButterKnife.bind(this);
  }

  /**
   * Leaves all labels untouched and only swaps the cover and shows the mark flag.
   */
  public void refresh(ConfirmOrderExtra data) {
    ImageLoader.loadImageSkipMemory(mContext, ImageUrls.getFullUrl(data.cover_img), mProductImg);
    mMarkImg.setVisibility(VISIBLE);
    mMarkImg.setImageResource(R.drawable.bided_flag);
  }


  public void refresh(DeliveryConfig data) {
    // The outer catch covers all branches and the image load, so an exception in any branch skips
    // the remaining steps, including the cover load, and is only printed.
    try {
      // Type 1 shows the mark image plus the sell price, hammer price and latest dealer labels.
      if (data.order_type == 1) {

        mMarkImg.setVisibility(VISIBLE);
        mFirstLabel.setVisibility(VISIBLE);
        mSecondLabel.setVisibility(VISIBLE);
        mThirdLabel.setVisibility(VISIBLE);

        // 售价
        mFirstLabel.setText(mContext.getResources().getString(R.string.sell_price) + ":" + ServerConfig.CURRENCY_SYMBOL + SpanUtils.formatPrice(data.product_price));

        String bidPriceStr = ServerConfig.CURRENCY_SYMBOL + SpanUtils.formatPrice(data.order_pay_price);
        String bidPriceHeadStr = mContext.getResources().getString(R.string.hammer_price) + ":";
        String bidPriceTotalStr = bidPriceHeadStr + bidPriceStr;
        // The range runs from the head's length to the total length, so only the
        // currency-and-price part after the colon is coloured; with a 13-character head and a
        // 6-character price it covers indices 13 to 19.
        SpannableString bidPriceSpan = SpanUtils.colorSpan(bidPriceTotalStr, mContext.getResources().getColor(R.color.flash_yellow), bidPriceHeadStr.length(), bidPriceTotalStr.length());
        mSecondLabel.setText(bidPriceSpan);
        mThirdLabel.setText(AndroidContext.formatString(R.string.latest_deal_person, UserSession.getUser().nickname));

        // Whether a saving exists and its percentage both come from SpanUtils. INVISIBLE keeps the
        // badge's space so the surrounding layout does not shift.
        if (SpanUtils.hasSaving(data.product_price, data.order_pay_price)) {
          mSaveLayout.setVisibility(VISIBLE);
          mSavePercentLabel.setText(SpanUtils.savePercent(data.product_price,data.order_pay_price));
        }
        else {
          mSaveLayout.setVisibility(INVISIBLE);
        }
      }

        // Type 2 sets the same three labels as type 1 but does not make the mark image visible.
        // The second label is replaced below when pay_integration is positive.
        if (data.order_type == 2) {
            mFirstLabel.setVisibility(VISIBLE);
            mSecondLabel.setVisibility(VISIBLE);
            mThirdLabel.setVisibility(VISIBLE);

            mFirstLabel.setText(mContext.getResources().getString(R.string.sell_price) + ":" + ServerConfig.CURRENCY_SYMBOL + SpanUtils.formatPrice(data.product_price));

            String bidPriceStr = ServerConfig.CURRENCY_SYMBOL + SpanUtils.formatPrice(data.order_pay_price);
            String bidPriceHeadStr = mContext.getResources().getString(R.string.hammer_price) + ":";
            String bidPriceTotalStr = bidPriceHeadStr + bidPriceStr;
            SpannableString bidPriceSpan = SpanUtils.colorSpan(bidPriceTotalStr, mContext.getResources().getColor(R.color.flash_yellow), bidPriceHeadStr.length(), bidPriceTotalStr.length());
            mSecondLabel.setText(bidPriceSpan);
            mThirdLabel.setText(AndroidContext.formatString(R.string.latest_deal_person, UserSession.getUser().nickname));
            // A parse failure of product_price or pay_integration is caught here. That leaves the
            // hammer-price text and the save layout as they were, and the image load below still
            // runs.
            try {
                float salePriceFloat = Float.parseFloat(data.product_price);
                float saveFloat = Float.parseFloat(data.pay_integration);
                if (saveFloat > 0) {
                    String bidPriceIntegrationStr = ServerConfig.CURRENCY_SYMBOL + data.pay_integration;
                    String bidPriceIntegrationheadStr = mContext.getResources().getString(R.string.my_pay_integration);
                    String bidPriceIntegrationTotalStr = bidPriceIntegrationheadStr + bidPriceIntegrationStr;
                    SpannableString bidPriceIntegrationSpan = SpanUtils.colorSpan(bidPriceIntegrationTotalStr, mContext.getResources().getColor(R.color.flash_yellow), bidPriceIntegrationheadStr.length(), bidPriceIntegrationTotalStr.length());
                    // Overwrites the hammer-price span set a few lines above with the integration
                    // amount, coloured from the head's end to the string's end.
                    mSecondLabel.setText(bidPriceIntegrationSpan);
                    // 积分占售价的百分比
                    String percentStr = AndroidContext.formatString(R.string.percent,
                            new BigDecimal(saveFloat / salePriceFloat * 100).setScale(1, BigDecimal.ROUND_HALF_UP).toString());
                    // For example, pay_integration 30 and product_price 120 give 30 / 120 * 100 =
                    // 25, rounded half-up to "25.0" before formatting. A product_price of 0 makes
                    // the float quotient infinite, and new BigDecimal then throws, which the inner
                    // catch handles.
                    mSaveLayout.setVisibility(VISIBLE);
                    mSavePercentLabel.setText(percentStr);

                } else {
                    // GONE here, unlike INVISIBLE in type 1, so the badge reserves no space.
                    mSaveLayout.setVisibility(GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
      // Type 3 uses a separate row of layouts and labels and does not touch the first, second or
      // third labels.
      if (data.order_type == 3) {
        mLineLayout.setVisibility(VISIBLE);
        mFirstLayout.setVisibility(VISIBLE);
        mSecondLayout.setVisibility(VISIBLE);
        mThirdLayout.setVisibility(VISIBLE);
        mFirstBuyLabel.setText(ServerConfig.CURRENCY_SYMBOL + SpanUtils.formatPrice(data.product_price));
        mSecondBuyLabel.setText(AndroidContext.formatString(R.string.gap_price,
                ServerConfig.CURRENCY_SYMBOL + SpanUtils.formatPrice(data.pay_shop_bids)));
        // Appending "" turns order_pay_real_price into a string so it can be passed to formatPrice
        // like the other fields.
        mThirdBuyLabel.setText(ServerConfig.CURRENCY_SYMBOL + SpanUtils.formatPrice(data.order_pay_real_price+""));


      }

      // Runs for every order_type, including values outside 1 to 3, unless an earlier step threw.
      ImageLoader.loadImageSkipMemory(mContext, ImageUrls.getFullUrl(data.product_img_cover), mProductImg);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void refresh(PayOrderParam order) {
    // Unlike the other overloads, this one also makes the whole card visible.
    setVisibility(VISIBLE);
    ImageLoader.loadImageSkipMemory(mContext, ImageUrls.getFullUrl(order.coverImg), mProductImg);
    mFirstLabel.setVisibility(VISIBLE);
    mSecondLabel.setVisibility(VISIBLE);
    mThirdLabel.setVisibility(VISIBLE);

    // 售价
    mFirstLabel.setText(mContext.getResources().getString(R.string.sell_price) + ":" + ServerConfig.CURRENCY_SYMBOL + SpanUtils.formatPrice(order.price));

    try {
      // The result is discarded. A null or non-numeric cost throws here, so the catch leaves the
      // second and third labels unchanged.
      Float.parseFloat(order.cost);
      String costStr = ServerConfig.CURRENCY_SYMBOL + SpanUtils.formatPrice(order.cost);
      String costHeadStr = mContext.getResources().getString(R.string.hammer_price) + ":";
      String costTotalStr = costHeadStr + costStr;
      SpannableString costSpan = SpanUtils.colorSpan(costTotalStr, mContext.getResources().getColor(R.color.flash_yellow), costHeadStr.length(), costTotalStr.length());
      mSecondLabel.setText(costSpan);

      // A null or empty dealTime leaves the third label unchanged. Otherwise only its first ten
      // characters are formatted, and a shorter string throws inside substring and is caught
      // below.
      if (!TextUtils.isEmpty(order.dealTime)) {
        mThirdLabel.setText(AndroidContext.getString(R.string.deal_time_placeholder) + DateUtils.formatDate(order.dealTime.substring(0, 10)));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }


  }
}
