/*
 * Base fragment that delays a subclass's onLazyLoad until its view exists and it is visible, and
 * keeps one root view across view recreation. createRootView either builds and binds a new view
 * through onCreateContentView and onBindView, or detaches the kept view from its old parent.
 * setUserVisibleHint and onHiddenChanged update the visible flag, and both createRootView and
 * setVisible then call tryLazyLoad. A refresh receiver is registered in onCreate, unregistered in
 * onDestroy, and forwards broadcasts to onRefresh.
 */
package com.velviria.lib.jieyizhuanqu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.velviria.lib.jieyizhuanqu.ui.base.JieYiBaseFragment;

import api.LazyLoadable;

/**
 * 懒加载fragment
 */
public abstract class JieYiLazyFragment extends JieYiBaseFragment implements LazyLoadable {

    /**
     * 刷新接收器
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            JieYiLazyFragment.this.onRefresh();
        }
    }

    public RefreshReceiver refreshReceiver;

    public View rootView;
    public boolean viewCreated;//视图已创建标记
    public boolean isVisibleFlag;//视图是否可见标记
    /**
     * needLoad is true only until the first load of a newly built view. forceLoad lets the next
     * tryLazyLoad load even when needLoad is false.
     */
    public boolean needLoad = true;
    public boolean forceLoad = false;

    public void onRefresh() {
    }

    ;

    public void onArgumentsParsed(Bundle args) {
    }

    public void setInvisible() {
        isVisibleFlag = false;
    }

    public void setVisible() {
        isVisibleFlag = true;
        tryLazyLoad();
    }

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            View rootView = onCreateContentView(inflater, container, savedInstanceState);
            this.rootView = rootView;
            onBindView(rootView);
            needLoad = true;
        } else {
            // The kept view may still be attached to the previous container; detaching it first
            // lets it be returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        viewCreated = true;
        tryLazyLoad();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 把配置数据读出来
        setNeedTop(false);
        Bundle args = getArguments();
        if (args != null && args.size() > 0) {
            onArgumentsParsed(args);
        }

        // 注册广播
        if (shouldRegisterReceiver()) {
            refreshReceiver = new RefreshReceiver();
            util.JieYiUtils.registerReceiver(obtainContext(), refreshReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 卸载广播
        if (refreshReceiver != null) {
            util.JieYiUtils.unregisterReceiver(obtainContext(), refreshReceiver);
        }
    }

    /**
     * 是否需要注册广播接收器，默认是注册接收器
     *
     * @return true表示注册
     */
    public boolean shouldRegisterReceiver() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // While this is false, tryLazyLoad does nothing until createRootView runs again.
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            setVisible();
        } else {
            setInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The value is read back through getUserVisibleHint after the super call instead of using
        // the parameter directly.
        if (getUserVisibleHint()) {
            setVisible();
        } else {
            setInvisible();
        }
    }

    public boolean isNeedLoad() {
        return needLoad;
    }

    public boolean isVisibleToUser() {
        return isVisibleFlag;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * 尝试懒加载
     */
    public void tryLazyLoad() {
        if (!isViewCreated() || !isVisibleToUser()) return;

        // forceLoad is one-shot. needLoad is set back to true only when createRootView builds a new
        // view, so each new view loads once and a reused one keeps what it shows.
        if (forceLoad || isNeedLoad()) {
            forceLoad = false;
            needLoad = false;
            onLazyLoad();
        }
    }
}
