/*
 * Adapts the shared archive input page for the TelsaTra screen. Only SPOUSE relations are listed,
 * the relation is preset to SPOUSE on creation, and the relation selector draws nothing. On
 * confirmation the two archives must differ in gender; they are then ordered male first and the
 * TelsaTra result screen is opened, while relation and position are not passed on.
 */
package com.wz.platform.elrevan.ui.fragment

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.bean.RelationArchive
import com.wz.platform.archive.ui.fragment.HePanArchiveInputFragment
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.util.ElreVanIntentHelper

import app.resource.getStringRes

class ElreVanTelsaTraFragment : HePanArchiveInputFragment() {

    /**
     * Builds a new list in the original order, keeping only entries whose relation flag equals
     * SPOUSE's flag. An input with no spouse entries yields an empty list.
     */
    override fun filterRelationList(originList: List<RelationArchive>): List<RelationArchive> =
        mutableListOf<RelationArchive>().apply {
            originList.forEach {
                if (it.relation == HePanRelation.SPOUSE.flag)
                    add(it)
            }
        }

    override fun getPageKey() = "elrevan_telsatra"

    override fun getConfirmText() = getStringRes(R.string.elrevan_telsatra_confirm)

    override fun getTitleText() = getStringRes(R.string.elrevan_telsatra_title)

    override fun onArchivesConfirmed(
        relationArchiveId: String,
        archive1: ContactArchive,
        archive2: ContactArchive,
        relation: HePanRelation,
        position: Int
    ) {
        // Two archives of the same gender stop here with a toast and no navigation.
        if (archive1.gender == archive2.gender) {
            showToastRes(this, R.string.archive_hepan_wrong_archive_gender)
            return
        }
        // The male archive is always passed first, so goTelsaTraPaiPan gets (male, female) whichever
        // order they were picked in.
        val arc1 = if (archive1.isMale()) archive1 else archive2
        val arc2 = if (archive1.isMale()) archive2 else archive1
        ElreVanIntentHelper.goTelsaTraPaiPan(_mActivity, relationArchiveId, arc1, arc2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set after super.onCreate, so the shared view model starts on SPOUSE, and the
        // empty relationContent below offers no way to change it.
        viewModel.relation = HePanRelation.SPOUSE
    }

    // 隐藏紫微斗数的关系切换
    @Composable
    override fun relationContent(
        modifier: Modifier,
        currentRelation: HePanRelation,
        changeRelationCallback: (HePanRelation) -> Unit,
        position: Int,
        changeTypeCallback: (Int) -> Unit
    ) {
    }
}
