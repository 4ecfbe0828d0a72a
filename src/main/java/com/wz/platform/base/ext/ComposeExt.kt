/*
 * Compose modifier helpers for clicks: a long press copies text to the clipboard, a pressed state
 * swaps in an extra modifier, and a debounce flag turns clicks off for a while. A helper also
 * builds a font family from FontHelper's typeface.
 */
package com.wz.platform.base.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.font.FontFamily
import com.wz.platform.base.util.ClipboardHelper
import com.wz.platform.base.util.FontHelper
import kotlinx.coroutines.delay

/**
 * A long press copies the text and a plain click runs the callback if one is given; no press
 * indication is drawn.
 */
fun Modifier.clickableWithToast(content: String, title: String? = null, callback: (() -> Unit)? = null): Modifier {
    return combinedClickable(
        interactionSource = MutableInteractionSource(),
        indication = null,
        onLongClick = { showToast(content, title) },
        onClick = { callback?.invoke() },
    )
}

private fun showToast(content: String, title: String?) {
    // For example, title "ID" and content "42" give "ID：\n42", while a null or empty title leaves
    // the content alone.
    val text = title?.takeIf { it.isNotEmpty() }?.let { "$it：\n$content" } ?: content
    ClipboardHelper.copyToClipboard(text)
}

fun Modifier.pressedClickable(pressedModifier: Modifier, clickCallback: () -> Unit) =
    composed {
        val interactionSource = remember { MutableInteractionSource() }
        // This state updates while a press is held, so pressedModifier is attached only during the
        // press.
        val isPressed by interactionSource.collectIsPressedAsState()

        this.clickable(interactionSource = interactionSource, indication = null, onClick = clickCallback)
            .then(if (isPressed) pressedModifier else Modifier)
    }

fun Modifier.debouncedClickable(
    debounceMillis: Long = 400L, onClick: () -> Unit
): Modifier = composed {
    val clicked = remember { mutableStateOf(false) }
    // The effect restarts each time the flag changes; when the flag is true, it waits
    // debounceMillis and clears it, which enables the click again.
    LaunchedEffect(clicked.value) {
        if (clicked.value) {
            delay(debounceMillis)
            clicked.value = false
        }
    }
    // The flag is toggled, not set, but clicks only arrive while it is false, so each accepted
    // click sets it to true.
    val clickable = {
        clicked.value = !clicked.value
        onClick()
    }
    clickable(interactionSource = MutableInteractionSource(), indication = null, enabled = !clicked.value, onClick = clickable)
}

/**
 * Returns null when FontHelper has no typeface.
 */
fun getFontFamily(): FontFamily? {
    return FontHelper.getTypeface()?.let { FontFamily(it) }
}
