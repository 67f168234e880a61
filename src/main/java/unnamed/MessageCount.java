/*
 * Groups four integer counters: messages, auction notices, notices and a plain count.
 */
package unnamed;

public class MessageCount {
    public int message_count;
    public int auction_notice_count;
    public int count;
    public int notice_count;
}
