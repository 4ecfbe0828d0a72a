package com.velviria.bountycommunity.bean

import java.io.Serializable

/** An uploaded picture of a question: its address. */
class BountyQuestionPublishImgBean(var url: String = "") : Serializable
