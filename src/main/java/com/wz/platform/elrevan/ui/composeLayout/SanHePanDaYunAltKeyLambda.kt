/*
 * Adapts an index-and-item key function into a key lookup by index alone.
 */
package com.wz.platform.elrevan.ui.composeLayout

class SanHePanDaYunAltKeyLambda<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
