package startup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app-level event bus (apart from EventBus.getDefault()) that long-lived parts such as the MQTT
 * manager and the home tabs subscribe to.
 */
public class StartupManager {
    private static final EventBus EVENT_BUS = EventBus.builder().build();
    private static final StartupManager INSTANCE = new StartupManager();

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public static EventBus getEventBus() {
        return EVENT_BUS;
    }

    public void register(Object subscriber) {
        if (!EVENT_BUS.isRegistered(subscriber)) {
            try {
                EVENT_BUS.register(subscriber);
            } catch (EventBusException onlyNetListeners) {
                // MqttManager listens through @NetListen methods only; it has nothing for the bus.
            }
        }
    }

    public void unregister(Object subscriber) {
        if (EVENT_BUS.isRegistered(subscriber)) {
            EVENT_BUS.unregister(subscriber);
        }
    }
}
