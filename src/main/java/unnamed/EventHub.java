package unnamed;

/**
 * The app's one event bus under another name (see EventBus).
 */
public class EventHub extends EventBus {
}
