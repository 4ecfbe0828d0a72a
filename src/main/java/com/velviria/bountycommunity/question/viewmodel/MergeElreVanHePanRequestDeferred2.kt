package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.elrevan.bean.ElreVanDataBean

/**
 * 请求命盘信息并等待完成
 */
internal suspend fun mergeElreVanHePanRequestDeferred2(
    viewModel: QuestionDetailViewModel,
    nameB: String,
    genderB: String,
    birthdayB: String
): ElreVanDataBean? = viewModel.requestUserElreVanHePanInfo(
    nameB,
    genderB,
    birthdayB
)
