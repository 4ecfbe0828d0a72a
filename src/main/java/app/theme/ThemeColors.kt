/*
 * Fixed, fully opaque Compose colour constants in 0xAARRGGBB form; ThemeTypography takes TextColor
 * from here.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {

    val PrimaryColor = Color(0xFF444444)
    val SecondaryColor = Color(0xFFD64D4D)

    /**
     * 白色
     */
    val WhiteColor = Color.White

    val BackgroundColor = Color(0xFFF5F5F5)

    private val grayColor = Color(0xFF999999)

    /**
     * 文字颜色
     */
    val TextColor = Color(0xFF555555)

    val outlineColor = Color(0xFF333333)
}
