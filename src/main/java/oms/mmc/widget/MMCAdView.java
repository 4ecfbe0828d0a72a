package oms.mmc.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The SDK's ad strip under a screen. This build has no ad SDK, so it stays empty. */
public class MMCAdView extends FrameLayout {
    public MMCAdView(Context context) {
        super(context);
    }
}
