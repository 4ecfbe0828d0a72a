/*
 * Provides the page key and title for an archive input page built on HePanArchiveInputFragment.
 * Once two archives and a relation are confirmed, it updates the home title and opens the HePan
 * result screen with every confirmed value.
 */
package com.wz.platform.elrevan.ui.fragment

import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.ui.fragment.HePanArchiveInputFragment
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.util.ElreVanIntentHelper

import service.hub.ServiceHub

import app.resource.getStringRes

class ElreVanHePanFragment : HePanArchiveInputFragment() {

    override fun getPageKey() = "elrevan_hepan"

    override fun getTitleText() = getStringRes(R.string.elrevan_hepan_title)

    override fun onArchivesConfirmed(
        relationArchiveId: String,
        archive1: ContactArchive,
        archive2: ContactArchive,
        relation: HePanRelation,
        position: Int
    ) {
        // homeService is nullable, so when it is absent the title update is skipped and navigation
        // still goes ahead.
        ServiceHub.getInstance().homeService?.updateTitle("first_elrevan_hepan")
        ElreVanIntentHelper.goHePanPaiPan(
            _mActivity, relationArchiveId,
            archive1, archive2, relation, position
        )
    }
}
