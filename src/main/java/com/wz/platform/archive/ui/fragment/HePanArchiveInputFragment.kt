/*
 * Base screen for choosing two archives and a relation and handing them to a subclass's
 * onArchivesConfirmed. Content builds a lazy list of helper items: a header, a relation selector,
 * a submit button, a spacer, and one row per saved relation archive. These items call back into
 * the composables and companion functions here. The relation and type live in Compose state
 * remembered in Content and are handed to those items, while the two chosen archives live in the
 * view model's first and second archive LiveData. onCreate installs a RelationTypeFilter built on
 * this fragment as the view model's transform before the first refresh.
 */
package com.wz.platform.archive.ui.fragment

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.resource.getStringRes
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.bean.RelationArchive
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.archive.viewmodel.HePanArchiveInputViewModel
import oms.mmc.compose.fast.base.BaseComposeFragment
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar

/**
 * 合盘档案输入页的基类（紫微合盘、八字合盘、夫妻合盘）：选两个档案和关系，确认后存为关系档案并交给 [onArchivesConfirmed]；
 * 下方列出已存的关系档案（经 [filterRelationList]），点一条直接交给 [onArchivesConfirmed]。
 */
abstract class HePanArchiveInputFragment : BaseComposeFragment() {

    /**
     * Shared with the companion's submitRelation, which writes relation and calls jumpToHePan on
     * it.
     */
    protected val viewModel by viewModels<HePanArchiveInputViewModel>()

    /**
     * Hooks for subclasses. By default the title is empty, the confirm text is the shared
     * resource, and filterRelationList returns the list unchanged.
     */
    open fun getTitleText(): String = ""

    open fun getConfirmText(): String = getStringRes(R.string.archive_hepan_confirm)

    /** The page's key (flow and title counting). */
    open fun getPageKey(): String = ""

    open fun filterRelationList(originList: List<RelationArchive>): List<RelationArchive> = originList

    /**
     * Reached from two places: from submitRelation after a new relation archive is saved, and from
     * navigateToInput for a saved one.
     */
    abstract fun onArchivesConfirmed(relationArchiveId: String, archive1: ContactArchive, archive2: ContactArchive, relation: HePanRelation, index: Int)

