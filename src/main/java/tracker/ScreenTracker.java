package tracker;

/** Reports the screens the user sees: the screen's name, then its view. */
public interface ScreenTracker {
    void setScreenName(String screenName);

    void sendScreenView();
}
