package jb;

import android.app.Activity;
import android.content.Intent;

import oms.mmc.permissionshelper.PermissionsHelper;

/** Picks a photo from the phone's gallery for a screen and hands its address to the screen's callback. */
public class ImageHelper {
    private static final int REQUEST_PICK = 0x7e01;

    public interface OnImagePickedListener {
        void onImagePicked(String photoUrl);
    }

    private final Activity activity;
    private final PermissionsHelper permissionHelper = new PermissionsHelper();
    private OnImagePickedListener callback;

    public ImageHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(OnImagePickedListener callback) {
        this.callback = callback;
    }

    public PermissionsHelper getPermissionHelper() {
        return permissionHelper;
    }

    public void openPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /** The gallery's answer to openPicker: the picked photo's address to the callback. */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                && callback != null) {
            callback.onImagePicked(data.getData().toString());
        }
    }
}
