/*
 * Draws the archive at a given list index as a rounded white card; tapping the card opens that
 * archive's record through RelationClickAction.
 */
package com.wz.platform.archive.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.wz.platform.archive.bean.RelationArchive
import com.wz.platform.base.R

import oms.mmc.compose.fast.ext.click

import ui.RelationArchiveCard

class RelationItemContent(
    private val items: List<RelationArchive>,
    private val fragment: HePanArchiveInputFragment,
) {

    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        // Modifier order matters here: the first bottom padding sits outside the background and
        // leaves a 10dp gap between cards, while the last padding insets the card's content inside
        // the white, clickable area.
        RelationArchiveCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .background(colorResource(R.color.white), RoundedCornerShape(8.dp))
                .click(RelationClickAction(fragment, item))
                .padding(
                    start = 10.dp,
                    top = 15.dp,
                    end = 10.dp,
                    bottom = 15.dp,
                ),
            relationArchive = item,
        )
    }

}
