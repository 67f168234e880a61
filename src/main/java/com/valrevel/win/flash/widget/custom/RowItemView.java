/*
 * A one-line labelled input row built on BaseRowView. It supplies the view_row_item layout through
 * initViewId, and in initView reads the label, hint and input-type attributes. It applies the
 * label and hint and passes the input type to initInputType from the base class.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevel.win.flash.R;

public class RowItemView extends BaseRowView {

    @BindView(R.id.mRowLabel)
    TextView mRowLabel;
    @BindView(R.id.mPlaceholderLabel)
    TextView mPlaceholderLabel;
    @BindView(R.id.mRowValue)
    EditText mRowValue;

    private int rowLabel;
    private int rowValueHint;
    private int rowinputType;

    public RowItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int initViewId() {
        return R.layout.view_row_item;
    }

    @Override
    protected void initView(AttributeSet attrs, int defStyleAttr) {
        // The numeric indexes are positions in R.styleable.RowItemView; absent ids fall back to
        // defStyleAttr, and a result of 0 leaves the label or hint as the layout defines them.
        TypedArray a = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.RowItemView, defStyleAttr, 0);
        try {
            rowLabel = a.getResourceId(1, defStyleAttr);
            rowValueHint = a.getResourceId(2, defStyleAttr);
            rowinputType = a.getInteger(0, 0);
        } finally {
            a.recycle();
        }
        if (rowLabel != 0) {
            mRowLabel.setText(rowLabel);
        }
        if (rowValueHint != 0) {
            mRowValue.setHint(rowValueHint);
        }
        // The value is held to one line before the input type is applied, and no attribute changes
        // that.
        mRowValue.setMaxLines(1);
        initInputType(rowinputType, mRowValue);
    }
}
