/*
 * Click handler that opens the fragment's input screen for the one archive it was created with.
 */
package com.wz.platform.archive.ui.fragment

import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.bean.RelationArchive

class RelationClickAction(
    private val fragment: HePanArchiveInputFragment,
    private val archive: RelationArchive,
) : () -> Unit {

    override fun invoke() {
        openRecord()
    }

    private fun openRecord() {
        // A null recordId becomes an empty string, the stored relation flag is mapped through
        // HePanRelation.fromFlag, and unit is always 0.
        fragment.navigateToInput(
            recordId = archive.recordId.orEmpty(),
            archive1 = archive.archive1,
            archive2 = archive.archive2,
            relation = HePanRelation.fromFlag(archive.relation),
            unit = 0
        )
    }

}
