/*
 * Inherits Base64's static methods unchanged and adds digest, which delegates to
 * SignatureUtils.md5.
 */
package unnamed;

/**
 * Base64's encode/decode under the name the crypto and Payhub code use, plus the check code of a
 * Payhub reply body.
 */
public class Base64Util extends Base64 {

    /** The check code of a text: the hex MD5 of its bytes. */
    public static String digest(String text) {
        return SignatureUtils.md5(text);
    }
}
