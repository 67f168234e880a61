/*
 * Recomputes the MD5 over source plus key and compares it case-insensitively, so upper- or
 * lower-case hex both pass; a null signature fails.
 */
package unnamed;

/**
 * Checks an ipaynow reply's signature: the hex MD5 of the signed text followed by the key.
 */
public final class SignVerifier {

    public static boolean verify(String source, String signature, String key) {
        return signature != null && signature.equalsIgnoreCase(SignatureUtils.md5(source + key));
    }
}
