/*
 * Single-field holder carrying one integer total named all_num.
 */
package unnamed;

public class AllNumModel {
    public int all_num;
}
