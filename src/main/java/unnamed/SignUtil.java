/*
 * Builds a request signature by joining url, salt, timestamp and a fixed suffix, then hashing an
 * eight-character slice.
 */
package unnamed;

public final class SignUtil {

  /**
   * With a null url, salt 42 and timestamp "123456789", the joined text starts "42123456789", so
   * the slice is "21234567".
   */
  public static byte[] sign(String url, int salt, String timestamp) {
    StringBuffer sb = new StringBuffer();
    if (url != null) {
      sb.append(url);
    }
    sb.append(salt);
    sb.append(timestamp);
    sb.append("SIGN_SALT_PLACEHOLDER");
    // hash characters 1..8 of the concatenated input
    String tmp = sb.toString().substring(1, 9);
    tmp = HashUtil.hash(tmp.getBytes());
    return tmp.getBytes();
  }

}
