/*
 * Adds a String overload of hash that passes straight to sha1.
 */
package unnamed;

/**
 * HashUtil's SHA-1 under the name GlobalContext uses, hashing a string.
 */
public class HashUtils extends HashUtil {

    public static String hash(String text) {
        return sha1(text);
    }
}
