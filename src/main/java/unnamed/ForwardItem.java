/*
 * One key and value string pair, used in ShareConfig's forward list.
 */
package unnamed;

public class ForwardItem {
    public String key;
    public String value;
}
