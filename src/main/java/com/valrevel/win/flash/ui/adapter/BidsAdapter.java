/*
 * Fills each row of a list of the user's auction orders. getView reuses a row through its
 * ViewHolder and first hides every optional label and badge. It then branches on order_type 0, 1,
 * 2, 3, 4 or 6 to fill prices and times and to turn up to four action labels into buttons. Orders
 * past the unpaid state go on to setupDeliveryActions, which picks label slots from delivery_code,
 * order_type, show_confirm_trans and product_type. The show helpers give a TextView its text and
 * click: most clicks start an activity, while confirm-receive and cancel end in events on the
 * default EventBus. Every price string is prefixed with the shared ServerConfig.currencySymbol.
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
import com.valrevel.win.flash.ui.activity.PayOrderActivity;
import com.valrevel.win.flash.ui.activity.PerfectAddressActivity;
import com.valrevel.win.flash.ui.activity.PerfectAlipayActivity;
import com.valrevel.win.flash.ui.activity.PerfectMobileActivity;
import com.valrevel.win.flash.ui.activity.PerfectQQActivity;
import com.valrevel.win.flash.ui.activity.ShareActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;
import com.valrevel.win.flash.widget.custom.DimImageView;
import com.valrevel.win.flash.widget.dialog.MProgressDialog;
import com.valrevel.win.flash.widget.dialog.RequestDialog;

import java.math.BigDecimal;
import java.util.List;

import unnamed.AuctionOrderInfo;
import unnamed.BaseListAdapter;
import unnamed.BidOrderReturn;
import unnamed.CancelOrderEvent;
import unnamed.CartRefreshEvent;
import unnamed.MyBidsConfirmReceiveEvent;
import unnamed.DataCallback;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.AndroidContext;
import unnamed.Logger;
import unnamed.Net;
import unnamed.ServerConfig;
import unnamed.SpanUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Rows come from BaseListAdapter's list through getPositionItem, and mContext is inherited from it
 * too. This class only builds and binds the row views.
 */
public class BidsAdapter extends BaseListAdapter<AuctionOrderInfo> {

    /**
     * The context and list go straight to the BaseListAdapter constructor.
     */
    public BidsAdapter(Context context, List<AuctionOrderInfo> datas) {
        super(context, datas);
    }

