/*
 * Shared Compose lambdas for list screens: a blank 55 dp spacer usable directly as lazy list item
 * content, and a composable that renders nothing.
 */
package com.weldano.platform.name.ui.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ListComposables {
    /**
     * Being a LazyItemScope extension, it can be passed straight to item { } without wrapping.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.Companion.height(55.dp)
        )
    }
    val emptyLambda: @Composable () -> Unit = {}
}
