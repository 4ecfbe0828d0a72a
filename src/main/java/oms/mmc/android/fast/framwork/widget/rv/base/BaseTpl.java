/*
 * Base class for one list-item template, set up in two stages before use. attachActivity stores
 * the activity, layout manager, environment, click handler, index and intent extras, then runs
 * setup; setup calls onInitData and onRefresh, builds a wrapper, inflates the subclass view into
 * it, creates a ViewHelper and calls onHelperReady, onSetup and onResume. init stores the adapter,
 * shared item list, factory, presenter and sticky callback; setData followed by bindData hands one
 * item to bindItem. recycleView calls onRelease, recycles the helper and clears references, and
 * all this state lives in public fields that collaborators may read directly.
 */
package oms.mmc.android.fast.framwork.widget.rv.base;

import scrollable.ScrollableMarker;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import je.AppLogger;
import je.ItemConfig;
import je.ItemFactory;

import jf.Environment;

import le.AnalyticsUtils;
import delegate.ExtrasSetter;
import refresh.Presenter;
import le.ViewHelper;

import adapter.DataAdapter;

import handler.ItemClickHandler;

import oms.mmc.android.fast.framwork.widget.TemplateItemWrapper;

import sticky.StickyItemCallback;

/**
 * @param <T> Item data type
 */
public abstract class BaseTpl<T> extends TplComponent implements AppLogger, View.OnAttachStateChangeListener {
    /**
     * The Items.
     */
    public List<? extends BaseItemData> items;

    /**
     * The Data.
     */
    public T data;
    /**
     * The Position.
     */
    public int position;
    /**
     * The Layout manager.
     */
    public ScrollableMarker layoutManager;
    /**
     * The Host.
     */
    public DataAdapter host;
    /**
     * The Item params.
     */
    public ItemClickHandler itemParams;
    /**
     * The Item factory.
     */
    public ItemFactory<? extends BaseItemData> itemFactory;
    /**
     * The Callback.
     */
    public StickyItemCallback callback;
    /**
     * The Activity.
     */
    public Activity activity;
    /**
     * The Presenter.
     */
    public Presenter presenter;
    /**
     * The Wrapper.
     */
    public ViewGroup wrapper;
    /**
     * The Help.
     */
    public ViewHelper viewHelper;
    /**
     * The Env.
     */
    public Environment env;
    /**
     * Created on first use by getViewHolder and cleared by releaseRefs, so the next call builds a
     * fresh holder.
     */
    public ViewHolder viewHolder;
    /**
     * Stays -1 until attachActivity assigns the value passed to it.
     */
    public int index = -1;

    /**
     * 子类实现
     * 绑定数据
     *
     * @param data 泛型数据类型
     */
    public abstract void bindItem(T data);

    /**
     * 子类实现，确保回收数据
     */
    @CallSuper
    public void recycleView(View view) {
        // The subclass hook runs before releaseRefs, while data, activity and the adapter are
        // still reachable.
        onRelease();
        if (getViewHelper() != null) {
            getViewHelper().recycle();
        }

        // Runs last; viewHelper, env, itemParams and index are not touched by it and keep their
        // values.
        releaseRefs();
    }

    /**
     * 释放引用
     */
    public final void releaseRefs() {
        // Each reference below ends up null whether or not it was set, so a recycled template
        // holds no activity, adapter, list, layout manager, wrapper, item or holder.
        if (activity != null) {
            activity = null;
        }

        if (presenter != null) {
            presenter = null;
        }

        if (callback != null) {
            callback = null;
        }

        if (host != null) {
            host = null;
        }

        if (itemFactory != null) {
            itemFactory = null;
        }

        if (items != null) {
            items = null;
        }

        if (layoutManager != null) {
            layoutManager = null;
        }

        if (wrapper != null) {
            wrapper = null;
        }

        if (data != null) {
            data = null;
        }

        if (viewHolder != null) {
            viewHolder = null;
        }
    }

    /**
     * 绑定数据，解析数据
     */
    public final void bindData() {
        // Reading through getData lets a subclass that overrides getData decide what bindItem
        // receives.
        T item = getData();
        bindItem(item);
    }

    /**
     * Only stores the values; the view changes only once bindData runs afterwards.
     */
    public void setData(List<? extends BaseItemData> items, T data, int position) {
        this.items = items;
        this.data = data;
        this.position = position;
    }

    public void logPageView() {
        // env is assigned only in attachActivity, so calling this earlier throws a
        // NullPointerException.
        env.getUiProvider().getLoadingView().show(getHostActivity(), "", false);
    }

