/*
 * Returns the activity's default ViewModel factory from invoke, for use wherever a no-argument
 * function returning a factory is expected.
 */
package com.wz.platform.home.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
