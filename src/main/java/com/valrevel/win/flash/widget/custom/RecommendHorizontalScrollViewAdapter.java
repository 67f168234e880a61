/*
 * Builds item views for a list of recommended products, using the getCount, getItem, getItemId and
 * getView pattern without extending an adapter class. getView inflates or reuses a row, loads the
 * product's cover with Glide, shows the currency-prefixed sell price and records the row's holder
 * in dataMap under the product id. setPriceData later uses dataMap to rewrite price labels of rows
 * already on screen. Before a holder is stored under a new id, its old entry is removed, so each
 * holder sits under at most one key.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommendedProduct;
import com.bumptech.glide.Glide;
import unnamed.ImageUrls;
import unnamed.Logger;
import unnamed.PriceInfo;
import unnamed.ServerConfig;

public class RecommendHorizontalScrollViewAdapter {

    private List<CommendedProduct> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Maps product id to the holder currently showing that product; it holds only products bound
     * through getView.
     */
    Map<String,ViewHolder> dataMap = new HashMap<String,ViewHolder>();
    public RecommendHorizontalScrollViewAdapter(Context mContext, List<CommendedProduct> mDatas) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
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



    /**
     * A reused convertView carries its holder in its tag, so lookups by id happen only when a row
     * is first inflated. Any exception is printed and the view is still returned.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        try {
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.view_recommend_item, parent, false);

                viewHolder.mProductImg = (ImageView) convertView.findViewById(R.id.mProductImg);
                viewHolder.mPriceLabel = (TextView) convertView.findViewById(R.id.mPriceLabel);
                convertView.setTag(viewHolder);
            }
            // With an empty list, nothing is bound and dataMap is left unchanged.
            if (mDatas != null && mDatas.size() > 0) {
                CommendedProduct commendedProduct = mDatas.get(position);
                if (commendedProduct != null) {
                    String url = ImageUrls.getImageUrl(commendedProduct.img_cover);
                    // Glide shows default_pic until the image loads and crops it to fill the view.
                    Glide.with(mContext).load(url).placeholder(R.drawable.default_pic).centerCrop().into(viewHolder.mProductImg);
                    // An empty sell_price clears the label, so no earlier price stays.
                    if (!TextUtils.isEmpty(commendedProduct.sell_price)) {
                        viewHolder.mPriceLabel.setText(ServerConfig.currencySymbol+commendedProduct.sell_price);
                    } else {
                        viewHolder.mPriceLabel.setText("");
                    }
                }
                Logger.getInstance().debug(RecommendHorizontalScrollViewAdapter.class.getName(),"--position--"+position+"--viewHolder--"+viewHolder);
                // A recycled holder loses its old key first. For example, a holder that showed
                // product "A" and is now bound to "B" leaves dataMap holding only B to that
                // holder, so a later price for A no longer changes this row.
                dataMap.values().remove(viewHolder);
                dataMap.put(commendedProduct.id,viewHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Updates only rows found in dataMap, and only for entries with a non-empty maxPrice. A
     * failure in one entry is caught and printed so the remaining entries are still applied.
     */
    public void setPriceData(List<PriceInfo> priceInfos) {
        if (priceInfos != null && priceInfos.size() > 0) {
            if (dataMap.size() > 0) {
                for (int i = 0; i < priceInfos.size(); i++) {
                    try {
                        PriceInfo priceInfo = priceInfos.get(i);
                        if (priceInfo != null && !TextUtils.isEmpty(priceInfo.maxPrice)) {
                            ViewHolder viewHolder = dataMap.get(priceInfo.currentPrice);
                            if (viewHolder != null) {
                                // Uses the same currency prefix as getView, so updated and initial
                                // prices look alike.
                                viewHolder.mPriceLabel.setText(ServerConfig.currencySymbol+priceInfo.maxPrice);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                }
            }

        }
    }

    /**
     * Holds a row's image and price views so reuse skips findViewById. It is stored as the row
     * view's tag.
     */
    class ViewHolder {
        ImageView mProductImg;
        TextView mPriceLabel;
        View mFlashView;

        private ViewHolder() {}
    }
}
