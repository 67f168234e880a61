/*
 * One transaction row. A type of -1, passed to the constructor, marks a no-data row that isNoData
 * reports.
 */
package unnamed;

public class TransactionItem {

    public String biz_type;
    public String amount;
    public String create_time;
    private int type;

    public TransactionItem(int type) {
        this.type = type;
    }

    public boolean isNoData() {
        return this.type == -1;
    }

}
