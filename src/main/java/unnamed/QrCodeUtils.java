/*
 * Turns text into a square black-and-white Android bitmap. ZXing's QR writer encodes the text into
 * a module matrix, and the matrix is then copied into the bitmap pixel by pixel.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code pictures, drawn with ZXing.
 */
public class QrCodeUtils {

    /**
     * A size x size black-on-white QR code of the text; null when it can't be encoded.
     */
    public static Bitmap createQrCode(String text, int size) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII text encode, and MARGIN 1 keeps a one-module quiet zone instead
            // of ZXing's wider default.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            // The size is read back from the matrix because it can be larger than requested when
            // size is too small for the code.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: pixel (x, y) goes to index y * width + x,
                    // matching the stride of width that setPixels is given below.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
