/*
 * Requests several runtime permissions at once and sorts the result into all granted, denied, or
 * needing a rationale. launchWithCallbacks turns the permission-to-granted map from
 * launchForResult into one of three callbacks, and each denial path receives the shared settings
 * launcher. launchByTip wraps it: when every permission is already held it skips the request,
 * otherwise it shows msg as a tip, dismisses the tip in each callback and retries itself after a
 * rationale.
 */
package oms.mmc.actresult.launcher

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class RequestMultiplePermissionsLauncher(
    private val caller: ActivityResultCaller,
) : BaseRequestPermissionLauncher<Array<out String>, Map<String, Boolean>>(
    caller, ActivityResultContracts.RequestMultiplePermissions() as ActivityResultContract<Array<out String>, Map<String, Boolean>>
) {

    /**
     * Created once with the caller and passed to every onDenied call.
     */
    private val settingsLauncher = AppSettingsLauncher(caller)
    fun launchByTip(
        vararg permissions: String,
        msg: String,
        onAllGranted: () -> Unit
    ) {
        if (hasPermissions(*permissions)) {
            //如果权限已经获得，调用正确回调
            onAllGranted.invoke()
        } else {
            showTip(*permissions, msg = msg)

            launchWithCallbacks(*permissions,
                onAllGranted = {
                    dismissTip()
                    onAllGranted.invoke()
                },
                onDenied = { deniedList, launcher ->
                    dismissTip()
                    defaultDeniedHandler().invoke(deniedList, launcher)
                },
                onRationale = {
                    dismissTip()
                    defaultRationaleHandler().invoke(
                        it
                    ) {
                        // The retry re-enters launchByTip, so the already-granted check and the
                        // tip run again for the same permissions.
                        launchByTip(*permissions, msg = msg) { //重试
                            onAllGranted.invoke()
                        }
                    }
                }
            )

        }
    }
    //权限申请
    // onAllGranted 代表权限通过
    // onDenied 代表权限拒绝列表返回
    // onRationale 接收需要说明理由的被拒权限，为空时交给 onDenied
    fun launchWithCallbacks(
        vararg permissions: String,
        onAllGranted: () -> Unit,
        onDenied: (List<String>, AppSettingsLauncher) -> Unit,
        onRationale: ((permissions: List<String>) -> Unit)?
    ) {
        // A null or empty result counts as denied when permissions were requested; one with no
        // false value counts as all granted.
        launchForResult(permissions) { map ->
            if (map.isNullOrEmpty() && permissions.isNotEmpty()) {
                // With no permissions requested, an empty map instead falls through to
                // onAllGranted.
                onDenied.invoke(permissions.toList(), settingsLauncher)
            } else if (map?.containsValue(false) == true) {
                //检查判断拒绝的权限 列表
                val rationalePermissions = mutableMapOf<String,Boolean>().apply {
                    val entries = map.entries
                    for (entry in entries) {
                        if (!entry.value) {
                            this[entry.key] = entry.value
                        }
                    }
                }
                // For example, {CAMERA=true, MIC=false, LOCATION=false} with only LOCATION needing
                // a rationale gives deniedPermissions holding MIC and LOCATION and calls
                // onRationale with just LOCATION, so MIC is then not reported.
                val deniedPermissions = rationalePermissions.keys.toList()
                //筛选需要说明理由的权限
                val morePermissions = deniedPermissions.filter {
                    PermissionChecker.shouldShowRationale(caller, it)
                }
                // Only when no denied permission needs a rationale does onDenied receive the full
                // denied list.
                if (morePermissions.isNotEmpty()) {
                    if (onRationale != null) {
                        onRationale.invoke(morePermissions)
                    } else {
                        //无回调参数，交给 onDenied 处理
                        onDenied.invoke(morePermissions, settingsLauncher)
                    }
                } else {
                    //权限直接拒绝
                    onDenied.invoke(deniedPermissions, settingsLauncher)
                }
            } else {
                //全通过的情况
                onAllGranted.invoke()
            }
        }
    }

}
