/*
 * Fragment base that forwards its attach, start, resume, pause, stop, destroy and detach callbacks
 * to a FragmentLifecycleDispatcher, each after calling super. The no-argument constructor creates
 * a dispatcher. The other constructor accepts one, possibly null; in that case the callbacks skip
 * forwarding until getLifecycleDispatcher lazily creates one.
 */
package oms.mmc.lifecycle.dispatch.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import lifecycle.FragmentLifecycleDispatcher;

public class LifecycleFragment extends Fragment {

    public FragmentLifecycleDispatcher lifecycleDispatcher;

    public LifecycleFragment() {
        this(new FragmentLifecycleDispatcher());
    }

    /**
     * Callers may pass null; lifecycle callbacks then forward nothing, while
     * getLifecycleDispatcher still creates a dispatcher on demand.
     */
    public LifecycleFragment(FragmentLifecycleDispatcher lifecycleDispatcher) {
        this.lifecycleDispatcher = lifecycleDispatcher;
    }

    /**
     * Lazy creation means this never returns null, unlike reading the public field, which other
     * code may have set to null.
     */
    public FragmentLifecycleDispatcher getLifecycleDispatcher() {
        if (lifecycleDispatcher == null) {
            lifecycleDispatcher = new FragmentLifecycleDispatcher();
        }
        return lifecycleDispatcher;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.onAttach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.onStop();
        }
    }
}
