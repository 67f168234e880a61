/*
 * Turns a list of share records into item views, each with a cover image and a text label. It
 * follows the ListView adapter pattern without extending an adapter class: the caller asks for the
 * count and for each position's view. A view passed back for reuse keeps its ViewHolder as its
 * tag.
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
import com.valrevel.win.flash.entity.ShareRecordEntity;

import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.ImageUrls;

public class PostHorizontalScrollViewAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, so changes the caller makes to this list show up in the next getCount and
     * getView.
     */
    private List<ShareRecordEntity> mDatas;

    public PostHorizontalScrollViewAdapter(Context context, List<ShareRecordEntity> mDatas) {
        mContext = context;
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

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        try {
            if (convertView != null) {
                // A reused view carries the holder stored when it was first inflated, so its
                // children are not looked up again.
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.view_post_item, parent, false);
                viewHolder.mProductImg = (ImageView) convertView.findViewById(R.id.mProductImg);
                viewHolder.mPriceLabel = (TextView) convertView.findViewById(R.id.mPriceLabel);
                convertView.setTag(viewHolder);
            }

            if (mDatas != null && mDatas.size() > 0) {
                ShareRecordEntity entity = mDatas.get(position);
                if (entity != null) {
                    // The cover path goes through ImageUrls.resolve before loading. The
                    // placeholder shows until the image arrives, and the image is center-cropped.
                    Glide.with(mContext).load(ImageUrls.resolve(entity.img_cover))
                            .placeholder(R.drawable.default_pic).centerCrop().into(viewHolder.mProductImg);
                    if(!TextUtils.isEmpty(entity.title)){
                        viewHolder.mPriceLabel.setText(entity.content);
                    }
                }
            }
        } catch (Exception e) {
            // On failure the stack trace is printed and the view is returned as far as it was
            // filled.
            e.printStackTrace();
        }


        return convertView;
    }

    class ViewHolder {
        ImageView mProductImg;
        TextView mPriceLabel;
    }
}
