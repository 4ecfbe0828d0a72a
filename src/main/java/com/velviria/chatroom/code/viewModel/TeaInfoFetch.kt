/*
 * Binds a view model and uid so that invoking the object returns the result of callFetchTeaInfo.
 */
package com.velviria.chatroom.code.viewModel

import com.velviria.chatroom.code.ui.teainfo.model.TeaInfoResult

internal class TeaInfoFetch(
    private val model: TeaInfoViewModel,
    private val uid: String
) {
    suspend operator fun invoke(): TeaInfoResult {
        return model.callFetchTeaInfo(uid)
    }
}
