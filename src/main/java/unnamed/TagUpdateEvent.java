package unnamed;

/**
 * Asks the personal page to reload its order tag counts.
 */
public class TagUpdateEvent {
}
