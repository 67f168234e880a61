/*
 * Supplies item views for a horizontal row of recharge amount choices, one per RechargeLadderItem
 * in the list given to the constructor, through list-adapter style methods. getView inflates the
 * item layout only when no recycled view is passed in. It caches that layout's child views in a
 * ViewHolder stored as the view's tag. It then fills the coin picture, total coin text, price and
 * optional reward badge from the item at that position. The list is kept by reference, so the
 * caller owns it, and its current size drives both getCount and the check for the last item.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import java.util.List;

import unnamed.ApiConfig;
import unnamed.RechargeLadderItem;

public class SelectAmountHorizontalScrollViewAdapter {
    private LayoutInflater mInflater;
    private List<RechargeLadderItem> mDatas;
    /**
     * Coin pictures indexed by position; any position past the end reuses the last picture.
     */
    private static int[] CoinImgs = {R.drawable.recharge_coin_5,
            R.drawable.recharge_coin_20,
            R.drawable.recharge_coin_50,
            R.drawable.recharge_coin_100,
            R.drawable.recharge_coin_200,
            R.drawable.recharge_coin_400
    };
    private Context mContext;

    public SelectAmountHorizontalScrollViewAdapter(Context context, List<RechargeLadderItem> mDatas) {
        mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        try {
            // A recycled view already carries its ViewHolder as a tag, so lookups by id happen
            // only once per inflated item.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.select_recharge_amount_gallery_item, parent, false
                );
                viewHolder.mImg = (ImageView) convertView
                        .findViewById(R.id.id_index_gallery_item_image);
                viewHolder.id_text_base_free =convertView.findViewById(R.id.id_text_base_free);
                viewHolder.id_text_base =  convertView.findViewById(R.id.id_text_base);
                viewHolder.id_text_reward_number =  convertView.findViewById(R.id.id_text_reward_number);
                viewHolder.recharge_main=convertView.findViewById(R.id.recharge_main);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            RechargeLadderItem itemData = mDatas.get(position);

            // Clamps the picture index: with six pictures, position 7 uses index 5.
            if(position >= CoinImgs.length){
                viewHolder.mImg.setBackgroundResource(CoinImgs[CoinImgs.length -1]);
            }else{
                viewHolder.mImg.setBackgroundResource(CoinImgs[position]);
            }


            //1.设置充值的金币金额
            String totalNum = itemData.base_amount +itemData.reward_amount + " "+mContext.getString(R.string.bid_coin);
            // Java concatenates left to right, so when both amounts are numbers they are added
            // first: 100 and 20 give "120 " followed by the coin label.
            viewHolder.id_text_base_free.setText(totalNum);
            viewHolder.id_text_base_free.setTextColor(mContext.getResources().getColor(R.color.flash_text_normal));
            //2.金额
            viewHolder.id_text_base.setText(ApiConfig.currencySymbol + " " +itemData.account_limit);

            //3. 如果表示有奖励
            if(itemData.reward_type > 0 && !itemData.reward_number.equals("0%") && itemData.reward_amount > 0){

                // The badge shows only when reward_type is positive, reward_number is not "0%" and
                // reward_amount is positive. Otherwise it is set to GONE, so a recycled view never
                // keeps an earlier badge.
                String yellFree=mContext.getString(R.string.free)+itemData.reward_number;
                viewHolder.id_text_reward_number.setText(yellFree);
                viewHolder.id_text_reward_number.setVisibility(View.VISIBLE);
                // Only the last item gets the highlighted badge background; every other item
                // clears it with 0, which matters because views are recycled.
                if(position == (mDatas.size() - 1)){
                    viewHolder.id_text_reward_number.setBackgroundResource(R.drawable.recharge_rate_bg_max);
                }else{
                    viewHolder.id_text_reward_number.setBackgroundResource(0);
                }
            }else{
                viewHolder.id_text_reward_number.setVisibility(View.GONE);
            }

            // Every item is reset to the normal background on each call, so no recycled view keeps
            // a different background.
            viewHolder.recharge_main.setBackgroundResource(R.drawable.recharge_main_bg_normal);
        } catch (Exception e) {
            // Any exception while filling the item is printed and the view is still returned,
            // partly filled, or null if inflation itself failed.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the child views found once per inflated item, stored as that view's tag.
     */
    class ViewHolder {
        View recharge_main;
        ImageView mImg;
        TextView id_text_base_free;
        TextView id_text_base;
        TextView id_text_reward_number;
    }
}
