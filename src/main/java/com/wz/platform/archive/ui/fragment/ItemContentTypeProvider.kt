/*
 * Maps a list index to a content type by applying contentType to the archive at that index; an
 * index outside items throws.
 */
package com.wz.platform.archive.ui.fragment

import com.wz.platform.archive.bean.RelationArchive

class ItemContentTypeProvider(
    private val contentType: (RelationArchive) -> Any?,
    private val items: List<RelationArchive>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
