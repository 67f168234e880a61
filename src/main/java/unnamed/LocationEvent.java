package unnamed;

/**
 * Asks for the stored location to be sent to the server.
 */
public class LocationEvent {
}
