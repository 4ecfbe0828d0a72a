/*
 * Forwards a screen's lifecycle events to the registered listeners, until destroy or release
 * clears them.
 */
package lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands an activity's lifecycle callbacks (LifecycleActivity) on to the listeners added to it. */
public class ActivityLifecycleDispatcher {

    /**
     * Iteration runs over a snapshot, so a listener may remove itself during a callback.
     * addIfAbsent keeps each listener once, so it hears each event once.
     */
    protected final CopyOnWriteArrayList<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(LifecycleListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    /**
     * Nothing is forwarded here, because LifecycleListener has no onCreate.
     */
    public void onCreate() {
    }

    public void onStart() {
        for (LifecycleListener l : listeners) l.onStart();
    }

    public void onResume() {
        for (LifecycleListener l : listeners) l.onResume();
    }

    public void onPause() {
        for (LifecycleListener l : listeners) l.onPause();
    }

    public void onStop() {
        for (LifecycleListener l : listeners) l.onStop();
    }

    /** Tells the listeners, then lets them go. */
    public void onDestroy() {
        for (LifecycleListener l : listeners) l.onDestroy();
        // After this, later events reach no listener until new ones are added.
        release();
    }

    public void release() {
        listeners.clear();
    }
}
