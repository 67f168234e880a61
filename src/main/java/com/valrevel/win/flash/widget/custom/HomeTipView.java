/*
 * A frame layout that inflates a tip layout into itself and shows an auction's name and short
 * title in two labels. Tapping its action view opens TipActivity. Butter Knife binds the labels
 * and the click method during construction, so both are ready before refresh is called.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.TipActivity;

import unnamed.AuctionInfo;
import unnamed.Analytics;

public class HomeTipView extends FrameLayout {
    @BindView(R.id.mTipLabel)
    TextView mTipLabel;
    @BindView(R.id.mTipContentLabel)
    TextView mTipContentLabel;

    private Context mContext;

    public HomeTipView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTipView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root adds the layout's views as children, and
        // ButterKnife.bind then searches those children.
        inflate(mContext, R.layout.view_home_tip, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.mHomeTipAction)
    public void tipAction() {
        // Records the tap with Analytics before starting TipActivity from the view's own context.
        Analytics.track("A01", "145");
        mContext.startActivity(new Intent(mContext, TipActivity.class));
    }

    public void refresh(AuctionInfo auctionInfo) {
        // A null info changes nothing. An empty name or title keeps that label's current text. The
        // name label is made visible here but is never hidden again.
        if (auctionInfo != null) {
            if (!TextUtils.isEmpty(auctionInfo.auction_name)) {
                mTipLabel.setVisibility(VISIBLE);
                mTipLabel.setText(auctionInfo.auction_name);
            }

            if(!TextUtils.isEmpty(auctionInfo.short_title)) {
                mTipContentLabel.setText(auctionInfo.short_title);
            }
        }
    }
}
