/*
 * A function object that ignores its argument and always returns null.
 */
package com.wz.platform.home.ui.fragment

object HomePaidMessageFragmentItemsDefault1 : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
