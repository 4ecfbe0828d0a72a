/*
 * Its Void? return type means this function can only ever yield null.
 */
package com.wz.platform.chat.ui.component

// 默认的内容类型：所有条目都返回 null
class NullItemKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
