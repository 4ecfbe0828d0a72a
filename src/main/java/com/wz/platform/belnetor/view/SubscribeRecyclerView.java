package com.wz.platform.belnetor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The day detail list, whose scroll drives the section tabs.
 */
public class SubscribeRecyclerView extends RecyclerView {
    public SubscribeRecyclerView(Context context) {
        super(context);
    }

    public SubscribeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
