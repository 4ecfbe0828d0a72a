/*
 * Renders the fragment's submit button as a full-width list item and submits the selected relation
 * and type when the button is tapped. Both values come from Compose states shared through the
 * constructor. The states are read inside the click handler, at tap time rather than at
 * composition time. As a result, the submission always carries the latest selection.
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
import com.wz.platform.base.ext.debouncedClickable

class SubmitItem(
    private val fragment: HePanArchiveInputFragment,
    private val relationState: MutableState<HePanRelation>,
    private val typeState: MutableIntState,
) {

    @Composable
    fun renderSubmitButton(scope: LazyItemScope) {
        fragment.SubmitButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 20.dp, end = 15.dp)
                .debouncedClickable(debounceMillis = 600) {
                    // The lambda passes this class's own fields, so each button submits the states
                    // it was constructed with.
                    submitSelection(
                        fragment = fragment,
                        relationState = relationState,
                        typeState = typeState,
                    )
                },
        )
    }

    private fun submitSelection(
        fragment: HePanArchiveInputFragment,
        relationState: MutableState<HePanRelation>,
        typeState: MutableIntState,
    ) {
        // Reads both states through the companion getters at this moment, then passes them with
        // the fragment to submitRelation.
        HePanArchiveInputFragment.submitRelation(
            fragment,
            HePanArchiveInputFragment.getCurrentRelation(relationState),
            HePanArchiveInputFragment.getCurrentType(typeState),
        )
    }

}
