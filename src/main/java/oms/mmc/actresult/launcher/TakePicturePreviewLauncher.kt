package oms.mmc.actresult.launcher

import android.graphics.Bitmap

/**
 * Takes no input and yields a nullable preview Bitmap.
 */
class TakePicturePreviewLauncher protected constructor() : PermissionActivityLauncher<Void?, Bitmap?>(null!!, null!!)
