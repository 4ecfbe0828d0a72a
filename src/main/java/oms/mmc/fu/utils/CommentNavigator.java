package oms.mmc.fu.utils;

import android.app.Activity;

import com.wz.platform.base.util.WebJumpHelper;

/** Sends the user to the app store's page to leave a comment, and forgets the screen that asked when it goes. */
public final class CommentNavigator {
    private static Activity asking;

    private CommentNavigator() {
    }

    public static void open(Activity activity) {
        asking = activity;
        WebJumpHelper.openMarketPage(activity);
    }

    public static void release(Activity activity, boolean keep) {
        if (!keep && asking == activity) {
            asking = null;
        }
    }
}
