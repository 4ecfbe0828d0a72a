// Stand-in for the maker's tracking SDK (its event server is not in this build): it keeps the app's event handler and
// listener; nothing in this build tracks through it.
package tracking;

import android.content.Context;

import java.util.Map;

public class TrackingManager {
    private static final TrackingManager instance = new TrackingManager();

    private EventHandler eventHandler;
    private EventListener eventListener;
    private boolean debug;

    /** Sends an event with its parameters. */
    public interface EventHandler {
        void handle(String event, Map<String, Object> params);
    }

    /** Told of each event sent. */
    public interface EventListener {
        void onEvent(String event);
    }

    public static TrackingManager getInstance() { return instance; }

    public TrackingManager init(Context context, boolean debug) {
        this.debug = debug;
        return this;
    }

    public TrackingManager setEventHandler(EventHandler handler) {
        eventHandler = handler;
        return this;
    }

    public TrackingManager setEventListener(EventListener listener) {
        eventListener = listener;
        return this;
    }
}
