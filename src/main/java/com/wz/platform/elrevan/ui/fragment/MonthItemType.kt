/*
 * Maps an index to a content type; every in-range index yields null, and an out-of-range index
 * throws.
 */
package com.wz.platform.elrevan.ui.fragment

class MonthItemType(private val items: List<Any>) :
  (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return when (items[index]) {
      else -> null
    }
  }
}
