package oms.mmc.actresult.core

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import activity.result.ActivityResultHelper

/** The activity's result helper, or null when the activity was not created under [ActResultLifecycleCallbacks]. */
fun getResultHelper(activity: Activity?): ActivityResultHelper<Intent, ActivityResult>? =
    activity?.let { ActResultLifecycleCallbacks.helpers[it] }
