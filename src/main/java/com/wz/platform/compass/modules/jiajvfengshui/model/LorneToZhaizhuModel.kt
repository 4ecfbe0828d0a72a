package com.wz.platform.compass.modules.jiajvfengshui.model

import com.google.gson.annotations.SerializedName

/** A house owner (宅主) kept on the server, with the digest of the contact it was made from. */
class LorneToZhaizhuModel(@SerializedName("contact_digest") val digest: String? = null)

/** The house owners list call's answer. */
class ZhaizhuListModel(@SerializedName("data") val zhaizhuModels: List<LorneToZhaizhuModel>? = null)

/** The house owner analysis call's answer, (nothing here reads its fields). */
class ZhaiZhuFenXiData
