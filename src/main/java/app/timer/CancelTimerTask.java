/*
 * Timer task that, when it fires, posts message 3 to the owner's handler unless its finished flag
 * is set, then cancels and purges that shared timer.
 */
package app.timer;

import java.util.TimerTask;

final class CancelTimerTask
extends TimerTask {
    final ServiceConfig.TimeoutOwner owner;

    CancelTimerTask(ServiceConfig.TimeoutOwner timeoutOwner) {
        this.owner = timeoutOwner;
    }

    @Override
    public final void run() {
        if (!this.owner.outer.finished) {
            this.owner.outer.handler.sendEmptyMessage(3);
        }
        this.owner.outer.timer.cancel();
        this.owner.outer.timer.purge();
    }
}
