/*
 * Wraps a single count value, carried as a string rather than a number.
 */
package unnamed;

public class CountModel {
    public String count;
}
