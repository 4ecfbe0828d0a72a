package com.wz.platform.belnetor.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The day detail list's layout manager.
 */
public class RFLinearLayoutManager extends LinearLayoutManager {
    public RFLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
