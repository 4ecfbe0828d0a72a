/*
 * Opens the year-fortune screen for the archive that the fragment's live data currently holds.
 */
package com.wz.platform.elrevan.ui.fragment

import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.elrevan.util.ElreVanIntentHelper

class MingShuOpenContactAction(
    private val fragment: ElreVanMingShuFragment,
) : () -> Unit {
    override fun invoke() {
        // A null archive is passed on as null. Any other type would fail the cast.
        ElreVanIntentHelper.goYearFortune(
            fragment.supportActivity,
            fragment.archiveLiveData.value as ContactArchive?,
        )
    }
}
