/*
 * Generic pair of key and value strings.
 */
package unnamed;

public class KeyValuePair {

    public String key;
    public String value;
}
