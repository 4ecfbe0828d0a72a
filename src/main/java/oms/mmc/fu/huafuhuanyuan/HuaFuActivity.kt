/*
 * Shows a title, a tip and a button; tapping the button clears, through AmuletApi, the record list
 * named by the intent's "listId". On success the screen returns RESULT_OK to whoever started it
 * and closes, so a caller waiting for a result can reload. On failure it stays open with a toast,
 * and the user can tap again.
 */
package oms.mmc.fu.huafuhuanyuan

import amulet.AmuletApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pay.ToastHelper
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import oms.mmc.compose.fast.ext.click
import oms.mmc.fu.R

/**
 * 化符还愿: the wish of a record came true, so its amulet (extras "amuletId", "listId") is burnt: the
 * record is cleared and the detail page gets RESULT_OK to reload.
 */
class HuaFuActivity : BaseWzComposeActivity() {

    @Composable
    override fun Content() {
        // spacedBy with CenterVertically puts 20dp gaps between the three texts and centres them
        // as a group within the screen's height.
        Column(
            Modifier.fillMaxSize().background(Color(0xFFFCF4E4)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.fy_huafu_title), fontSize = 20.sp, color = Color(0xFF333333))
            Text(stringResource(R.string.fy_huafu_tip), fontSize = 14.sp, color = Color(0xFF777777))
            // The background comes before click and padding, so the whole rounded button, padding
            // included, takes the tap.
            Text(stringResource(R.string.fy_huafu_btn), fontSize = 16.sp, color = Color.White,
                modifier = Modifier.background(Color(0xFFAA853E), RoundedCornerShape(20.dp))
                    .click { huaFu() }.padding(horizontal = 30.dp, vertical = 10.dp))
        }
    }

    private fun huaFu() {
        // A missing extra becomes an empty id rather than null.
        AmuletApi.clearAmuletList(intent?.getStringExtra("listId").orEmpty()) { success ->
            if (success) {
                setResult(RESULT_OK)
                finish()
            } else {
                ToastHelper.showToastText(this, getString(R.string.fy_huafu_failed))
            }
        }
    }
}
