/*
 * Lists auction items in one of two layouts chosen by an integer mode. In mode 0 each row holds
 * one item drawn by an AuctioneerItemView, and the last row shows a control that posts a
 * CheckMoreEvent on the default EventBus. In any other mode, row n holds two HomeFlashView cells
 * fed from items 2n and 2n+1 with matching entries from a parallel price list. There, an item
 * flagged as having no own bids swaps the cells for a tall placeholder whose button opens the
 * category screen. setDataWithMode sets mode and data together, and refreshViews updates the
 * prices of visible rows in either layout.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.fragment.CategoryFragment;
import com.valrevel.win.flash.widget.custom.AuctioneerItemView;
import com.valrevel.win.flash.widget.custom.HomeFlashView;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.PriceInfo;
import unnamed.AuctionItem;
import unnamed.CheckMoreEvent;
import unnamed.ScreenUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 경매장 Adapter
 */
public class AuctioneerAdapter extends BaseListAdapter<AuctionItem> {
    /**
     * Price entries in the same order as the items. A null or short list leaves cells without a
     * price in getView.
     */
    private List<PriceInfo> extraItems;
    /**
     * 0 selects the one-item row layout and any other value the two-cell layout. It stays 0 until
     * setDataWithMode assigns it.
     */
    private int mode;

    public AuctioneerAdapter(Context c, List<AuctionItem> list) {
        super(c, list);
    }

