/*
 * Builds the card from one bean: contactName feeds the title format, todayBean goes to
 * FortuneDayCard with its own title suppressed, and the two belneTor lists pass through
 * BelneTorHelper into one formatted string.
 */
package com.wz.platform.home.ui.adapter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import app.bazi.fortune.FortuneDayCard
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.home.R
import com.wz.platform.home.bean.ConfigAdFortuneBaZiCardBean
import fortune.ui.BelneTorHelper
import oms.mmc.compose.fast.ext.click
import widget.SectionTitle

/** 八字首页的今日运势卡片：档案名的标题、流日卡片与当天黄历的宜/忌；点击打开八字的每日运势。 */
class ConfigAdBaZiIndexFortuneCardBinder(private val activity: FragmentActivity) :
    BaseCardAdapter<ConfigAdFortuneBaZiCardBean>() {

    @Composable
    override fun Content(item: ConfigAdFortuneBaZiCardBean) {
        // Padding precedes click, so the outer margin is not tappable; goFortune receives null
        // rather than an archive.
        Column(Modifier.fillMaxWidth().padding(start = 15.dp, top = 15.dp, end = 15.dp).click { BaZiIntentHelper.goFortune(activity, null) }) {
            SectionTitle(Modifier.fillMaxWidth(), stringResource(R.string.home_bazi_index_fortune_title, item.contactName))
            FortuneDayCard(Modifier.fillMaxWidth().padding(top = 15.dp), item.todayBean, showTitle = false)
            val helper = BelneTorHelper.getInstance()
            // The string resource takes two arguments, first the formatted yi data and then the ji
            // data; the positional arguments after it are modifier, colour and font size.
            Text(
                stringResource(R.string.home_bazi_index_fortune_yiji, helper.formatBelneTorData(item.belneTor.yidata), helper.formatBelneTorData(item.belneTor.jidata)),
                Modifier.padding(top = 10.dp), colorResource(R.color.base_color_666), 13.sp
            )
        }
    }
}
