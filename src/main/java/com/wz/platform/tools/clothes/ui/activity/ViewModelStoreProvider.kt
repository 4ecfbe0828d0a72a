/*
 * Callable that returns the activity's ViewModelStore, read from the activity each time it is
 * invoked.
 */
package com.wz.platform.tools.clothes.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : ()-> ViewModelStore {
    override fun invoke():ViewModelStore = activity.viewModelStore
}
