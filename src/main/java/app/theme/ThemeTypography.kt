/*
 * Material 3 type scale that sets only the three body styles, at 16, 14 and 12 sp, all normal
 * weight with the default font and ThemeColors.TextColor; other styles keep Typography's defaults
 * because they are not passed.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ThemeTypography {
    val typography = Typography(
        bodyLarge = TextStyle(
            color = ThemeColors.TextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
        ),
        bodyMedium = TextStyle(
            color = ThemeColors.TextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
        ),
        bodySmall = TextStyle(
            color = ThemeColors.TextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
        ),
    )
}
