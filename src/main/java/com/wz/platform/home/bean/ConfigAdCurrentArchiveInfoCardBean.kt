/*
 * Serializable card model that wraps exactly one contact archive.
 */
package com.wz.platform.home.bean

import com.wz.platform.archive.bean.ContactArchive
import java.io.Serializable

data class ConfigAdCurrentArchiveInfoCardBean(
    val archive: ContactArchive
) : Serializable
