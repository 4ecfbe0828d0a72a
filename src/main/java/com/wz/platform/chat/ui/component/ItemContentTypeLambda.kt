/*
 * Adapts a per-item content-type function to the index-based form, by looking up items[index].
 */
package com.wz.platform.chat.ui.component

import com.wz.platform.chat.bean.ChatMessageItem

class ItemContentTypeLambda(
    private val contentType: (ChatMessageItem) -> Any?,
    private val items: List<ChatMessageItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
