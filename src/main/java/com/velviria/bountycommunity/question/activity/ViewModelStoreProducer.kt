/*
 * Returns the activity's own ViewModelStore, so ViewModels created through it live in that
 * activity's scope.
 */
package com.velviria.bountycommunity.question.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore>  {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
