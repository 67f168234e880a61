/*
 * Event object carrying only the id of the share record.
 */
package unnamed;

/**
 * Asks for the given share record to be deleted.
 */
public class DeleteShareEvent {

    public String id;

    public DeleteShareEvent(String id) {
        this.id = id;
    }
}
