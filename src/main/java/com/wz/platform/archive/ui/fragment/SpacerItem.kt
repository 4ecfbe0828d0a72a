/*
 * Inserts the fragment's Divider as a full-width list item, with 10dp of top padding that sets it
 * apart from the row above.
 */
package com.wz.platform.archive.ui.fragment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SpacerItem(
    private val fragment: HePanArchiveInputFragment,
) {

    @Composable
    fun renderSpacer(scope: LazyItemScope) {
        fragment.Divider(modifier = Modifier.fillMaxWidth().padding(top = 10.dp))
    }

}
