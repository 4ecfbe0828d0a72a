/*
 * Holds the paging settings and list scroll state a value selector reads; the setters fill in the
 * page count, looping, loop offset and LazyListState, and getCurrentPageIndex maps the first
 * visible item back to a page. setListState must run first, because getListState and
 * getCurrentPageIndex throw while the list state is null.
 */
package com.wz.platform.base.ui.component.value_selector

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Stable

@Stable
class ValueSelectorState {

    private var pageCount: Int = 0
    private var looping: Boolean = false
    /**
     * This offset is added to the first visible index only while looping is true.
     */
    private var loopOffset: Int = 0
    private var listState: LazyListState? = null

    fun getListState() = listState!!

    /**
     * With index 23, pageCount 10, looping and offset 2, the result is (23 + 2) % 10 = 5. A
     * pageCount of 0 throws ArithmeticException.
     */
    fun getCurrentPageIndex(): Int = (getListState().firstVisibleItemIndex +
            (if (looping) loopOffset else 0)) % pageCount

    fun getListStateOrNull(): LazyListState? = listState

    fun setListState(listState: LazyListState?) {
        this.listState = listState
    }

    fun setPageCount(count: Int) {
        this.pageCount = count
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun setLoopOffset(offset: Int) {
        this.loopOffset = offset
    }
}
