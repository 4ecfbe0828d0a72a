/*
 * Wraps the activity's ViewModelStore in a no-argument function, so the store is looked up only
 * when invoked.
 */
package com.weldano.platform.name.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LorveRoNameListActivityViewModelsDefault2 constructor(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

       override fun invoke(): ViewModelStore = activity.viewModelStore
}
