package com.velviria.chatroom.code.viewModel

import com.velviria.bountycommunity.bean.MasterAnswerListBean

/**
 * 获取回答列表
 */
suspend fun TeaInfoViewModel.loadTeaAnswerList(uid: String): MasterAnswerListBean? = getTeaAnswerList(uid)
