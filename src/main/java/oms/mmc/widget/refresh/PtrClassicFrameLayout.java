package oms.mmc.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** The pull-to-refresh frame with the plain header; the key names where the header's last refresh time is kept. */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private String lastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastUpdateTimeKey(String key) {
        lastUpdateTimeKey = key;
    }
}
