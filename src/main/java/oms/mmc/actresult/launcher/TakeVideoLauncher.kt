package oms.mmc.actresult.launcher

import android.net.Uri

/**
 * Input is the target Uri, and the result a nullable Boolean.
 */
class TakeVideoLauncher protected constructor() : PermissionActivityLauncher<Uri?, Boolean?>(null!!, null!!)
