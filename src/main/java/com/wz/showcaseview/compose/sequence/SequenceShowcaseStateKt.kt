/*
 * Keeps one SequenceShowcaseState instance across recompositions at this call site.
 */
package com.wz.showcaseview.compose.sequence

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberSequenceShowcaseState(): SequenceShowcaseState {
    return remember { SequenceShowcaseState() }
}
