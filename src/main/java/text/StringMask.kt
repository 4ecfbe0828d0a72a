package text

/**
 * 掩码工具：[hide] 为 true 时返回 `*`，否则返回原串。
 */
fun String.mask(hide: Boolean): String = if (hide) "*" else this
