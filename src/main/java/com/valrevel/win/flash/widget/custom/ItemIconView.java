/*
 * A frame layout showing an icon with a label, plus a number badge, a dot and a back icon whose
 * visibility callers switch. The constructor first inflates and binds the child views. It then
 * reads a label and an icon resource from the ItemIconView styleable attributes and applies any
 * that are set.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

public class ItemIconView extends FrameLayout {
    @BindView(R.id.mItemLabel)
    TextView mItemLabel;
    @BindView(R.id.mItemIconImg)
    ImageView mItemIconImg;
    @BindView(R.id.mBadgeView)
    BadgeView mBadgeView;
    @BindView(R.id.mPotView)
    CircleImageView mPotView;
    @BindView(R.id.mBackIconView)
    View mBackIconView;

    private Context mContext;

    private int itemLabel;
    private int itemIcon;

    public ItemIconView(Context context) {
        this(context, null);
    }

    public ItemIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Must run before the attribute step, which writes to the bound label and image.
        initView();
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ItemIconView,
                defStyleAttr, 0);
        try {
            // Index 1 is read as the label and index 0 as the icon. The fallback is defStyleAttr,
            // which the shorter constructors pass as 0, so a missing attribute gives 0 and is
            // skipped below.
            itemLabel = a.getResourceId(1, defStyleAttr);
            itemIcon = a.getResourceId(0, defStyleAttr);
        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            a.recycle();
        }

        if (itemLabel != 0) {
            mItemLabel.setText(itemLabel);
        }
        if (itemIcon != 0) {
            mItemIconImg.setBackgroundResource(itemIcon);
        }
    }

    private void initView() {
        inflate(mContext, R.layout.view_item_icon, this);
        ButterKnife.bind(this, this);
    }

    public void showTag(int tag) {
        // -1 hides both marks and 0 shows only the dot. Any other value shows the badge with that
        // number, so 5 shows "5" and -2 shows "-2".
        if (tag == -1) {
            mBadgeView.setVisibility(GONE);
            mPotView.setVisibility(GONE);
        } else if (tag == 0) {
            mBadgeView.setVisibility(GONE);
            mPotView.setVisibility(VISIBLE);
        } else {
            mBadgeView.setVisibility(VISIBLE);
            mPotView.setVisibility(GONE);
            mBadgeView.setText(String.valueOf(tag));
        }
    }

    public void showTip(boolean isShow) {
        mBackIconView.setVisibility(isShow ? VISIBLE : GONE);
    }
}
