package com.velviria.chatroom.code.ui.teainfo.model

import java.io.Serializable

/** A teacher's services of one category. */
class TeaServiceListResult(val list: List<TeaServiceResult> = emptyList()) : Serializable
