/*
 * Wraps a single string value, in the same shape as TextValue.
 */
package unnamed;

public class TextValueHolder {
    public String value;
}
