/*
 * Binds one row of an order list. onInflateView inflates the row and keeps its root in view.
 * bindItem relies on that field being set first: it reads the wrapped UserModel and fills in the
 * name, the formatted order id and the birthday text.
 */
package com.talvavan.elrevan.lib.system.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.android.fast.framwork.widget.rv.base.BaseTpl;
import oms.mmc.android.fast.framwork.widget.rv.base.ItemDataWrapper;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.web.model.UserModel;

/** A web page's order: the person it was bought for, their birthday and the order's id. */
public class OnlineOrderTpl extends BaseTpl<ItemDataWrapper> {
    /**
     * Root of the inflated row, set by onInflateView. bindItem looks up the text views from it on
     * every bind.
     */
    private View view;

    @Override
    public View onInflateView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.elrevan_item_dade_order, parent, false);
        return view;
    }

    @Override
    public void bindItem(ItemDataWrapper data) {
        UserModel user = (UserModel) data.getData();
        ((TextView) view.findViewById(R.id.dade_order_name)).setText(user.getName());
        ((TextView) view.findViewById(R.id.dade_order_id)).setText(view.getContext().getString(R.string.elrevan_order_id_format, user.getOrderId()));
        ((TextView) view.findViewById(R.id.dade_order_time)).setText(user.getBirthday());
    }
}
