/*
 * Sets the five pictures that UnknowFuLayout hands, in order, to its FiveFuView children as each
 * is added.
 */
package oms.mmc.fu.view;

import android.content.Context;

import oms.mmc.fu.R;

/** The package of five amulets (五福). */
public class FiveFuLayout extends UnknowFuLayout {
    public FiveFuLayout(Context context) {
        super(context);
        fuResIds = new int[]{R.drawable.fy_wufu1, R.drawable.fy_wufu2, R.drawable.fy_wufu3, R.drawable.fy_wufu4, R.drawable.fy_wufu5};
    }
}
