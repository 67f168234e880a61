/*
 * Hashes a string's bytes, encoded in the given charset, with MD5 and returns 32 lowercase hex
 * digits. It returns an empty string if MD5 or the charset is unavailable.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Util {

    public static String md5Hex(String content, String enc) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        byte[] bytes;
        try {
            bytes = content.getBytes(enc);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        byte[] digest = md5.digest(bytes);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            int bt = digest[i] & 0xFF;
            // Pads small bytes so every byte yields two characters, e.g. 0x0a becomes "0a" rather
            // than "a", keeping the output at 32 characters.
            if (bt < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(bt));
        }
        return sb.toString();
    }

}
