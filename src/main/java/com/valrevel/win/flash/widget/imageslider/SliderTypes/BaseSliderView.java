/*
 * A slide is set up through chained setters that return this, and then SliderLayout asks it for a
 * view through getView. The subclass builds that view and passes it to bindEventAndShow, which
 * applies the scale type, starts the image load and wires the click. The description, scale type
 * and URL are read when a view is built, so later changes reach only views built afterwards. The
 * listener and entity are read at each tap.
 */
package com.valrevel.win.flash.widget.imageslider.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import unnamed.ShortcutConfig;

/**
 * One slide of a SliderLayout: an image URL, an optional description, a Bundle and the
 * ShortcutConfig it was built from. Subclasses build the slide's view and hand it to
 * bindEventAndShow, which loads the image and wires the click.
 */
public abstract class BaseSliderView {

    /**
     * Told of a tap on a slide: first with the slide, then with its ShortcutConfig when it has
     * one.
     */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);

        void onSliderClick(ShortcutConfig entity);
    }

    public enum ScaleType {
        CenterCrop, CenterInside, Fit
    }

    protected Context mContext;
    protected OnSliderClickListener mOnSliderClickListener;
    private String mDescription;
    private String mUrl;
    private ScaleType mScaleType = ScaleType.Fit;
    private Bundle mBundle;
    private ShortcutConfig mEntity;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public BaseSliderView entity(ShortcutConfig entity) {
        mEntity = entity;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getUrl() {
        return mUrl;
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public ShortcutConfig getEntity() {
        return mEntity;
    }

    public Context getContext() {
        return mContext;
    }

    /** Builds the view that shows this slide. */
    public abstract View getView();

    /**
     * Routes taps on view to the listener and loads the image into target.
     */
    protected void bindEventAndShow(View view, ImageView target) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and entity are read when the tap happens, not when the view was
                // bound, so setting them later still takes effect. With no listener the tap is
                // ignored. The entity callback follows the slide callback only when an entity is
                // set.
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                    if (mEntity != null) {
                        mOnSliderClickListener.onSliderClick(mEntity);
                    }
                }
            }
        });
        switch (mScaleType) {
            case CenterCrop:
                target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CenterInside:
                target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            // Fit, the default, lands here and stretches the image to fill target on both axes.
            default:
                target.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
        // With a null or empty URL no load starts, and target keeps whatever it already shows.
        if (!TextUtils.isEmpty(mUrl)) {
            Glide.with(mContext).load(mUrl).into(target);
        }
    }
}
