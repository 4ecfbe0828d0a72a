/*
 * Shows a header with a link to the user's amulets, a horizontal strip of categories from the view
 * model, and the amulets of the selected category below them. Tapping a category asks the view
 * model to select it, and the screen redraws from selectedType. Tapping an amulet opens its detail
 * by id through LfIntentHelper. initData asks the view model to load the list for the category id
 * in the intent. Only when that load calls back does it open the detail for an amulet id passed in
 * the intent.
 */
package oms.mmc.fu.ui.activity

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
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
import oms.mmc.fu.utils.LfIntentHelper
import oms.mmc.fu.viewmodel.LfHomeViewModel

/**
 * The amulet home: the categories (extra "extra_category_id" picks one) and the amulets of the one
 * picked; an amulet opens its detail, as does extra "extra_amulet_id" at once. "My amulets" opens
 * the user's records.
 */
class LfHomeActivity : BaseWzComposeActivity() {

    /**
     * viewModels ties the view model to this activity, so its lists survive configuration changes
     * and are shared by Content and initData.
     */
    private val viewModel: LfHomeViewModel by viewModels()

    @Composable
    override fun Content() {
        // The value is not used; reading it subscribes this content to refreshTime, so a new value
        // triggers recomposition.
        viewModel.refreshTime.observeAsValue()
        val types = viewModel.typeList.observeAsValue().orEmpty()
        val selected = viewModel.selectedType.observeAsValue()
        Column(Modifier.fillMaxSize().background(Color(0xFFFCF4E4))) {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.fy_home_title), fontSize = 18.sp, color = Color(0xFF333333), modifier = Modifier.weight(1f))
                Text(stringResource(R.string.fy_home_mine), fontSize = 14.sp, color = Color(0xFFAA853E),
                    modifier = Modifier.click { LfIntentHelper.openMine(this@LfHomeActivity) })
            }
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                types.forEach { type ->
                    val isSelected = type.categoryId == selected?.categoryId
                    Text(type.name, fontSize = 15.sp,
                        color = if (isSelected) Color.White else Color(0xFF93601E),
                        modifier = Modifier
                            .background(if (isSelected) Color(0xFFAA853E) else Color(0xFFFEE3BC), RoundedCornerShape(15.dp))
                            .click { viewModel.selectType(type.categoryId) }
                            .padding(horizontal = 12.dp, vertical = 5.dp))
                }
            }
            // A missing selection and a category without a list both fall back to an empty list,
            // which shows the empty text instead of the column.
            val amulets = selected?.list.orEmpty()
            if (amulets.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.fy_home_empty), fontSize = 14.sp, color = Color(0xFF999999))
                }
            } else {
                LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    items(amulets) { amulet ->
                        Column(Modifier.fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(10.dp))
                            .click { LfIntentHelper.openDetail(this@LfHomeActivity, amulet.id) }
                            .padding(15.dp)) {
                            Text(amulet.name, fontSize = 16.sp, color = Color(0xFF333333))
                            Text(amulet.effectShort, fontSize = 13.sp, color = Color(0xFF777777))
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        val amuletId = intent?.getStringExtra("extra_amulet_id").orEmpty()
        // The amulet id is read before the load but used only in its callback, so that detail
        // opens once the category list has been requested; an empty id opens nothing.
        viewModel.getAmuletListData(intent?.getStringExtra("extra_category_id").orEmpty()) {
            if (amuletId.isNotEmpty()) LfIntentHelper.openDetail(this, amuletId)
        }
    }
}
