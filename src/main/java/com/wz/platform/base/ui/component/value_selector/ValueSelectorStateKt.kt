/*
 * Creates one ValueSelectorState for each call site and keeps it across recompositions through
 * remember.
 */
package com.wz.platform.base.ui.component.value_selector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberValueSelectorState(): ValueSelectorState {
    return remember {
        ValueSelectorState()
    }
}
