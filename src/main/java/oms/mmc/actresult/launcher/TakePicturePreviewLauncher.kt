/*
 * Captures a small preview photo and returns it as a Bitmap, or null when cancelled, with the
 * camera permission step inherited.
 */
package oms.mmc.actresult.launcher

import android.graphics.Bitmap
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

@Suppress("UNCHECKED_CAST")
class TakePicturePreviewLauncher(caller: ActivityResultCaller) : PermissionActivityLauncher<Void?, Bitmap?>(
    caller, ActivityResultContracts.TakePicturePreview() as ActivityResultContract<Void?, Bitmap?>
)
