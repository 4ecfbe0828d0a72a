package com.velviria.chatroom.code.viewModel

import com.velviria.chatroom.code.ui.teainfo.model.TeaEvaListResult

/**
 * 获取用户评价信息
 */
suspend fun TeaInfoViewModel.loadEvaluate(uid: String): TeaEvaListResult? = evaluateList(uid)
