/*
 * Maps a list index to a lazy list key by applying key to the archive at that position in items.
 */
package com.wz.platform.archive.ui.fragment

import com.wz.platform.archive.bean.RelationArchive

class ItemKeyProvider(
    private val key: (RelationArchive) -> Any?,
    private val items: List<RelationArchive>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(items[index])
}
