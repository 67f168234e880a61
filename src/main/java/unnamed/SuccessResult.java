/*
 * Wraps a single boolean is_success flag.
 */
package unnamed;

public class SuccessResult {
    public boolean is_success;
}
