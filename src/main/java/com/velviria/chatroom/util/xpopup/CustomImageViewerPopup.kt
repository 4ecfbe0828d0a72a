/*
 * Image viewer popup whose save action first asks for the storage permission that fits the OS
 * version. Only after the user grants it does it save the image at the current position to the
 * album through XPopupUtils, using the popup's own image loader.
 */
package com.velviria.chatroom.util.xpopup

import android.Manifest
import android.content.Context
import android.os.Build
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.XPermission
import com.lxj.xpopup.util.XPopupUtils

class CustomImageViewerPopup(context: Context) : ImageViewerPopupView(context) {
    override fun save() {
        // API 33 (TIRAMISU) and above use READ_MEDIA_IMAGES, and older versions use
        // WRITE_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        XPermission.create(context, permission)
            .callback(object : XPermission.SimpleCallback {
                override fun onGranted() {
                    XPopupUtils.saveBmpToAlbum(
                        context,
                        imageLoader,
                        urls[realPosition]
                    )
                }

                // On denial nothing is saved and no message is shown.
                override fun onDenied() {

                }
            }).request()
    }
}
