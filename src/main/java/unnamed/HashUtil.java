package unnamed;

/**
 * HashUtil2's SHA-1 under the name SignUtil uses, taking the bytes to hash.
 */
public class HashUtil extends HashUtil2 {

    public static String hash(byte[] bytes) {
        return sha1(new String(bytes));
    }
}
