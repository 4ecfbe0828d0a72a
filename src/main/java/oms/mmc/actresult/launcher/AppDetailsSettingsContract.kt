package oms.mmc.actresult.launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/** Opens this app's page in the system settings, where the user can grant permissions. */
class AppDetailsSettingsContract : ActivityResultContract<Unit, Unit>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
