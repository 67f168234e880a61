/*
 * Wraps a single int value so it can be passed as an object.
 */
package unnamed;

public class IntValue {
    public int value;
}
