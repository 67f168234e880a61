/*
 * Builds the rows of a home-screen secondary image list. Each row loads an item's small image and,
 * when tapped, opens SecondItemActivity with the resolved URL of that item's detail image as
 * item_img_details. Row views are reused through the holder stored in their tag.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.SecondItemActivity;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ImageResult;
import unnamed.ImageLoader;
import unnamed.ImageUrls;

/**
 * 首页二级列表adapter
 */
public class HomeSecondAdapter extends BaseListAdapter<ImageResult.ImageInfo> {

    public HomeSecondAdapter(Context context, List<ImageResult.ImageInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound. A recycled row reuses the holder taken from its
        // tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_home_second_lv, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ImageResult.ImageInfo item = getPositionItem(position);

        ImageLoader.loadImage(mContext, ImageUrls.getUrl(item.img_small), holder.iv);

        // The listener is reset on every bind so a reused row points at its current item. The
        // detail URL is resolved when the row is tapped, not when it is bound.
        holder.v_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SecondItemActivity.class)
                        .putExtra("item_img_details", ImageUrls.getUrl(item.img_details)));
            }
        });

        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.v_body)
        View v_body;

        /**
         * Binds iv and v_body from the row, and both are required to exist.
         */
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
