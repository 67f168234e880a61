/*
 * Fills the rows of an auction-record list, one AuctionOrderInfo per row, and reuses row views
 * through a ViewHolder kept in each view's tag. getView first resets every optional part of the
 * row to hidden. It then shows the parts that match item.order_type (1; 2 or 4; 3; 6), and within
 * those, pay_status and show_confirm_trans. Small bind helpers fill up to two action labels per
 * row. Each helper makes its label visible, sets its text and installs a click listener that
 * starts another screen with the item's id or amounts. ServerConfig.currencySymbol prefixes every
 * price shown.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.BidErrorActivity;
import com.valrevel.win.flash.ui.activity.DeliveryActivity;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;
import com.valrevel.win.flash.widget.custom.DimImageView;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.AppConstants;
import unnamed.AuctionOrderInfo;
import unnamed.BaseListAdapter;
import unnamed.CustomerServiceHelper;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.ServerConfig;
import unnamed.SpanUtils;

/**
 * 竞拍记录
 */

public class HistoryBidsAdapter extends BaseListAdapter<AuctionOrderInfo> {


    /**
     * The list goes to BaseListAdapter, and getPositionItem later supplies each row's item from
     * it.
     */
    public HistoryBidsAdapter(Context context, List<AuctionOrderInfo> List) {
        super(context, List);
    }

