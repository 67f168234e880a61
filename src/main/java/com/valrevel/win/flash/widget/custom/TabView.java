/*
 * Frame layout for one tab, made of an icon, a label and an unread-count badge. After the
 * constructor inflates and binds the views, callers set the content with setTabIcon, the label
 * colour with setTextColor and the badge with setNum. These three calls do not depend on each
 * other and can come in any order.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import unnamed.AndroidContext;

public class TabView extends FrameLayout {
    @BindView(R.id.mTabImg)
    ImageView mTabImg;
    @BindView(R.id.mTabLabel)
    TextView mTabLabel;
    @BindView(R.id.mMsgView)
    BadgeView mMsgView;
    private Context mContext;
    private int position;

    public TabView(@NonNull Context context) {
        this(context, null);
    }

    public TabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.view_tab, this);
        ButterKnife.bind(this);
    }

    public void setTextColor(boolean isSelected) {
        // Selected tabs use the yellow colour and all others use the normal text colour.
        mTabLabel.setTextColor(AndroidContext.getColor(isSelected ? R.color.flash_yellow : R.color.flash_text_normal));
    }

    /**
     * Positions 0 and 1 each pick their own icon and label, and any other value, negatives
     * included, gets the third set. isSelected chooses between the pressed and normal icon.
     */
    public void setTabIcon(int position, boolean isSelected) {
        this.position = position;
        if (position == 0) {
            mTabImg.setImageResource(isSelected ? R.drawable.msg_pressed : R.drawable.msg_normal);
            mTabLabel.setText(AndroidContext.getString(R.string.bid_msg));
        } else if (position == 1) {
            mTabImg.setImageResource(isSelected ? R.drawable.notification_pressed : R.drawable.notification_normal);
            mTabLabel.setText(AndroidContext.getString(R.string.bid_auction));
        } else {
            mTabImg.setImageResource(isSelected ? R.drawable.sys_msg_pressed : R.drawable.sys_msg_normal);
            mTabLabel.setText(AndroidContext.getString(R.string.sys_msg));
        }
    }

    public void setNum(int unread) {
        // Zero hides the badge with INVISIBLE, which keeps its space; 5 shows "5"; a negative
        // count leaves it visible with empty text.
        mMsgView.setVisibility(unread == 0 ? INVISIBLE : VISIBLE);
        mMsgView.setText(unread > 0 ? String.valueOf(unread) : "");
    }
}
