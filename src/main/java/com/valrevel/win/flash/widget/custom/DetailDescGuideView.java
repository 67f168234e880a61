/*
 * Shows one line of bid status text in a single label, with the user name and the price coloured.
 * Each setter builds the message from a string resource, puts ApiConfig.currencySymbol in front of
 * the price, finds where the name and price landed in the result, and hands those ranges to
 * SpanUtils for colouring.
 */
package com.valrevel.win.flash.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import unnamed.AndroidContext;
import unnamed.ApiConfig;
import unnamed.SpanUtils;

public class DetailDescGuideView extends FrameLayout {

    @BindView(R.id.mBidDesLabel)
    TextView mBidDesLabel;

    private Activity mActivity;

    public DetailDescGuideView(Context context) {
        this(context, null);
    }

    public DetailDescGuideView(Context context, AttributeSet attrs) {
        this( context, attrs, 0);
    }

    public DetailDescGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException unless the view is built with an Activity context.
        mActivity = (Activity) context;
        initView();
    }

    public void setStart() {
        mBidDesLabel.setText(AndroidContext.getString(R.string.desc_bid_start));
    }

    public void setBiding(String userName, String price) {
      try {
        // An empty or null name or price leaves the label's current text unchanged.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(price)) {
            String realPrice = ApiConfig.currencySymbol + price;
            String endString = AndroidContext.getFormattedString(R.string.desc_bid_ing, userName, realPrice);
            // indexOf returns the first match, so a name or price that also occurs earlier in the
            // template is coloured at that earlier place; no match gives -1 as the start.
            int firStart = endString.indexOf(userName);
            int firEnd = firStart + userName.length();
            int priceStart = endString.indexOf(realPrice);
            int priceEnd = priceStart + realPrice.length();

            SpannableString numString = SpanUtils.getColorSpans(
                endString, 
                AndroidContext.getColor(R.color.flash_detail_base), 
                firStart, 
                firEnd, 
                priceStart,
                priceEnd
            );
            mBidDesLabel.setText(numString);
            
        }
      } catch (Exception e) {
        // Any exception from formatting or span building is printed and the label keeps its old
        // text.
        e.printStackTrace();
      }
    }

    public void setEnd(String userName, String price) {
      try {
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(price)) {
          String realPrice = ApiConfig.currencySymbol + price;
          String endString = AndroidContext.getFormattedString(R.string.desc_bid_end, userName, realPrice);
          int firStart = endString.indexOf(userName);
          int firEnd = firStart + userName.length();
          int priceStart = endString.indexOf(realPrice);
          int priceEnd = priceStart + realPrice.length();
    
          SpannableString numString = SpanUtils.getColorSpans(
              endString, 
              AndroidContext.getColor(R.color.flash_detail_base), 
              firStart, 
              firEnd, 
              priceStart,
              priceEnd
          );
          mBidDesLabel.setText(numString);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Same flow with only the price coloured; the name is checked but not placed in the text, and
     * no exception is caught here.
     */
    public void setSuccess(String userName, String price) {
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(price)) {
            String realPrice = ApiConfig.currencySymbol + price;
            String endString = AndroidContext.getFormattedString(R.string.desc_bid_success, realPrice);
            int priceStart = endString.indexOf(realPrice);
            int priceEnd = priceStart + realPrice.length();

            SpannableString numString = SpanUtils.getColorSpan(
                endString, 
                AndroidContext.getColor(R.color.flash_detail_base), 
                priceStart,
                priceEnd
            );
            mBidDesLabel.setText(numString);
            
        }
      
    }

    private void initView() {
        // The layout is inflated with the Activity and attached to this view before the label is
        // bound.
        ButterKnife.bind(this, View.inflate(mActivity, R.layout.view_detail_desc, this));
    }
}
