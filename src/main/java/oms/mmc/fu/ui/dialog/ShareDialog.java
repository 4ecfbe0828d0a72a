/*
 * Builds its content in code as two stacked buttons, each of which closes the dialog and then
 * calls the matching method of the listener, if one is set.
 */
package oms.mmc.fu.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import oms.mmc.fu.R;

/** The menu of a record the user has not signed: open the amulet, or sign it first. */
public class ShareDialog extends Dialog {
    public interface OnMenuClickListener {
        void onOpen();

        void onSign();
    }

    /**
     * Read at click time, so it can be set after construction; while it is null a click only
     * closes the dialog.
     */
    private OnMenuClickListener listener;

    public ShareDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        Button open = new Button(activity);
        open.setText(R.string.fy_menu_open);
        open.setOnClickListener(v -> {
            // Dismissing first means the menu is already closed when the listener's open or sign
            // handler runs.
            dismiss();
            if (listener != null) listener.onOpen();
        });
        Button sign = new Button(activity);
        sign.setText(R.string.fy_menu_sign);
        sign.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSign();
        });
        root.addView(open);
        root.addView(sign);
        setContentView(root);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }
}
