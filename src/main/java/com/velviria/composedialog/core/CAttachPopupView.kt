package com.velviria.composedialog.core

import android.content.Context
import androidx.compose.runtime.Composable
import com.lxj.xpopup.core.AttachPopupView

/**
 * An XPopup attach popup whose content is the Compose [Content].
 */
abstract class CAttachPopupView(context: Context) : AttachPopupView(context) {

    @Composable
    abstract fun Content()

    override fun addInnerContent() {
        super.addInnerContent()
        addComposeContent(this, attachPopupContainer) { Content() }
    }
}
