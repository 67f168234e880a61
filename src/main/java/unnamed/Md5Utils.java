/*
 * Produces MD5 digests as hex through ClipboardUtils.toHexString for files, strings and byte
 * arrays. Failures are handled differently: md5File silently returns null for a missing file or
 * any error, md5Text logs and returns the input string unchanged, and md5Bytes logs and returns
 * null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5工具
 */
public final class Md5Utils {
	
	public static String md5File(String filePath) {
		String sum = null;
		File file = null;
        InputStream in = null;

        try {
            file = new File(filePath);
            if (!file.exists()) {
                return sum;
            }
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int len;

            // Reads in 10 KB chunks, so memory use does not grow with the file size.
            byte[] buffer = new byte[10*1024];
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] md5 = digest.digest();
            sum = ClipboardUtils.toHexString(md5);
        }catch (Exception ex) {
        	
        }
        finally{
            IoUtils.closeQuietly(in);
        }
        return sum;
	}

	public static String md5Text(String strObj) {
		String result = strObj;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII text is hashed in that
			// encoding; a null strObj throws here and null is returned.
			md.update(strObj.getBytes());// Update the resource to be verified
											// or verify

			byte[] b = md.digest();

			result = ClipboardUtils.toHexString(b);
		} catch (Exception e) {
			Logger.getInstance().error("MD5",e);
		}
		return result;
	}
	
	public static String md5(String strObj) {
		return md5Text(strObj);
	}

	public static String md5Bytes(byte[] data) {
		String result = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data);// Update the resource to be verified
											// or verify

			byte[] b = md.digest();

			result = ClipboardUtils.toHexString(b);
		} catch (Exception e) {
			Logger.getInstance().error("MD5",e);
		}
		return result;
	}
}
