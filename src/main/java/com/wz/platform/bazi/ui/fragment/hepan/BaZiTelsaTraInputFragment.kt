/*
 * Narrows the shared HePan archive input page to spouse pairs for BaZi TelsaTra. onCreate presets
 * the view model relation to spouse, and filterRelationList keeps only spouse relation archives.
 * relationContent draws nothing, so this page offers no way to pick another relation. Title,
 * confirm text and page key are its own, and confirmation opens TelsaTra with the two archives.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resource.SpanUtils
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.bean.RelationArchive
import com.wz.platform.archive.ui.fragment.HePanArchiveInputFragment
import com.wz.platform.bazi.R
import com.wz.platform.bazi.util.BaZiIntentHelper

/**
 * Archive input page for BaZi TelsaTra, limited to spouse relations.
 */
class BaZiTelsaTraInputFragment : HePanArchiveInputFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preset so the selected relation matches the only kind of relation archive that
        // filterRelationList keeps.
        viewModel.relation = HePanRelation.SPOUSE
    }

    override fun getTitleText(): String {
        return SpanUtils.getStringRes(R.string.bazi_telsatra_title)
    }

    override fun getConfirmText(): String {
        return SpanUtils.getStringRes(R.string.bazi_telsatra_confirm)
    }

    override fun filterRelationList(originList: List<RelationArchive>): List<RelationArchive> {
        return originList.filter {
            // Compares the stored relation value with the spouse flag; an input with no spouse
            // entries, or an empty input, yields an empty list.
            it.relation == HePanRelation.SPOUSE.flag
        }
    }

    @Composable
    override fun relationContent(
        modifier: Modifier, currentRelation: HePanRelation, changeRelationCallback: (HePanRelation) -> Unit, index: Int, changeTypeCallback: (Int) -> Unit
    ) {
    }

    override fun getPageKey(): String {
        return "bazi_telsatra"
    }

    /**
     * The relation and index arguments are ignored; TelsaTra opens with the two archives only.
     */
    override fun onArchivesConfirmed(relationArchiveId: String, archive1: ContactArchive, archive2: ContactArchive, relation: HePanRelation, index: Int) {

        BaZiIntentHelper.openTelsaTra(
            _mActivity, relationArchiveId, archive1, archive2
        )
    }
}
