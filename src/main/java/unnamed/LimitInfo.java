/*
 * Wraps a single integer upper limit named max.
 */
package unnamed;

public class LimitInfo {
    public int max;
}
