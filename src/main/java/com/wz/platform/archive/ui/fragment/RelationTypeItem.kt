/*
 * Shows the fragment's relation and type selector as a full-width list item bound to two Compose
 * states. The current relation and type are read through the fragment's companion getters. Each
 * selection the user makes is written back through the matching companion setter and does not
 * touch the states directly here.
 */
package com.wz.platform.archive.ui.fragment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.wz.platform.archive.bean.HePanRelation

class RelationTypeItem(
    private val fragment: HePanArchiveInputFragment,
    private val relationState: MutableState<HePanRelation>,
    private val typeState: MutableIntState,
) {

    @Composable
    fun renderRelationSelector(scope: LazyItemScope) {
        fragment.RelationSelector(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            currentRelation = HePanArchiveInputFragment.getCurrentRelation(relationState),
            onRelationSelected = { newRelation -> updateRelation(relationState, newRelation) },
            currentType = HePanArchiveInputFragment.getCurrentType(typeState),
            onTypeSelected = { newType -> updateType(typeState, newType) },
        )
    }

    /**
     * Called from the selector callback with this class's own relationState; the write itself
     * happens in HePanArchiveInputFragment.setCurrentRelation.
     */
    private fun updateRelation(
        relationState: MutableState<HePanRelation>,
        newRelation: HePanRelation,
    ) {
        HePanArchiveInputFragment.setCurrentRelation(relationState, newRelation)
    }

    /**
     * Writes newType through HePanArchiveInputFragment.setCurrentType, and newType is not checked
     * here.
     */
    private fun updateType(typeState: MutableIntState, newType: Int) {
        HePanArchiveInputFragment.setCurrentType(typeState, newType)
    }
}
