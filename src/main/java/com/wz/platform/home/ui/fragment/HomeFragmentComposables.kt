/*
 * Shared Compose pieces for the home screen: a fixed colour palette, text lookup by content type,
 * and small widgets (a text link, a white card, a full-width arrow button, a label/value row and a
 * rotating toggle arrow). Each widget is a private composable that other code reaches only through
 * an internal show… wrapper, which passes its arguments on unchanged. The widgets read the palette
 * values directly, while other code reads them through the get… functions. Every composable here,
 * getContentText included, must run during composition because it resolves string or drawable
 * resources there.
 */
package com.wz.platform.home.ui.fragment

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wz.platform.elrevan.R

/**
 * Packed colour constants, private to this file. Other code reads them through the getters below,
 * so the widgets here and their callers share one palette.
 */
private val accentColor = Color(4282212557L)
private val secondaryColor = Color(4281545523L)
private val subtitleColor = Color(4291640721L)
private val titleColor = Color(4284900966L)
private val backgroundColor = Color(4294243832L)
private val borderColor = Color(4293520369L)
private val highlightColor = Color(4294112765L)

internal fun getAccentColor(): Color = accentColor

internal fun getBackgroundColor(): Color = backgroundColor

internal fun getSecondaryColor(): Color = secondaryColor

internal fun getBorderColor(): Color = borderColor

internal fun getTitleColor(): Color = titleColor

internal fun getSubtitleColor(): Color = subtitleColor

internal fun getHighlightColor(): Color = highlightColor

/**
 * Matching in resolveContentText is exact and case-sensitive, so "Career" or " career" gets the
 * relationship text, as does an empty string.
 */
@Composable
internal fun getContentText(type: String): String = resolveContentText(type)

/**
 * 根据内容类型返回对应文案，未知类型按感情处理。
 */
@Composable
private fun resolveContentText(type: String): String = stringResource(
    when (type) {
        "career" -> R.string.zw_content_career
        "wealth" -> R.string.zw_content_wealth
        else -> R.string.zw_content_relationship
    }
)

/**
 * Because clickable comes before padding, the 5dp by 3dp padding lies inside the touch target.
 * Role.Button makes accessibility services announce the text as a button.
 */
@Composable
private fun TextButton(@StringRes textRes: Int, onClick: () -> Unit) {
    Text(
        text = stringResource(textRes),
        modifier = Modifier
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 5.dp, vertical = 3.dp),
        color = accentColor,
        fontSize = 12.sp
    )
}

/**
 * Internal entry point for the private TextButton, so the implementation can change without
 * touching callers.
 */
@Composable
internal fun showTextButton(@StringRes textRes: Int, onClick: () -> Unit) {
    TextButton(textRes = textRes, onClick = onClick)
}

/**
 * The modifier order matters. The outer 15dp horizontal padding insets the white rounded
 * background from the screen edges, and the second padding keeps the content 15dp inside the card.
 * Swapping them would paint the background edge to edge.
 */
@Composable
private fun ContentCard(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

@Composable
internal fun showContentCard(content: @Composable ColumnScope.() -> Unit) {
    ContentCard(content)
}

@Composable
private fun ArrowButton(@StringRes textRes: Int, onClick: () -> Unit) {
    // The clickable is on the Surface modifier rather than the Surface's own onClick overload.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        color = accentColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        // The TopStart alignment is overridden, because each child sets its own align. The label
        // is centred and the arrow sits at CenterEnd, 55dp in from the right.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Text(
                text = stringResource(textRes),
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // A null contentDescription marks the arrow as decorative, so the Text alone supplies
            // the spoken label.
            Image(
                painter = androidx.compose.ui.res.painterResource(R.drawable.archive_confirm_btn_arrow),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 55.dp)
            )
        }
    }
}

@Composable
internal fun showArrowButton(@StringRes textRes: Int, onClick: () -> Unit) {
    ArrowButton(textRes = textRes, onClick = onClick)
}

/**
 * Label and value share one font size. A value longer than two lines is cut with an ellipsis,
 * while the label is not limited.
 */
@Composable
private fun LabelValueRow(@StringRes label: Int, value: String = "", fontSize: TextUnit = 15.sp) {
    // 值为空白时显示占位符
    val displayValue = if (value.isBlank()) "—" else value
    Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(label), color = titleColor, fontSize = fontSize)
        Text(
            text = displayValue,
            color = subtitleColor,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Unlike LabelValueRow, this wrapper has no defaults, so callers must always pass value and
 * fontSize.
 */
@Composable
internal fun showLabelValueRow(@StringRes label: Int, value: String, fontSize: TextUnit) {
    LabelValueRow(label = label, value = value, fontSize = fontSize)
}

/**
 * 展开/收起箭头按钮，expanded 为 false 时箭头旋转 180 度。
 */
@Composable
private fun ToggleArrowButton(@StringRes labelRes: Int, expanded: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val label = stringResource(labelRes)
    // The 44dp box gives a larger touch target than the icon itself. When enabled is false, clicks
    // are ignored but the arrow looks the same, since its tint does not change.
    Box(
        modifier = Modifier
            .size(44.dp)
            .semantics(mergeDescendants = false) { this.contentDescription = label }
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // This reuses the arrow drawable from ArrowButton. A rotation of 0f keeps its own
        // orientation when expanded.
        Icon(
            painter = androidx.compose.ui.res.painterResource(R.drawable.archive_confirm_btn_arrow),
            contentDescription = label,
            modifier = Modifier.rotate(if (expanded) 0f else 180f),
            tint = accentColor
        )
    }
}

/**
 * Internal entry point for the private ToggleArrowButton. It forwards all four arguments
 * unchanged.
 */
@Composable
internal fun showToggleArrowButton(@StringRes labelRes: Int, expanded: Boolean, enabled: Boolean, onClick: () -> Unit) {
    ToggleArrowButton(labelRes = labelRes, expanded = expanded, enabled = enabled, onClick = onClick)
}
