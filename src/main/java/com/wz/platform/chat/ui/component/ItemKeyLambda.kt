/*
 * Turns a per-item key function into an index-based one. Indexes outside items throw, and keys
 * cannot be null.
 */
package com.wz.platform.chat.ui.component

import com.wz.platform.chat.bean.ChatMessageItem

class ItemKeyLambda(
    private val key: (ChatMessageItem) -> Any,
    private val items: List<ChatMessageItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
