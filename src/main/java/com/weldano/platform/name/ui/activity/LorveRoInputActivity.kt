/*
 * A form page. UserArchiveInputView, hosted through AndroidView, collects the archive fields, and
 * two chips store a double (0) or single (1) given name in isSingle. The submit bar builds a
 * record from the view and saves it through ContactArchiveManager2.saveRecord. On success it opens
 * the name list with the saved archive's id, name and birthday plus the chosen length. Two text
 * links at the bottom open the history and favourites pages.
 */
package com.weldano.platform.name.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.archive.ContactArchiveManager2
import com.wz.platform.archive.view.UserArchiveInputView
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.name.R
import oms.mmc.compose.fast.ext.click
import talrotra.NameNavigator
import topbar.TopBar

/**
 * 起名信息输入页（NameNavigator.openInput）：宝宝的姓、性别和出生时间存为起名档案，再按单字或双字名打开名字列表。
 */
class LorveRoInputActivity : BaseWzComposeActivity() {

    /**
     * 0 means a double-character name and 1 a single one. The value is the chip's index in the
     * list below and goes unchanged to openNameList.
     */
    private val isSingle = mutableIntStateOf(0)

    override fun isStatusBarEnabled(): Boolean = true

    @Composable
    override fun Content() {
        // One-slot holder for the view the AndroidView factory creates, so the submit click can
        // reach it. remember keeps the same array across recompositions, and the slot stays null
        // until the factory has run.
        val inputView = remember { arrayOfNulls<UserArchiveInputView>(1) }
        val themeColor = colorResource(R.color.lorvero_module_theme_color)
        Column(
            modifier = Modifier.fillMaxSize().background(colorResource(R.color.lorvero_module_page_bg))
                .verticalScroll(rememberScrollState())
        ) {
            TopBar(modifier = Modifier.fillMaxWidth(), title = stringResource(R.string.lorvero_input_title))
            Text(stringResource(R.string.lorvero_input_tip), modifier = Modifier.padding(15.dp), color = colorResource(BaseR.color.base_color_666))
            AndroidView(modifier = Modifier.fillMaxWidth(), factory = { UserArchiveInputView(it, null).also { view -> inputView[0] = view } })
            Row(modifier = Modifier.fillMaxWidth().padding(15.dp), horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                // forEachIndexed makes list order carry the meaning of isSingle: swapping the two
                // strings would swap which chip sends 0 and which sends 1.
                listOf(R.string.lorvero_input_double, R.string.lorvero_input_single).forEachIndexed { single, textRes ->
                    val selected = isSingle.intValue == single
                    Text(
                        stringResource(textRes),
                        modifier = Modifier.background(if (selected) themeColor else Color.White, RoundedCornerShape(4.dp))
                            .click { isSingle.intValue = single }.padding(horizontal = 20.dp, vertical = 8.dp),
                        color = if (selected) Color.White else colorResource(BaseR.color.base_color_333)
                    )
                }
            }
            // The whole 50dp bar is clickable, and it hands submit whatever the holder has, which
            // may be null.
            Box(
                modifier = Modifier.fillMaxWidth().padding(15.dp).height(50.dp)
                    .background(themeColor, RoundedCornerShape(6.dp)).click { submit(inputView[0]) }
            ) { SubmitButtonComposables.submitButton() }
            Row(modifier = Modifier.fillMaxWidth().padding(15.dp), horizontalArrangement = Arrangement.SpaceAround) {
                Text(stringResource(R.string.lorvero_history_title), Modifier.click { NameNavigator.openHistory(this@LorveRoInputActivity) }, color = themeColor)
                Text(stringResource(R.string.lorvero_collect_title), Modifier.click { NameNavigator.openCollect(this@LorveRoInputActivity) }, color = themeColor)
            }
        }
    }

    private fun submit(inputView: UserArchiveInputView?) {
        // A null view or a null record model ends the submit quietly, before any loading view is
        // shown.
        val record = inputView?.buildRecordModel() ?: return
        // A naming record keeps the surname as its family name.
        record.familyName = record.name
        // The loading view is dismissed on every callback. Navigation happens only when saved is
        // true and an archive came back; otherwise the page stays on the form.
        showLoading()
        ContactArchiveManager2.instance.saveRecord(record) { saved, archive ->
            dismiss()
            if (saved && archive != null) {
                // Gender comes from the submitted record, while the id, name and birthday come
                // from the saved archive.
                NameNavigator.openNameList(this, archive.recordId, archive.name, record.gender, isSingle.intValue, archive.birthday)
            }
        }
    }
}
