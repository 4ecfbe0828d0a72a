/*
 * Keeps a fragment's view state across view teardown by storing it as a nested Bundle in the
 * fragment's own arguments under a fixed key. Subclasses write into onSaveState, read in
 * onRestoreState and set defaults in onRestoreDefault. onViewCreated restores the state or falls
 * back to defaults, while onDestroyView and onSaveInstanceState collect and store it.
 */
package oms.mmc.android.fast.framwork.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import oms.mmc.lifecycle.dispatch.base.LifecycleFragment;

public class StatedFragment extends LifecycleFragment {
    public Bundle savedState;

    public StatedFragment() {
        // Guarantees the arguments bundle that save and restore both read without null checks.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    public void onSaveState(Bundle outState) {
    }

    public void onRestoreState(Bundle savedInstanceState) {
    }

    public void onRestoreDefault() {
    }

    public final void dispatchRestoreState() {
        if (savedState != null) {
            onRestoreState(savedState);
        }
    }


    /**
     * @return true 已经恢复, false 未恢复
     */
    public final boolean restoreViewState() {
        // Reads the copy written by saveViewState; absent on first creation, which leads to the
        // default path.
        savedState = getArguments().getBundle("internalSavedViewState");
        if (savedState != null) {
            dispatchRestoreState();
            return true;
        }
        return false;
    }

    @SuppressWarnings("ConstantConditions")
    public final Bundle collectViewState() {
        Bundle savedViewState = new Bundle();
        onSaveState(savedViewState);
        return savedViewState;
    }

    @SuppressWarnings("ConstantConditions")
    public final void saveViewState() {
        // With no view (e.g. onSaveInstanceState after onDestroyView), the last collected state is
        // kept and written again rather than an empty one.
        if (getView() != null) {
            savedState = collectViewState();
        }
        if (savedState != null) {
            getArguments().putBundle("internalSavedViewState", savedState);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveViewState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveViewState();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Exactly one of onRestoreState or onRestoreDefault runs per view creation.
        if (!restoreViewState()) {
            onRestoreDefault();
        }
    }


}
