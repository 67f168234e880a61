/*
 * Displays an auctioneer's avatar, name and license line, and opens the auctioneer's web page in
 * WebViewActivity when the action view is tapped. refresh stores the entity that the click handler
 * later reads, and the click is wired through the generated binder's debounced listener.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.WebViewActivity;

import unnamed.AndroidContext;
import unnamed.Analytics;
import unnamed.AppConstants;
import unnamed.AuctioneerInfo;
import unnamed.ImageLoader;
import unnamed.ImageUrls;

public class AuctioneerView extends FrameLayout {
    private Context mContext;
    @BindView(R.id.mAuctioneerAvatarImg)
    CircleImageView mAuctioneerAvatarImg;
    @BindView(R.id.mNameLabel)
    TextView mNameLabel;
    @BindView(R.id.mFlagLabel)
    TextView mFlagLabel;
    @BindView(R.id.mSnsLabel)
    TextView mSnsLabel;

    /**
     * Kept from the last refresh so auctioneerAction can read the id.
     */
    private AuctioneerInfo entity;

    public AuctioneerView(@NonNull Context context) {
        this(context, null);
    }

    public AuctioneerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctioneerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.view_auctioneer, this);
        ButterKnife.bind(this);
    }

    /**
     * Only non-empty fields update their views, so a field that is empty keeps whatever the view
     * showed before. The avatar path becomes a full URL and then a 90 by 90 thumbnail URL before
     * it is loaded into the circular image.
     */
    public void refresh(AuctioneerInfo entity) {
        if (entity != null) {
            this.entity = entity;
            if (!TextUtils.isEmpty(entity.avatar)) {
                String urlHeader = ImageUrls.getUrl(entity.avatar);
                String avatarUrl = ImageUrls.getThumbnailUrl(urlHeader, 90, 90);
                ImageLoader.loadImage(mContext, avatarUrl, mAuctioneerAvatarImg);
            }
            if (!TextUtils.isEmpty(entity.name))
                mNameLabel.setText(entity.name);
            if (!TextUtils.isEmpty(entity.license))
                mSnsLabel.setText(AndroidContext.getFormattedString(R.string.auctioneer_sns, new Object[]{entity.license}));
        }
    }

    @OnClick(R.id.mAuctioneerAction)
    public void auctioneerAction() {
        // Without a refreshed entity and a non-empty id, the tap is ignored.
        if (entity != null && !TextUtils.isEmpty(entity.id)) {
            Analytics.onEvent("A01", "144");
            Intent intent = new Intent(mContext, WebViewActivity.class);
            // The id is appended as a query parameter, so an id of "42" opens the page URL
            // followed by "?id=42".
            intent.putExtra("web_url", AppConstants.HtmlUrls.AUCTIONEER_PAGE_URL + "?id=" + entity.id);
            mContext.startActivity(intent);
        }
    }
}
