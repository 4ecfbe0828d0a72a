/*
 * Count callback with an empty body, so any count it receives is ignored.
 */
package com.velviria.bountycommunity.question.activity

object VerifyTipCountCallback : Function1<Int, Unit> {
    override fun invoke(count: Int) {
    }
}
