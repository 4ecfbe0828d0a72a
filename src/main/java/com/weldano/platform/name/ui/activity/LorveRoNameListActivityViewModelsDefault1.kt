/*
 * Hands out the activity's default ViewModelProvider.Factory through a no-argument function, for
 * code that wants a factory producer.
 */
package com.weldano.platform.name.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LorveRoNameListActivityViewModelsDefault1 constructor(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

       override fun invoke(): ViewModelProvider.Factory {
        // Read on each invoke, not captured at construction.
        return activity.defaultViewModelProviderFactory
      }
}