    /**
     * A recycled row keeps the visibility, text and listeners of its last item. The reset block
     * below must therefore cover every view that a branch can turn on; otherwise that view would
     * carry over to the next item that takes this row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_bids_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AuctionOrderInfo item = getPositionItem(position);
        // mLabel1 to mLabel4 become INVISIBLE rather than GONE, so they keep their space. Their
        // old click listeners stay attached, but invisible views receive no taps.
        holder.mSaveLayout.setVisibility(View.GONE);
        holder.mLabel1.setVisibility(View.INVISIBLE);
        holder.mLabel2.setVisibility(View.INVISIBLE);
        holder.mLabel3.setVisibility(View.INVISIBLE);
        holder.mLabel4.setVisibility(View.INVISIBLE);
        holder.mMarkImg.setVisibility(View.GONE);
        holder.mNoBidedImg.setVisibility(View.GONE);
        holder.mBuyByDiffImg.setVisibility(View.GONE);
        holder.mBidErrorImg.setVisibility(View.GONE);
        holder.mBidsLayout.setVisibility(View.GONE);
        holder.mBuyByDiffLayout.setVisibility(View.GONE);
        holder.mReturnLabel.setVisibility(View.GONE);

        // Only the exact symbol "Rp" picks buy_flag_in. Any other symbol, including null, gets
        // buy_flag.
        if ("Rp".equals(ServerConfig.currencySymbol)) {
            holder.mBuyByDiffImg.setImageResource(R.drawable.buy_flag_in);
        } else {
            holder.mBuyByDiffImg.setImageResource(R.drawable.buy_flag);
        }

        ImageLoader.loadImageSkipMemory(mContext, ImageUrls.toUrl(item.img_cover), holder.mProductImg);

        // This line is set for every order type. For example, with symbol $ and a sell price of
        // 100, it reads the sell_price string, then ":$100".
        holder.mFirstLabel.setText(mContext.getResources().getString(R.string.sell_price) + ":" + ServerConfig.currencySymbol + item.sell_price);

        // An empty title is written as "" so that a recycled row never shows the previous item's
        // status.
        if (!TextUtils.isEmpty(item.delivery_title)) {
            holder.mStatusLabel.setText(item.delivery_title);
        } else {
            holder.mStatusLabel.setText("");
        }

        // Type 3 shows the buy-by-difference block. Every other value, including types with no
        // branch below, shows the bids block.
        if (item.order_type == 3) {
            holder.mBuyByDiffLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mBidsLayout.setVisibility(View.VISIBLE);
        }

        // Type 1 shows the mark image, hammer price, latest bidder and savings. The time uses the
        // first 10 characters of end_time, so end_time must be non-null and at least 10 long.
        if (item.order_type == 1) {
            holder.mMarkImg.setVisibility(View.VISIBLE);
            holder.mTimeLabel.setText(DateUtils.formatTimestamp(item.end_time.substring(0, 10)));

            String cn = ServerConfig.currencySymbol + item.settlement_bid_price;
            String en = mContext.getResources().getString(R.string.hammer_price) + ":";
            String finalText = en + cn;
            // Only the price after the prefix and colon is coloured. For a two-character prefix
            // "X:" followed by "$50", indexes 2 to 5 turn flash_yellow.
            SpannableString recordLabelSpan = SpanUtils.colorSpan(finalText, mContext.getResources().getColor(R.color.flash_yellow), en.length(), finalText.length());
            holder.mSecondLabel.setText(recordLabelSpan);
            holder.mThirdLabel.setText(AndroidContext.getFormattedString(R.string.latest_deal_person, item.nickname));

            if (SpanUtils.hasSaving(item.sell_price, item.settlement_bid_price)) {
                holder.mSaveLayout.setVisibility(View.VISIBLE);
                holder.mSavePercentLabel.setText(SpanUtils.savePercent(item.sell_price, item.settlement_bid_price));
            } else {
                holder.mSaveLayout.setVisibility(View.GONE);
            }
            // When pay_status is 0, the row gets contact service plus delivery detail. When
            // pay_status is 1 and show_confirm_trans is 1, it gets sales confirmation and then
            // delivery detail. When pay_status is 1 and show_confirm_trans is 0, delivery detail
            // goes alone in mLabel1. Any other value leaves every action label hidden.
            if (item.pay_status == 0) {
                this.bindContactService(holder.mLabel1);
                this.bindDeliveryDetail(holder.mLabel2, item.id);
            } else if (item.pay_status == 1) {
                if (item.show_confirm_trans == 1) {
                    this.bindSalesConfirm(holder.mLabel1, item.id);
                    this.bindDeliveryDetail(holder.mLabel2, item.id);
                } else if (item.show_confirm_trans == 0) {
                    this.bindDeliveryDetail(holder.mLabel1, item.id);
                }
            }


        } else if (item.order_type == 3) {
            holder.mBuyByDiffImg.setVisibility(View.VISIBLE);
            // An empty order_time, pay_shop_bids or pay_price clears its label, so a recycled row
            // never keeps the text it had.
            if (!TextUtils.isEmpty(item.order_time))
                holder.mTimeLabel.setText(DateUtils.formatTimestamp(item.order_time.substring(0, 10)));
            else
                holder.mTimeLabel.setText("");
            // Unlike the three fields around it, sell_price is written without an empty check.
            holder.mMarketPriceLabel.setText(ServerConfig.currencySymbol + item.sell_price);
            if (!TextUtils.isEmpty(item.pay_shop_bids))
                holder.mUsedBidsLabel.setText(ServerConfig.currencySymbol + item.pay_shop_bids);
            else
                holder.mUsedBidsLabel.setText("");
            if (!TextUtils.isEmpty(item.pay_price))
                holder.mRealPayPriceLabel.setText(ServerConfig.currencySymbol + item.pay_price);
            else
                holder.mRealPayPriceLabel.setText("");

            // This follows the same pay_status rule as type 1, but without the sales-confirmation
            // choice.
            if (item.pay_status == 0) {
                this.bindContactService(holder.mLabel1);
                this.bindDeliveryDetail(holder.mLabel2, item.id);
            } else if (item.pay_status == 1) {
                this.bindDeliveryDetail(holder.mLabel1, item.id);
            }

        } else if (item.order_type == 2 || item.order_type == 4) {
            // Types 2 and 4 share the hammer-price and latest-bidder lines with type 1. They show
            // the not-won mark instead, with no savings and no action labels.
            holder.mNoBidedImg.setVisibility(View.VISIBLE);
            holder.mTimeLabel.setText(DateUtils.formatTimestamp(item.end_time.substring(0, 10)));
            String cn = ServerConfig.currencySymbol + item.settlement_bid_price;
            String en = mContext.getResources().getString(R.string.hammer_price) + ":";
            String finalText = en + cn;
            SpannableString recordLabelSpan = SpanUtils.colorSpan(finalText, mContext.getResources().getColor(R.color.flash_yellow), en.length(), finalText.length());
            holder.mSecondLabel.setText(recordLabelSpan);
            holder.mThirdLabel.setText(AndroidContext.getFormattedString(R.string.latest_deal_person, item.nickname));
            if (item.order_type == 4) {
                // Both return counts must be non-empty and must parse as integers, or parseInt
                // throws. Shop bids get the label when shop is above 0 or both counts are 0;
                // otherwise real bids are shown. For example, real 5 and shop 0 shows
                // has_return_real_bids with 5, while real 0 and shop 0 shows has_return_shop_bids
                // with 0.
                if (!TextUtils.isEmpty(item.return_real_bids) && !TextUtils.isEmpty(item.return_shop_bids)) {
                    int real = Integer.parseInt(item.return_real_bids);
                    int shop = Integer.parseInt(item.return_shop_bids);

                    if (shop > 0 || (real == 0 && shop == 0)) {
                        holder.mReturnLabel.setVisibility(View.VISIBLE);
                        // The coloured range starts at index 3 and spans the digits of the count.
                        // For example, "12" colours indexes 3 and 4 of the formatted string.
                        SpannableString reeturnLabelSpan = SpanUtils.colorSpan(AndroidContext.getFormattedString(R.string.has_return_shop_bids, item.return_shop_bids), AndroidContext.getColor(R.color.flash_detail_base), 3, 3 + item.return_shop_bids.length());
                        holder.mReturnLabel.setText(reeturnLabelSpan);
                    } else {
                        holder.mReturnLabel.setVisibility(View.VISIBLE);
                        SpannableString reeturnLabelSpan = SpanUtils.colorSpan(AndroidContext.getFormattedString(R.string.has_return_real_bids, item.return_real_bids), AndroidContext.getColor(R.color.flash_detail_base), 3, 3 + item.return_real_bids.length());
                        holder.mReturnLabel.setText(reeturnLabelSpan);
                    }
                }
            }
        } else if (item.order_type == 6) {//出价有误
            // Type 6 blanks the time and states how many real and voucher bids were returned. Its
            // only action label is the explanation.
            holder.mBidErrorImg.setVisibility(View.VISIBLE);
            holder.mTimeLabel.setText("");

            String cn = ServerConfig.currencySymbol + item.settlement_bid_price;
            String en = mContext.getResources().getString(R.string.hammer_price) + ":";
            String finalText = en + cn;
            SpannableString recordLabelSpan = SpanUtils.colorSpan(finalText, mContext.getResources().getColor(R.color.flash_yellow), en.length(), finalText.length());
            holder.mSecondLabel.setText(recordLabelSpan);
            holder.mThirdLabel.setText(AndroidContext.getFormattedString(R.string.error_auto_return_bids, item.return_real_bids, item.return_voucher_bids));

            this.bindReturnBidsExplain(holder.mLabel1, item.return_real_bids, item.return_voucher_bids);
        }


        // Each bind replaces the previous listener, and the new one captures this row's item, so a
        // tap always uses the current item. Type 6 rows ignore the tap. Every other type opens
        // FlashDetailActivity with period_id.
        holder.mDetailAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.order_type != 6) {
                    Intent intent = new Intent(mContext, FlashDetailActivity.class);
                    intent.putExtra("flash_period_id", item.period_id);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Opens WebViewActivity on the confirmation page, with the id and is_old=1 appended as query
     * parameters. For example, id 42 gives CONFIRMATION_PAGE_URL followed by "?id=42&is_old=1".
     */
    private void bindSalesConfirm(TextView label, final String id) {
        label.setVisibility(View.VISIBLE);
        label.setText(R.string.sales_confirmation);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("web_title", AndroidContext.getString(R.string.sales_confirmation));
                intent.putExtra("web_url", AppConstants.HtmlUrls.CONFIRMATION_PAGE_URL + "?id=" + id + "&is_old=1");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Opens DeliveryActivity for the order id, with is_history set to true.
     */
    private void bindDeliveryDetail(TextView label, final String id) {
        label.setVisibility(View.VISIBLE);
        label.setText(R.string.delivery_detail);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DeliveryActivity.class);
                intent.putExtra("order_id", id);
                intent.putExtra("is_history", true);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Starts the customer chat. No item data is passed.
     */
    private void bindContactService(TextView label) {
        label.setVisibility(View.VISIBLE);
        label.setText(R.string.contact_service);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceHelper.startCustomerChat(mContext);
            }
        });
    }

    /**
     * coin and present carry the returned real and voucher bid counts to BidErrorActivity as
     * extras of the same names.
     */
    private void bindReturnBidsExplain(TextView firstLabel, final String coin, final String present) {
        firstLabel.setVisibility(View.VISIBLE);
        firstLabel.setText(R.string.return_bids_explain);
        firstLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BidErrorActivity.class);
                intent.putExtra("coin", coin);
                intent.putExtra("present", present);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Holds one row's views. ButterKnife fills the fields from the adapter_bids_list ids when the
     * holder is constructed, and getView stores the holder in the row's tag.
     */
    class ViewHolder {
        @BindView(R.id.mStatusLabel)
        TextView mStatusLabel;

        @BindView(R.id.mTimeLabel)
        TextView mTimeLabel;

        @BindView(R.id.mProductImg)
        ImageView mProductImg;

        @BindView(R.id.mMarkImg)
        DimImageView mMarkImg;

        @BindView(R.id.mNoBidedImg)
        View mNoBidedImg;

        @BindView(R.id.mBidErrorImg)
        View mBidErrorImg;

        @BindView(R.id.mBuyByDiffImg)
        DimImageView mBuyByDiffImg;

        @BindView(R.id.mBidsLayout)
        View mBidsLayout;

        @BindView(R.id.mFirstLabel)
        TextView mFirstLabel;

        @BindView(R.id.mSecondLabel)
        TextView mSecondLabel;

        @BindView(R.id.mThirdLabel)
        TextView mThirdLabel;

        @BindView(R.id.mSaveLayout)
        View mSaveLayout;

        @BindView(R.id.mSavePercentLabel)
        TextView mSavePercentLabel;

        @BindView(R.id.mDetailAction)
        View mDetailAction;

        @BindView(R.id.mBuyByDiffLayout)
        View mBuyByDiffLayout;

        @BindView(R.id.mMarketPriceLabel)
        TextView mMarketPriceLabel;

        @BindView(R.id.mUsedBidsLabel)
        TextView mUsedBidsLabel;

        @BindView(R.id.mRealPayPriceLabel)
        TextView mRealPayPriceLabel;

        @BindView(R.id.mActionLayout)
        View mActionLayout;

        @BindView(R.id.mReturnLabel)
        TextView mReturnLabel;

        @BindView(R.id.mLabel1)
        TextView mLabel1;

        @BindView(R.id.mLabel2)
        TextView mLabel2;

        @BindView(R.id.mLabel3)
        TextView mLabel3;

        @BindView(R.id.mLabel4)
        TextView mLabel4;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
