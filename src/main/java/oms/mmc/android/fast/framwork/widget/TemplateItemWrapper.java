package oms.mmc.android.fast.framwork.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame around a list row template's view.
 */
public class TemplateItemWrapper extends FrameLayout {
    public TemplateItemWrapper(Context context) {
        super(context);
    }
}
