/*
 * Launches any Intent and returns the raw ActivityResult; the contract is cast to nullable types
 * so launch() with no intent type-checks.
 */
package oms.mmc.actresult.launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

@Suppress("UNCHECKED_CAST")
class IntentLauncher(caller: ActivityResultCaller) : ActivityLauncher<Intent?, ActivityResult?>(
    caller, ActivityResultContracts.StartActivityForResult() as ActivityResultContract<Intent?, ActivityResult?>
)
