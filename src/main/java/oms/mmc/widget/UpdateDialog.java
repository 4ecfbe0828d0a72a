/*
 * Wraps an AlertDialog that shows an update response's version as its title and its log as its
 * message. The positive button sends the response to the listener's onUpdate, and the negative
 * button or a cancel sends it to onIgnore. Call setUpdateResponse before showing, so that the text
 * and the response handed back are both set. The cancelable field is read again each time the
 * dialog shows.
 */
package oms.mmc.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.umeng.update.UpdateResponse;

/** The SDK's update dialog: a newer version's number and notes, with update and ignore buttons for its listener. */
public class UpdateDialog {

    public interface Listener {
        void onUpdate(UpdateResponse response);

        void onIgnore(UpdateResponse response);
    }

    public final AlertDialog alertDialog;
    /** Whether back or a touch outside closes it (as ignore). */
    public boolean cancelable = true;
    private UpdateResponse response;
    private Listener listener;

    public UpdateDialog(Context context) {
        alertDialog = new AlertDialog.Builder(context).create();
        // Applied on show rather than here, so a change to cancelable made after construction
        // still takes effect the next time the dialog appears.
        alertDialog.setOnShowListener(dialog -> alertDialog.setCancelable(cancelable));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            // With no listener set, the button only closes the dialog.
            if (listener != null) listener.onUpdate(response);
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> {
            if (listener != null) listener.onIgnore(response);
        });
        // Back or an outside touch, allowed only when cancelable, is reported as an ignore, the
        // same as the negative button.
        alertDialog.setOnCancelListener(dialog -> {
            if (listener != null) listener.onIgnore(response);
        });
    }

    public void setUpdateResponse(UpdateResponse response) {
        this.response = response;
        alertDialog.setTitle(response.version);
        alertDialog.setMessage(response.updateLog);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
