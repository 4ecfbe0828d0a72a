/*
 * Hands an archive list to the fragment's filterRelationType and returns that call's result
 * unchanged.
 */
package com.wz.platform.archive.ui.fragment

import com.wz.platform.archive.bean.RelationArchive

class RelationTypeFilter(
    private val fragment: HePanArchiveInputFragment,
) : (List<RelationArchive>) -> List<RelationArchive> {

    override fun invoke(archives: List<RelationArchive>) = fragment.filterRelationType(archives)

}
