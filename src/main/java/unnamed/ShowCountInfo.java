/*
 * Groups three integer counters: total_count, uppaid_count and show_count.
 */
package unnamed;

public class ShowCountInfo {

    public int total_count;

    public int uppaid_count;

    public int show_count;

}
