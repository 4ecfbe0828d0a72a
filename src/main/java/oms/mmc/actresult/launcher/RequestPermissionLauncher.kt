/*
 * Requests one runtime permission and routes the Boolean result to a granted, rationale or
 * settings callback, and passes denials the shared settings launcher. launchByTip adds an
 * already-granted shortcut, a msg tip dismissed in every callback, and a retry after the
 * rationale.
 */
package oms.mmc.actresult.launcher

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class RequestPermissionLauncher(private val caller: ActivityResultCaller) :
    BaseRequestPermissionLauncher<String, Boolean>(caller,ActivityResultContracts.RequestPermission()) {

    private val settingsLauncher = AppSettingsLauncher(caller)

    fun launch(
        permission: String,
        onGranted: () -> Unit,
    ) {
       // No onSettings or onRationale is passed, so a denial calls nothing.
       launchWithCallbacks(permission,onGranted)
    }
    //权限判断
    //参数 权限
    //onGranted() 用户授权成功回调
    //onSettings() 用户拒绝后回调，传入设置页启动器
    //onRationale 需要说明理由时回调，为空时交给 onSettings
    fun launchWithCallbacks(
        permission: String,
        onGranted: () -> Unit,
        onSettings: ((settingsLauncher: AppSettingsLauncher) -> Unit)? = null,
        onRationale: (() -> Unit)? = null
    ) {
        launchForResult(permission) {
            // A null result is treated as denied, since only true counts as granted.
            if (it == true) {
                //如果获得权限，调用正确回调
                onGranted.invoke()
            } else {
                // Checked after the denial comes back; without onRationale this case falls to
                // onSettings like a plain denial.
                if (PermissionChecker.shouldShowRationale(caller, permission)) {
                    //需要说明理由的时候
                    if (onRationale != null) {
                        onRationale.invoke()
                    } else {
                        onSettings?.invoke(settingsLauncher)
                    }
                } else {
                    onSettings?.invoke(settingsLauncher)
                }
            }
        }
    }


    /**
     * 权限申请
     * @param msg 提示内容
     * @param onGranted 权限通过回调
     */
    fun launchByTip(
        permission: String,
        msg: String,
        onGranted: () -> Unit,
    ) {
        if (hasPermissions(permission)) {
            //如果权限已经获得，调用正确回调
            onGranted.invoke()
        } else {
            showTip(permission, msg = msg)
            launchWithCallbacks(permission, onGranted = {
                //如果获得权限，调用正确回调
                dismissTip()
                onGranted.invoke()
            }, onSettings = {
                dismissTip()
                defaultDeniedHandler().invoke(listOf(permission), it)
            }, onRationale = {
                dismissTip()
                //需要说明理由的时候
                defaultRationaleHandler().invoke(listOf(permission)) {
                    // The retry re-enters launchByTip, which repeats the granted check and shows
                    // the tip again; here onGranted runs before dismissTip.
                    launchByTip(permission, msg) {
                        onGranted.invoke()
                        dismissTip()
                    }
                }
            })
        }
    }

}
