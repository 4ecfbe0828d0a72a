/*
 * Yields the CreationExtras for building a ViewModel: the supplied producer's result if one is
 * given, otherwise the activity's default extras.
 */
package com.velviria.bountycommunity.question.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity) : Function0<CreationExtras>  {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
