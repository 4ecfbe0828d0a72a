package com.velviria.chatroom.code.ui.pay.model

import java.io.Serializable

/** A page of the user's (or the teacher's) consult orders. */
class OrderManageResult(val list: List<OrderInfoResult> = emptyList()) : Serializable
