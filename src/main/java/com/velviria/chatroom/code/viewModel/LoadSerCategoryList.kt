package com.velviria.chatroom.code.viewModel

import com.velviria.chatroom.code.ui.teainfo.model.SerCategoryListResult

/**
 * 获取服务分类列表
 */
suspend fun TeaInfoViewModel.loadSerCategoryList(): SerCategoryListResult? = callFetchSerCategoryList()
