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
        char[] chs = content.toCharArray();
        byte[] bytes = new byte[chs.length];
        for (int i = 0; i < chs.length; i++) {
            bytes[i] = (byte) chs[i];
        }
        byte[] digest = md5.digest(bytes);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            int bt = digest[i] & 0xFF;
            if (bt < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(bt));
        }
        return sb.toString();
    }

}
