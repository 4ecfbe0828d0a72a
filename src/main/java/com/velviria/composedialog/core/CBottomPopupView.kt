package com.velviria.composedialog.core

import android.content.Context
import androidx.compose.runtime.Composable
import com.lxj.xpopup.core.BottomPopupView

/**
 * An XPopup bottom popup whose content is the Compose [Content].
 */
abstract class CBottomPopupView(context: Context) : BottomPopupView(context) {

    @Composable
    abstract fun Content()

    override fun addInnerContent() {
        super.addInnerContent()
        addComposeContent(this, bottomPopupContainer) { Content() }
    }
}
