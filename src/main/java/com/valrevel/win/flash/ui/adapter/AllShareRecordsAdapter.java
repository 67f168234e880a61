/*
 * Renders share records where each ShareRecordEntity is either a placeholder that reports no share
 * or a real record. A placeholder shows the empty-state layout, whose button opens MainActivity on
 * HomeFragment. A real record shows avatar, nickname, date, content and up to three Glide
 * thumbnails, and tapping it opens ShareDetailActivity with share_type_my. getView picks the
 * branch for each item and sets both groups' visibility every time, because a recycled row may
 * carry the other state. Rows reuse a ViewHolder from the view tag.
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
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.ShareDetailActivity;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.widget.custom.CircleImageView;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.BaseListAdapter;
import unnamed.DateUtils;
import com.bumptech.glide.Glide;
import unnamed.ImageLoader;
import unnamed.ImageUrls;

public class AllShareRecordsAdapter extends BaseListAdapter<ShareRecordEntity> {

    public AllShareRecordsAdapter(Context context, List<ShareRecordEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder is created once for each inflated view and kept in its tag, so later
            // binds skip the id lookups.
            convertView = View.inflate(mContext, R.layout.activity_all_share_record_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The detail action is hidden on every row, whatever the record type.
        holder.mCheckDetailAction.setVisibility(View.GONE);
        final ShareRecordEntity record = getPositionItem(position);
        // isNoShare decides the whole row. Both branches set the visibility of mNoShareLayout and
        // mRootView, so a view recycled from the other kind is fully switched.
        if (record.isNoShare()) {
            holder.mNoShareLayout.setVisibility(View.VISIBLE);
            holder.mRootView.setVisibility(View.GONE);
            // The empty-state branch sets only this button's listener. mRootView is hidden in this
            // branch.
            holder.mStrollFromShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHomePage();
                }
            });
        } else {
            holder.mNoShareLayout.setVisibility(View.GONE);
            holder.mRootView.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind so it captures this position's record.
            // share_type_my separates this list from AllShareRecordAdapter, which sends
            // share_type_all.
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShareDetailActivity.class);
                    intent.putExtra("share_entity", record);
                    intent.putExtra("share_type", "share_type_my");
                    mContext.startActivity(intent);
                }
            });

            String avatarUrl = ImageUrls.resolve(record.avatar);
            // Unlike AllShareRecordAdapter, the avatar URL here is only resolved and not resized.
            ImageLoader.loadImageSkipMemory(mContext, avatarUrl, holder.mCoverImg);
            holder.mTitleLabel.setText(record.nickname);
            // Only the first ten characters of show_time are passed on, so shorter strings throw
            // StringIndexOutOfBoundsException.
            holder.mTimeLabel.setText(DateUtils.formatTimestamp(record.show_time.substring(0, 10)));
            holder.mContentLabel.setText(record.content);

            int targetWidth = (int) AndroidContext.getDimension(R.dimen.x200);
            int targetHeight = (int) AndroidContext.getDimension(R.dimen.x180);
            // An empty imgs string maps to an empty array, because "".split(",") would return one
            // empty entry. For example, "a,b,c,d" yields four URLs, of which only the first three
            // are displayed.
            String[] imgs = record.imgs.isEmpty() ? new String[0] : record.imgs.split(",");
            // Each slot shows only when the array reaches its index and is set to GONE otherwise.
            // With one URL, only mImg1 is visible and the other two hide.
            if (imgs.length > 0) {
                Glide.with(mContext).load(ImageUrls.resize(ImageUrls.resolve(imgs[0]), targetWidth, targetHeight))
                        .centerCrop().crossFade().dontAnimate().into(holder.mImg1);
                holder.mImg1.setVisibility(View.VISIBLE);
            } else {
                holder.mImg1.setVisibility(View.GONE);
            }

            if (imgs.length > 1) {
                Glide.with(mContext).load(ImageUrls.resize(ImageUrls.resolve(imgs[1]), targetWidth, targetHeight))
                        .centerCrop().crossFade().dontAnimate().into(holder.mImg2);
                holder.mImg2.setVisibility(View.VISIBLE);
            } else {
                holder.mImg2.setVisibility(View.GONE);
            }

            if (imgs.length > 2) {
                Glide.with(mContext).load(ImageUrls.resize(ImageUrls.resolve(imgs[2]), targetWidth, targetHeight))
                        .centerCrop().crossFade().dontAnimate().into(holder.mImg3);
                holder.mImg3.setVisibility(View.VISIBLE);
            } else {
                holder.mImg3.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Starts MainActivity with main_type set to HomeFragment's simple class name, the string
     * "HomeFragment".
     */
    private void openHomePage() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("main_type", HomeFragment.class.getSimpleName());
        mContext.startActivity(intent);
    }

    class ViewHolder {
        @BindView(R.id.mCoverImg)
        CircleImageView mCoverImg;
        @BindView(R.id.mTitleLabel)
        TextView mTitleLabel;
        @BindView(R.id.mTimeLabel)
        TextView mTimeLabel;
        @BindView(R.id.mContentLabel)
        TextView mContentLabel;
        @BindView(R.id.mStateLabel)
        TextView mStateLabel;
        @BindView(R.id.mImg1)
        ImageView mImg1;
        @BindView(R.id.mImg2)
        ImageView mImg2;
        @BindView(R.id.mImg3)
        ImageView mImg3;
        @BindView(R.id.mCheckDetailAction)
        View mCheckDetailAction;
        @BindView(R.id.mRootView)
        View mRootView;
        @BindView(R.id.mNoShareLayout)
        View mNoShareLayout;
        @BindView(R.id.mStrollFromShare)
        View mStrollFromShare;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
