/*
 * Binds one 大德 order to a list row. onInflateView inflates the row layout and keeps it, then
 * bindItem fills in the product name, order id and pay time, formatted through the string
 * resources. bindItem relies on onInflateView having run first, because it reads the kept view.
 */
package com.talvavan.elrevan.lib.system.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvavan.elrevan.lib.system.bean.ElrevanOrderBean;

import oms.mmc.android.fast.framwork.widget.rv.base.BaseTpl;
import oms.mmc.android.fast.framwork.widget.rv.base.ItemDataWrapper;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/** A 大德 order's row: what was bought, its order id and when it was paid. */
public class DadeOrderTpl extends BaseTpl<ItemDataWrapper> {
    private View view;

    @Override
    public View onInflateView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.elrevan_item_dade_order, parent, false);
        return view;
    }

    @Override
    public void bindItem(ItemDataWrapper data) {
        // The wrapper's data must be an ElrevanOrderBean ListsBean; any other type throws
        // ClassCastException here.
        ElrevanOrderBean.ContentBean.ListsBean order = (ElrevanOrderBean.ContentBean.ListsBean) data.getData();
        ((TextView) view.findViewById(R.id.dade_order_name)).setText(order.getProductname());
        ((TextView) view.findViewById(R.id.dade_order_id)).setText(view.getContext().getString(R.string.elrevan_order_id_format, order.getOrderid()));
        ((TextView) view.findViewById(R.id.dade_order_time)).setText(view.getContext().getString(R.string.elrevan_order_time_format, order.getPaytime()));
    }
}
