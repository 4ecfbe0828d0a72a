/*
 * Runs the 迎财神 screen: a Compose column holding a native FrameLayout with the god image, plus the
 * two door images on a first visit, then the score, the times left and a button. showRecord copies
 * the view model's score and timesLeft into the activity's Compose state, after refresh and after
 * each successful add. The first success also clears the first-visit flag and plays the door
 * animation. Every success opens YingCaiShenAgainDialog, whose action repeats the flow. The door
 * views exist only if the flag was set when the factory ran.
 */
package com.wz.platform.tools.caishen.ui

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.tools.common.AppPrefs
import com.lxj.xpopup.XPopup
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.tools.R
import com.wz.platform.tools.caishen.viewmodel.YingCaiShenViewModel
import oms.mmc.compose.fast.ext.click
import topbar.TopBar

/**
 * 迎财神：首次进入时财神门关着，迎一次财神开门；每天第一次免费（VIP 三次），之后付费；每次加财运并给一条财运秘籍
 */
class YingCaiShenActivity : BaseWzComposeActivity() {

    private val viewModel: YingCaiShenViewModel by viewModels()

    /**
     * Compose state held by the activity: writes from showRecord recompose the texts, and doorOpen
     * keeps the last value the door animation reported.
     */
    private val score = mutableStateOf("")
    private val times = mutableIntStateOf(0)
    private val doorOpen = mutableIntStateOf(0)
    /**
     * Set only by the AndroidView factory, and only on a first visit; otherwise they stay null and
     * no animation runs.
     */
    private var leftDoor: ImageView? = null
    private var rightDoor: ImageView? = null

    override fun initData() {
        viewModel.refresh { showRecord() }
    }

    private fun showRecord() {
        score.value = viewModel.score
        times.intValue = viewModel.timesLeft
    }

    private fun yingCaiShen() {
        viewModel.onAddCaiYunClick(this) { success, addScore ->
            if (!success) return@onAddCaiYunClick
            // The view model stores the new score after this callback returns.
            window.decorView.post { showRecord() }
            // Stores the time of this success.
            AppPrefs.instance.lastYingCaiShenTime = System.currentTimeMillis()
            // The flag is cleared before the animation starts, so a later success skips it. The
            // doors stay in the layout, because the factory does not run again.
            if (AppPrefs.instance.isFirstEnterYingCaiShen) {
                AppPrefs.instance.isFirstEnterYingCaiShen = false
                // Copied into locals because the fields are mutable vars; the null check then
                // holds for the call.
                val left = leftDoor
                val right = rightDoor
                if (left != null && right != null) viewModel.playDoorAnimation(left, right) { doorOpen.intValue = it }
            }
            // The dialog shows this success's addScore and a random candidate, and its action runs
            // the whole flow again.
            XPopup.Builder(this).asCustom(YingCaiShenAgainDialog(this, addScore, viewModel.randomCandidate()) { yingCaiShen() }).show()
        }
    }

    @Composable
    override fun Content() {
        Column(modifier = Modifier.fillMaxSize().background(Color(0xFF7A1E12)), horizontalAlignment = Alignment.CenterHorizontally) {
            TopBar(modifier = Modifier.fillMaxWidth(), title = stringResource(R.string.vip_func_caishen))
            // The factory runs when the view is first composed, so the doors are added only if the
            // first-visit flag is set at that moment.
            AndroidView(
                modifier = Modifier.fillMaxWidth().height(260.dp).padding(top = 16.dp),
                factory = { context ->
                    FrameLayout(context).apply {
                        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: each image is as wide as
                        // its drawable and fills the frame's height, which is 260 dp less the 16
                        // dp top padding, or 244 dp.
                        addView(ImageView(context).apply { setImageResource(R.drawable.caishen_icon_middle) },
                            FrameLayout.LayoutParams(-2, -1, Gravity.CENTER))
                        if (AppPrefs.instance.isFirstEnterYingCaiShen) {
                            leftDoor = ImageView(context).apply { setImageResource(R.drawable.caishen_door_left) }
                            rightDoor = ImageView(context).apply { setImageResource(R.drawable.caishen_door_right) }
                            addView(leftDoor, FrameLayout.LayoutParams(-2, -1, Gravity.START))
                            addView(rightDoor, FrameLayout.LayoutParams(-2, -1, Gravity.END))
                        }
                    }
                }
            )
            Text(stringResource(R.string.caishen_today_score, score.value), Modifier.padding(top = 16.dp), fontSize = 18.sp,
                fontWeight = FontWeight.Bold, color = Color(0xFFFFD87A))
            // Shows the times left as of the last showRecord.
            Text(stringResource(R.string.caishen_today_times, times.intValue), Modifier.padding(top = 8.dp), fontSize = 14.sp, color = Color.White)
            Text(stringResource(R.string.caishen_ying), Modifier.padding(top = 24.dp).background(Color(0xFFFFD87A), RoundedCornerShape(22.dp))
                .click { yingCaiShen() }.padding(horizontal = 40.dp, vertical = 10.dp), fontSize = 17.sp, color = Color(0xFF7A1E12))
        }
    }
}