    /**
     * Binds one row. Any exception thrown while binding is caught at the end and printed, for
     * example Integer.parseInt on a non-numeric return_real_bids. The row is then returned filled
     * only up to the step that failed.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            // A recycled row already carries its holder as a tag. A new row is inflated from
            // adapter_bids_list with no parent and gets a fresh holder stored as its tag, so later
            // reuse skips all view lookups.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, R.layout.adapter_bids_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            final AuctionOrderInfo entity = getPositionItem(position);
            {
                // Rows are recycled, so every optional part is hidden first and each branch below
                // shows only what its order needs. Without this, a badge or button from the order
                // previously shown in this row would stay visible. The action labels keep their
                // old text and listeners, but a GONE view takes no clicks.
                holder.mSaveLayout.setVisibility(View.GONE);
                holder.mLabel1.setVisibility(View.GONE);
                holder.mLabel2.setVisibility(View.GONE);
                holder.mLabel3.setVisibility(View.GONE);
                holder.mLabel4.setVisibility(View.GONE);
                holder.mMarkImg.setVisibility(View.GONE);
                holder.mNoBidedImg.setVisibility(View.GONE);
                holder.mBuyByDiffImg.setVisibility(View.GONE);
                holder.mBidsLayout.setVisibility(View.GONE);
                holder.mBuyByDiffLayout.setVisibility(View.GONE);
                holder.mBidErrorImg.setVisibility(View.GONE);
                holder.mReturnLabel.setVisibility(View.GONE);
            }

            // Only an exact "Rp" currency symbol picks the _in image variants for the two badges.
            // Any other symbol, including null, takes the default pair.
            if ("Rp".equals(ServerConfig.currencySymbol)) {
                holder.mNoBidedImg.setImageResource(R.drawable.already_deal_small_in);
                holder.mBuyByDiffImg.setImageResource(R.drawable.buy_flag_in);
            } else {
                holder.mNoBidedImg.setImageResource(R.drawable.already_deal_small);
                holder.mBuyByDiffImg.setImageResource(R.drawable.buy_flag);
            }


            // Shared by every order type: cover image, sell-price line and delivery title. The
            // title falls back to empty text so a recycled row never shows a previous title.
            ImageLoader.load(mContext, ImageUrls.getUrl(entity.img_cover), holder.mProductImg);
            // Example: with symbol "$" and sell_price "99", the label is the sell_price string
            // followed by ": $99".
            holder.mFirstLabel.setText(mContext.getResources().getString(R.string.sell_price) + ": " + ServerConfig.currencySymbol + entity.sell_price);
            if (!TextUtils.isEmpty(entity.delivery_title)) {
                holder.mStatusLabel.setText(entity.delivery_title);
            } else {
                holder.mStatusLabel.setText("");
            }

            // Type 3 shows the summary layout with market price, used bids and paid price. Every
            // other type, including unmatched ones, shows the bids layout with the three stacked
            // labels.
            if (entity.order_type == 3) {                                     //随身购类型
                holder.mBuyByDiffLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mBidsLayout.setVisibility(View.VISIBLE);
            }

            // Type 0: the time label shows the in-progress string, and the second label shows the
            // current price with only the price part colored. mLabel1 becomes a continue-bidding
            // button for period_id.
            if (entity.order_type == 0) {                   //正在拍卖
                holder.mTimeLabel.setText(R.string.is_biding);
                holder.mThirdLabel.setText(AndroidContext.getFormattedString(R.string.my_bid_times, entity.bid_times));  //出价次数

                String value = ServerConfig.currencySymbol + entity.current_price;
                String text = mContext.getResources().getString(R.string.hammer_price) + ": ";
                text += value;
                // The span starts at text.length() - value.length(), so only the trailing
                // symbol-and-price part is colored. Example: a label "P: " with value "$12.50"
                // gives a 9-character text and a span over characters 3 to 9.
                SpannableString ss = SpanUtils.colorText(text, mContext.getResources().getColor(R.color.flash_yellow), text.length() - value.length(), text.length());
                holder.mSecondLabel.setText(ss);  //当前价格

                showBidContinue(holder.mLabel1, entity.period_id);     //继续出价
            } else if (entity.order_type == 1) {           //中奖

                // Type 1 shows the mark badge, the settlement price and the winner's nickname. An
                // unpaid order gets a pay button; any other pay_status hands the labels to
                // setupDeliveryActions.
                holder.mMarkImg.setVisibility(View.VISIBLE);

                try {
                    Logger.getInstance().error(BidsAdapter.class.getName(), "entity.end_time--" + entity.end_time);
                    // The length check guarantees at least ten characters, so substring(0, 10)
                    // cannot throw. When end_time is empty or shorter, mTimeLabel is left as it
                    // was.
                    if (!TextUtils.isEmpty(entity.end_time) && entity.end_time.length() > 9) {
                        holder.mTimeLabel.setText(DateUtils.formatTimestamp(entity.end_time.substring(0, 10)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String value = ServerConfig.currencySymbol + entity.settlement_bid_price;
                String text = mContext.getResources().getString(R.string.hammer_price) + ": ";
                text += value;
                SpannableString ss = SpanUtils.colorText(text, mContext.getResources().getColor(R.color.flash_yellow), text.length() - value.length(), text.length());
                holder.mSecondLabel.setText(ss);     //成交价格

                holder.mThirdLabel.setText(AndroidContext.getFormattedString(R.string.latest_deal_person, entity.nickname));

                //优惠比例

                if (SpanUtils.isCheaper(entity.sell_price, entity.settlement_bid_price)) {
                    holder.mSaveLayout.setVisibility(View.VISIBLE);
                    holder.mSavePercentLabel.setText(SpanUtils.savingPercent(entity.sell_price, entity.settlement_bid_price));
                } else {
                    holder.mSaveLayout.setVisibility(View.GONE);
                }

                if (entity.pay_status == 0) {                                     //如果是未支付，则马上支付
                    // showPayOrder picks the pay-final-price text for type 1.
                    showPayOrder(holder.mLabel1, entity.id, entity.order_type, entity.pay_product_type);
                } else {
                    setupDeliveryActions(entity, holder);                                 //商品中奖状态栏
                }

            } else if (entity.order_type == 2) {               //一口价

                // Type 2 reuses the buy-by-diff badge. Here end_time has no length check, and the
                // surrounding try catches the exception a value shorter than ten characters
                // raises.
                holder.mBuyByDiffImg.setVisibility(View.VISIBLE);

                try {
                    if (!TextUtils.isEmpty(entity.end_time))
                        holder.mTimeLabel.setText(DateUtils.formatTimestamp(entity.end_time.substring(0, 10)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.mThirdLabel.setText(AndroidContext.getFormattedString(R.string.latest_deal_person, entity.nickname));

                String value = ServerConfig.currencySymbol + entity.settlement_bid_price;        //一口价
                String text = mContext.getResources().getString(R.string.hammer_price) + ": ";
                text += value;
                SpannableString ss = SpanUtils.colorText(text, mContext.getResources().getColor(R.color.flash_yellow), text.length() - value.length(), text.length());
                holder.mSecondLabel.setText(ss);


                if (entity.pay_status == 0) {                                 //如果是未支付，则马上支付

                    // Unpaid: mLabel1 becomes a buy-now button that opens PayOrderActivity with
                    // only order_id. The reward extra that showPayOrder can add is never set here.
                    holder.mLabel1.setVisibility(View.VISIBLE);
                    holder.mLabel1.setText(AndroidContext.getString(R.string.buy_it_now));
                    holder.mLabel1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PayOrderActivity.class);
                            intent.putExtra("order_id", entity.id);
                            mContext.startActivity(intent);
                        }
                    });

                } else {

                    // pay_status 1 swaps the second label for the paid integration amount when it
                    // is above zero, shows what share of sell_price that is, and adds a delivery
                    // button on mLabel1. setupDeliveryActions runs afterwards for every non-zero
                    // status and may reassign mLabel1's text and listener.
                    if (entity.pay_status == 1) {
                        Logger.getInstance().debug(BidsAdapter.class.getName(), "--entity.sell_price--" + entity.sell_price + "--entity.pay_integration--" + entity.pay_integration);
                        try {
                            // If either value does not parse, the catch below leaves the
                            // settlement price in the second label and the save badge hidden. The
                            // delivery button after the try is still set.
                            float sell_price = Float.parseFloat(entity.sell_price);
                            float pay_integration = Float.parseFloat(entity.pay_integration);
                            if (pay_integration > 0) {

                                String value2 = ServerConfig.currencySymbol + entity.pay_integration;
                                String text2 = mContext.getResources().getString(R.string.my_pay_integration);
                                text2 += value2;
                                SpannableString ss2 = SpanUtils.colorText(text2, mContext.getResources().getColor(R.color.flash_yellow), text2.length() - value2.length(), text2.length());
                                holder.mSecondLabel.setText(ss2);

                                // Example: pay_integration 25 and sell_price 200 give 25 / 200 *
                                // 100 = 12.5, which stays 12.5 after half-up rounding to one
                                // decimal. 1 and 3 give 33.33..., which becomes 33.3. A sell_price
                                // of 0 makes the quotient infinite, and new BigDecimal then throws
                                // NumberFormatException, which the catch absorbs.
                                BigDecimal big = new BigDecimal(pay_integration / sell_price * 100);
                                big = big.setScale(1, BigDecimal.ROUND_HALF_UP);   //保留一位小数，并且四舍五入
                                String percent = AndroidContext.getFormattedString(R.string.percent, big.toString());
                                holder.mSaveLayout.setVisibility(View.VISIBLE);
                                holder.mSavePercentLabel.setText(percent);
                            } else {
                                holder.mSaveLayout.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        showDeliveryDetail(holder.mLabel1, entity.id);     //查看物流
                    }

                    setupDeliveryActions(entity, holder);                                     //商品一口价状态栏
                }

            } else if (entity.order_type == 3) {               //随身购

                // Type 3 fills the summary layout chosen earlier instead of the stacked labels,
                // and takes its date from order_time rather than end_time.
                holder.mBuyByDiffImg.setVisibility(View.VISIBLE);

                // A non-empty order_time passes its first ten characters to
                // DateUtils.formatTimestamp. An empty or null value clears the label.
                if (!TextUtils.isEmpty(entity.order_time))
                    holder.mTimeLabel.setText(DateUtils.formatTimestamp(entity.order_time.substring(0, 10)));
                else
                    holder.mTimeLabel.setText("");

                holder.mMarketPriceLabel.setText(ServerConfig.currencySymbol + entity.sell_price);

                // An empty value clears the label's text. The same holds for the
                // paid price below.
                if (!TextUtils.isEmpty(entity.pay_shop_bids))
                    holder.mUsedBidsLabel.setText(ServerConfig.currencySymbol + entity.pay_shop_bids);    //使用优惠劵
                else
                    holder.mUsedBidsLabel.setText("");
                if (!TextUtils.isEmpty(entity.pay_price))
                    holder.mRealPayPriceLabel.setText(ServerConfig.currencySymbol + entity.pay_price);   //实付款
                else
                    holder.mRealPayPriceLabel.setText("");

                // Unpaid: three buttons side by side, for paying the difference, cancelling and
                // delivery detail.
                if (entity.pay_status == 0) {                            //未支付
                    showPayOrder(holder.mLabel1, entity.id, entity.order_type, entity.pay_product_type);  //支付差额
                    showCancelOrder(holder.mLabel2, entity.id);                                //取消订单
                    showDeliveryDetail(holder.mLabel3, entity.id);                               //查看物流
                } else {
                    setupDeliveryActions(entity, holder);                                             //状态栏
                }

            } else if (entity.order_type == 4) {   //本轮未出价

                // Type 4 shows the no-bid badge, the settlement price and the winner, then an
                // optional refund line and one action on mLabel1.
                holder.mNoBidedImg.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(entity.end_time))
                    holder.mTimeLabel.setText(DateUtils.formatTimestamp(entity.end_time.substring(0, 10)));

                String value = ServerConfig.currencySymbol + entity.settlement_bid_price;
                String text = mContext.getResources().getString(R.string.hammer_price) + ": ";
                text += value;
                SpannableString ss = SpanUtils.colorText(text, mContext.getResources().getColor(R.color.flash_yellow), text.length() - value.length(), text.length());
                holder.mSecondLabel.setText(ss);                                              //成交价格

                holder.mThirdLabel.setText(AndroidContext.getFormattedString(R.string.latest_deal_person, entity.nickname));

                {
                    if (entity.order_type == 4) {   //本轮未出价

                        // The refund line needs both counts; if either is empty it stays hidden.
                        // Example of the choice: real 5 and shop 0 picks the real-bids text, while
                        // real 0 and shop 0, or any positive shop count, picks the shop-bids text.
                        // The colored span begins at index 3 and covers as many characters as the
                        // chosen count string has.
                        if (!TextUtils.isEmpty(entity.return_real_bids) && !TextUtils.isEmpty(entity.return_shop_bids)) {

                            // A non-numeric count throws here and the outer catch ends binding, so
                            // the mLabel1 action below is not set for that row.
                            int return_real_bids = Integer.parseInt(entity.return_real_bids);
                            int return_shop_bids = Integer.parseInt(entity.return_shop_bids);

                            if (return_shop_bids > 0 || (return_real_bids == 0 && return_shop_bids == 0)) { //本轮未出价退回的是优惠劵时

                                holder.mReturnLabel.setVisibility(View.VISIBLE);

                                String value2 = AndroidContext.getFormattedString(R.string.has_return_shop_bids, entity.return_shop_bids);

                                SpannableString ss2 = SpanUtils.colorText(value2, AndroidContext.getColor(R.color.flash_detail_base), 3, 3 + entity.return_shop_bids.length());

                                holder.mReturnLabel.setText(ss2);

                            } else {

                                holder.mReturnLabel.setVisibility(View.VISIBLE);

                                String value2 = AndroidContext.getFormattedString(R.string.has_return_real_bids, entity.return_real_bids);

                                SpannableString ss2 = SpanUtils.colorText(value2, AndroidContext.getColor(R.color.flash_detail_base), 3, 3 + entity.return_real_bids.length());

                                holder.mReturnLabel.setText(ss2);

                            }
                        }

                        // is_purchase_enable "1" offers paying the difference for this order id.
                        // Any other value, including null, offers bidding on product_id instead.
                        if (TextUtils.equals(entity.is_purchase_enable, "1")) {  //可以购买
                            showBuyByDiff(holder.mLabel1, entity.id);
                        } else {
                            showBidNow(holder.mLabel1, entity.product_id);   //立即出价
                        }
                    }
                }

            } else if (entity.order_type == 6) {               //出价失败未退币退虚

                // Type 6 shows the error badge and settlement price, and states the two returned
                // amounts.
                holder.mBidErrorImg.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(entity.end_time))
                    holder.mTimeLabel.setText(DateUtils.formatTimestamp(entity.end_time.substring(0, 10)));

                String value = ServerConfig.currencySymbol + entity.settlement_bid_price;        //成交价格
                String text = mContext.getResources().getString(R.string.hammer_price) + ": ";
                text += value;
                SpannableString ss = SpanUtils.colorText(text, mContext.getResources().getColor(R.color.flash_yellow), text.length() - value.length(), text.length());
                holder.mSecondLabel.setText(ss);

                // The third label is formatted with return_real_bids and return_voucher_bids, and
                // mLabel1 passes the same two strings to BidErrorActivity as coin and present.
                holder.mThirdLabel.setText(AndroidContext.getFormattedString(R.string.error_auto_return_bids, entity.return_real_bids, entity.return_voucher_bids));

                showReturnBidsExplain(holder.mLabel1, entity.return_real_bids, entity.return_voucher_bids);   //出价差错说明
            }

            // Set on every bind, so a recycled row's listener is always replaced. For type 6 the
            // click does nothing; for every other type it opens FlashDetailActivity for period_id.
            holder.mDetailAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (entity.order_type != 6) {
                        Intent intent = new Intent(mContext, FlashDetailActivity.class);
                        intent.putExtra("flash_period_id", entity.period_id);
                        mContext.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The row view is returned whether or not binding finished.
        return convertView;
    }

    /**
     * Reached only for type 1, 2 and 3 orders whose pay_status is not 0. delivery_code 0 gives a
     * single delivery button on mLabel1. Other codes are tried in groups (3001/3002/3005, 2001 to
     * 2005, 1001, -1001 to -1004, -2001); any remaining code falls to two checks on order_type and
     * show_confirm_trans alone. In each case, product_type "0" puts the delivery button one label
     * later than other product types, e.g. mLabel4 instead of mLabel3. A type 2 order in the 3001
     * or 2001 groups matches no inner check and gets no label from here.
     */
    private void setupDeliveryActions(final AuctionOrderInfo entity, final ViewHolder holder) {

        if (entity.delivery_code != 0) {

            if (entity.delivery_code == 3001 || entity.delivery_code == 3002 || entity.delivery_code == 3005) {

                // Type 1 with show_confirm_trans 1 gets share, sales confirmation and delivery
                // buttons.
                if (entity.order_type == 1 && entity.show_confirm_trans == 1) {  //中奖，已确认交易

                    if (TextUtils.equals(entity.product_type, "0"))  //按币场
                    {
                        showShareWithPrize(holder.mLabel1, entity.delivery_id, entity.product_type); //晒单奖励
                        showSalesConfirmation(holder.mLabel2, entity.id);   //销售确认
                        showDeliveryDetail(holder.mLabel4, entity.id);   //查看物流

                    } else {

                        showShareWithPrize(holder.mLabel1, entity.delivery_id, entity.product_type); //晒单奖励
                        showSalesConfirmation(holder.mLabel2, entity.id);   //销售确认
                        showDeliveryDetail(holder.mLabel3, entity.id);   //查看物流
                    }

                } else if (entity.order_type == 3 || (entity.order_type == 1 && entity.show_confirm_trans == 0)) { //未确认交易

                    showShareWithPrize(holder.mLabel1, entity.delivery_id, entity.product_type); //晒单奖励

                    if (TextUtils.equals(entity.product_type, "0"))  //按币场
                    {
                        showDeliveryDetail(holder.mLabel3, entity.id);   //查看物流

                    } else {

                        showDeliveryDetail(holder.mLabel2, entity.id);   //查看物流
                    }

                }

            } else if (entity.delivery_code == 2001 || entity.delivery_code == 2002 || entity.delivery_code == 2003
                    || entity.delivery_code == 2004 || entity.delivery_code == 2005) {

                // The same split as the group above, with a confirm-receive button taking mLabel1
                // in place of share.
                if (entity.order_type == 1 && entity.show_confirm_trans == 1) {

                    showConfirmReceive(holder.mLabel1, entity.id);   //确认收货

                    if (TextUtils.equals(entity.product_type, "0"))  //按币场
                    {
                        showSalesConfirmation(holder.mLabel2, entity.id);   //销售确认
                        showDeliveryDetail(holder.mLabel4, entity.id);   //查看物流

                    } else {

                        showSalesConfirmation(holder.mLabel2, entity.id);   //销售确认
                        showDeliveryDetail(holder.mLabel3, entity.id);   //查看物流
                    }

                } else if (entity.order_type == 3 || (entity.order_type == 1 && entity.show_confirm_trans == 0)) { //未确认交易

                    showConfirmReceive(holder.mLabel1, entity.id);   //确认收货

                    if (TextUtils.equals(entity.product_type, "0"))  //按币场
                    {
                        showDeliveryDetail(holder.mLabel3, entity.id);   //查看物流

                    } else {

                        showDeliveryDetail(holder.mLabel2, entity.id);   //查看物流
                    }
                }

            } else if (entity.delivery_code == 1001) {

                // Only product_type "0" gets a view-order button. showViewOrder leaves it hidden
                // when pay_product_type is 1.
                if (TextUtils.equals(entity.product_type, "0"))  //按币场
                {
                    showViewOrder(holder.mLabel1, entity.period_id, entity.order_type + "", entity.pay_product_type);  //查看订单
                    showDeliveryDetail(holder.mLabel2, entity.id);       //查看物流

                } else {

                    showDeliveryDetail(holder.mLabel1, entity.id);        //查看物流
                }

            } else if (entity.delivery_code == -1004 || entity.delivery_code == -1003 || entity.delivery_code == -1002 || entity.delivery_code == -1001) {        //如果是未填写信息

                // mLabel1 stays hidden in this group. mLabel2 becomes the fill-in button, and its
                // click picks the screen from this same delivery_code.
                showPerfectInfo(holder.mLabel2, entity.delivery_code, entity.id);  //完善信息

                if (TextUtils.equals(entity.product_type, "0"))  //按币场
                {
                    showDeliveryDetail(holder.mLabel4, entity.id);       //查看物流
                } else {

                    showDeliveryDetail(holder.mLabel3, entity.id);        //查看物流
                }

            } else if (entity.delivery_code == -2001) {

                // Like the 1001 group, but shifted one label later.
                if (TextUtils.equals(entity.product_type, "0"))  //按币场
                {
                    showViewOrder(holder.mLabel2, entity.period_id, entity.order_type + "", entity.pay_product_type);  //查看订单
                    showDeliveryDetail(holder.mLabel3, entity.id);       //查看物流

                } else {

                    showDeliveryDetail(holder.mLabel2, entity.id);        //查看物流
                }

            } else if (entity.order_type == 1 && entity.show_confirm_trans == 1) {

                // Codes outside every group above land here or in the next branch, based only on
                // order_type and show_confirm_trans.
                if (TextUtils.equals(entity.product_type, "0"))  //按币场
                {
                    showSalesConfirmation(holder.mLabel1, entity.id);   //销售确认
                    showDeliveryDetail(holder.mLabel3, entity.id);   //查看物流

                } else {

                    showSalesConfirmation(holder.mLabel1, entity.id);   //销售确认
                    showDeliveryDetail(holder.mLabel2, entity.id);   //查看物流
                }

            } else if (entity.order_type == 3 || (entity.order_type == 1 && entity.show_confirm_trans == 0)) {

                if (TextUtils.equals(entity.product_type, "0"))  //按币场
                {
                    showViewOrder(holder.mLabel1, entity.period_id, entity.order_type + "", entity.pay_product_type);  //查看订单
                    showDeliveryDetail(holder.mLabel2, entity.id);       //查看物流

                } else {

                    showDeliveryDetail(holder.mLabel1, entity.id);        //查看物流
                }
            }

        } else {        //查看物流

            showDeliveryDetail(holder.mLabel1, entity.id);
        }
    }

