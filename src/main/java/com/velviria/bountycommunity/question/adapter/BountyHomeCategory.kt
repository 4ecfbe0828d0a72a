package com.velviria.bountycommunity.question.adapter

import com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean

/** The bounty home's question categories. */
class BountyHomeCategory(val items: List<BountyQuestionAskCategoryBean>)
