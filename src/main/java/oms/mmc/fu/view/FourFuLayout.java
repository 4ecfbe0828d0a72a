package oms.mmc.fu.view;

import android.content.Context;

/** A package of four amulets; its caller gives their pictures (fuResIds). */
public class FourFuLayout extends UnknowFuLayout {
    public FourFuLayout(Context context) {
        super(context);
    }
}