    /**
     * The click only builds a MyBidsConfirmReceiveEvent with the order id and hands it to the event
     * bus. No request is sent from here.
     */
    private void showConfirmReceive(TextView mButton, final String orderid) {           //确认收货

        mButton.setVisibility(View.VISIBLE);
        mButton.setText(R.string.sure_to_receive);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new MyBidsConfirmReceiveEvent(orderid));

            }
        });
    }

    /**
     * Reached only with delivery_code -1001 to -1004 from setupDeliveryActions, so on click
     * exactly one of the four branches runs, each opening its own fill-in screen for the order.
     */
    private void showPerfectInfo(TextView mButton, final int delivery_code, final String orderid) {           //完善信息

        mButton.setVisibility(View.VISIBLE);
        mButton.setText(R.string.perfect_info);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delivery_code == -1004) {   //完善qq信息
                    perfectQQ(orderid);
                } else if (delivery_code == -1003) {   //完善支付宝信息
                    perfectAlipay(orderid);
                } else if (delivery_code == -1002) {   //完善手机信息
                    perfectMobile(orderid);
                } else if (delivery_code == -1001) {  //完善收货地址
                    perfectAddress(orderid);
                }
            }
        });
    }

    /**
     * All four perfect methods send the same extras: mode -1, the order id as perfect_order_id,
     * and perfect_type "perfect_list". Only the target activity differs.
     */
    private void perfectAddress(String orderid) {           //完善收货地址

        Intent intent = new Intent(mContext, PerfectAddressActivity.class);
        intent.putExtra("mode", -1);
        intent.putExtra("perfect_order_id", orderid);  //点击完善信息的id
        intent.putExtra("perfect_type", "perfect_list");
        mContext.startActivity(intent);

    }

    private void perfectMobile(String orderid) {           //完善手机信息

        Intent intent = new Intent(mContext, PerfectMobileActivity.class);
        intent.putExtra("mode", -1);
        intent.putExtra("perfect_order_id", orderid);  //点击完善信息的id
        intent.putExtra("perfect_type", "perfect_list");
        mContext.startActivity(intent);

    }

    private void perfectAlipay(String orderid) {           //完善支付宝信息

        Intent intent = new Intent(mContext, PerfectAlipayActivity.class);
        intent.putExtra("mode", -1);
        intent.putExtra("perfect_order_id", orderid);  //点击完善信息的id
        intent.putExtra("perfect_type", "perfect_list");
        mContext.startActivity(intent);
    }

    private void perfectQQ(String orderid) {           //完善qq信息

        Intent intent = new Intent(mContext, PerfectQQActivity.class);
        intent.putExtra("mode", -1);
        intent.putExtra("perfect_order_id", orderid);  //点击完善信息的id
        intent.putExtra("perfect_type", "perfect_list");
        mContext.startActivity(intent);
    }

    private void showSalesConfirmation(TextView mButton, final String orderid) {     //销售确认

        mButton.setVisibility(View.VISIBLE);
        mButton.setText(R.string.sales_confirmation);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("web_title", AndroidContext.getString(R.string.sales_confirmation));
                // Example: orderid "42" gives CONFIRMATION_PAGE_URL followed by "?id=42&is_old=0".
                // The title extra reuses the button's own string.
                intent.putExtra("web_url", Net.HtmlUrls.CONFIRMATION_PAGE_URL + "?id=" + orderid + "&is_old=0");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * pid receives the delivery_id rather than an order id, and it goes to ShareActivity together
     * with product_type.
     */
    private void showShareWithPrize(final TextView mButton, final String pid, final String type) {  //晒单分享

        mButton.setVisibility(View.VISIBLE);
        mButton.setText(R.string.share_with_prize);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ShareActivity.class);
                intent.putExtra("share_delivery_id", pid);
                intent.putExtra("share_product_type", type);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Same target and extra as the type 2 buy-now click in getView; here the id comes from a type
     * 4 row.
     */
    private void showBuyByDiff(TextView mButton, final String orderid) {    //同拍不同价，支付差额

        mButton.setVisibility(View.VISIBLE);
        mButton.setText(R.string.buy_by_diff);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, PayOrderActivity.class);
                intent.putExtra("order_id", orderid);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The click hands the id to cancelOrder, which builds a RequestDialog for it.
     */
    private void showCancelOrder(TextView mButton, final String orderid) {    //同拍不同价，取消订单

        mButton.setVisibility(View.VISIBLE);
        mButton.setText(R.string.cancel_order);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelOrder(orderid);
            }
        });
    }

    /**
     * The negative button has no action. Only the positive button hands a CancelOrderEvent for the
     * order to the event bus.
     */
    private void cancelOrder(final String orderid) {    //同拍不同价，取消订单

        new RequestDialog(mContext)
                .setMessage(AndroidContext.getString(R.string.really_want_to_cancel_order))
                .setNegativeButton(AndroidContext.getString(R.string.thought_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton(AndroidContext.getString(R.string.confirm_to_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        EventBus.getDefault().post(new CancelOrderEvent(orderid));
                    }
                });
    }

    /**
     * From getView only types 1 and 3 reach here, and each picks its own label text.
     * pay_product_type 1 adds the boolean extra usercharge_get_reward_order_topay to the
     * PayOrderActivity intent; any other value sends just order_id.
     */
    private void showPayOrder(final TextView mButton, final String orderid, final int type, final int pay_product_type) {

        mButton.setVisibility(View.VISIBLE);

        if (type == 1) {
            mButton.setText(R.string.pay_final_price);
        } else if (type == 3) {
            mButton.setText(R.string.pay_diff_price);
        }

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, PayOrderActivity.class);
                intent.putExtra("order_id", orderid);
                if (pay_product_type == 1) {  //充值抽奖

                    intent.putExtra("usercharge_get_reward_order_topay", true);
                }
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Opens the detail screen keyed by flash_period_id, the same target as the row's detail
     * action.
     */
    private void showBidContinue(TextView mButton, final String pid) {    //继续出价

        mButton.setVisibility(View.VISIBLE);
        mButton.setText(R.string.bid_continue);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, FlashDetailActivity.class);
                intent.putExtra("flash_period_id", pid);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Same detail screen as showBidContinue but keyed by flash_product_id, so the receiver gets a
     * product id rather than a period id.
     */
    private void showBidNow(TextView mButton, final String productId) {    //立即出价

        mButton.setVisibility(View.VISIBLE);
        mButton.setText(R.string.bid_continue);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, FlashDetailActivity.class);
                intent.putExtra("flash_product_id", productId);   //产品ID
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Returns before touching the button when pay_product_type is 1, so the label stays hidden
     * from getView's reset. Otherwise the click opens the detail screen by period id.
     */
    private void showViewOrder(final TextView mButton, final String pid, final String type, final int pay_product_type) {  //查看订单

        if (pay_product_type == 1) {  //充值抽奖

            return;  //充值抽奖不显示查看订单
        }

        mButton.setVisibility(View.VISIBLE);
        mButton.setText(R.string.view_order);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, FlashDetailActivity.class);
                intent.putExtra("flash_period_id", pid);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The most reused helper, placed on different label slots depending on the branch. From this
     * adapter is_history is always false.
     */
    private void showDeliveryDetail(TextView mButton, final String orderid) {                 //查看物流

        mButton.setVisibility(View.VISIBLE);
        mButton.setText(R.string.delivery_detail);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, DeliveryActivity.class);
                intent.putExtra("order_id", orderid);
                intent.putExtra("is_history", false);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * coin and present receive return_real_bids and return_voucher_bids from a type 6 row.
     */
    private void showReturnBidsExplain(TextView mButton, final String coin, final String present) {        //出价差错说明

        mButton.setVisibility(View.VISIBLE);
        mButton.setText(R.string.return_bids_explain);
        mButton.setOnClickListener(new View.OnClickListener() {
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
     * One row's views, kept as the row's tag. ButterKnife.bind fills each annotated field through
     * BidsAdapter$ViewHolder_ViewBinding, which throws if the layout lacks any of these ids.
     */
    class ViewHolder {

        /**
         * mLabel1 to mLabel4 are the action-button slots the show helpers fill. mActionLayout is
         * bound, but this adapter never changes it.
         */
        @BindView(R.id.mLabel1)
        TextView mLabel1;
        @BindView(R.id.mLabel2)
        TextView mLabel2;
        @BindView(R.id.mLabel3)
        TextView mLabel3;
        @BindView(R.id.mLabel4)
        TextView mLabel4;
        @BindView(R.id.mActionLayout)
        View mActionLayout;

        @BindView(R.id.mStatusLabel)
        TextView mStatusLabel;
        @BindView(R.id.mTimeLabel)
        TextView mTimeLabel;
        @BindView(R.id.mProductImg)
        ImageView mProductImg;
        @BindView(R.id.mFirstLabel)
        TextView mFirstLabel;
        @BindView(R.id.mSecondLabel)
        TextView mSecondLabel;
        @BindView(R.id.mThirdLabel)
        TextView mThirdLabel;
        @BindView(R.id.mSavePercentLabel)
        TextView mSavePercentLabel;
        @BindView(R.id.mSaveLayout)
        View mSaveLayout;

        @BindView(R.id.mMarkImg)
        DimImageView mMarkImg;
        @BindView(R.id.mNoBidedImg)
        DimImageView mNoBidedImg;
        @BindView(R.id.mBidErrorImg)
        DimImageView mBidErrorImg;
        @BindView(R.id.mBuyByDiffImg)
        DimImageView mBuyByDiffImg;
        @BindView(R.id.mBidsLayout)
        View mBidsLayout;
        @BindView(R.id.mBuyByDiffLayout)
        View mBuyByDiffLayout;

        @BindView(R.id.mMarketPriceLabel)
        TextView mMarketPriceLabel;
        @BindView(R.id.mUsedBidsLabel)
        TextView mUsedBidsLabel;
        @BindView(R.id.mRealPayPriceLabel)
        TextView mRealPayPriceLabel;

        @BindView(R.id.mReturnLabel)
        TextView mReturnLabel;
        @BindView(R.id.mDetailAction)
        View mDetailAction;

        /**
         * Binding has to finish in the constructor, because getView reads these fields right after
         * creating the holder.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A progress dialog is shown before the request runs. Both the success and the failure
     * callback dismiss it. Success also hands a CartRefreshEvent to the event bus.
     */
    private void showReturnBidsDialog(SpannableString message, final String order_id) {

        new RequestDialog(mContext)
                .setMessage(message)
                .setNegativeButton(AndroidContext.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton(AndroidContext.getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final MProgressDialog dialog = new MProgressDialog(mContext);
                        dialog.show();
                        // The order id is the task's only parameter. The listener is attached
                        // before execute so neither callback can be missed.
                        BidOrderReturn task = new BidOrderReturn(mContext);
                        task.appendParams(order_id);
                        task.setListener(new DataCallback<String>() {
                            @Override
                            public void onDataSuccess(String data) {
                                // The success path toasts a fixed string, while the failure path
                                // shows errMsg from the callback.
                                ToastUtils.show(mContext, AndroidContext.getString(R.string.return_real_bids_suc));
                                dialog.dismiss();
                                EventBus.getDefault().post(new CartRefreshEvent());
                            }

                            @Override
                            public void onDataFail(String errCode, String errMsg) {
                                ToastUtils.show(mContext, errMsg);
                                dialog.dismiss();
                            }
                        });
                        task.execute();
                    }
                });
    }
}
