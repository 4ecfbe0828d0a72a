/*
 * Maps a message payload from JSON using Gson field names; every field is optional and defaults to
 * null.
 */
package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ChatMessagePayload(
    @SerializedName("data") val data : String? = null
    , @SerializedName("description") val description : String? = null
    , @SerializedName("extension") val extension : ChatMessageExtension? = null
    , @SerializedName("text") val text : String? = null

):Serializable
