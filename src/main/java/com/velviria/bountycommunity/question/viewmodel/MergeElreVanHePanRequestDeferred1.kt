package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.elrevan.bean.ElreVanDataBean

/**
 * 请求命盘信息并等待完成
 */
internal suspend fun mergeElreVanHePanRequestDeferred1(
    viewModel: QuestionDetailViewModel,
    nameA: String,
    genderA: String,
    birthdayA: String
): ElreVanDataBean? = viewModel.requestUserElreVanHePanInfo(
    nameA,
    genderA,
    birthdayA
)
