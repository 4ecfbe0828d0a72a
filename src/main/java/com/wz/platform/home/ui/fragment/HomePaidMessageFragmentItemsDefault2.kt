/*
 * Maps a list index to the key function's result for that item; an out-of-range index throws.
 */
package com.wz.platform.home.ui.fragment

class HomePaidMessageFragmentItemsDefault2(
    private val key: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
