package pullrefresh;

import android.view.View;

import oms.mmc.widget.refresh.PtrFrameLayout;

public final class PtrUtils {
    private PtrUtils() {
    }

    /** True when [content] shows its top, so a pull down refreshes rather than scrolls it. */
    public static boolean canScrollUp(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
