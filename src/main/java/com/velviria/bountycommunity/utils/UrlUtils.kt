/*
 * Appends key=value to a URL, using & if any ? already appears and ? otherwise; neither part is
 * URL-encoded.
 */
package com.velviria.bountycommunity.utils

/** 为 URL 追加查询参数（自动处理 ? / & 分隔） */
fun String.appendQueryParam(
    key: String,
    value: String,
): String {
    val sb = StringBuffer(this)
    sb.append(if (sb.contains("?")) "&" else "?")
        .append(key)
        .append("=")
        .append(value)
    return sb.toString()
}
