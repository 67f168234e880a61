package unnamed;

/**
 * The app's handle on its one event bus, org.greenrobot.eventbus.EventBus.getDefault(), under the
 * names the callers use (getDefault, getInstance, a().d(event)); bqj, EventDispatcher and EventHub
 * are the same handle. Subscribers use org.greenrobot.eventbus.Subscribe.
 */
public class EventBus {

    private static final EventBus instance = new EventBus();

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static org.greenrobot.eventbus.EventBus getInstance() {
        return getDefault();
    }

    public static EventBus a() {
        return instance;
    }

    /**
     * Posts the event.
     */
    public void d(Object event) {
        getDefault().post(event);
    }
}
