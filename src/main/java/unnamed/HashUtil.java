/*
 * Computes SHA-1 digests of text as uppercase hexadecimal. sha1 encodes the string as UTF-8 and
 * digests it, then bytesToHex writes two characters per byte.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    private final static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * The constructor is package-private, so classes in this package such as HashUtils can still
     * extend it.
     */
    HashUtil() {
    }

    private static String bytesToHex(byte[] bytes) {
        // Two characters per byte, so the 20-byte SHA-1 digest fills 40 characters.
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns the signed byte into 0..255; for example, byte -1 becomes 255, written
            // "FF".
            int v = bytes[i] & 0xff;
            // The high nibble comes first: 0xA5 gives indexes 10 and 5, which read "A5".
            chars[i * 2] = HEX_CHARS[v >>> 4];
            chars[i * 2 + 1] = HEX_CHARS[v & 0x0f];
        }
        return new String(chars);
    }

    /**
     * Returns 40 uppercase hex characters, or null if a caught exception occurs. A null str throws
     * NullPointerException.
     */
    public static String sha1(String str) {
        MessageDigest messageDigest;
        // Stays null when either checked exception is caught, and that null is what the method
        // returns.
        String encode = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] b = str.getBytes("UTF-8");
            messageDigest.update(b, 0, b.length);
            byte[] digest = messageDigest.digest();
            encode = bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * The SHA-1 of the bytes read as a string.
     */
    public static String hash(byte[] bytes) {
        return sha1(new String(bytes));
    }
}
