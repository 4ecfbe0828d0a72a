package oms.mmc.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import oms.mmc.fortunetelling.independent.elrevan.fragment.BaseFragment;

/**
 * The SDK's fragment base: the view comes from onCreateContentView (by default createView) and is bound in
 * onBindView. setNeedTop keeps whether the fragment
 * wants the host's top bar.
 */
public class BaseMMCFragment extends BaseFragment {
    private boolean needTop = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createRootView(inflater, container, savedInstanceState);
    }

    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateContentView(inflater, container, savedInstanceState);
        if (view != null) onBindView(view);
        return view;
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onBindView(View view) {
    }

    public Context obtainContext() {
        return getActivity() != null ? getActivity() : getContext();
    }

    /** This build has no ad SDK: the fragment shows no ads either way. */
    public void requestAds(boolean needAds) {
    }

    public void requestAdsSize(boolean needAdsSize) {
    }

    public void setNeedTop(boolean needTop) {
        this.needTop = needTop;
    }

    public boolean isNeedTop() {
        return needTop;
    }
}
