/*
 * Glide calls setResource when a load completes; this class only casts the resource and forwards
 * it, so behaviour is changed by overriding setBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide target that shows a loaded bitmap in an ImageView. setResource hands the result to
 * setBitmap, which subclasses may override to keep the bitmap.
 */
@SuppressWarnings("rawtypes")
public class ViewBitmapTarget extends ImageViewTarget {

    public ViewBitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Object resource) {
        // The cast assumes the load was made as a Bitmap; any other resource type throws
        // ClassCastException here.
        setBitmap((Bitmap) resource);
    }

    protected void setBitmap(Bitmap bitmap) {
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
