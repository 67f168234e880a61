/*
 * Wraps a single string value.
 */
package unnamed;

public class TextValue {
    public String value;
}
