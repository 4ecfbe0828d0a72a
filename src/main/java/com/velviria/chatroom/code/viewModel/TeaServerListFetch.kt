/*
 * Holds a view model and uid; invoking the object returns the tea server list from
 * callFetchTeaServerList.
 */
package com.velviria.chatroom.code.viewModel

import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceListResult

internal class TeaServerListFetch(
    private val model: TeaInfoViewModel,
    private val uid: String,
) {
    suspend operator fun invoke(): TeaServiceListResult {
        return model.callFetchTeaServerList(uid)
    }
}
