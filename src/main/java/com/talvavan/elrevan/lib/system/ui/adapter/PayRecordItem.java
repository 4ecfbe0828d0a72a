/*
 * Shows one pay-record string in a list row. onInflateView inflates the row and caches its single
 * text view, and bindItem then sets that view to the wrapped data cast to String.
 */
package com.talvavan.elrevan.lib.system.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.android.fast.framwork.widget.rv.base.BaseTpl;
import oms.mmc.android.fast.framwork.widget.rv.base.ItemDataWrapper;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/** A pay record's row: what was bought. */
public class PayRecordItem extends BaseTpl<ItemDataWrapper> {
    private TextView text;

    @Override
    public View onInflateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.elrevan_layout_item_pay_record, parent, false);
        text = view.findViewById(R.id.pay_record_time);
        return view;
    }

    @Override
    public void bindItem(ItemDataWrapper data) {
        // The wrapped data must be a String; any other type throws ClassCastException here.
        text.setText((String) data.getData());
    }
}
