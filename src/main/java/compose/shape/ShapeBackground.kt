/*
 * A background that paints a filled shape into a modifier chain.
 */
package compose.shape

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

interface ShapeBackground {

    @Composable
    fun toModifier(modifier: Modifier): Modifier

    companion object ShapeBackgrounds {
        /**
         * Captures shape and color into an anonymous implementation, so each call yields an
         * independent background.
         */
        fun createBackground(shape: Shape, color: Color): ShapeBackground {
            return object : ShapeBackground {
                @Composable
                override fun toModifier(modifier: Modifier): Modifier {
                    // Appended to the incoming chain, so modifiers already in it, such as padding,
                    // lie outside the painted area.
                    return modifier.background(color, shape)
                }
            }
        }

        /**
         * Built once with the companion: an 8dp rounded rectangle in gray.
         */
        val defaultBackground: ShapeBackground = createBackground(RoundedCornerShape(8.dp), Color(0xFF999999))
    }
}
