/*
 * Wraps a two-argument key function as an index-only key lambda that returns key(index,
 * items[index]).
 */
package com.wz.platform.elrevan.ui.fragment

class MonthItemKey(
  private val key: (index: Int, item: Any) -> Any,
  private val items: List<Any>
) :
  (Int) -> Any {
  override fun invoke(index: Int): Any {
    return key(index, items[index])
  }
}
