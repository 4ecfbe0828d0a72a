/*
 * Renders the item's contact archive with ContactArchiveCard; its callback opens the archive
 * add-or-select screen from the held activity in select_with_change_default mode.
 */
package com.wz.platform.home.ui.adapter

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import contact.archive.ui.ContactArchiveCard
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.home.bean.ConfigAdCurrentArchiveInfoCardBean

class ArchiveCardAdapter(private val activity: FragmentActivity) : BaseCardAdapter<ConfigAdCurrentArchiveInfoCardBean>() {

    private fun openArchiveSelector(archive: ContactArchive) {
        // A null recordId becomes an empty string, so this call never gets null.
        ArchiveIntentHelper.goArchiveAddOrSelect(activity, archive.recordId ?: "", "select_with_change_default")
    }

    @Composable
    override fun Content(item: ConfigAdCurrentArchiveInfoCardBean) {
        val archive = item.archive
        ContactArchiveCard(archive, {
            openArchiveSelector(archive)
        })
    }
}
