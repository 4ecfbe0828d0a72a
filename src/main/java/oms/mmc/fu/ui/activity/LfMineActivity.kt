/*
 * Lists the user's amulet records from the view model, each as a card with a name, a stage label
 * and, when present, the wish. initData loads the records through loadData. Tapping a card opens
 * that record's amulet detail with source 2 and the record's listId. When that detail returns
 * RESULT_OK, the records are loaded again so the card shows any change made there.
 */
package oms.mmc.fu.ui.activity

import android.app.Activity
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.fu.R
import oms.mmc.fu.bean.AmuletDetailUserInfoBean
import oms.mmc.fu.utils.LfIntentHelper
import oms.mmc.fu.viewmodel.LfMineViewModel

/** The user's amulets: each record with its stage and wish; a record opens its amulet's detail at that record. */
class LfMineActivity : BaseWzComposeActivity() {

    private val viewModel: LfMineViewModel by viewModels()

    @Composable
    override fun Content() {
        // The value is not used; reading it subscribes this content to refreshTime, so a new value
        // redraws the list.
        viewModel.refreshTime.observeAsValue()
        val records = viewModel.userAmulets.observeAsValue().orEmpty()
        Column(Modifier.fillMaxSize().background(Color(0xFFFCF4E4))) {
            Text(stringResource(R.string.fy_home_mine), fontSize = 18.sp, color = Color(0xFF333333), modifier = Modifier.padding(16.dp))
            if (records.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.fy_mine_empty), fontSize = 14.sp, color = Color(0xFF999999))
                }
            } else {
                LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    items(records) { record -> RecordItem(record) }
                }
            }
        }
    }

    @Composable
    private fun RecordItem(record: AmuletDetailUserInfoBean) {
        // The flags are checked from the highest stage down: a record flagged both 加持 and 开光 shows
        // the 加持 label, and one with neither flag shows 请符.
        val stage = when {
            record.isJiaChiStatus -> R.string.fy_stage_jiachi
            record.isKaiGuangStatus -> R.string.fy_stage_kaiguang
            else -> R.string.fy_stage_qingfu
        }
        Column(Modifier.fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp))
            .click {
                // Any result other than RESULT_OK leaves the list as it was, without a reload.
                LfIntentHelper.openDetailFromSource(this, record.amuletId, 2, record.listId) { code, _ ->
                    if (code == Activity.RESULT_OK) loadData()
                }
            }
            .padding(15.dp)) {
            // An empty name falls back to the amulet id, so no card shows a blank title.
            Text(record.name.ifEmpty { record.amuletId }, fontSize = 16.sp, color = Color(0xFF333333))
            Text(stringResource(stage), fontSize = 13.sp, color = Color(0xFFAA853E))
            // When the wish is empty the line is left out entirely rather than drawn as empty
            // text, which keeps those cards shorter.
            if (record.wishName.isNotEmpty()) Text(record.wishName, fontSize = 13.sp, color = Color(0xFF777777))
        }
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * The completion callback is empty, so nothing here reacts when loading ends; the cards are
     * drawn from the observed userAmulets.
     */
    private fun loadData() = viewModel.getUserAmuletList {}
}
