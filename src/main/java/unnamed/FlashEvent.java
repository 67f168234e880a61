/*
 * Event holding one public flashId string, set by its constructor.
 */
package unnamed;

/**
 * Posted when the favourite state of a period changed.
 */
public class FlashEvent {

    public String flashId;

    public FlashEvent(String flashId) {
        this.flashId = flashId;
    }
}
