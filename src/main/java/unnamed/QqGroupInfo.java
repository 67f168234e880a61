/*
 * Plain holder of one string field, with no parsing of its own.
 */
package unnamed;

public class QqGroupInfo {

    /**
     * Comma-separated QQ group keys.
     */
    public String key;
}
