/*
 * A base fragment that caches the application context and the default shared preferences when it
 * is created, and tracks the latest user-visible hint. Its scroll and payment callbacks do nothing
 * except log a successful payment, so subclasses override only the ones they need.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.fragment;

import listener.OnAnalysisListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import me.yokeyword.fragmentation.SupportFragment;

import oms.mmc.util.FyLogger;

public class BaZiBaseFragment extends SupportFragment implements NestedScrollView.OnScrollChangeListener, OnAnalysisListener {
    public Context context;
    public SharedPreferences preferences;
    public boolean isUserVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept rather than the hosting activity, so this field does not
        // hold the activity alive.
        context = getContext().getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This returns false here, and onScrollChange discards the result.
     */
    public boolean shouldInterceptScroll() {
        return false;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        shouldInterceptScroll();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This mirrors the last hint the framework delivered and is not reset anywhere in this
        // class.
        isUserVisible = isVisibleToUser;
    }

    @Override
    public void onPaySuccess(String goodsSN) {
        FyLogger.log("Corwin", "onPaySuccess:" + goodsSN);
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayError() {
    }
}
