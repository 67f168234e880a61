/*
 * Builds a new view tree on every getView call. The image fills a FrameLayout, and the description
 * TextView sits over its bottom edge; it is added second, so it draws above the image. The whole
 * root goes to bindEventAndShow, so a tap anywhere, strip included, counts as a slide click.
 */
package com.valrevel.win.flash.widget.imageslider.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A slide showing its image full size with the description, when there is one, on a dark strip
 * along the bottom.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout root = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView description = new TextView(mContext);
        // The padding is 8dp to the sides and half that above and below. At density 3 that is 24px
        // left and right and 12px top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                mContext.getResources().getDisplayMetrics());
        description.setPadding(padding, padding / 2, padding, padding / 2);
        description.setTextColor(Color.WHITE);
        description.setBackgroundColor(0x77000000);
        description.setSingleLine(true);
        description.setEllipsize(TextUtils.TruncateAt.END);
        description.setText(getDescription());
        // A null or empty description hides the strip entirely, so no empty dark bar is drawn.
        description.setVisibility(TextUtils.isEmpty(getDescription()) ? View.GONE : View.VISIBLE);
        root.addView(description, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bindEventAndShow(root, image);
        return root;
    }
}
