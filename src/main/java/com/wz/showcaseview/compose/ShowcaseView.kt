/*
 * Shows a spotlight overlay for one target in a Compose showcase sequence: a translucent
 * full-screen scrim with the target's highlight drawn on it, one or two content cards placed
 * beside the highlight, and an optional skip control. The public showcaseView passes its arguments
 * to ShowcaseView. ShowcaseView fades the whole overlay in and out through a
 * MutableTransitionState driven by the visible flag, and reports the settled state through a
 * callback. A highlight drawer built from the target's LayoutCoordinates feeds both the scrim
 * drawing and the card placement. Each card first lays out at a stored offset, measures itself in
 * onGloballyPositioned, and writes a new pixel offset to state, which recomposes it at its final
 * spot.
 */
package com.wz.showcaseview.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.wz.showcaseview.compose.highlight.ShowcaseHighlight
import com.wz.showcaseview.compose.sequence.SequenceShowcaseState

/**
 * Wraps the overlay in AnimatedVisibility so the scrim, cards and skip control fade together. Box
 * stacks its children in order, so dialog2 and skipContent paint above the first card, and all of
 * them paint above the scrim.
 */
@Composable
internal fun ShowcaseView(
    visible: Boolean,
    isLastIndex: Boolean,
    sequenceShowcaseState: SequenceShowcaseState,
    targetCoordinates: LayoutCoordinates,
    position: Position = Position.Auto,
    alignment: ShowcaseAlignment = ShowcaseAlignment.Default,
    duration: AnimationDuration = AnimationDuration.defaultConfig(),
    onDisplayStateChanged: (DisplayState) -> Unit = {},
    highlight: ShowcaseHighlight = ShowcaseHighlight.Rectangular(),
    contentOffsetX: Dp = 0.dp,
    contentOffsetY: Dp = 0.dp,
    contentOffsetX2: Dp = 0.dp,
    contentOffsetY2: Dp = 0.dp,
    skipContent: @Composable (() -> Unit)? = null,
    dialog2: @Composable (() -> Unit)? = null,
    dialog: @Composable () -> Unit,
) {
    // Starts hidden, so the first visible = true produces a fade-in instead of an instant
    // appearance. The remember call keeps the same state across recompositions, so a fade already
    // in progress is not reset.
    var transitionState = remember {
        MutableTransitionState(false)
    }
    // The scrim's drawHighlight and the cards' highlightBounds both come from this one drawer, so
    // cards are placed against the drawn highlight rather than the raw target bounds; only the
    // vertical Auto test uses targetRect.
    val highlightDrawer = highlight.create(targetCoordinates)

        AnimatedVisibility(
            visibleState = transitionState,
            enter =
            fadeIn(
                animationSpec = tween(duration.enterDuration())
            ),
            exit =
            fadeOut(
                animationSpec = tween(duration.exitDuration())
            ),
        ) {
            Box {
                // A tap anywhere on the full-size scrim, including over the highlight, goes to
                // sequenceShowcaseState.start().
                ShowcaseBackground(targetCoordinates,highlightDrawer.drawHighlight(),
                    onClick =  {  sequenceShowcaseState.start() },
                )

                ShowcaseDialog(
                    targetRect = targetCoordinates.boundsInRoot(),
                    position = position,
                    alignment = alignment,
                    highlightBounds = highlightDrawer.bounds(),
                    contentOffsetX = contentOffsetX,
                    contentOffsetY = contentOffsetY,
                    content = dialog
                )

                // The second card has its own offsets, contentOffsetX2 and contentOffsetY2, but
                // uses the same position and alignment as the first card.
                dialog2?.let { it ->
                    ShowcaseDialog2(
                        targetRect = targetCoordinates.boundsInRoot(),
                        position = position,
                        alignment = alignment,
                        highlightBounds = highlightDrawer.bounds(),
                        contentOffsetX = contentOffsetX2,
                        contentOffsetY = contentOffsetY2, it
                    )
                }

                // Hidden on the last index, so the final step of a sequence shows no skip control
                // even when one is supplied.
                if (skipContent != null && !isLastIndex) {
                    skipContent()
                }
            }
        }
    // Copies visible into the transition target; AnimatedVisibility then runs the fade from
    // whatever state it is currently in.
    LaunchedEffect(visible) {
        transitionState.targetState = visible
    }
    // Keyed on isIdle, so it reruns both when an animation starts and when it finishes, but only
    // the finishing run reports. Settling with targetState true calls
    // onDisplayStateChanged(DisplayState.Dismissed), and settling with false calls it with
    // DisplayState.Shown.
    LaunchedEffect(transitionState.isIdle) {
        if (transitionState.isIdle) {
            if (transitionState.targetState) onDisplayStateChanged(DisplayState.Dismissed)
            else onDisplayStateChanged(DisplayState.Shown)
        }
    }
}

