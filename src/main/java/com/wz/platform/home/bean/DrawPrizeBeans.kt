package com.wz.platform.home.bean

import java.io.Serializable

/** The prize wheel's prizes (ApiUrls.getPrizeListUrl): six a wheel, each with its id and title. */
class DrawPrizeListBean(val data: List<DrawPrizeInfo>? = null) : Serializable

class DrawPrizeInfo(val prize_id: Int = 0, val prize_title: String = "") : Serializable

/** A draw's result (ApiUrls.getPrizeUrl): the prize won. */
class DrawPrizeResultBean(val data: Data? = null) : Serializable {
    class Data(val prize_id: Int? = null) : Serializable
}

/** The user's draws left today (ApiUrls.getPrizeUserCountUrl). */
class DrawPrizeRemainCountData(val totalCount: Int = 0) : Serializable
