/*
 * Carries one order identifier as order_id.
 */
package unnamed;

public class OrderRef {
    public String order_id;
}
