/*
 * Produces CreationExtras for ViewModel creation. It prefers the caller's producer and falls back
 * to the activity's defaults.
 */
package com.weldano.platform.name.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LorveRoNameListActivityViewModelsDefault3 constructor(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

       override fun invoke(): CreationExtras {
        // Falls back when the producer is null or when it returns null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
      }
}
