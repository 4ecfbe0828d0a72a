package com.velviria.sdk.resourceget.constant

/** What a resource of the resource downloader is: an image (fetched by Glide) or another file (by the download tasks). */
enum class ResourceType {
    IMAGE,
    FILE
}