    /** The relation chips; a page that fixes the relation renders nothing. */
    @Composable
    open fun relationContent(modifier: Modifier, currentRelation: HePanRelation, changeRelationCallback: (HePanRelation) -> Unit, index: Int, changeTypeCallback: (Int) -> Unit) {
        // By default there is one chip per HePanRelation entry, in declaration order, with the
        // current one highlighted; a tap reports that entry through changeRelationCallback.
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            HePanRelation.entries.forEach { relation ->
                Chip(relation.relationName, relation == currentRelation) { changeRelationCallback(relation) }
            }
        }
    }

    /** A choice of kind under the relation; none by default. */
    @Composable
    open fun typeContent(modifier: Modifier, index: Int, changeTypeCallback: (Int) -> Unit) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transform is set before refresh(true), so the first load already has it in place.
        viewModel.relationArchivesTransform = RelationTypeFilter(this)
        viewModel.refresh(true)
    }

    @Composable
    override fun Content() {
        // The relation starts from the view model's current value and the type from 0. Both live
        // only in this composition; the view model's relation is written back by submitRelation.
        val relationState = remember { mutableStateOf(viewModel.relation) }
        val typeState = remember { mutableIntStateOf(0) }
        // A list that is null or not yet loaded counts as empty, leaving only the four fixed
        // items.
        val relations = viewModel.relationArchivesLiveData.observeAsValue().orEmpty()
        LazyColumn(Modifier.fillMaxSize().background(Color(0xFFF5F5F5)).padding(horizontal = 15.dp)) {
            item { HeaderItem(this@HePanArchiveInputFragment).renderHeader(this) }
            // The selector and submit items are given the same two state holders.
            item { RelationTypeItem(this@HePanArchiveInputFragment, relationState, typeState).renderRelationSelector(this) }
            item { SubmitItem(this@HePanArchiveInputFragment, relationState, typeState).renderSubmitButton(this) }
            item { SpacerItem(this@HePanArchiveInputFragment).renderSpacer(this) }
            // One row per relation archive; each row gets the whole list and its own position.
            items(relations.size) { RelationItemContent(relations, this@HePanArchiveInputFragment).Content(this, it) }
        }
    }

    /** The title and the two archive slots; a slot picks an archive on the archive screen. */
    @Composable
    fun Header(modifier: Modifier) {
        Column(modifier) {
            TopBar(modifier = Modifier.fillMaxWidth(), title = getTitleText())
            Row(Modifier.fillMaxWidth().padding(top = 15.dp), horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                // Slot 0 is the first archive and slot 1 the second. An empty slot shows the
                // prompt for its position, and a tap opens the picker that fills that slot's
                // LiveData.
                listOf(viewModel.firstArchiveLiveData, viewModel.secondArchiveLiveData).forEachIndexed { slot, liveData ->
                    val archive = liveData.observeAsValue()
                    Box(
                        Modifier.weight(1f).height(60.dp).background(Color.White, RoundedCornerShape(8.dp)).click { pickArchive(liveData) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(archive?.name ?: getStringRes(if (slot == 0) R.string.archive_hepan_pick_first else R.string.archive_hepan_pick_second))
                    }
                }
            }
        }
    }

    private fun pickArchive(liveData: MutableLiveData<ContactArchive>) {
        // Uses "select" mode, so the archive list shows and the pick does not become the default
        // archive. A cancelled result, or one without a ContactArchive, leaves the slot unchanged.
        ArchiveIntentHelper.goArchiveAddOrSelect(_mActivity, fromType = "select") { data ->
            (data?.getSerializableExtra("archive") as? ContactArchive)?.let { liveData.value = it }
        }
    }

    @Composable
    fun RelationSelector(modifier: Modifier, currentRelation: HePanRelation, onRelationSelected: (HePanRelation) -> Unit, currentType: Int, onTypeSelected: (Int) -> Unit) {
        Column(modifier) {
            // The current type is also passed to relationContent, so an overriding page can place
            // its type choice inside the relation row.
            relationContent(Modifier.fillMaxWidth(), currentRelation, onRelationSelected, currentType, onTypeSelected)
            typeContent(Modifier.fillMaxWidth(), currentType, onTypeSelected)
        }
    }

    @Composable
    fun SubmitButton(modifier: Modifier) {
        // Has no click of its own; any tap handling has to arrive through modifier.
        Box(modifier.height(48.dp).background(Color(0xFFC9A063), RoundedCornerShape(24.dp)), contentAlignment = Alignment.Center) {
            Text(getConfirmText(), color = Color.White)
        }
    }

    @Composable
    fun Divider(modifier: Modifier) {
        HorizontalDivider(modifier)
    }

    @Composable
    private fun Chip(text: String, selected: Boolean, onClick: () -> Unit) {
        Text(
            text, Modifier.background(if (selected) Color(0xFFC9A063) else Color.White, RoundedCornerShape(4.dp))
                .click(onClick).padding(horizontal = 12.dp, vertical = 6.dp),
            color = if (selected) Color.White else Color(0xFF333333)
        )
    }

    /** A saved relation archive: straight to the 合盘. */
    fun navigateToInput(recordId: String, archive1: ContactArchive, archive2: ContactArchive, relation: HePanRelation, unit: Int) =
        onArchivesConfirmed(recordId, archive1, archive2, relation, unit)

    /**
     * Lets code holding the fragment apply the page's filterRelationList.
     */
    fun filterRelationType(list: List<RelationArchive>) = filterRelationList(list)

    /**
     * Stateless accessors for the helper items. They read and write the state holders remembered
     * in Content, so each write recomposes whatever reads them.
     */
    companion object {
        fun getCurrentRelation(state: MutableState<HePanRelation>) = state.value

        fun setCurrentRelation(state: MutableState<HePanRelation>, relation: HePanRelation) {
            state.value = relation
        }

        fun getCurrentType(state: MutableIntState) = state.intValue

        fun setCurrentType(state: MutableIntState, type: Int) {
            state.intValue = type
        }

        /** Saves the two picked archives as a relation archive (the view model checks them), then opens the 合盘. */
        fun submitRelation(fragment: HePanArchiveInputFragment, relation: HePanRelation, type: Int) {
            // The relation is stored on the view model before jumpToHePan, which receives only the
            // type. The saved relation archive's id, both archives, the relation and the index
            // come back through the callback and go on to onArchivesConfirmed.
            fragment.viewModel.relation = relation
            fragment.viewModel.jumpToHePan(type) { id, archive1, archive2, hePanRelation, index ->
                fragment.onArchivesConfirmed(id, archive1, archive2, hePanRelation, index)
            }
        }
    }
}
