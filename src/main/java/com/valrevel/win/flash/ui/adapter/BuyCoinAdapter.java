/*
 * Fills one list row per ShopBidsRecord, switching between an empty-state panel and a coin card.
 * The card's layout, text and click targets depend on the record's status and product_id. getView
 * reuses a row's ViewHolder through the view tag, then takes one of three paths: isNull shows a
 * panel whose button opens MainActivity on the category screen, status "0" shows a usable card,
 * and status "1" or "2" shows a used or expired card. Clicks lead to MyBidsActivity,
 * BuyCoinDetailActivity, or a ProductClickEvent posted on the default EventBus. Rows are recycled,
 * so each path resets the visibility and listeners left behind by the row shown before.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.BuyCoinDetailActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.MyBidsActivity;
import com.valrevel.win.flash.ui.fragment.CategoryFragment;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.BaseListAdapter;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.ProductClickEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.ScreenUtils;
import unnamed.ShopBidsRecord;

public class BuyCoinAdapter extends BaseListAdapter<ShopBidsRecord> {

    public BuyCoinAdapter(Context context, List<ShopBidsRecord> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its holder stored as the tag. A recycled row returns the
        // holder stored when it was first inflated, so the view lookups run only once per row
        // view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_buy_coin, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ShopBidsRecord record = getPositionItem(position);
        // A record with isNull set is drawn as the empty panel only, and none of its other fields
        // are read.
        if (record.isNull) {
            viewHolder.mNoBuyCoinView.setVisibility(View.VISIBLE);
            viewHolder.mBuyCoinView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mNoBuyCoinView.getLayoutParams();
            // The panel is stretched to the screen height less 610, so 1920 gives 1310. The cast
            // assumes the panel's parent is a LinearLayout; any other parent makes it throw
            // ClassCastException.
            params.height = ScreenUtils.getScreenHeight() - 610;
            viewHolder.mNoBuyCoinView.setLayoutParams(params);
            viewHolder.mGoAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // MainActivity is told which screen to open through the simple class name of
                    // CategoryFragment under the key main_type.
                    intent.putExtra("main_type", CategoryFragment.class.getSimpleName());
                    mContext.startActivity(intent);
                }
            });
        } else {
            viewHolder.mBuyCoinView.setVisibility(View.VISIBLE);
            viewHolder.mNoBuyCoinView.setVisibility(View.GONE);
            // With an empty img_cover no load starts, so the ImageView keeps the image the
            // recycled row last had unless a branch below replaces it.
            if (!TextUtils.isEmpty(record.img_cover)) {
                ImageLoader.loadImageSkipMemory(mContext, ImageUrls.getUrl(record.img_cover), viewHolder.mCoverImg);
            }
            viewHolder.mTotalLabel.setText(record.bids);
            viewHolder.mTitleLabel.setText(record.title);

            // Status is compared as a string. Only "0", "1" and "2" are handled; any other value
            // leaves the status-specific views and listeners as the recycled row last set them.
            if (TextUtils.equals(record.status, "0")) { // 有效
                // Product "0" gets the shared cover drawable, a fixed description, no detail
                // action and the x300 width limit. Its status button opens MyBidsActivity with
                // my_bids_type "3".
                if (TextUtils.equals(record.product_id, "0")) { // 通用
                    viewHolder.mCoverImg.setImageResource(R.drawable.common_buy_coin_cover);
                    viewHolder.mInvalidThirdLayout.setVisibility(View.GONE);
                    viewHolder.mValidThirdLayout.setVisibility(View.VISIBLE);
                    viewHolder.mGoDetailAction.setVisibility(View.GONE);
                    viewHolder.mDescLabel.setText("有效期至：2017-12-31");
                    viewHolder.mDescLabel.setMaxWidth((int) AndroidContext.getDimension(R.dimen.x300));
                    // Cleared so that a recycled row which last showed a product-specific card
                    // does not keep that card's detail click.
                    viewHolder.mMiddleLayout.setOnClickListener(null);
                    viewHolder.mStatusLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, MyBidsActivity.class);
                            intent.putExtra("my_bids_type", "3");
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // Other products show the detail action, a description built from
                    // will_over_shop_bids and will_over_day, and the narrower x260 width. The
                    // middle area opens BuyCoinDetailActivity for this product_id, and the status
                    // button posts a ProductClickEvent for the same id.
                    viewHolder.mInvalidThirdLayout.setVisibility(View.GONE);
                    viewHolder.mValidThirdLayout.setVisibility(View.VISIBLE);
                    viewHolder.mGoDetailAction.setVisibility(View.VISIBLE);
                    viewHolder.mDescLabel.
                            setText(AndroidContext.getFormattedString(R.string.buy_coin_num_and_overdue,
                                    record.will_over_shop_bids, record.will_over_day));
                    viewHolder.mDescLabel.setMaxWidth((int) AndroidContext.getDimension(R.dimen.x260));
                    viewHolder.mMiddleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, BuyCoinDetailActivity.class);
                            intent.putExtra("product_id", record.product_id);
                            mContext.startActivity(intent);
                        }
                    });
                    viewHolder.mStatusLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new ProductClickEvent(record.product_id));
                        }
                    });
                }
                // Both usable cases share these steps: the button reads use_right_now and is shown
                // with the valid background, and the description turns yellow.
                viewHolder.mStatusAction.setText(AndroidContext.getString(R.string.use_right_now));
                viewHolder.mStatusLayout.setVisibility(View.VISIBLE);
                viewHolder.mStatusLayout.setBackgroundResource(R.drawable.valid_buy_coin_status_bg);
                viewHolder.mDescLabel.setTextColor(AndroidContext.getColor(R.color.flash_yellow));
            } else if (TextUtils.equals(record.status, "1") || TextUtils.equals(record.status, "2")) { // 已使用/已过期
                // The shared cover is applied only for product_id "0"; other products keep the
                // image requested above.
                if (TextUtils.equals(record.product_id, "0")) {
                    viewHolder.mCoverImg.setImageResource(R.drawable.common_buy_coin_cover);
                }
                // Used and expired cards share one layout. The invalid section replaces the valid
                // one, the status button is hidden, and both click listeners are cleared so a
                // recycled usable row cannot still react to taps.
                viewHolder.mInvalidThirdLayout.setVisibility(View.VISIBLE);
                viewHolder.mValidThirdLayout.setVisibility(View.GONE);
                viewHolder.mStatusLayout.setVisibility(View.GONE);
                viewHolder.mStatusLayout.setBackgroundResource(R.drawable.invalid_buy_coin_status_bg);
                viewHolder.mMiddleLayout.setOnClickListener(null);
                viewHolder.mStatusLayout.setOnClickListener(null);
                // Only the first ten characters of time reach DateUtils.formatTimestamp, so
                // 1234567890123 becomes 1234567890. A shorter time makes substring throw
                // StringIndexOutOfBoundsException, and a null time throws NullPointerException.
                // Status "1" labels the card used; status "2" labels it expired.
                if (TextUtils.equals(record.status, "1")) {
                    viewHolder.mExpiredLabel.setText(DateUtils.formatTimestamp(record.time.substring(0, 10)));
                    viewHolder.mStatusAction.setText(AndroidContext.getString(R.string.has_been_used));
                    viewHolder.mStatusLabel.setText(AndroidContext.getString(R.string.has_been_used));
                } else if (TextUtils.equals(record.status, "2")) {
                    viewHolder.mExpiredLabel.setText(DateUtils.formatTimestamp(record.time.substring(0, 10)));
                    viewHolder.mStatusAction.setText(AndroidContext.getString(R.string.has_expired));
                    viewHolder.mStatusLabel.setText(AndroidContext.getString(R.string.has_expired));
                }
            }
        }

        return convertView;
    }

    /**
     * Holds one row's views for both panels. The fields are package-private so that the binding
     * class in the same package can assign them.
     */
    static class ViewHolder {

        /*****************  有币 **************/
        @BindView(R.id.mBuyCoinView)
        View mBuyCoinView;

        @BindView(R.id.mCoverImg)
        ImageView mCoverImg;

        @BindView(R.id.mMiddleLayout)
        View mMiddleLayout;

        @BindView(R.id.mValidThirdLayout)
        View mValidThirdLayout;

        @BindView(R.id.mInvalidThirdLayout)
        View mInvalidThirdLayout;

        @BindView(R.id.mTotalLabel)
        TextView mTotalLabel;

        @BindView(R.id.mTitleLabel)
        TextView mTitleLabel;

        @BindView(R.id.mDescLabel)
        TextView mDescLabel;

        @BindView(R.id.mGoDetailAction)
        View mGoDetailAction;

        @BindView(R.id.mStatusLabel)
        TextView mStatusLabel;

        @BindView(R.id.mExpiredLabel)
        TextView mExpiredLabel;

        @BindView(R.id.mStatusLayout)
        View mStatusLayout;

        @BindView(R.id.mStatusAction)
        TextView mStatusAction;

        /***************  没有购买的币  **************/
        @BindView(R.id.mNoBuyCoinView)
        View mNoBuyCoinView;

        @BindView(R.id.mGoAction)
        View mGoAction;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
