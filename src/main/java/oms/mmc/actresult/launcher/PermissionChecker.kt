package oms.mmc.actresult.launcher

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCaller
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Permission questions about an activity or fragment that registers launchers. */
object PermissionChecker {

    fun contextOf(caller: ActivityResultCaller): Context = when (caller) {
        is Context -> caller
        is Fragment -> caller.context ?: caller.requireActivity()
        else -> throw IllegalArgumentException("A launcher needs an activity or a fragment")
    }

    fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** True when the system would explain [permission] before asking again (denied once, not for ever). */
    fun shouldShowRationale(caller: ActivityResultCaller, permission: String): Boolean = when (caller) {
        is Activity -> ActivityCompat.shouldShowRequestPermissionRationale(caller, permission)
        is Fragment -> caller.shouldShowRequestPermissionRationale(permission)
        else -> false
    }
}
