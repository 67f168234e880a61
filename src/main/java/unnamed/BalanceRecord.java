/*
 * One balance history line: description, amount and creation time, all held as strings.
 */
package unnamed;

public class BalanceRecord {
    public String desc;
    public String amount;
    public String create_time;
}
