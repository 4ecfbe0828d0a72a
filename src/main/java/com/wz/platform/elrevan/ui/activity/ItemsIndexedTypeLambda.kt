package com.wz.platform.elrevan.ui.activity

class ItemsIndexedTypeLambda(
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        // The element is read but no content type is given
        items[it]
        // Returning null gives every row the same content type for reuse.
        return null
    }
}
