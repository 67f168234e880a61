/*
 * Pairs an integer number with a descriptive string.
 */
package unnamed;

public class NumberDesc {
    public int number;
    public String desc;
}
