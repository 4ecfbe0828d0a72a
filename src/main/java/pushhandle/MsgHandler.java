package pushhandle;

import android.content.Context;

/**
 * Handles a push message's action and its content. fromNotify tells a tapped notification from a
 * message that arrived while no notification was shown.
 */
public interface MsgHandler {
    void handle(Context context, String action, String actionContent, boolean fromNotify);
}
