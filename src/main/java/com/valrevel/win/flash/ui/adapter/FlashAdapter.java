/*
 * Lays out auction items two per list row: row r shows items 2r and 2r+1 in two HomeFlashView
 * cells. Each cell's PriceInfo comes from a separate products list at the same index. getView
 * binds a row and can swap the cells for a full-height placeholder when the item flags report no
 * bids or no favorites. setProducts replaces the price list without refreshing anything, and
 * refreshVisibleHolders pushes prices into rows already on screen.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.HomeFlashView;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.PriceInfo;
import unnamed.AuctionItem;
import unnamed.FlashTabEvent;
import unnamed.ScreenUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 商品的列表适配器
 */

public class FlashAdapter extends BaseListAdapter<AuctionItem> {

    /**
     * Parallel to the item list by index. It stays null until setProducts is called, and until
     * then getView refreshes cells with null prices.
     */
    private List<PriceInfo> products;

    public FlashAdapter(Context mContext, List<AuctionItem> mDatas) {
        super(mContext, mDatas);

    }

    @Override
    public int getCount() {
        // Rounds half the item count up; for example, 5 items give 3 rows and 4 items give 2.
        return (getListSize() % 2 == 0) ? (getListSize() / 2) : (getListSize() / 2 + 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.adapter_flash, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AuctionItem data1 = getPositionItem(position);

            // The placeholder check reads the item at index position, not position times two; for
            // example, row 1 checks item 1.
            if (data1.isNoMyBiding()) { // 处理没有出价的情况
                holder.mFlashLayout.setVisibility(View.GONE);
                holder.mNoMyBidingView.setVisibility(View.VISIBLE);
                holder.mNoMyFavoriteView.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) holder.mNoMyBidingView.getLayoutParams();
                // The placeholder height is set to the screen height minus 600 pixels.
                layoutParams3.height = ScreenUtils.getScreenHeight() - 600;
                holder.mNoMyBidingView.setLayoutParams(layoutParams3);
                // A new listener replaces the old one on every bind. Clicking it posts
                // FlashTabEvent(1, 0) on the default EventBus for whichever subscriber handles it.
                holder.mStrollFromBiding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new FlashTabEvent(1, 0));
                    }
                });
            } else if (data1.isNoMyFavorite()) { // 处理没有喜欢的数据，用户提示
                holder.mFlashLayout.setVisibility(View.GONE);
                holder.mNoMyBidingView.setVisibility(View.GONE);
                holder.mNoMyFavoriteView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.mNoMyFavoriteView.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenHeight() - 600;
                holder.mNoMyFavoriteView.setLayoutParams(layoutParams);
                holder.mStrollFromFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new FlashTabEvent(2, 0));
                    }
                });
            } else { //保证其他两个view不可见
                // Every bind sets all three visibilities, so a recycled row that showed a
                // placeholder returns to the normal layout.
                holder.mFlashLayout.setVisibility(View.VISIBLE);
                holder.mNoMyBidingView.setVisibility(View.GONE);
                holder.mNoMyFavoriteView.setVisibility(View.GONE);
            }

            // 第一个初始化对象   偶数
            AuctionItem item_first_obj = null;
            PriceInfo price_info_frist_obj = null;
            // For any row below getCount, position times two is below the size, so the first cell
            // always gets an item. For example, with 5 items, row 2 takes item 4, and a products
            // list shorter than 5 leaves its price null.
            if (position * 2 < getListSize()) {
                item_first_obj = getPositionItem(position * 2);
                if (products != null && products.size() > position * 2) {
                    price_info_frist_obj = products.get(position * 2);
                }
            }
            // 第二个初始化对象   奇数
            AuctionItem item_second_obj = null;
            PriceInfo price_info_second_obj = null;
            // In that same case, index 5 is not below 5, so the second cell is hidden instead of
            // bound.
            if (position * 2 + 1 < getListSize()) {
                holder.mSecondView.setVisibility(View.VISIBLE);
                item_second_obj = getPositionItem(position * 2 + 1);
                if (products != null && products.size() > position * 2 + 1) {
                    price_info_second_obj = products.get(position * 2 + 1);
                }

                holder.mSecondView.setDataAndNotify(item_second_obj);
                holder.mSecondView.refresh(price_info_second_obj);
            } else {
                holder.mSecondView.setVisibility(View.GONE);
            }

            holder.mFirstView.setDataAndNotify(item_first_obj);
            holder.mFirstView.refresh(price_info_frist_obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void setProducts(List<PriceInfo> products) {
        this.products = products;
    }

    /**
     * 刷新控件里面可见的holder
     * @param views
     */
    public void refreshVisibleHolders(List<View> views, int position) {
        // views holds the row views on screen, and position is the row index of the first one, so
        // views.get(i) shows row i + position.
        for (int i = 0; i < views.size(); i++) {
            // Views without a ViewHolder tag are skipped.
            if (views.get(i).getTag() instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) views.get(i).getTag();


                // For example, position 3 and i 1 give row 4, whose cells get products 8 and 9
                // when the list is long enough; each index is checked against the size on its own.
                if (products.size() > (i + position) * 2) {
                    holder.mFirstView.refresh(products.get((i + position) * 2));
                }

                if (products.size() > (i+position) * 2 + 1) {
                    holder.mSecondView.refresh(products.get((i+position) * 2 + 1));
                }

            }
        }
    }

    class ViewHolder {

        @BindView(R.id.mFirstView)
        HomeFlashView mFirstView;
        @BindView(R.id.mSecondView)
        HomeFlashView mSecondView;
        @BindView(R.id.mFlashLayout)
        View mFlashLayout;
        @BindView(R.id.mNoMyBidingView)
        View mNoMyBidingView;
        @BindView(R.id.mNoMyFavoriteView)
        View mNoMyFavoriteView;
        @BindView(R.id.mStrollFromBiding)
        Button mStrollFromBiding;
        @BindView(R.id.mStrollFromFocus)
        Button mStrollFromFocus;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
