package com.velviria.sdk.resourceget.bean

import java.io.Serializable

/**
 * One resource of the resource downloader: its address, and the file it was saved to once its
 * download succeeded.
 */
class ResourceBean(var resourceUrl: String? = null) : Serializable {
    var cachePath: String? = null
    var isDownloadSuccess: Boolean = false
}
