package screenlock;

import android.content.Context;

/**
 * Turns the app's own (local-notify) lock-screen content into a stored record.
 */
public interface LocalScreenLockHandler {

    void openUrlWithScreenLock(Context context, String pushContent);

    void openInnerMoudleWithScreenLock(Context context, String pushContent);

    /** The stored local record is dropped and loaded again from the config. */
    void onRemedyScreenLock(Context context, String screenLockContent);
}
