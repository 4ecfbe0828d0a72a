/*
 * Composable content that draws itself in a color supplied by its caller.
 */
package compose.shape

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface ColorContent {
    @Composable
    fun render(color: Color)
}
