/*
 * Base for a list row template: a subclass supplies onInflateView and getView, and getItemView
 * hands back whatever getView returns. The setters only store the extras setter, the list's item
 * config and the extras bundle for the subclass to read.
 */
package oms.mmc.android.fast.framwork.widget.rv.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import delegate.ExtrasSetter;
import je.ItemConfig;

/**
 * A list row template: inflates its view and keeps its screen's extras and the list's config.
 */
public abstract class TplComponent implements ExtrasSetter {
    public ExtrasSetter extrasSetter;
    public ItemConfig itemConfig;
    public Bundle extras;

    public abstract View onInflateView(LayoutInflater inflater, ViewGroup parent);

    public abstract View getView();

    public View getItemView() {
        return getView();
    }

    public void setExtrasSetter(ExtrasSetter extrasSetter) {
        this.extrasSetter = extrasSetter;
    }

    public void setItemConfig(ItemConfig itemConfig) {
        this.itemConfig = itemConfig;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
