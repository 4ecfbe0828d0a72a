/*
 * Turns a message count into display text and forwards it, so 99 shows as "99" and 100 as "99+".
 */
package com.velviria.bountycommunity.question.viewmodel

/**
 * 将消息数转为显示文本，超过 99 时显示 "99+"。
 */
internal class MsgCountCallback(private val callback: (String) -> Unit) : kotlin.jvm.functions.Function1<Int, Unit> {
    override fun invoke(count: Int) {
        if (count > 99) {
            callback("99+")
        } else {
            callback(count.toString())
        }
    }
}
