/*
 * Sets up the shared HePan archive input page for BaZi HePan with its own title, page key and an
 * empty type area. On confirmation it updates the home title, then opens the HePan result with the
 * two chosen archives.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resource.SpanUtils
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.ui.fragment.HePanArchiveInputFragment
import com.wz.platform.bazi.R
import com.wz.platform.bazi.util.BaZiIntentHelper
import service.hub.ServiceHub

/**
 * Archive input page for BaZi HePan.
 */
class BaZiHePanInputFragment : HePanArchiveInputFragment() {

    override fun getTitleText(): String {
        return SpanUtils.getStringRes(R.string.bazi_hepan_title)
    }

    /**
     * Empty override, so no type selector is drawn and changeTypeCallback is never called from
     * this page.
     */
    @Composable
    override fun typeContent(modifier: Modifier, index: Int, changeTypeCallback: (Int) -> Unit) {
    }

    override fun getPageKey(): String {
        return "bazi_hepan"
    }

    override fun onArchivesConfirmed(relationArchiveId: String, archive1: ContactArchive, archive2: ContactArchive, relation: HePanRelation, index: Int) {
        // Safe call: when homeService is null the title update is skipped, but the HePan page
        // still opens.
        ServiceHub.instance.homeService?.updateTitle("first_bazi_hepan")

        BaZiIntentHelper.openHePan(
            _mActivity, relationArchiveId, archive1, archive2
        )
    }
}
