package unnamed;

/**
 * Asks the message list to reload from the start.
 */
public class MessageUpdateEvent {
}
