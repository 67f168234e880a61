/*
 * A key and value string pair tagged with a type string.
 */
package unnamed;

public class ParamItem {
    public String key;
    public String value;
    public String type;//类型
}
