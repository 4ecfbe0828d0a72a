package com.wz.platform.home.ui.componment

// Builds the lazy list key for the item at the given index.
class VipGuidePayItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    /**
     * An index outside items throws before key is called.
     */
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
