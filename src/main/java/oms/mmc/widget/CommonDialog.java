package oms.mmc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** A plain dialog without a title: the caller sets its content. */
public class CommonDialog extends Dialog {
    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
