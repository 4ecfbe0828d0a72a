/*
 * Defers building a fragment's real view. onCreateView returns a full-size FrameLayout holding an
 * optional placeholder, and loadLazyView swaps in the view from createLazyView once the fragment
 * is visible. That happens in onViewCreated if the visible hint is already true, or on a later
 * setUserVisibleHint(true). The loaded flag limits loading to once per view, and onDestroyView
 * clears it together with the inflater so a recreated view loads again.
 */
package oms.mmc.android.fast.framwork.lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public abstract class ExtendLazyFragment extends PagerVisibleFragment {

    public Bundle savedInstanceState;
    public FrameLayout container;
    public View contentView;
    public LayoutInflater layoutInflater;
    /**
     * True once the lazy view has replaced the placeholder for the current view.
     */
    public boolean loaded = false;
    public boolean userVisible = false;

    /**
     * Placeholder shown until the lazy view is created.
     */
    public abstract View createPlaceholderView(LayoutInflater inflater);

    public abstract View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void onLazyViewCreated(View lazyView, @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        this.savedInstanceState = savedInstanceState;
        // The container is built on the application context, not the activity.
        this.container = new FrameLayout(getContext().getApplicationContext());
        contentView = createPlaceholderView(inflater);
        if (contentView != null) {
            this.container.addView(contentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        this.container.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this.container;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        userVisible = false;
        loaded = false;
        layoutInflater = null;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment already visible when its view appears, since its earlier hint call
        // found no inflater.
        if (getUserVisibleHint() && !loaded) {
            loadLazyView();
        }
    }

    public final void loadLazyView() {
        // Receives the savedInstanceState from the last onCreateView, even when loading happens at
        // a later visibility change.
        View lazyView = createLazyView(layoutInflater, container, savedInstanceState);
        if (contentView != null) {
            container.removeView(contentView);
        }
        // The view is detached from any earlier parent first, since addView throws
        // IllegalStateException for a view that already has one.
        if (lazyView.getParent() != null) {
            ((ViewGroup) lazyView.getParent()).removeView(lazyView);
        }
        container.addView(lazyView);
        // Set before the callback, so a hint arriving during onLazyViewCreated does not load
        // twice.
        loaded = true;
        onLazyViewCreated(lazyView, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The inflater is non-null only between onCreateView and onDestroyView. A visible hint
        // outside that window is deferred to onViewCreated.
        if (isVisibleToUser && !loaded && layoutInflater != null) {
            loadLazyView();
        }
    }

}
