package oms.mmc.push.lock;

import android.app.Activity;
import android.os.Bundle;

/**
 * A lock screen as its delegate and the local-notify controller see it.
 */
public interface IScreenLockUI {

    /** Closes the screen without its exit animation. */
    void forceFinish();

    /** The user's slide went all the way: unlock. */
    void onScrollFinish();

    /** Data the screen keeps (the import type of the record it shows). */
    Bundle getBundle();

    boolean hasFullScreenUi();

    default Activity getActivity() {
        return (Activity) this;
    }
}
