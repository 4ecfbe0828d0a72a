/*
 * Shows a form for a new archive above a list of the existing archives, and returns either the
 * saved one or the tapped one to the caller. onCreate reads the launch extras through the view
 * model, then starts loading archives, which reach Content through archivesLiveData. Both the save
 * button and each list row end in finishWith, which sets the result and closes the screen. Whether
 * the list appears, and whether the pick becomes the default archive, both depend on the view
 * model's fromType.
 */
package com.wz.platform.archive.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.archive.ContactArchiveManager
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.view.UserArchiveInputView
import com.wz.platform.archive.viewmodel.ArchiveAddOrSelectViewModel
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import topbar.TopBar

/**
 * 添加或选择档案（ArchiveIntentHelper.goArchiveAddOrSelect）：填写并保存新档案，或（非 just_add 时）点选已有档案。
 * 结果以 "archive" 交回；select_with_change_default 时所选档案也成为默认档案。
 */
class ArchiveAddOrSelectActivity : BaseWzComposeActivity() {

    private val viewModel by viewModels<ArchiveAddOrSelectViewModel>()
    private var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // parseArguments is called before super.onCreate, so title and the view model's fromType
        // are set before any of the base class's creation work; title is a plain field, so Content
        // reads it as it stands when composed.
        title = viewModel.parseArguments(intent.extras)
        super.onCreate(savedInstanceState)
        viewModel.loadArchives()
    }

    @Composable
    override fun Content() {
        val archives = viewModel.archivesLiveData.observeAsState(emptyList()).value
        // A one-slot array kept across recompositions holds the form view that the AndroidView
        // factory creates, so the save button's click can reach it; until the factory has run the
        // slot is null and a tap does nothing.
        val inputView = remember { arrayOfNulls<UserArchiveInputView>(1) }
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            TopBar(modifier = Modifier.fillMaxWidth(), title = title)
            AndroidView(modifier = Modifier.fillMaxWidth(), factory = { UserArchiveInputView(it, null).also { view -> inputView[0] = view } })
            // A tap asks the form for a record; when buildRecordModel gives null nothing happens,
            // otherwise addRecord receives the record and finishWith as its callback.
            Text(
                stringResource(R.string.archive_add_or_select_save),
                modifier = Modifier.fillMaxWidth().padding(15.dp).background(Color(0xFFC9A063))
                    .clickable { inputView[0]?.buildRecordModel()?.let { viewModel.addRecord(it, ::finishWith) } }
                    .padding(12.dp),
                color = Color.White, textAlign = TextAlign.Center
            )
            // With fromType "just_add" only the form shows. Any other value also lists the loaded
            // archives, each row returning its own archive when tapped, and the row whose recordId
            // equals originSelectedArchiveId is drawn in red.
            if (viewModel.fromType != "just_add") {
                archives.forEach { archive ->
                    Text(
                        "${archive.name}  ${archive.solarBirthStr}",
                        modifier = Modifier.fillMaxWidth().clickable { finishWith(archive) }.padding(15.dp),
                        color = if (archive.recordId == viewModel.originSelectedArchiveId) Color(0xFFE53935) else Color(0xFF333333)
                    )
                }
            }
        }
    }

    private fun finishWith(archive: ContactArchive) {
        // Only in "select_with_change_default" mode does the pick also become the manager's
        // selected archive; every other mode just hands it back.
        if (viewModel.fromType == "select_with_change_default") {
            ContactArchiveManager.getInstance().setSelectedArchive(archive)
        }
        // The archive goes back under the extra key "archive", which
        // HePanArchiveInputFragment.pickArchive reads with getSerializableExtra and casts to
        // ContactArchive.
        setResult(RESULT_OK, Intent().putExtra("archive", archive))
        finish()
    }
}
