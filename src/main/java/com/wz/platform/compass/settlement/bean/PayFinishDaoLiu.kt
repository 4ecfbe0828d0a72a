/*
 * Serializable entry shown after payment, with image, name, url and event_name. contentType
 * defaults to "internal-url", and the button text defaults to a string resource.
 */
package com.wz.platform.compass.settlement.bean

import com.wz.platform.compass.R

import com.google.gson.annotations.SerializedName
import app.resource.getStringRes

import java.io.Serializable

data class PayFinishDaoLiu(
    var img:String,
    var name:String,
    var url:String,
    @field:SerializedName("event_name")
    var eventName:String,
    var contentType:String = "internal-url",
    var getBtnText:String =  getStringRes(R.string.service_fetch)
):Serializable
