/*
 * Base class for the texts a WheelView shows. Subclasses supply the item count and the text at
 * each position, which WheelView reads in setViewAdapter. The context and the text size are held
 * for subclasses to use.
 */
package oms.mmc.widget.wheel;

import android.content.Context;

/** The texts that a {@link oms.mmc.widget.WheelView} offers, one per position. */
public abstract class WheelTextAdapter {
    private final Context context;
    private int textSize = 16;

    protected WheelTextAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getItemCount();

    public abstract CharSequence getItemText(int position);

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }
}
