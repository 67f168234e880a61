/*
 * One notice with text fields. A type of -1, fixed at construction, marks a no-data row that
 * isNoData reports.
 */
package unnamed;

public class NoticeItem {
    public String content;
    public String title;
    public String create_time;
    public String id;
    public String status;

    private final int type;

    public boolean isNoData(){
        return this.type == -1;
    }

    public NoticeItem(final int type){
        this.type = type;
    }
}
