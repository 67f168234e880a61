/*
 * Copies plain text to the system clipboard and renders bytes as lower-case hex.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Two lower-case hex digits per byte: {0x0f, (byte) 0xa0} gives "0fa0".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking turns a negative byte into 0..255: (byte) 0xa0 is -96, becomes 160 and
            // prints "a0" rather than "ffffffa0".
            int v = b & 0xff;
            // Integer.toHexString drops leading zeros, so without this pad 0x0f would print as a
            // single "f".
            if (v < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }
}
