/*
 * Renders ShareRecordEntity items as rows with a resized avatar, the nickname, a formatted date,
 * the text content and up to three thumbnails. Tapping a row opens ShareDetailActivity with that
 * record. Each getView call resolves and then resizes image URLs through ImageUrls, loads the
 * avatar through ImageLoader and the thumbnails with Glide, and hides the thumbnail slots it does
 * not use. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.entity.ShareRecordEntity;
import com.valrevel.win.flash.ui.activity.ShareDetailActivity;
import com.valrevel.win.flash.widget.custom.CircleImageView;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.BaseListAdapter;
import unnamed.DateUtils;
import com.bumptech.glide.Glide;
import unnamed.ImageLoader;
import unnamed.ImageUrls;

public class AllShareRecordAdapter extends BaseListAdapter<ShareRecordEntity> {

    public AllShareRecordAdapter(Context context, List<ShareRecordEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_all_share_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final ShareRecordEntity record = getPositionItem(position);
        // The avatar is requested at the x90 dimension for both width and height, so the URL asks
        // for a square image.
        int targetWidth = (int) AndroidContext.getDimension(R.dimen.x90);
        int targetHeight = (int) AndroidContext.getDimension(R.dimen.x90);
        // resize receives the already resolved URL, so resolve always runs first.
        ImageLoader.loadImageSkipMemory(mContext, ImageUrls.resize(ImageUrls.resolve(record.avatar), targetWidth, targetHeight), holder.mAvatarImg);
        // The title label and the nickname label both show record.nickname.
        holder.mTitleLabel.setText(record.nickname);
        // Only the first ten characters of show_time go to formatTimestamp, so show_time must have
        // at least ten characters or substring throws StringIndexOutOfBoundsException.
        holder.mTimeLabel.setText(DateUtils.formatTimestamp(record.show_time.substring(0, 10)));
        holder.mContentLabel.setText(record.content);
        holder.mNicknameLabel.setText(record.nickname);

        int imgWidth = (int) AndroidContext.getDimension(R.dimen.x200);
        int imgHeight = (int) AndroidContext.getDimension(R.dimen.x180);
        // An empty imgs string maps to an empty array, because "".split(",") would return one
        // empty entry. Otherwise the comma list is split, so "a,b" gives two entries.
        String[] imgs = record.imgs.isEmpty() ? new String[0] : record.imgs.split(",");
        // Slots are filled in order, and each slot past the array length is set to GONE so a
        // recycled row shows no earlier pictures. With two URLs, mImg1 and mImg2 show and mImg3
        // hides. Entries after the third are ignored.
        if (imgs.length > 0) {
            Glide.with(mContext).load(ImageUrls.resize(ImageUrls.resolve(imgs[0]), imgWidth, imgHeight))
                    .centerCrop().crossFade().dontAnimate().into(holder.mImg1);
            holder.mImg1.setVisibility(View.VISIBLE);
        } else {
            holder.mImg1.setVisibility(View.GONE);
        }

        if (imgs.length > 1) {
            Glide.with(mContext).load(ImageUrls.resize(ImageUrls.resolve(imgs[1]), imgWidth, imgHeight))
                    .centerCrop().crossFade().dontAnimate().into(holder.mImg2);
            holder.mImg2.setVisibility(View.VISIBLE);
        } else {
            holder.mImg2.setVisibility(View.GONE);
        }

        if (imgs.length > 2) {
            Glide.with(mContext).load(ImageUrls.resize(ImageUrls.resolve(imgs[2]), imgWidth, imgHeight))
                    .centerCrop().crossFade().dontAnimate().into(holder.mImg3);
            holder.mImg3.setVisibility(View.VISIBLE);
        } else {
            holder.mImg3.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so that the captured record belongs to this position
        // and replaces the listener from the view's previous item.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShareDetailActivity.class);
                // putExtra only accepts a record that is Serializable or Parcelable.
                // share_type_all separates this list from AllShareRecordsAdapter, which sends
                // share_type_my.
                intent.putExtra("share_entity", record);
                intent.putExtra("share_type", "share_type_all");
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.mAvatarImg)
        CircleImageView mAvatarImg;
        @BindView(R.id.mTitleLabel)
        TextView mTitleLabel;
        @BindView(R.id.mTimeLabel)
        TextView mTimeLabel;
        @BindView(R.id.mContentLabel)
        TextView mContentLabel;
        @BindView(R.id.mNicknameLabel)
        TextView mNicknameLabel;
        @BindView(R.id.mImg1)
        ImageView mImg1;
        @BindView(R.id.mImg2)
        ImageView mImg2;
        @BindView(R.id.mImg3)
        ImageView mImg3;
        @BindView(R.id.mRootView)
        View mRootView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
