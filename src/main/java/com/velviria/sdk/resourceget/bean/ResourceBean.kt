package com.velviria.sdk.resourceget.bean

import com.velviria.sdk.resourceget.constant.ResourceType
import java.io.Serializable

/**
 * One resource of the resource downloader: its address, its kind, and the file it was saved to once
 * its download succeeded.
 */
class ResourceBean(var resourceUrl: String? = null) : Serializable {
    var cachePath: String? = null
    var isDownloadSuccess: Boolean = false
    var resourceType: ResourceType = ResourceType.IMAGE
}
