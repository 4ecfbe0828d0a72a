/*
 * Records a video into a caller-supplied uri and returns the success flag, cast to nullable types
 * so a null uri type-checks.
 */
package oms.mmc.actresult.launcher

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

@Suppress("UNCHECKED_CAST")
class TakeVideoLauncher(caller: ActivityResultCaller) : PermissionActivityLauncher<Uri?, Boolean?>(
    caller, ActivityResultContracts.CaptureVideo() as ActivityResultContract<Uri?, Boolean?>
)
