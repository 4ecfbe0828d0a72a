package com.velviria.composedialog.core

import android.content.Context
import androidx.compose.runtime.Composable
import com.lxj.xpopup.core.CenterPopupView

/**
 * An XPopup center popup whose content is the Compose [Content].
 */
abstract class CCenterPopupView(context: Context) : CenterPopupView(context) {

    @Composable
    abstract fun Content()

    /** Shows the popup; subclasses may set XPopup's options first. */
    open fun showDialog() {
        show()
    }

    override fun addInnerContent() {
        super.addInnerContent()
        addComposeContent(this, centerPopupContainer) { Content() }
    }
}
