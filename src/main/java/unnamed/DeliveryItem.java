/*
 * Data fields of one step plus a local isCurrentState flag; the boolean helpers turn the 1/0 int
 * fields into answers.
 */
package unnamed;

/**
 * One step of an order's delivery record.
 */
public class DeliveryItem {

    public int code;
    public String code_desc;
    public int state;
    /**
     * 1 once the step has been reached.
     */
    public int record_state;
    public String remark;
    public String create_time;
    /**
     * 1 when the deal of this step has been confirmed and can be looked at.
     */
    public int show_confirm_trans;

    /**
     * Kept apart from the received fields and changed only through setIsCurrentState; it is false
     * until set.
     */
    private boolean isCurrentState;

    public void setIsCurrentState(boolean isCurrentState) {
        this.isCurrentState = isCurrentState;
    }

    public boolean isCurrentState() {
        return isCurrentState;
    }

    /**
     * Any value but 1, including the default 0, reads as not reached.
     */
    public boolean isFinishStated() {
        return record_state == 1;
    }

    public boolean showConfirm() {
        return show_confirm_trans == 1;
    }
}
