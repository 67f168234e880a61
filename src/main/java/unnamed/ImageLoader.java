/*
 * Starts Glide image loads into ImageViews; each method is a fixed combination of placeholder,
 * error image, animation and memory or disk caching. Before calling Glide, the Activity overloads
 * check for null and isFinishing, and on API 17 and later also isDestroyed, which exists only from
 * that level. The Context overloads do the null and finishing checks through a cast to Activity.
 * Requests run asynchronously, so the image appears after the method returns; only loadBitmap
 * returns anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Thin wrappers over Glide. Most skip the request when the host is null or
 * finishing.
 */
public class ImageLoader {

    /**
     * 带默认图片
     */
    public static void loadImageWithPlaceholder(Activity activity, String url, ImageView imageView, int identifier) {
        boolean isActive = true;
        if (activity == null) {
            isActive = false;
        } else if (activity.isFinishing()) {
            isActive = false;
        }
        if (isActive) {
            // Below API 17 there is no isDestroyed, so the load starts whenever the activity is
            // not finishing.
            if (Build.VERSION.SDK_INT >= 17) {
                if (!activity.isDestroyed()) {
                    // SOURCE keeps the original download in the disk cache; one resource id serves
                    // as both placeholder and error image.
                    Glide.with(activity).load(url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(identifier)
                            .error(identifier)
                            .into(imageView);
                }
            } else {
                Glide.with(activity).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(identifier)
                        .error(identifier)
                        .into(imageView);
            }
        }
    }

    /**
     * 无默认图片
     */
    public static void loadImage(Activity activity, String url, ImageView imageView) {
        boolean isActive = true;
        if (activity == null) {
            isActive = false;
        } else if (activity.isFinishing()) {
            isActive = false;
        }
        if (isActive) {
            if (Build.VERSION.SDK_INT >= 17) {
                if (!activity.isDestroyed()) {
                    // dontAnimate shows the result without Glide's crossfade.
                    Glide.with(activity).load(url)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(imageView);
                }
            } else {
                Glide.with(activity).load(url)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }
        }
    }

    /**
     * A non-null context must be an Activity, since the cast throws ClassCastException for any
     * other Context; this overload has no isDestroyed check.
     */
    public static void loadImage(Context context, String imgUrl, ImageView imgView) {
        boolean isActive = true;
        if (context == null) {
            isActive = false;
        } else if (((Activity) context).isFinishing()) {
            isActive = false;
        }
        if (isActive) {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgView);
        }
    }

    /**
     * Alias for the Context overload of loadImage.
     */
    public static void load(Context context, String imgUrl, ImageView imgView) {
        loadImage(context, imgUrl, imgView);
    }

    /**
     * The Activity overload of loadImage is picked because of the parameter's static type.
     */
    public static void loadActivityImage(Activity activity, String url, ImageView imageView) {
        loadImage(activity, url, imageView);
    }

    /**
     * The same checks are wrapped in a try, so a failed cast or a Glide exception is printed and
     * no load starts.
     */
    public static void loadImageWithErrorHandling(Context context, String imgUrl, ImageView imgView, int defaultImageId, int errorImageId) {
        try {
            boolean isActive = true;
            if (context == null) {
                isActive = false;
            } else if (((Activity) context).isFinishing()) {
                isActive = false;
            }
            if (isActive) {
                // centerCrop fills the view and crops the overflow; ALL caches both the original
                // and the transformed result on disk.
                Glide.with(context).load(imgUrl).
                        centerCrop()
                        .placeholder(defaultImageId)
                        .error(errorImageId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the memory cache but still caches the original on disk, so each display decodes again
     * from disk or network.
     */
    public static void loadImageSkipMemory(Context context, String imgUrl, ImageView imgView) {
        boolean isActive = true;
        if (context == null) {
            isActive = false;
        } else if (((Activity) context).isFinishing()) {
            isActive = false;
        }
        if (isActive) {
            Glide.with(context).load(imgUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgView);
        }
    }

    /**
     * Unlike the Activity overload of the same name, this sets no error image and skips the memory
     * cache.
     */
    public static void loadImageWithPlaceholder(Context context, String imgUrl, ImageView imgView, int resId) {
        boolean isActive = true;
        if (context == null) {
            isActive = false;
        } else if (((Activity) context).isFinishing()) {
            isActive = false;
        }
        if (isActive) {
            Glide.with(context).load(imgUrl)
                    .placeholder(resId)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgView);
        }
    }

    /**
     * Only the URL is checked, and a null or empty URL does nothing; activity must be non-null and
     * is not checked for finishing.
     */
    public static void loadImageNoDiskCache(Activity activity, String imgUrl, ImageView imgView) {
        if (!TextUtils.isEmpty(imgUrl)) {
            if (Build.VERSION.SDK_INT >= 17) {
                if (!activity.isDestroyed()) {
                    // No memory or disk cache is used, so every call downloads the image again.
                    Glide.with(activity).load(imgUrl)
                            .dontAnimate()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用缓存
                            .into(imgView);
                }
            } else {
                Glide.with(activity).load(imgUrl)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用缓存
                        .into(imgView);
            }
        }
    }


    /**
     * Returns only what setBitmap stored before into returned. A load that finishes later
     * updates the ImageView but not the returned value, which is then null.
     */
    public static Bitmap loadBitmap(Activity activity, String url, ImageView imageView) {
        // A one-element array lets the anonymous target write its result into a local that the
        // inner class can capture.
        final Bitmap[] bitmap = {null};
        if (Build.VERSION.SDK_INT >= 17) {
            if (!activity.isDestroyed()) {
                Glide.with(activity).load(url)
                        .asBitmap()
                        .into(new ViewBitmapTarget(imageView) {
                            @Override
                            protected void setResource(Object resource) {
                                // asBitmap makes Glide hand a Bitmap to setResource, so this cast
                                // holds.
                                setBitmap((Bitmap) resource);
                            }

                            @Override
                            protected void setBitmap(Bitmap bmp) {
                                super.setBitmap(bmp);
                                bitmap[0] = bmp;
                            }
                        });
            }
        } else {
            Glide.with(activity).load(url)
                    .asBitmap()
                    .into(new ViewBitmapTarget(imageView) {
                        @Override
                        protected void setResource(Object resource) {
                            setBitmap((Bitmap) resource);
                        }

                        @Override
                        protected void setBitmap(Bitmap bmp) {
                            super.setBitmap(bmp);
                            bitmap[0] = bmp;
                        }
                    });
        }
        return bitmap[0];
    }
}
