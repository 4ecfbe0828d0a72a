/*
 * Embeds the view-based TopBarView in Compose. The composable passes its arguments to a factory
 * that builds and styles the view once, and the factory applies only the optional settings that
 * were given.
 */
package topbar

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import oms.mmc.fastlist.R
import oms.mmc.fastlist.view.TopBarView

/**
 * 以 Compose 包装的 TopBarView 顶部栏
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: String,
    needStatusBarHeight: Boolean = false,
    backgroundColor: Int? = null,
    titleColor: Int? = null,
    backIconRes: Int? = null,
    showBackIcon: Boolean = true,
    backCallback: (() -> Unit)? = null
) {
    // AndroidView runs the factory only when it creates the view, so later changes to these
    // parameters leave an existing bar unchanged.
    AndroidView(modifier = modifier, factory = { context ->
        buildTopBarView(
            title, needStatusBarHeight, backgroundColor, titleColor,
            backIconRes, showBackIcon, backCallback, context
        )
    })
}

private fun buildTopBarView(
    title: String,
    needStatusBarHeight: Boolean,
    backgroundColor: Int?,
    titleColor: Int?,
    backIconRes: Int?,
    showBackIcon: Boolean,
    backCallback: (() -> Unit)?,
    context: Context
) = TopBarView(context).apply {
    setTitle(title)
    applyStyle()
    this.needStatusBarHeight = needStatusBarHeight
    // The colours are set after applyStyle, so they are applied last.
    backgroundColor?.let {
        setBackgroundColor(it)
    }
    titleColor?.let {
        setTitleColor(it)
    }
    // The layout must contain this id, because `!!` throws during creation if the icon is missing.
    val backIcon = findViewById<ImageView>(R.id.vTopBarBackIcon)!!
    backIconRes?.let { backIcon.setImageResource(it) }
    // GONE frees the icon's space. A click listener is still attached when a callback is supplied.
    if (!showBackIcon) {
        backIcon.visibility = View.GONE
    }
    backCallback?.let { callback -> backIcon.setOnClickListener { callback() } }
}
