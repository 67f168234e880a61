/*
 * A labelled text-entry row configured from XML attributes. The constructor first inflates the
 * row's layout and binds its widgets, then reads the label, hint, description, line count and
 * input kind from the styled attributes. It applies them in this order: text, visibility, label
 * padding, line layout and finally the input type. getValue and setValue read and write the entry
 * field's text.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import unnamed.AndroidContext;

public class RowEditView extends FrameLayout {

    private Context mContext;

    @BindView(R.id.mRowLabel)
    TextView mRowLabel;
    @BindView(R.id.mRowDesLabel)
    TextView mRowDesLabel;
    @BindView(R.id.mPlaceholderLabel)
    TextView mPlaceholderLabel;
    @BindView(R.id.mRowValue)
    EditText mRowValue;
    @BindView(R.id.mLabelLayout)
    LinearLayout mLabelLayout;

    /**
     * rowLabel, rowValueHint and rowDes hold string resource ids, and 0 means the attribute was
     * not given.
     */
    private int rowLabel;
    private int rowValueHint;
    private int rowDes;
    private int maxLines;
    /**
     * Selects a case in initInputType, where 0 is plain text.
     */
    private int rowinputType;
    private int rowType;

    public RowEditView(Context context) {
        this(context, null);
    }

    public RowEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RowEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be stored before initView, which inflates with it.
        mContext = context;
        // Inflating and binding come first so the bound widgets are non-null when the attributes
        // are applied below.
        initView();
        // The numeric indexes are positions in R.styleable.RowEditView. When a resource is absent
        // its fallback is defStyleAttr, which is 0 from the shorter constructors, so the checks
        // against 0 below treat it as unset.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RowEditView, defStyleAttr, 0);
        try {
            rowLabel = a.getResourceId(3, defStyleAttr);
            rowValueHint = a.getResourceId(5, defStyleAttr);
            rowDes = a.getResourceId(1, defStyleAttr);
            maxLines = a.getInteger(0, 1);
            rowinputType = a.getInteger(2, 0);
            rowType = a.getInteger(4, 1);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
        if (rowLabel != 0) {
            mRowLabel.setText(rowLabel);
        }

        if (rowValueHint != 0) {
            mRowValue.setHint(rowValueHint);
        }

        mRowValue.setMaxLines(maxLines);

        if (rowDes == 0) {
            mRowDesLabel.setVisibility(GONE);
        } else {
            mRowDesLabel.setVisibility(VISIBLE);
            mRowDesLabel.setText(rowDes);
        }

        // The length is taken from the resource string when one is set, otherwise from the text
        // the layout already shows.
        int labelLength = rowLabel != 0 ? AndroidContext.getString(rowLabel).length() : mRowLabel.getText().length();

        // Pads the label column so that labels line up at five characters
        StringBuffer placeholderStrBuffer = new StringBuffer();
        // For example, a 3-character label appends 2 padding characters; a label of 5 or more
        // characters appends none and leaves the placeholder empty.
        for (int index = 0; index < (5 - labelLength); index++) {
            placeholderStrBuffer.append("好");
        }
        mPlaceholderLabel.setText(placeholderStrBuffer.toString());
        // Multi-line rows align value and label to the top-left with their own padding; otherwise
        // the value is kept to one line.
        if (maxLines != 1) {
            mRowValue.setMaxLines(maxLines);
            mRowValue.setGravity(Gravity.LEFT);
            mRowValue.setPadding((int) AndroidContext.getDimension(R.dimen.x20), (int) AndroidContext.getDimension(R.dimen.x20), (int) AndroidContext.getDimension(R.dimen.x20), 0);
            mLabelLayout.setGravity(Gravity.LEFT);
            mLabelLayout.setPadding((int) AndroidContext.getDimension(R.dimen.x25), (int) AndroidContext.getDimension(R.dimen.x20), 0, 0);
        } else {
            mRowValue.setSingleLine(true);
        }
        // This runs last so it can override the line setup above; case 6 calls
        // setSingleLine(false) even when maxLines is 1.
        initInputType();
    }

    /**
     * Applies the input type selected by the rowinputType attribute to the value field.
     */
    private void initInputType() {
        // A value matching no case leaves the input type as configured above.
        switch (rowinputType) {
            case 0://text
                // The multi-line flag is added only when more than one line is allowed.
                mRowValue.setInputType(maxLines != 1 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);
                break;
            case 1://phone
                mRowValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                // setFilters replaces any existing filters with an 11-character cap; case 3 does
                // the same with 6.
                mRowValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mRowValue.setSingleLine();
                break;
            case 2://password
                mRowValue.setSingleLine();
                mRowValue.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            case 3://phoneCode
                mRowValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                mRowValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                mRowValue.setSingleLine();
                break;
            case 4://email
                mRowValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                mRowValue.setSingleLine();
                break;
            case 5://num
                mRowValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                mRowValue.setSingleLine();
                break;
            case 6:
                // This case forces wrapping multi-line text whatever maxLines is.
                mRowValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                mRowValue.setSingleLine(false);
                mRowValue.setHorizontallyScrolling(false);
                break;
        }
    }


    public String getValue() {
        // The text is trimmed, so a field holding only spaces yields an empty string.
        return mRowValue.getText().toString().trim();
    }

    public void setValue(String str) {
        // Null or empty input is ignored, so this cannot clear the field; otherwise the cursor is
        // moved to the end of the new text.
        if (!TextUtils.isEmpty(str)) {
            mRowValue.setText(str);
            mRowValue.setSelection(str.length());
        }
    }

    private void initView() {
        // Adds the layout's views as children of this view, then fills the @BindView fields from
        // them.
        View.inflate(mContext, R.layout.view_row_edit, this);
        ButterKnife.bind(this);
    }

}