/**
 * Draws the dimming layer and the highlight on one full-screen Canvas, and takes taps without a
 * ripple because indication is null.
 */
@Composable
private fun ShowcaseBackground(
    coordinates: LayoutCoordinates,
    drawHighlight: (DrawScope, LayoutCoordinates) -> Unit,
    onClick: () -> Unit = {},
) {
    // Alpha is applied twice: the black rect at 0.7 sits inside a layer at 0.7, so plain scrim
    // areas reach the screen at about 0.49 opacity. drawHighlight runs after the rect, so whatever
    // it paints lies on top of the scrim and is faded by the layer as well.
    Canvas(
        modifier = Modifier
        .fillMaxSize()

        .graphicsLayer(alpha = 0.7f)
        .clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            onClick = { onClick() }
        ),
        onDraw = {

            drawRect(
                color = Color.Black.copy(alpha = 0.7f),
                size = Size(size.width, size.height),
            )
            drawHighlight(this, coordinates)
        }
    )
}
/**
 * Places content next to highlightBounds. Placement needs the card's own size, so the card lays
 * out at the stored offset, reads its size in onGloballyPositioned, and writes the new offset.
 * Writing an unchanged float to the state does not invalidate, so the loop settles once the offset
 * stops changing.
 */
@Composable
private fun ShowcaseDialog(
    targetRect: Rect,
    position: Position,
    alignment: ShowcaseAlignment,
    highlightBounds: Rect,
    contentOffsetX: Dp = 0.dp,
    contentOffsetY: Dp = 0.dp,
    content: @Composable () -> Unit,
) {

    // Pixel offsets of the card's top-left corner. They start at 0, so on the first frame the card
    // sits at the parent's origin until it is moved.
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // Screen size comes from the configuration in dp and is converted to px so it can be compared
    // with highlightBounds, which holds pixel values.
    val screenHeight = with(density) {
        configuration.screenHeightDp.dp.toPx()
    }
    val screenWidth = with(density) {
        configuration.screenWidthDp.dp.toPx()
    }

    //间距单位和pixel的转换
    val verticalSpacerPx = with(density) { contentOffsetY.toPx() }
    // The X spacer is added unchanged in every alignment branch, so a positive value moves the
    // card right even for End.
    val horizontalSpacerPx = with(density) { contentOffsetX.toPx() }

    // offsetX.toDp() turns the stored pixels back into dp for Modifier.offset, which converts them
    // to the same pixels when placing the card.
    Box(
        modifier = Modifier
            .offset(x = offsetX.toDp(), y = offsetY.toDp())
            .onGloballyPositioned {
                val height = it.size.height
                // Width and height are Int, so width / 2 below is integer division: a width of 301
                // gives 150.
                val width = it.size.width
                val itemCenterHorizontal = highlightBounds.center.x
                when (alignment) {
                    ShowcaseAlignment.Start ->
                        offsetX = highlightBounds.left + horizontalSpacerPx

                    ShowcaseAlignment.End ->
                        offsetX = highlightBounds.right - width + horizontalSpacerPx

                    ShowcaseAlignment.CenterHorizontal ->
                        offsetX = itemCenterHorizontal - (width / 2) + horizontalSpacerPx

                    // Example: with screenWidth 1080, a highlight spanning 800..1000 (center 900 >
                    // 540), width 300 and spacer 0, offsetX = 1000 - 300 = 700, lining up the
                    // right edges. A highlight spanning 100..300 (center 200) gives offsetX = 100.
                    ShowcaseAlignment.Default -> {
                        //trigger 在屏幕右侧
                        if (itemCenterHorizontal > screenWidth / 2) {
                            offsetX = highlightBounds.right - width + horizontalSpacerPx
                        } else {
                            //trigger位于左边 弹框左对齐
                            offsetX = highlightBounds.left + horizontalSpacerPx
                        }

                    }
                }
                // Top puts the card's bottom edge verticalSpacerPx above the highlight, and Bottom
                // puts its top edge verticalSpacerPx below it, so the spacer acts as a gap in both
                // directions.
                when (position) {
                    Position.Top -> offsetY = highlightBounds.top - verticalSpacerPx - height
                    Position.Bottom -> offsetY = highlightBounds.bottom + verticalSpacerPx
                    Position.Auto -> {
                        val itemCenterVertical = targetRect.center.y
                        // The midpoint is pushed down by verticalSpacerPx. With screenHeight 2400
                        // and a 16 px spacer the threshold is 1216, so a target centered at y 1210
                        // or exactly 1216 gets Bottom, and one at 1220 gets Top.
                        if (itemCenterVertical > (screenHeight / 2 + verticalSpacerPx)) {
                            offsetY = highlightBounds.top - verticalSpacerPx - height
                        } else {
                            offsetY = highlightBounds.bottom + verticalSpacerPx
                        }
                    }

                }
            }
    ) {
        // The content is measured at its natural size; the offset modifier moves it but does not
        // constrain it.
        content()
    }
}

