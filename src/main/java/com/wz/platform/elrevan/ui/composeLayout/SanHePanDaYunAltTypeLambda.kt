package com.wz.platform.elrevan.ui.composeLayout

class SanHePanDaYunAltTypeLambda<T>(
    private val items: List<T>
) : (Int) -> Any? {
    // Reads the item at the index; no content type is assigned
    override fun invoke(p1: Int): Any? {
        items[p1]
        // Every item shares one content type, and out-of-range indexes still throw.
        return null
    }
}
