/*
 * Wraps Compose content in a MaterialTheme with the app's shapes and typography; the colour scheme
 * is picked by darkTheme, which defaults to the system setting.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.ThemeColors
import app.theme.ThemeShapes
import app.theme.ThemeTypography

/**
 * Both schemes set the same ThemeColors values, so choosing darkColorScheme or lightColorScheme
 * only changes the colour roles left unset here, which take those builders' defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = ThemeColors.PrimaryColor,
    onPrimary = ThemeColors.WhiteColor,
    secondary = ThemeColors.SecondaryColor,
    onSecondary = ThemeColors.WhiteColor,
    background = ThemeColors.BackgroundColor,
    onBackground = ThemeColors.WhiteColor,
    surface = ThemeColors.WhiteColor,
    onSurface = ThemeColors.TextColor,
)

private val LightColorScheme = lightColorScheme(
    primary = ThemeColors.PrimaryColor,
    onPrimary = ThemeColors.WhiteColor,
    secondary = ThemeColors.SecondaryColor,
    onSecondary = ThemeColors.WhiteColor,
    background = ThemeColors.BackgroundColor,
    onBackground = ThemeColors.WhiteColor,
    surface = ThemeColors.WhiteColor,
    onSurface = ThemeColors.TextColor,
)

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colorScheme = if (darkTheme) {
        DarkColorScheme
    } else {
        LightColorScheme
    }

    // The content is passed through a CompositionLocalProvider that supplies no values, so it only
    // hosts the content.
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = ThemeShapes.shapes,
        typography = ThemeTypography.typography,
        content = {
            CompositionLocalProvider(content = content)
        },
    )
}
