/*
 * Two-state toggle view that stacks a checked image and an unchecked image in one frame and shows
 * only one of them. The attribute constructor reads both drawables and the starting state from
 * styled attributes. A click on the frame flips the state, and setChecked sets it from code. Both
 * swap which image is visible and then notify an optional listener.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrevel.win.flash.R;

public class MyCheckView extends FrameLayout {
    private ImageView checkImageView;
    private ImageView unCheckImageView;
    private Boolean isCheck;
    private OnMyCheckListener listener;

    /**
     * Creates no child images and sets no state; the images and the flag exist only when the
     * attribute constructor is used.
     */
    public MyCheckView(Context context) {
        super(context);
    }

    public MyCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.checkView);
        // attribute indices: 0 = checked drawable, 1 = initial state, 2 = unchecked drawable
        checkImageView = new ImageView(context);
        checkImageView.setImageDrawable(typedArray.getDrawable(0));
        addView(checkImageView);
        unCheckImageView = new ImageView(context);
        unCheckImageView.setImageDrawable(typedArray.getDrawable(2));
        addView(unCheckImageView);
        // The state defaults to unchecked when the attribute is absent, and the branch below hides
        // whichever image does not match it.
        isCheck = typedArray.getBoolean(1, false);
        if (isCheck) {
            checkImageView.setVisibility(VISIBLE);
            unCheckImageView.setVisibility(GONE);
        } else {
            unCheckImageView.setVisibility(VISIBLE);
            checkImageView.setVisibility(GONE);
        }

        // Each click inverts the state. For example, checked becomes unchecked, the unchecked
        // image is shown and onUnChecked is called. The flag changes before the listener runs, so
        // getIsCheck inside the callback already returns the new value.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    isCheck = false;
                    unCheckImageView.setVisibility(VISIBLE);
                    checkImageView.setVisibility(GONE);
                    if (listener != null) {
                        listener.onUnChecked();
                    }

                } else {
                    isCheck = true;
                    checkImageView.setVisibility(VISIBLE);
                    unCheckImageView.setVisibility(GONE);
                    if (listener != null) {
                        listener.onChecked();
                    }
                }
            }
        });
        // Called only after every attribute above has been read, because the array must not be
        // read once it is recycled.
        typedArray.recycle();
    }

    public Boolean getIsCheck() {
        return isCheck;
    }

    public void setOnMyCheckListener(OnMyCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike a click, this notifies the listener even when the state does not change:
     * setChecked(true) on a checked view still calls onChecked.
     */
    public void setChecked(Boolean isCheck) {
        this.isCheck = isCheck;
        if (isCheck) {
            checkImageView.setVisibility(VISIBLE);
            unCheckImageView.setVisibility(GONE);
            if (listener != null) {
                listener.onChecked();
            }

        } else {
            unCheckImageView.setVisibility(VISIBLE);
            checkImageView.setVisibility(GONE);
            if (listener != null) {
                listener.onUnChecked();
            }
        }
    }

    public interface OnMyCheckListener {
        public void onChecked();

        public void onUnChecked();
    }
}
