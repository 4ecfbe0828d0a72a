package oms.mmc.actresult.launcher

import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Input is a nullable Intent, and the result a nullable ActivityResult.
 */
class IntentLauncher protected constructor() : ActivityLauncher<Intent?, ActivityResult?>(null!!, null!!)
