package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A section title of the invite list; the recommended section offers inviting all. */
class InviteTitleBean(val title: String, val showInviteAll: Boolean) : Serializable
