/*
 * onCreate shows a loading view and asks ContactArchiveManager2 to load the records. The load
 * callback hides that view and copies getArchives() into the records LiveData, which Content
 * observes. Content draws the top bar and then either an empty view or one row per archive.
 * Tapping a row passes only that archive's recordId on.
 */
package com.weldano.platform.name.ui.activity

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager2
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.name.R
import oms.mmc.compose.fast.components.EmptyContent
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import talrotra.NameNavigator
import topbar.TopBar

/**
 * 起名记录（NameNavigator.openHistory）：服务器上的起名档案，点一条打开它的名字列表。
 */
class LorveRoHistoryActivity : BaseWzComposeActivity() {

    /**
     * Written only by the load callback in onCreate. It holds null until then, so Content starts
     * out on the empty view.
     */
    private val records = MutableLiveData<List<ContactArchive>>()

    override fun isStatusBarEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading()
        // The callback carries no data, so the list is read back from the manager with
        // getArchives() once loading ends.
        ContactArchiveManager2.instance.loadRecords {
            dismiss()
            records.value = ContactArchiveManager2.instance.getArchives()
        }
    }

    @Composable
    override fun Content() {
        val list = records.observeAsValue()
        Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.lorvero_module_page_bg))) {
            TopBar(modifier = Modifier.fillMaxWidth(), title = stringResource(R.string.lorvero_history_title))
            // Null (not loaded yet) and an empty list both end here. return@Column stops the
            // column after the empty view, so no LazyColumn is built.
            if (list.isNullOrEmpty()) {
                EmptyContent(modifier = Modifier.fillMaxWidth().padding(top = 80.dp))
                return@Column
            }
            LazyColumn(modifier = Modifier.fillMaxSize().padding(15.dp).background(Color.White, RoundedCornerShape(6.dp))) {
                items(list) { archive ->
                    Column(modifier = Modifier.fillMaxWidth().click { NameNavigator.openNameListFromArchive(this@LorveRoHistoryActivity, archive.recordId) }.padding(15.dp)) {
                        Text(archive.name, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = colorResource(BaseR.color.base_color_333))
                        // The second line joins the yyyy年MM月dd日 HH:mm string from getSolarBirthStr
                        // with 男 or 女 from getGenderShowStr, which gives 男 only when gender is 1.
                        Text(
                            stringResource(R.string.lorvero_list_item_birth_tip, archive.getSolarBirthStr()) + "  " + archive.getGenderShowStr(),
                            fontSize = 12.sp, color = colorResource(BaseR.color.base_color_999)
                        )
                    }
                    // Drawn after every row, the last one included.
                    Divider(color = Color(0xFFEADFCC))
                }
            }
        }
    }
}
