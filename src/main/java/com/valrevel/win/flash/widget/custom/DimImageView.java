/*
 * Inflates a layout holding one ImageView, binds it, and then sizes and fills it from XML
 * attributes read in the constructor. The image is centred in this frame at the given width and
 * height. setImageResource later replaces only the picture and keeps that size.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

public class DimImageView extends FrameLayout {
    @BindView(R.id.mImageView)
    ImageView mImageView;

    private int imageSrc;
    private float imageWidth;
    private float imageHeight;
    private Context mContext;

    public DimImageView(Context context) {
        this(context, null);
    }

    public DimImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();

        Theme theme = mContext.getTheme();
        // The theme lookup applies defStyleAttr as the default style attribute, with no default
        // style resource.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.DimImageView, defStyleAttr, 0);
        try {
            // defaults fall back to defStyleAttr
            imageWidth = typedArray.getDimension(2, defStyleAttr);
            imageHeight = typedArray.getDimension(0, defStyleAttr);
            imageSrc = typedArray.getResourceId(1, defStyleAttr);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }
        mImageView.setImageResource(imageSrc);
        // The casts truncate fractional pixels, so a width of 48.7 becomes 48.
        mImageView.setLayoutParams(new LayoutParams((int)imageWidth, (int)imageHeight, Gravity.CENTER));
    }

    private void initView() {
        View.inflate(mContext, R.layout.view_dim_image_view, this);
        // bind(this) searches this frame, which the preceding inflate has just filled with the
        // layout.
        ButterKnife.bind(this);
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }
}
