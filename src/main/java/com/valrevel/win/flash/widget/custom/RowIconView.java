/*
 * Inflates row_icon_view through BaseRowView, then initView applies the rowIcon, rowLabel and
 * rowValueHint attributes to the row's views. initView and the value methods use the view fields,
 * so those must already point at the inflated children when initView runs. The value shown on the
 * right is plain text. Its hint shows only while the text is empty.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevel.win.flash.R;

/**
 * A tappable settings row: optional icon, label, a value (or its hint) on the right and an arrow.
 * The layout also holds two hidden badges (mBidlistShow, mMsgShow) and a hidden dot (mPotView)
 * that screens show through findViewById. XML attributes: rowIcon (drawable), rowLabel and
 * rowValueHint (strings).
 */
public class RowIconView extends BaseRowView {

    TextView mRowLabel;
    TextView mPlaceholderLabel;
    ImageView mRowIconImg;
    TextView mRowValue;
    ImageView mArrowImg;
    View mPotView;

    public RowIconView(@NonNull Context context) {
        super(context);
    }

    public RowIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RowIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int initViewId() {
        return R.layout.row_icon_view;
    }

    @Override
    protected void initView(AttributeSet attrs, int defStyleAttr) {
        // The attributes are read through the theme, so values supplied by defStyleAttr apply when
        // the XML leaves them out.
        TypedArray a = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.RowIconView, defStyleAttr, 0);
        int rowIcon;
        int rowLabel;
        int rowValueHint;
        try {
            // 0 is the default, meaning the attribute was not given.
            rowIcon = a.getResourceId(R.styleable.RowIconView_rowIcon, 0);
            rowLabel = a.getResourceId(R.styleable.RowIconView_rowLabel, 0);
            rowValueHint = a.getResourceId(R.styleable.RowIconView_rowValueHint, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
        if (rowIcon != 0) {
            mRowIconImg.setImageResource(rowIcon);
            mRowIconImg.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the label moves into the icon's space.
            mRowIconImg.setVisibility(GONE);
        }
        if (rowLabel != 0) {
            // Without rowLabel, the text from the layout stays.
            mRowLabel.setText(rowLabel);
        }
        if (rowValueHint != 0) {
            mRowValue.setHint(rowValueHint);
        }
    }

    public void setValue(String value) {
        mRowValue.setText(value);
    }

    public String getValue() {
        // Returns "" while only the hint is showing.
        return mRowValue.getText().toString();
    }

    public void setHint(String hint) {
        // The text is cleared first because a TextView shows its hint only when its text is empty.
        mRowValue.setText("");
        mRowValue.setHint(hint);
    }
}
