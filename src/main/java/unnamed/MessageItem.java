/*
 * One message with title, content, creation time and id strings.
 */
package unnamed;

public class MessageItem {
    public String content;
    public String title;
    public String create_time;
    public String id;
}
