/*
 * Event that stores its single constructor argument in both status and action.
 */
package unnamed;

/**
 * Marks the start ("changeStart") and the end ("changeEnd") of a favourite change; receivers read
 * it as status or as action.
 */
public class FlashChangeEvent {

    public String status;
    public String action;

    public FlashChangeEvent(String status) {
        this.status = status;
        this.action = status;
    }
}
