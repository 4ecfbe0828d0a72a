/*
 * Serializable wrapper around one non-null URL string.
 */
package com.wz.platform.home.bean

import java.io.Serializable

data class AppCsOrderResultUrlBean(
    val url: String
) : Serializable
