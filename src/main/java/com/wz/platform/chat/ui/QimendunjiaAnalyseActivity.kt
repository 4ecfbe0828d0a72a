/*
 * Shows the interpretation entries for one palace of a chart that is fetched by time. initData
 * reads the time and gong-type extras from the launching intent, then calls loadData. loadData
 * fetches the chart through ChatRepository on lifecycleScope and writes the matching palace's
 * jieShi list into Compose state. Content reads the loading and jieShiList state: it shows a
 * spinner while loading, a no-data message when the list is empty, and otherwise one white card
 * per entry drawn by renderJieShi. Both extras must be read before loadData runs, because it
 * checks them first.
 */
package com.wz.platform.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.chat.R
import com.wz.platform.chat.bean.QimendunjiaJieShi
import com.wz.platform.chat.repository.ChatRepository
import kotlinx.coroutines.launch
import topbar.TopBar

class QimendunjiaAnalyseActivity : BaseWzComposeActivity() {

    companion object {}

    override fun isStatusBarEnabled(): Boolean = true

    private var time: String = ""
    private var gongType: String = ""

    /**
     * Compose state that starts true, so the first frame shows the spinner before initData's
     * request finishes; writes from the coroutine recompose Content.
     */
    private var loading by mutableStateOf(true)
    /**
     * Starts empty, so an early return, a failed request or a request with no matching palace
     * shows the no-data message.
     */
    private var jieShiList by mutableStateOf<List<QimendunjiaJieShi>>(emptyList())

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFCF4E4)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.qmdj_analyse_title),
                backCallback = { onBackPressedSupport() }
            )

            if (loading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = Color(0xFFAA853E))
                }
            } else {
                // The top padding sits outside verticalScroll and stays fixed, while the padding
                // applied after it scrolls along with the cards.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 12.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (jieShiList.isEmpty()) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(40.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.qmdj_analyse_no_data),
                                fontSize = 14.sp,
                                color = Color(0xFF999999)
                            )
                        }
                    } else {
                        jieShiList.forEach { shi ->
                            renderJieShi(shi)
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun renderJieShi(shi: QimendunjiaJieShi) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title still renders the full-width colon on its own.
            Text(
                text = "${shi.title ?: ""}：",
                fontSize = 15.sp,
                color = Color(0xFFFF0000)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Only the first string of dec is shown; a null or empty dec gives an empty text.
            val desc = shi.dec?.firstOrNull() ?: ""
            Text(
                text = desc,
                fontSize = 14.sp,
                color = Color(0xFF777777),
                lineHeight = 22.sp
            )
        }
    }

    override fun initData() {
        super.initData()
        // Missing extras become empty strings, which loadData treats as a reason to skip the
        // request.
        time = intent?.getStringExtra("extra_time") ?: ""
        gongType = intent?.getStringExtra("extra_gong_type") ?: ""
        loadData()
    }

    /**
     * Needs both extras; if either is empty, no request is sent, loading is cleared and the list
     * state keeps its current value.
     */
    private fun loadData() {
        if (time.isEmpty() || gongType.isEmpty()) {
            loading = false
            return
        }

        loading = true

        // The coroutine is tied to the activity lifecycle, so the request is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            try {
                val pan = ChatRepository.getQimendunjiaPan(time)
                // A null response, data or list skips the loop and leaves jieShiList unchanged.
                val gongweiList = pan?.data?.qiMenGongWeiInfoList
                // Show the interpretations of the palace matching the requested gong type
                gongweiList?.forEach { item ->
                    if (item.jiuGong == gongType) {
                        // The loop does not stop at a match, so if several palaces share the same
                        // jiuGong, the last one's list wins; a matching item with a null jieShi
                        // sets an empty list.
                        jieShiList = item.jieShi ?: emptyList()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs after success or any caught exception, so the spinner is cleared once the
                // coroutine ends.
                loading = false
            }
        }
    }
}
