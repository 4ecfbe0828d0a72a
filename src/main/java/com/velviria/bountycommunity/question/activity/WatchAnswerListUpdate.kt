/*
 * Puts a reloaded detail list into the adapter, then marks it.size items as changed from position
 * 2, so 5 items cover positions 2 through 6.
 */
package com.velviria.bountycommunity.question.activity

class WatchAnswerListUpdate(val activity: QuestionDetailActivity) : Function1<List<Any>, Unit> {
    override fun invoke(it: List<Any>) {
        QuestionDetailActivity.adapterOf(activity).refreshList(it, null)
        QuestionDetailActivity.adapterOf(activity).notifyItemRangeChanged(2, it.size)
    }
}
