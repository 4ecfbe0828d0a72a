package oms.mmc.push.lock;

/**
 * The lock-screen push's agent. Its pushes come from the push service, which this build does not run, so no push
 * with a picture still to fetch is ever kept: starting the downloads finds nothing to do.
 */
public final class ScreenLockAgent {
    private ScreenLockAgent() {
    }

    public static void startDownloadNoDownloadPushImage() {
    }
}
