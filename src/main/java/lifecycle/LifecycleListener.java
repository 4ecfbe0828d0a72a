package lifecycle;

/** Told of a screen's (an activity's or fragment's) lifecycle by its dispatcher. */
public interface LifecycleListener {
    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