/**
 * Uses the same placement rules as ShowcaseDialog but is written out separately, so a change to
 * one card's placement does not carry over to the other.
 */
@Composable
private fun ShowcaseDialog2(
    targetRect: Rect,
    position: Position,
    alignment: ShowcaseAlignment,
    highlightBounds: Rect,
    contentOffsetX: Dp = 0.dp,
    contentOffsetY: Dp = 0.dp,
    content: @Composable () -> Unit,
) {

    // Holds its own offset state, so the second card is measured and moved independently of the
    // first.
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    val screenHeight = with(density) {
        configuration.screenHeightDp.dp.toPx()
    }
    val screenWidth = with(density) {
        configuration.screenWidthDp.dp.toPx()
    }

    //间距单位和pixel的转换
    val verticalSpacerPx = with(density) { contentOffsetY.toPx() }
    val horizontalSpacerPx = with(density) { contentOffsetX.toPx() }

    Box(
        modifier = Modifier
            .offset(x = offsetX.toDp(), y = offsetY.toDp())
            .onGloballyPositioned {
                val height = it.size.height
                val width = it.size.width
                val itemCenterHorizontal = highlightBounds.center.x
                when (alignment) {
                    ShowcaseAlignment.Start ->
                        offsetX = highlightBounds.left + horizontalSpacerPx

                    ShowcaseAlignment.End ->
                        offsetX = highlightBounds.right - width + horizontalSpacerPx

                    ShowcaseAlignment.CenterHorizontal ->
                        offsetX = itemCenterHorizontal - (width / 2) + horizontalSpacerPx

                    ShowcaseAlignment.Default -> {
                        //trigger 在屏幕右侧
                        if (itemCenterHorizontal > screenWidth / 2) {
                            offsetX = highlightBounds.right - width + horizontalSpacerPx
                        } else {
                            //trigger位于左边 弹框左对齐
                            offsetX = highlightBounds.left + horizontalSpacerPx
                        }

                    }
                }
                when (position) {
                    Position.Top -> offsetY = highlightBounds.top - verticalSpacerPx - height
                    Position.Bottom -> offsetY = highlightBounds.bottom + verticalSpacerPx
                    Position.Auto -> {
                        val itemCenterVertical = targetRect.center.y
                        if (itemCenterVertical > (screenHeight / 2 + verticalSpacerPx)) {
                            offsetY = highlightBounds.top - verticalSpacerPx - height
                        } else {
                            offsetY = highlightBounds.bottom + verticalSpacerPx
                        }
                    }

                }
            }
    ) {
        content()
    }
}

@Composable
fun Float.toDp(): Dp {
    return with(LocalDensity.current) { this@toDp.toDp() }
}

/**
 * The showcase card of one target over the sequence's scrim; a tap on the scrim goes on.
 */
@Composable
fun showcaseView(
    visible: Boolean,
    isLast: Boolean,
    scope: SequenceShowcaseState,
    coordinates: LayoutCoordinates,
    position: Position,
    alignment: ShowcaseAlignment,
    arrowAlignment: ShowcaseAlignment?,
    onStateChange: (DisplayState) -> Unit,
    highlight: ShowcaseHighlight,
    contentOffsetX: Dp,
    contentOffsetY: Dp,
    contentOffsetX2: Dp,
    contentOffsetY2: Dp,
    skipContent: @Composable (() -> Unit)?,
    content2: @Composable (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    // When arrowAlignment is non-null it replaces alignment for both cards. No duration is passed,
    // so the fades use AnimationDuration.defaultConfig().
    ShowcaseView(
        visible = visible,
        isLastIndex = isLast,
        sequenceShowcaseState = scope,
        targetCoordinates = coordinates,
        position = position,
        alignment = arrowAlignment ?: alignment,
        onDisplayStateChanged = onStateChange,
        highlight = highlight,
        contentOffsetX = contentOffsetX,
        contentOffsetY = contentOffsetY,
        contentOffsetX2 = contentOffsetX2,
        contentOffsetY2 = contentOffsetY2,
        skipContent = skipContent,
        dialog2 = content2,
        dialog = content,
    )
}
