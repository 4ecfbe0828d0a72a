/*
 * Opens the system chooser for any image type. When the picker returns, it passes the picked
 * content address as a string to the callback. The activity must forward its onActivityResult to
 * handleResult for the callback to fire.
 */
package oms.mmc.fortunetelling.independent.elrevan.util;

import android.app.Activity;
import android.content.Intent;

/** Picks a person's photo from the phone's pictures and hands its address to the callback. */
public class AvatarHelper {
    /**
     * This request code tells this picker's result apart from the activity's other results.
     */
    public static final int REQUEST_PICK = 0x5A1;

    private final Activity activity;
    public PhotoCallback callback;

    public AvatarHelper(Activity activity) {
        this.activity = activity;
    }

    public void showSelector() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes and empty results are dropped without a callback.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (callback != null) callback.onPhotoPath(data.getData().toString());
    }
}
