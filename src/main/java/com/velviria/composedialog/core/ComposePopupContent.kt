package com.velviria.composedialog.core

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Puts [content] into [container] of [popup]: the popup window has no owners of its own, so the activity that opens
 * it lends its lifecycle, view-model store and saved state.
 */
internal fun addComposeContent(popup: View, container: ViewGroup, content: @Composable () -> Unit) {
    var context: Context? = popup.context
    while (context is ContextWrapper && context !is ComponentActivity) context = context.baseContext
    (context as? ComponentActivity)?.let {
        popup.setViewTreeLifecycleOwner(it)
        popup.setViewTreeViewModelStoreOwner(it)
        popup.setViewTreeSavedStateRegistryOwner(it)
    }
    container.addView(ComposeView(popup.context).apply { setContent(content) })
}