    @Override
    public void onHelperReady(AnalyticsUtils helper) {

    }

    public void init(DataAdapter host, List<? extends BaseItemData> items, ItemFactory<? extends BaseItemData> itemFactory, Presenter presenter,
              StickyItemCallback callback) {
        this.host = host;
        this.itemFactory = itemFactory;
        this.items = items;
        this.presenter = presenter;
        this.callback = callback;
    }

    public final void createWrapper() {
        // getHostActivity casts the stored activity, so an activity that is not a FragmentActivity
        // fails here with a ClassCastException.
        wrapper = new TemplateItemWrapper(getHostActivity());
        wrapper.setId(View.generateViewId());
        // A list-family container needs AbsListView.LayoutParams, and other containers get margin
        // params; -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        if (layoutManager instanceof AbsListView) {
            wrapper.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        } else{
            wrapper.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        }
    }


    /**
     * Gets host activity.
     */
    public FragmentActivity getHostActivity() {
        return (FragmentActivity) activity;
    }

    /**
     * Gets data.
     */
    public T getData() {
        return data;
    }

    @Override
    public AnalyticsUtils getViewHelper() {
        // Built lazily around getView, which may itself create and inflate the wrapper.
        if (viewHelper == null) {
            viewHelper = new ViewHelper(getHostActivity(), getView());
        }
        return viewHelper;
    }


    /**
     * 返回所有Item 的数据源
     *
     * @return 数据源
     */
    public List<? extends BaseItemData> getItems() {
        return items;
    }

    /**
     * 返回当前item 在列表中的位置
     *
     * @return 当前位置
     */
    public int getPosition() {
        return position;
    }

    public View getView() {
        // Inflates only once, and later calls return the same wrapper; unlike setup, this path
        // does not register the attach listener or call onHelperReady.
        if (wrapper == null) {
            createWrapper();
            LayoutInflater inflater = LayoutInflater.from(activity);
            // The layout manager is cast to ViewGroup, so it must be a ViewGroup or this throws a
            // ClassCastException.
            View view = onInflateView(inflater, (ViewGroup) layoutManager);
            wrapper.addView(view, new FrameLayout.LayoutParams(-1, -2));
        }

        return wrapper;
    }

    public ViewHolder getViewHolder() {
        if (viewHolder == null) {
            viewHolder = new ViewHolder(getItemView());
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    public void release() {
        // Hides the loading view that logPageView shows; it needs env as well.
        env.getUiProvider().getLoadingView().hide();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }

    public void attachActivity(Activity activity, ScrollableMarker layoutManager, ExtrasSetter setter, Environment environment, ItemConfig config,
                        final ItemClickHandler itemParams, int index) {
        // These fields are stored before setup, because createWrapper and inflation read activity
        // and layoutManager.
        this.env = environment;
        this.itemParams = itemParams;
        this.index = index;
        this.activity = activity;
        this.layoutManager = layoutManager;

        setExtrasSetter(setter);
        setItemConfig(config);
        // Extras come from the intent that launched the activity; getExtras returns null when it
        // carries none.
        Bundle bundle = activity.getIntent().getExtras();
        setExtras(bundle);

        setup();
    }

    public final void setup() {
        // Both data hooks run before the wrapper exists.
        onInitData();
        onRefresh();
        // Always builds a new wrapper, replacing any one created earlier by getView.
        createWrapper();

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = onInflateView(inflater, (ViewGroup) layoutManager);
        wrapper.addView(view, new FrameLayout.LayoutParams(-1, -2));

        // Registering this routes the wrapper's attach and detach events to the two callbacks
        // below.
        wrapper.addOnAttachStateChangeListener(this);
        // Replaces any helper made earlier and binds it to the new wrapper.
        viewHelper = new ViewHelper(getHostActivity(), wrapper);
        onHelperReady(viewHelper);
        // onSetup and then onResume run only after the view and helper are ready.
        onSetup();
        onResume();
    }

    /**
     * 在init中调用
     */
    public void onSetup() {
    }

    /**
     * 在init中调用
     */
    public void onInitData() {
    }

    @Override
    public void onRefresh() {
    }

    public void onRelease() {
    }

    @Override
    public void onResume() {
    }

    /**
     * No-op defaults; subclasses override them to react to clicks and long clicks.
     */
    public void onItemClick(View view, int position) {

    }

    public void onItemLongClick(View view, int position) {

    }
}