    @Override public int getCount() {
        // Mode 0 uses the base adapter's count. Otherwise the item count is halved and rounded up,
        // so 7 items give 4 rows.
        if(mode == 0) {
            return super.getCount();
        }
        return getListSize() % 2 == 0 ? getListSize() / 2 : getListSize() / 2 + 1;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_auctioneer, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // In two-cell mode, the item at the row index only decides whether the placeholder shows;
        // the cells are refilled from index 2n further down.
        AuctionItem item1 = getPositionItem(position);
        if(mode != 0) {
            if(item1.isNoMyBiding()) {
                viewHolder.mFlashLayout.setVisibility(View.GONE);
                viewHolder.mAuctioneerItemView.setVisibility(View.GONE);
                viewHolder.mNoMyBidingView.setVisibility(View.VISIBLE);

                // The placeholder's height is set to ScreenUtils.getScreenHeight() minus 600, so a
                // reported height of 1920 gives 1320. The cast requires the view's layout params
                // to be LinearLayout params.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)viewHolder.mNoMyBidingView.getLayoutParams();

                int screenHeight = ScreenUtils.getScreenHeight() - 600;
                lp.height = screenHeight;
                viewHolder.mNoMyBidingView.setLayoutParams(lp);

                // A new listener is set on each bind and replaces the one left by earlier use of
                // this recycled row.
                viewHolder.mStrollFromBiding.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        openCategory();
                    }
                });
            } else {
                viewHolder.mFlashLayout.setVisibility(View.VISIBLE);
                viewHolder.mAuctioneerItemView.setVisibility(View.GONE);
                viewHolder.mNoMyBidingView.setVisibility(View.GONE);
            }


            AuctionItem item2 = null;
            PriceInfo pInfo1 = null;
            PriceInfo pInfo2 = null;

            // Row 3 of 7 items takes item 6 for its first cell. Item 7 does not exist, so the
            // second cell is hidden below.
            if(position * 2 < getListSize()) {
                item1 = getPositionItem(position * 2);
                if(extraItems != null) {
                    if(extraItems.size() > position * 2) {
                        pInfo1 = extraItems.get(position * 2);
                    }
                }

            } else {
                item1 = null;
            }
            if(position * 2 + 1 < getListSize()) {
                viewHolder.mSecondView.setVisibility(View.VISIBLE);

                item2 = getPositionItem(position * 2 + 1);

                if(extraItems != null) {
                    if(extraItems.size() > position * 2 + 1) {
                        pInfo2 = extraItems.get(position * 2 + 1);
                    }
                }
                viewHolder.mSecondView.setDataAndNotify(item2);
                viewHolder.mSecondView.refresh(pInfo2);
            } else {
                // The second cell is hidden rather than cleared, so a recycled row may keep a
                // stale item out of sight.
                viewHolder.mSecondView.setVisibility(View.GONE);
            }
            viewHolder.mFirstView.setDataAndNotify(item1);
            viewHolder.mFirstView.refresh(pInfo1);
            // In the two-cell layout the load-more control is always hidden; it appears only in
            // mode 0.
            viewHolder.mCheckMoreAction.setVisibility(View.GONE);
        } else {
            viewHolder.mFlashLayout.setVisibility(View.GONE);
            viewHolder.mAuctioneerItemView.setVisibility(View.VISIBLE);
            viewHolder.mNoMyBidingView.setVisibility(View.GONE);
            viewHolder.mAuctioneerItemView.refresh(item1);

            // Only the final row shows the load-more control. Hiding it on every other row matters
            // because a recycled row may still carry it from an earlier last position.
            if(position == getCount() - 1) { //마지막 리스트
                viewHolder.mCheckMoreAction.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mCheckMoreAction.setVisibility(View.GONE);
            }

            // The listener is attached on every row, including rows where the control is hidden.
            viewHolder.mCheckMoreAction.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    EventBus.getDefault().post(new CheckMoreEvent());
                }
            });
        }

        return convertView;
    }

    /**
     * 아이템 가격을 갱신한다.
     */
    public void refreshViews(List<View> tags, int topIndex, int mode) {
        // The layout is chosen by the mode argument, not the stored field. In mode 0, each visible
        // item view receives the whole price list. Otherwise view i takes entries 2(i+topIndex)
        // and 2(i+topIndex)+1, so with topIndex 2, view 1 gets entries 6 and 7.
        ViewHolder viewHolder;
        for(int i=0; i<tags.size(); i++) {
            if(tags.get(i).getTag() instanceof ViewHolder) {
                viewHolder = (ViewHolder)tags.get(i).getTag();
                if(mode == 0) {
                    viewHolder.mAuctioneerItemView.refreshPrice(extraItems);
                } else {
                    if (extraItems.size() > ((i + topIndex) * 2)) {
                        viewHolder.mFirstView.refresh(extraItems.get((i + topIndex) * 2));
                    }
                    if (extraItems.size() > ((i + topIndex) * 2 + 1)) {
                        viewHolder.mSecondView.refresh(extraItems.get((i + topIndex) * 2 + 1));
                    }
                }
            }
        }
    }

    /**
     * Stored in the row view's tag so recycled rows keep their looked-up views; getView and
     * refreshViews both read it back from there.
     */
    class ViewHolder {
        @BindView(R.id.mFlashLayout) View mFlashLayout;
        @BindView(R.id.mAuctioneerItemView)
        AuctioneerItemView mAuctioneerItemView;
        @BindView(R.id.mNoMyBidingView) View mNoMyBidingView;
        @BindView(R.id.mFirstView)
        HomeFlashView mFirstView;
        @BindView(R.id.mSecondView)
        HomeFlashView mSecondView;

        @BindView(R.id.mStrollFromBiding) Button mStrollFromBiding;
        @BindView(R.id.mCheckMoreAction) View mCheckMoreAction;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public void setExtraItems(List<PriceInfo> extraItems) {
        this.extraItems = extraItems;
    }

    /**
     * The mode is stored before the data is handed to the base adapter, so the notify already
     * counts rows under it. getCount and getView read it on every call.
     */
    public void setDataWithMode(List<AuctionItem> mData, int mode) {
        this.mode = mode;
        super.setDataAndNotify(mData);
    }

    private void openCategory() {
        // Opens MainActivity and passes CategoryFragment's simple class name under the main_type
        // extra.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("main_type", CategoryFragment.class.getSimpleName());
        mContext.startActivity(intent);
    }
}
