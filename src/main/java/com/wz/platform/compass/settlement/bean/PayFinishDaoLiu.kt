package com.wz.platform.compass.settlement.bean

import com.wz.platform.compass.R

import u6.c_2

import java.io.Serializable

/**
 * contentType and getBtnText take their defaults when omitted at construction.
 */
data class PayFinishDaoLiu(
    var img:String,
    var name:String,
    var url:String,
    @field:c_2("event_name")
    var eventName:String,
    var contentType:String = "internal-url",
    var getBtnText:String =  mm.c_2.m(R.string.service_fetch)
):Serializable
