/*
 * Packages a single-permission request as a no-argument function that uses the launcher's default
 * denied and rationale handlers.
 */
package oms.mmc.actresult.launcher

private class PermissionDialogRequest(
    private val launcher: RequestPermissionLauncher,
    private val permission: String,
    private val onGranted: () -> Unit,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        // The default handlers take a permission list, so the single permission is wrapped with
        // listOf before each call.
        launcher.launchWithCallbacks(
            permission,
            onGranted = onGranted,
            onSettings = {
                launcher.defaultDeniedHandler().invoke(listOf(permission), it)
            },
            onRationale = {
                launcher.defaultRationaleHandler()
                    .invoke(listOf(permission)) {
                        launcher.launchByTip(permission, msg) { onGranted.invoke() }
                    }
            }
        )
    }
}
