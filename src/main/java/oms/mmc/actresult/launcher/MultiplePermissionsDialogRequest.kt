/*
 * Packages a multi-permission request as a no-argument function that uses the launcher's default
 * denied and rationale handlers.
 */
package oms.mmc.actresult.launcher

private class MultiplePermissionsDialogRequest(
    private val launcher: RequestMultiplePermissionsLauncher,
    private val permissions: Array<out String>,
    private val onAllGranted: () -> Unit,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        launcher.launchWithCallbacks(
            *permissions,
            onAllGranted = { onAllGranted.invoke() },
            onDenied = launcher.defaultDeniedHandler(),
            onRationale = {
                launcher.defaultRationaleHandler()
                    .invoke(it) {
                        // The rationale handler's retry re-requests via launchByTip, which shows
                        // msg as a tip and skips the request if all are already held.
                        launcher.launchByTip(*permissions, msg = msg) { onAllGranted.invoke() }
                    }
            }
        )
    }
}
