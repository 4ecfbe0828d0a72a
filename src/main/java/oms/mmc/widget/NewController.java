package oms.mmc.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * The "new" badge of an entry: an icon drawn after the entry's text until the entry is used; setClicked keeps an
 * entry as used (by its key) for good.
 */
public class NewController {
    private static final String PREFS = "oms_mmc_new_controller";
    private final TextView view;

    public NewController(TextView view) {
        this.view = view;
    }

    /** The badge's icon (a transparent one hides it). */
    public void setNewIcon(int drawableRes) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    public static void setClicked(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }

    public static boolean isClicked(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
