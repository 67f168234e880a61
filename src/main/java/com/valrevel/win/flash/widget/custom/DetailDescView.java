/*
 * Shows an auction's status line and three counters (watchers, bidders, likes) in a layout
 * inflated into this frame. Callers pick the status with setStart, setBiding, setEnd or
 * setSuccess, and each one replaces the text of mBidDesLabel. updateBidders only touches the
 * counters. The bidding, ending and success variants put ServerConfig.currencySymbol in front of
 * the price, format a string resource and colour the values inside it through SpanUtils.
 * ButterKnife binds the views in the constructor, so no setter can run before construction ends.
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
import unnamed.PriceInfo;
import unnamed.ServerConfig;
import unnamed.SpanUtils;

/**
 * 描述页面介绍的部分
 * 
 */
public class DetailDescView extends FrameLayout
{
    @BindView(R.id.mBidDesLabel)
    TextView mBidDesLabel;
    @BindView(R.id.mWatcher)
    TextView mWatcher;
    @BindView(R.id.mBidder)
    TextView mBidder;
    @BindView(R.id.mLiker)
    TextView mLiker;

    /**
     * Set from the constructor's context by a cast, so the view must be created with an Activity
     * context or construction throws ClassCastException; used only to inflate the layout.
     */
    private Activity mActivity;

    public DetailDescView(Context context) {
        this(context, null);
    }

    public DetailDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (Activity) context;
        initView();
    }

    /**
     * Plain start text with no colouring; the only status setter that needs no arguments.
     */
    public void setStart()
    {
        mBidDesLabel.setText(AndroidContext.getString(R.string.desc_bid_start));
    }

    public void setBiding(String nickName, String bidPrice)
    {
        try
        {
            // An empty or null name or price leaves the previous status text in place.
            if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(bidPrice))
            {
                // The symbol is added before formatting, so the search and span below cover the
                // whole shown price, for example "$12" rather than only "12".
                bidPrice = ServerConfig.currencySymbol + bidPrice;
                String desc = AndroidContext.getFormattedString(R.string.desc_bid_ing, nickName, bidPrice);
                // indexOf finds the first place each value appears in the formatted text; for "Ann
                // bids $12" the name spans 0..3 and the price spans 9..12.
                int start1 = desc.indexOf(nickName);
                int end1 = start1 + nickName.length();
                
                int start2 = desc.indexOf(bidPrice);
                int end2 = start2 + bidPrice.length();

                SpannableString sernnamePrice = SpanUtils.setColorSpans(desc, AndroidContext.getColor(R.color.flash_detail_base), start1, end1, start2, end2);
                mBidDesLabel.setText(sernnamePrice);
            }
        }catch(Exception e)
        {
            // A failure in formatting or span creation is printed and swallowed, leaving the label
            // as it was.
            e.printStackTrace();
        }
    }

    /**
     * Each counter changes only when its string is non-empty, so a missing count keeps the value
     * shown before; a null info changes nothing.
     */
    public void updateBidders(PriceInfo info)
    {
        if (info != null)
        {
            try
            {
                if (!TextUtils.isEmpty(info.onlookers_count))
                {
                    mWatcher.setText(AndroidContext.getString(R.string.watchers) + ":" + info.onlookers_count);
                }
                if (!TextUtils.isEmpty(info.bidder_count))
                {
                    mBidder.setText(AndroidContext.getString(R.string.bidder) + ":" + info.bidder_count);
                }
                if (!TextUtils.isEmpty(info.collect_count))
                {
                    mLiker.setText(AndroidContext.getString(R.string.love) + ":" + info.collect_count);
                }
            }catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as setBiding, with the end-of-auction template.
     */
    public void setEnd(String nickName, String bidPrice)
    {
        try
        {
            if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(bidPrice))
            {
                bidPrice = ServerConfig.currencySymbol + bidPrice;
                String desc = AndroidContext.getFormattedString(R.string.desc_bid_end, nickName, bidPrice);
                int start1 = desc.indexOf(nickName);
                int end1 = start1 + nickName.length();

                int start2 = desc.indexOf(bidPrice);
                int end2 = start2 + bidPrice.length();

                SpannableString sernnamePrice = SpanUtils.setColorSpans(desc, AndroidContext.getColor(R.color.flash_detail_base), start1,
                        end1, start2, end2);
                mBidDesLabel.setText(sernnamePrice);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only the price is passed to the template. The span covers the price together with the
     * currency symbol.
     */
    public void setSuccess(String nickName, String bidPrice)
    {
        // With no try/catch here, an exception from formatting or SpanUtils reaches the caller;
        // both arguments must be non-empty for the label to change.
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(bidPrice))
        {
            String price = ServerConfig.currencySymbol + bidPrice;
            String desc = AndroidContext.getFormattedString(R.string.desc_bid_success, price);
            int start = desc.indexOf(price);
            int end = start + price.length();

            SpannableString showPrice = SpanUtils.setColorSpan(desc, AndroidContext.getColor(R.color.flash_detail_base), start, end);
            mBidDesLabel.setText(showPrice);
        }
    }

    private void initView()
    {
        // Inflates the layout with this frame as parent, then binds the annotated fields against
        // it; the fields stay null until this runs.
        ButterKnife.bind(this, View.inflate(mActivity, R.layout.view_detail_desc, this));
    }
}
