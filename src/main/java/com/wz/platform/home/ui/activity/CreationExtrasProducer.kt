/*
 * Supplies ViewModel creation extras as a no-argument function, using the caller's optional
 * producer first and the activity's defaults otherwise.
 */
package com.wz.platform.home.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Reached when no producer was given or it returned null.
        return activity.defaultViewModelCreationExtras
    }
}
