/*
 * Turns the pager's user-visible hint into onVisible/onInvisible calls, plus notifications to each
 * registered VisibilityListener tagged with the class name. visibleNotified makes an invisible
 * event follow only a visible one. visibilityInitialized lets onViewCreated report initial
 * visibility only if no hint change has been handled yet.
 */
package oms.mmc.android.fast.framwork.lazy;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import oms.mmc.android.fast.framwork.base.StatedFragment;

public abstract class PagerVisibleFragment extends StatedFragment {
    public View rootView;
    /**
     * Copy-on-write, so a listener may add or remove listeners during dispatch without
     * ConcurrentModificationException. The list is emptied on every onDestroyView.
     */
    public CopyOnWriteArrayList<VisibilityListener> visibilityListeners = new CopyOnWriteArrayList<>();

    public interface VisibilityListener {
        void onVisibilityChanged(String tag, boolean visible);
    }

    public boolean visibilityInitialized;
    public boolean visibleNotified;

    public final void resetVisibilityState() {
        visibilityInitialized = false;
        visibleNotified = false;
    }

    public void dispatchVisibility(boolean visible) {
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }

        for (VisibilityListener listener : visibilityListeners) {
            listener.onVisibilityChanged(getClass().getName(), visible);
        }
    }

    public void onInvisible() {
    }

    public void onVisible() {
    }

    public final void clearVisibilityListeners() {
        visibilityListeners.clear();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new fragment instance starts with no hint handled and no visible event sent.
        resetVisibilityState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are dropped with the view and must be registered again for the next one.
        clearVisibilityListeners();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once a hint has been handled, the visibility was already reported and is not repeated
        // here.
        if (!visibilityInitialized) {
            if (getUserVisibleHint()) {
                dispatchVisibility(true);
                visibleNotified = true;
            }
        }
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints arriving before setRootView gives a view are ignored entirely, flags included.
        if (rootView == null) return;
        visibilityInitialized = true;
        if (isVisibleToUser) {
            dispatchVisibility(true);
            visibleNotified = true;
        } else {
            // Hints false, true, false dispatch visible then invisible; an initial false alone
            // dispatches nothing.
            if (visibleNotified) {
                dispatchVisibility(false);
                visibleNotified = false;
            }
        }
    }
}
