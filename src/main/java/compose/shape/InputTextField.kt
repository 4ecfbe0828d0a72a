/*
 * Wraps BasicTextField: the given colour is forced onto whichever text style is used, and the
 * placeholder is drawn under the typed text inside a padded box. maxLines defaults to no limit.
 * contentPadding and cursorBrush have no defaults, so every caller must pass them.
 */
package compose.shape

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * A borderless text field: the text in [color] (14sp unless [textStyle] says otherwise), padded by
 * [contentPadding], with [placeholder] drawn in its place while the field is empty.
 */
@Composable
fun InputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: ColorContent? = null,
    maxLines: Int = Int.MAX_VALUE,
    color: Color = Color.Black,
    textStyle: TextStyle? = null,
    contentPadding: Dp,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    cursorBrush: Brush,
) {
    // copy(color = color) lets the color parameter override any colour set in a textStyle the
    // caller passes.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = (textStyle ?: TextStyle(fontSize = 14.sp)).copy(color = color),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        cursorBrush = cursorBrush,
        decorationBox = { inner ->
            Box(Modifier.padding(contentPadding)) {
                // The placeholder is rendered in the text's own colour and only while value is
                // empty, so it disappears with the first character. It is drawn before inner(), so
                // the cursor and text lie on top of it.
                if (value.isEmpty()) placeholder?.render(color)
                inner()
            }
        }
    )
}
