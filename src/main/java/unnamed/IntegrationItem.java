/*
 * Holds one points record as strings; isNoData is true only for an item built with type -1.
 */
package unnamed;

public class IntegrationItem {

    public String integration;
    public String remark;
    public String create_time;

    private int type;

    public IntegrationItem(int type) {
        this.type = type;
    }

    public boolean isNoData() {
        return this.type == -1;
    }
}
