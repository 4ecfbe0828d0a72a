package com.velviria.chatroom.code.ui.teainfo.model

import java.io.Serializable

/** A page of a teacher's evaluations. */
class TeaEvaListResult(val list: List<TeaEvaResult> = emptyList()) : Serializable
