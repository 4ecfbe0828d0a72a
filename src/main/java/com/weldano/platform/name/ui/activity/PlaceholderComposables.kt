/*
 * Holds a composable that renders nothing, for slots that need some content.
 */
package com.weldano.platform.name.ui.activity

import androidx.compose.runtime.Composable

internal object PlaceholderComposables {
    val placeholder: @Composable () -> Unit = {}
}
