/*
 * Starts a picker for any image type, then in onActivityResult copies the chosen content into a
 * fixed cache file and hands that file's path to the callback. The activity must pass its results
 * on to onActivityResult, or nothing happens after the pick.
 */
package com.velviria.user.core.avatar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import oms.mmc.permissionshelper.PermissionsHelper;

/** Picks a head picture from the phone's pictures: the chosen one is copied into the app's cache and its path handed on. */
public class AvatarHelper {
    /**
     * Ties the request made in pickAvatar to the check in onActivityResult; a result with any
     * other code is ignored.
     */
    public static final int REQUEST_PICK = 0x3a1;

    /** Hears the picked picture's file path. */
    public interface Callback {
        void onAvatarSelected(String path);
    }

    private final Activity activity;
    private final PermissionsHelper permissionHelper = new PermissionsHelper();
    private Callback callback;

    public AvatarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public PermissionsHelper getPermissionHelper() {
        return permissionHelper;
    }

    public void pickAvatar() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        // One fixed name, so each pick overwrites the previous copy.
        File file = new File(activity.getCacheDir(), "avatar_pick.png");
        Uri uri = data.getData();
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (Exception e) {
            // A failed open, read or write ends here without calling the callback, so the caller
            // hears nothing.
            return;
        }
        if (callback != null) callback.onAvatarSelected(file.getAbsolutePath());
    }
}
