package unnamed;

/**
 * Asks for the unread message counts to be reloaded.
 */
public class MessageReadEvent {
}
