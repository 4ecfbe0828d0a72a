/*
 * Fragment that keeps a main-thread Handler and a map of pending Runnables keyed by integer. On
 * detach it empties that map and releases the lifecycle dispatcher it inherits from
 * LifecycleFragment.
 */
package oms.mmc.lifecycle.dispatch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

import oms.mmc.lifecycle.dispatch.base.LifecycleFragment;

public class BaseDelegateFragment extends LifecycleFragment {

    public Handler handler;

    public ConcurrentHashMap<Integer, Runnable> pendingRunnables = new ConcurrentHashMap<>();

    public void releaseResources() {

        clearPendingRunnables();

        // getLifecycleDispatcher creates a dispatcher when the field is null, so release always
        // has a target here.
        getLifecycleDispatcher().release();
    }

    public void clearPendingRunnables() {
        if (pendingRunnables != null && pendingRunnables.size() > 0) {
            pendingRunnables.clear();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handler stays null until onCreate runs, so it cannot be used before then.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after super.onDetach, which has already forwarded onDetach to the dispatcher, so
        // release comes after the detach event.
        releaseResources();
    }
}
