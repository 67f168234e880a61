/*
 * Abstract base for form-row views. Its constructor inflates the layout id supplied by the
 * subclass into itself, binds Butter Knife fields against it, and then hands the attributes to the
 * subclass's initView. initInputType maps small integer codes to EditText input configurations for
 * subclasses to use.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public abstract class BaseRowView extends FrameLayout {
    protected Context mContext;

    public BaseRowView(@NonNull Context context) {
        this(context, null);
    }

    public BaseRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Runs inside the superclass constructor, so the subclass's initViewId and initView
        // execute before the subclass's own field initializers and constructor body.
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Inflating with this view as root returns this view, so binding resolves the subclass's
        // annotated fields under it.
        ButterKnife.bind(View.inflate(mContext, initViewId(), this));
        initView(attrs, defStyleAttr);
    }

    /**
     * Must not depend on subclass instance state, because it is called during construction.
     */
    public abstract int initViewId();

    protected abstract void initView(AttributeSet attrs, int defStyleAttr);

    /**
     * Codes: 0 plain text, 1 number up to 11 characters, 2 password, 3 number up to 6 characters,
     * 4 email address, 5 number with no length cap. All except 0 are single line, and any other
     * code leaves the edit unchanged. setFilters replaces any filters the edit already had.
     */
    protected void initInputType(int inputType, EditText mInputEdit) {
        switch (inputType) {
            case 0:
                mInputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                mInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                mInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mInputEdit.setSingleLine();
                break;
            case 2:
                mInputEdit.setSingleLine();
                mInputEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            case 3:
                mInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                mInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                mInputEdit.setSingleLine();
                break;
            case 4:
                mInputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                mInputEdit.setSingleLine();
                break;
            case 5:
                mInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                mInputEdit.setSingleLine();
                break;
            default:
                break;
        }
    }
}
