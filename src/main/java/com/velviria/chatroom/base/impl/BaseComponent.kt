/*
 * Gives chat components a shared base with empty init and consult-info hooks, and hands subclasses
 * the manager's activity and root view.
 */
package com.velviria.chatroom.base.impl

import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultInfoResult
import com.velviria.chatroom.util.ChatComponentManager

internal open class BaseComponent(
    internal val componentHelper: ChatComponentManager,
) : component.ChatComponent {
    protected val activity = componentHelper.activity
    protected val view = componentHelper.rootView

    override fun onInit() {
    }

    override fun onConsultInfoChanged(consultInfo: TeaConsultInfoResult?) {
    }
}
