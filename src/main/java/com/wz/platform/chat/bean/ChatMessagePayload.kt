package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * All fields default to null, so any key may be absent.
 */
data class ChatMessagePayload(
    @JsonField("data") val data : String? = null
    , @JsonField("description") val description : String? = null
    , @JsonField("extension") val extension : ChatMessageExtension? = null
    , @JsonField("text") val text : String? = null

):Serializable
