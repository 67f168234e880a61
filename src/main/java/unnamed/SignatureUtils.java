/*
 * Builds and checks MD5 request signatures. The values of a parameter map are joined in ascending
 * key order with a secret appended, then hashed to lowercase hex. The hash is either appended to a
 * URL query or compared with a received signature. buildSignedQuery and verifySignature both go
 * through buildSignString and md5, so both sides must supply the same map and secret to agree.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SignatureUtils
{
    // Concatenates the values sorted by key, skipping null ones, and appends the key.
    public static String buildSignString(final Map map, final String s) {
        final List entries = sortEntries(map);
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < entries.size(); ++i) {
            final String value = (String) ((Map.Entry) entries.get(i)).getValue();
            // Both null and the literal text "null" are skipped; for example, {b=2, a=1, c=null}
            // with secret K gives "12K".
            if (value != null && !value.equals("null")) {
                sb.append(value);
            }
        }
        return sb.append(s).toString();
    }

    public static String buildSignedQuery(final Map map, final Map queryParams, final String s) throws UnsupportedEncodingException {
        final String signString = buildSignString(map, s);
        final StringBuffer sb = new StringBuffer();
        // Query pairs follow the map's own iteration order and only the values are URL-encoded;
        // the signature covers the first map, not these pairs.
        for (final Map.Entry entry : (Set<Map.Entry>) queryParams.entrySet()) {
            sb.append((String) entry.getKey() + "=" + URLEncoder.encode((String) entry.getValue(), "utf-8") + "&");
        }
        sb.append("signature=" + md5(signString));
        return sb.toString();
    }

    public static String md5(final String s) {
        // This text is returned unchanged if hashing throws, so callers receive a fixed fallback
        // string instead of a hash.
        String result = "MD5加密失败";
        final StringBuffer sb = new StringBuffer();
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(s.getBytes());
            final byte[] digest = instance.digest();
            sb.append("");
            for (int i = 0; i < digest.length; ++i) {
                // Bytes are signed, so negative values gain 256 and values below 16 get a leading
                // zero: -1 becomes ff and 5 becomes 05, giving 32 lowercase characters in all.
                int value = digest[i];
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(value));
            }
            result = sb.toString();
        }
        catch (Exception ex) {}
        return result;
    }

    private static List sortEntries(final Map map) {
        final ArrayList list = new ArrayList<>(map.entrySet());
        Collections.sort(list, new EntryKeyComparator());
        return list;
    }

    public static boolean verifySignature(final Map map, final String s, final String signature) {
        final String signString = buildSignString(map, s);
        final String computed = md5(signString);
        // This is logged only when Logger2 debug is on; the comparison is case-sensitive, so an
        // uppercase signature never matches.
        Logger2.logErrorMessage("=== verify Signature ==", computed + "==" + signature);
        return computed.equals(signature);
    }
}
