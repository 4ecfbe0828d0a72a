/*
 * Adds a permission step in front of launching: launchWithPermission always asks for CAMERA,
 * whatever the contract, passing msg and onGranted to a RequestPermissionLauncher made from the
 * same caller.
 */
package oms.mmc.actresult.launcher

import android.Manifest
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract

open class PermissionActivityLauncher<I, O> constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) : ActivityLauncher<I, O>(caller, contract) {
    
    private val permissionLauncher = RequestPermissionLauncher(caller)
    
    fun launchWithPermission(msg: String, onGranted: () -> Unit) {
        permissionLauncher.launchByTip(Manifest.permission.CAMERA, msg, onGranted)
    }
}
