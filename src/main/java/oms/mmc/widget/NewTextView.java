package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/** A text with the "new" badge after it (its NewController hides it). */
public class NewTextView extends TextView {
    private final NewController newController;

    public NewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        newController = new NewController(this);
        newController.setNewIcon(R.drawable.oms_mmc_new_badge);
    }

    public NewController getNewController() {
        return newController;
    }
}
