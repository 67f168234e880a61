/*
 * Builds new bitmaps from existing ones: it overlays one image on another, draws text, scales,
 * rotates, and decodes images sized to the screen. Overlay and text offsets, and text sizes,
 * arrive in dp and go through dpToPx. The corner and center variants only work out a top-left
 * pixel position or text baseline, then hand it to drawOverlay or drawTextOnBitmap. drawOverlay
 * paints onto a fresh bitmap and drawTextOnBitmap onto a mutable copy, so the caller's bitmaps are
 * not drawn on. decodeBitmap and readRotation stand alone and can be chained with rotateBitmap to
 * load a photo upright.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

public class BitmapUtils {

    /**
     * 在指定位置叠加一张图像
     *
     * @param Base    底图
     * @param overlay 准备叠加的图像
     * @param xInDp   表示top的x位置,单位:dp
     * @param yInDp   表示top的y位置,单位:dp
     * @return 叠加后的图像
     */
    public static Bitmap overlayBitmap(Context context, Bitmap Base,
                                       Bitmap overlay, int xInDp, int yInDp) {
        // With density 2.0, xInDp 10 becomes x 20 px.
        int x = dpToPx(context, xInDp);
        int y = dpToPx(context, yInDp);

        return drawOverlay(Base, overlay, x, y);
    }

    private static Bitmap drawOverlay(Bitmap Base, Bitmap overlay, int x,
                                      int y) {
        // Stays null when Base is null, and that null is returned; overlay is not checked.
        Bitmap comboImage = null;

        if (Base != null) {
            // The output has Base's size, so any part of overlay placed past its edges is clipped.
            comboImage = Bitmap.createBitmap(Base.getWidth(), Base.getHeight(),
                    Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图

            Canvas cv = new Canvas(comboImage);

            // 在 0，0坐标开始画入src
            cv.drawBitmap(Base, 0, 0, null);

            // 在 (x, y) 处画入叠加图像

            cv.drawBitmap(overlay, x, y, null);

            // 保存

            cv.save(Canvas.ALL_SAVE_FLAG);

            // 恢复

            cv.restore();
        }

        return comboImage;
    }

    /**
     * 在右下角叠加一张图像
     *
     * @param Base    底图
     * @param overlay 准备叠加的图像
     * @param right   表示overlay图像到Base位图的右边距离 ,单位:dp
     * @param bottom  表示overlay图像到Base位图的底边距离,单位:dp
     * @return 叠加后的图像
     */
    public static Bitmap overlayBottomRight(Context context, Bitmap Base,
                                            Bitmap overlay, int right, int bottom) {
        // This is the pixel x that leaves right dp between the overlay's right edge and Base's.
        // For example, Base 200 px wide, overlay 50, and right 10 dp at density 2 give 200 - 50 -
        // 20 = 130. Both bitmaps are read here, so they must be non-null even though drawOverlay
        // accepts a null Base.
        int x = Base.getWidth() - overlay.getWidth() - dpToPx(context, right);
        int y = Base.getHeight() - overlay.getHeight() - dpToPx(context, bottom);

        return drawOverlay(Base, overlay, x, y);
    }

    /**
     * 在右上角叠加一张图像
     */
    public static Bitmap overlayTopRight(Context context, Bitmap Base,
                                         Bitmap overlay, int right, int top) {
        // Same right-edge rule as overlayBottomRight; y is just the top offset.
        int x = Base.getWidth() - overlay.getWidth() - dpToPx(context, right);
        int y = dpToPx(context, top);

        return drawOverlay(Base, overlay, x, y);
    }

    /**
     * 在左下角叠加一张图像
     *
     * @param Base    底图
     * @param overlay 准备叠加的图像
     * @param left    表示overlay图像到Base位图的左边距离 ,单位:dp
     * @param bottom  表示overlay图像到Base位图的底边距离,单位:dp
     * @return 叠加后的图像
     */
    public static Bitmap overlayBottomLeft(Context context, Bitmap Base,
                                           Bitmap overlay, int left, int bottom) {
        int x = dpToPx(context, left);
        int y = Base.getHeight() - overlay.getHeight() - dpToPx(context, bottom);

        return drawOverlay(Base, overlay, x, y);
    }

    /**
     * 居中叠加一张图像
     *
     * @param Base    底图
     * @param overlay 准备叠加的图像
     * @return 叠加后的图像
     */
    public static Bitmap overlayCenter(Bitmap Base, Bitmap overlay) {
        // Integer halves of the spare space, rounded toward zero: Base 101 wide and overlay 50
        // give x 25, and a larger overlay gives a negative offset.
        int x = (Base.getWidth() - overlay.getWidth()) / 2;
        int y = (Base.getHeight() - overlay.getHeight()) / 2;

        return drawOverlay(Base, overlay, x, y);
    }

    /**
     * 文字对齐方式:左上角
     */

    public static Bitmap drawTextTopLeft(Context context, Bitmap bmp,
                                         String strText, int textSize, int textColor, int xInDp, int yInDp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        // textSize is treated as dp and converted, like the offsets.
        paint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        // 测量字符串((text)在指定画笔下所占的宽度和高度
        paint.getTextBounds(strText, 0, strText.length(), bounds);
        int x = dpToPx(context, xInDp);
        // drawText takes y as the baseline, so adding the measured text height moves the glyphs
        // roughly down to start at the given top offset; e.g. 10 dp at density 2 with bounds
        // height 30 gives baseline 50.
        int y = dpToPx(context, yInDp) + bounds.height();

        return drawTextOnBitmap(context, bmp, strText, paint, bounds, x, y);

    }

    /**
     * 文字对齐方式:右下角
     *
     * @param right    距离右边的距离多少dp
     * @param bottom   距离底部多少dp
     */
    public static Bitmap drawTextBottomRight(Context context, Bitmap bmp, String strText, int textSize, int textColor, int right, int bottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        // 测量字符串((text)在指定画笔下所占的宽度和高度
        paint.getTextBounds(strText, 0, strText.length(), bounds);

        // Right-aligns by measured width: a 300 px bitmap, 80 px of text and 10 dp at density 2
        // give x 300 - 80 - 20 = 200.
        int x = bmp.getWidth() - bounds.width() - dpToPx(context, right);
        // Only the baseline sits bottom dp above the lower edge, so descenders reach below that
        // line.
        int y = bmp.getHeight() - dpToPx(context, bottom);

        return drawTextOnBitmap(context, bmp, strText, paint, bounds, x, y);

    }

    /**
     * 文字对齐方式:右上角
     *
     * @param right   距离右边的距离多少dp
     * @param top     距离上边多少dp
     */
    public static Bitmap drawTextTopRight(Context context, Bitmap bmp, String strText, int textSize, int textColor, int right, int top) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        // 测量字符串((text)在指定画笔下所占的宽度和高度
        paint.getTextBounds(strText, 0, strText.length(), bounds);

        int x = bmp.getWidth() - bounds.width() - dpToPx(context, right);
        // Same baseline shift as drawTextTopLeft, with x measured from the right edge.
        int y = dpToPx(context, top) + bounds.height();

        return drawTextOnBitmap(context, bmp, strText, paint, bounds, x, y);

    }

    /**
     * 文字对齐方式:左下角
     *
     * @param left    距离左边多少dp
     * @param bottom  距离底部多少dp
     */
    public static Bitmap drawTextBottomLeft(Context context, Bitmap bmp, String strText, int textSize, int textColor, int left, int bottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        // 测量字符串((text)在指定画笔下所占的宽度和高度
        paint.getTextBounds(strText, 0, strText.length(), bounds);

        // Baseline placed as in drawTextBottomRight, with x taken straight from left.
        int y = bmp.getHeight() - dpToPx(context, bottom);
        int x = dpToPx(context, left);

        return drawTextOnBitmap(context, bmp, strText, paint, bounds, x, y);

    }

    /**
     * 文字对齐方式:中心
     */
    public static Bitmap drawTextCenter(Context context, Bitmap bmp, String strText, int textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        // 测量字符串((text)在指定画笔下所占的宽度和高度
        paint.getTextBounds(strText, 0, strText.length(), bounds);

        int x = (bmp.getWidth() - bounds.width()) / 2;
        // A baseline at the middle plus half the text height centers the measured box: bitmap
        // height 100 and text height 20 give baseline 60 and a top near 40.
        int y = (bmp.getHeight() + bounds.height()) / 2;

        return drawTextOnBitmap(context, bmp, strText, paint, bounds, x, y);

    }

    private static Bitmap drawTextOnBitmap(Context context, Bitmap bmp,
                                           String strText, Paint paint, Rect bounds, int x, int y) {
        // 加入图片

        Bitmap.Config bitmapConfig = bmp.getConfig();
        // 开启防抖动和位图过滤
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // getConfig can report no config, in which case ARGB_8888 is used for the copy.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        // A mutable copy is needed because a Canvas can only draw into a mutable bitmap.
        bmp = bmp.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bmp);

        // 加入文字

        canvas.drawText(strText, x, y, paint);

        return bmp;
    }

    /**
     * 缩放到指定宽高（像素）
     *
     * @param bitmap
     * @param newWidthInDp
     * @param newHeightInDp
     */

    public static Bitmap scaleBitmap(Bitmap bitmap, double newWidthInDp,
                                     double newHeightInDp) {
        // A zero target returns the input untouched; this check comes before the null check, and
        // both early returns hand back the same reference.
        if (newWidthInDp == 0 || newHeightInDp == 0) {
            return bitmap;
        }
        if (bitmap == null) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();

        // No density conversion happens here: the values act as pixel targets and the factors are
        // plain ratios, e.g. 100 px wide scaled to 50 gives 0.5.
        double scaleWidth = newWidthInDp / width;
        double scaleHeight = newHeightInDp / height;
        matrix.postScale((float) scaleWidth, (float) scaleHeight);

        // 得到新的图片

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return bitmap;
    }

    /**
     * Decodes the image file, halving its size as often as needed to fit the screen. Null when the
     * file can't be decoded.
     */
    public static Bitmap decodeBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A floor of 1 keeps the loop finite even if the display reports a zero size.
        int maxWidth = Math.max(metrics.widthPixels, 1);
        int maxHeight = Math.max(metrics.heightPixels, 1);
        int sampleSize = 1;
        // Doubles until both sides fit. A 4000 x 3000 image on a 1080 x 1920 screen goes 1, 2, 4
        // and stops at 4, since 1000 and 750 fit. An undecodable file leaves outWidth at -1, so
        // sampleSize stays 1 and the second decode returns null.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The rotation in degrees (0, 90, 180 or 270) that the photo's EXIF orientation asks for; 0
     * when the file has none or can't be read.
     */
    public static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Flipped and transposed orientations also fall to the default and give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The bitmap turned clockwise by degrees; the same bitmap when degrees is 0 or it is null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 the result has width and height swapped, since createBitmap sizes it to
        // the rotated bounds.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int dpToPx(Context context, float dp) {
        final float d = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest for non-negative values: 3 dp at density
        // 1.5 gives 4.5 + 0.5, so 5, and 1 dp at 1.5 gives 2.
        return (int) (dp * d + 0.5f);
    }

}
