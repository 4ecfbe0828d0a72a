package com.velviria.track.sdk;

import com.velviria.track.sdk.click.ClickEvent;
import com.velviria.track.sdk.event.LoginEvent;
import com.velviria.track.sdk.event.UserEvent;

/** The tracker: a click, a sign-in or the user's profile, each built and sent to the app's analytics. */
public final class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public ClickEvent.Builder clickEvent() {
        return new ClickEvent.Builder();
    }

    public LoginEvent.Builder loginEvent() {
        return new LoginEvent.Builder();
    }

    public UserEvent.Builder userEvent() {
        return new UserEvent.Builder();
    }
}
