package oms.mmc.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The SDK's bottom bar under a screen's content; empty until a screen fills it. */
public class MMCBottomBarView extends FrameLayout {
    public MMCBottomBarView(Context context) {
        super(context);
    }
}
