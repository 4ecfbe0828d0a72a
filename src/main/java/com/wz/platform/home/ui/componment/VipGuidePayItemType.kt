package com.wz.platform.home.ui.componment

// Content type of every item is null; the lookup only checks the index.
class VipGuidePayItemType(private val items: List<String>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // An out-of-range index throws here instead of returning null.
        items[p1]
        return null
    }
}
