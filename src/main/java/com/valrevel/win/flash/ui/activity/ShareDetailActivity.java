/*
 * Shows one share post read from the share_entity extra. initView finds the views once. process
 * then fills them: the avatar through Glide, the nickname, a formatted date, the title and the
 * text. It also adds one full-width image per entry in the comma-separated imgs string. The image
 * area is hidden when no image was added.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.entity.ShareRecordEntity;
import com.valrevel.win.flash.widget.custom.CircleImageView;

import unnamed.DateUtils;
import unnamed.ImageUrls;

/**
 * One share post in full: the author, when it was posted, the prize title, the text and every
 * image. Extras: share_entity (the ShareRecordEntity) and share_type ("share_type_my" from the
 * user's own posts, "share_type_all" from everyone's).
 */
public class ShareDetailActivity extends BaseActivity {

    /**
     * process uses all of these fields, so initView must have found them before process runs.
     */
    private CircleImageView mAvatarImg;
    private TextView mNicknameLabel;
    private TextView mTimeLabel;
    private TextView mTitleLabel;
    private TextView mContentLabel;
    private LinearLayout mImagesLayout;

    @Override
    protected int initViewId() {
        return R.layout.activity_share_detail;
    }

    @Override
    protected void initTitleBar() {
        setTitle(R.string.share);
    }

    @Override
    protected void initView() {
        mAvatarImg = (CircleImageView) findViewById(R.id.mAvatarImg);
        mNicknameLabel = (TextView) findViewById(R.id.mNicknameLabel);
        mTimeLabel = (TextView) findViewById(R.id.mTimeLabel);
        mTitleLabel = (TextView) findViewById(R.id.mTitleLabel);
        mContentLabel = (TextView) findViewById(R.id.mContentLabel);
        mImagesLayout = (LinearLayout) findViewById(R.id.mImagesLayout);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        ShareRecordEntity entity = getIntent().getParcelableExtra("share_entity");
        // Without an entity there is nothing to show. The screen closes, and the return keeps the
        // code below from reading a null entity.
        if (entity == null) {
            finish();
            return;
        }
        // With no avatar, the image view keeps whatever its layout gives it.
        if (!TextUtils.isEmpty(entity.avatar)) {
            Glide.with(this).load(ImageUrls.resolve(entity.avatar)).into(mAvatarImg);
        }
        mNicknameLabel.setText(entity.nickname);
        // show_time starts with the date (at least 10 characters), as in the share lists
        if (entity.show_time != null && entity.show_time.length() >= 10) {
            // Only the first ten characters are formatted. A null or shorter value leaves the
            // label unchanged.
            mTimeLabel.setText(DateUtils.formatTimestamp(entity.show_time.substring(0, 10)));
        }
        mTitleLabel.setText(entity.title);
        mContentLabel.setText(entity.content);
        // Cleared first so that running process again does not add the images a second time.
        mImagesLayout.removeAllViews();
        if (!TextUtils.isEmpty(entity.imgs)) {
            // 8 dp converted to pixels for the current screen density.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            // Example: "a.jpg, ,b.jpg" splits into three parts. The blank middle one is skipped,
            // and "a.jpg" and "b.jpg" are loaded after trimming.
            for (String img : entity.imgs.split(",")) {
                if (TextUtils.isEmpty(img.trim())) {
                    continue;
                }
                ImageView image = new ImageView(this);
                // With adjustViewBounds and a wrap_content height, each image fills the width and
                // keeps its aspect ratio.
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = margin;
                mImagesLayout.addView(image, lp);
                Glide.with(this).load(ImageUrls.resolve(img.trim())).into(image);
            }
        }
        // Visible only if at least one image was added. A list made only of blank entries hides
        // the area too.
        mImagesLayout.setVisibility(mImagesLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }
}
