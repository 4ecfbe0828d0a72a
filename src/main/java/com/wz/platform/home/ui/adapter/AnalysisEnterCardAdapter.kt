/*
 * Renders one home-page card with a section title over a single row of analysis entries, each an
 * icon above a label that opens a feature screen when tapped. Content picks the title from the
 * bound item, asks buildEnterItems for the entries, and draws each through addEnterItem. Each
 * entry is a triple of label, drawable id and click action. The action passes the adapter to a
 * private open function, which starts the target screen with the stored FragmentActivity.
 */
package com.wz.platform.home.ui.adapter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import com.wz.platform.base.R
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.home.R as HomeR
import com.wz.platform.home.bean.ConfigAdElreVanMingGeEnterCardBean
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import app.config3.AppHolder
import oms.mmc.compose.fast.ext.click
import widget.SectionTitle

/**
 * 功能看板选择列表
 */
class AnalysisEnterCardAdapter(private val activity: FragmentActivity) :
    BaseCardAdapter<ConfigAdElreVanMingGeEnterCardBean>() {

    /**
     * Draws the card for one bound item: the title string, then one row holding every entry that
     * buildEnterItems returns.
     */
    @Composable
    override fun Content(item: ConfigAdElreVanMingGeEnterCardBean) {
        // The title depends only on the item's isElreVan flag, so it can differ from the entry
        // set, which is chosen by the app channel.
        val cardTitle = if (item.isElreVan()) {
            stringResource(HomeR.string.home_zwbz_analysis_enter_title_elrevan)
        } else {
            stringResource(HomeR.string.home_zwbz_analysis_enter_title_bazi)
        }
        // Padding is set on start, top and end only, so the card adds no space below the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.dp,
                    top = 15.dp,
                    end = 15.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionTitle(Modifier, cardTitle)
            // Called inside composition because the labels come from stringResource, which must
            // run in a composable.
            val enterItems = buildEnterItems(item.year)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // List order is the left-to-right order in the row.
                for (enterItem in enterItems) {
                    // The call runs in the Row's RowScope, which gives addEnterItem access to
                    // weight for equal column widths.
                    addEnterItem(
                        title = enterItem.first,
                        imageId = enterItem.second,
                        clickCallback = enterItem.third,
                    )
                }
            }
        }
    }

    /**
     * 构建选项列表
     * @param year 年份（用于流年运势）
     * @return 选项列表
     */
    @Composable
    private fun buildEnterItems(year: Int): List<Triple<String, Int, () -> Unit>> {
        // The entry set is picked by the app channel check, not by item.isElreVan(), so the title
        // above and the entries below are chosen independently. Target channels get the ElreVan
        // entries, all others the BaZi ones.
        if (AppHolder.lazyInstance.isTargetChannel()) {
            // Five entries, in row order: chart, career, yearly fortune, wealth and match. Only
            // the fortune label takes year as a format argument.
            val enterItemsZw = listOf(
                Triple(
                    stringResource(HomeR.string.home_zwbz_analysis_enter_zw_mingpan),
                    HomeR.drawable.home_zwbz_analysis_enter_zw_mingpan,
                ) {
                    // Inside these lambdas, this is the adapter instance, so the open function
                    // reads the activity from the adapter that built the entry.
                    openElreVanChart(this)
                },
                Triple(
                    stringResource(HomeR.string.home_zwbz_analysis_enter_zw_analysis),
                    HomeR.drawable.home_zwbz_analysis_enter_zw_shiye,
                ) {
                    openElreVanCareer(this)
                },
                Triple(
                    stringResource(HomeR.string.home_zwbz_analysis_enter_zw_fortune, year),
                    HomeR.drawable.home_zwbz_analysis_enter_zw_fortune,
                ) {
                    // The yearly fortune entry opens the analysis screen rather than a separate
                    // fortune screen.
                    openElreVanFortune(this)
                },
                Triple(
                    stringResource(HomeR.string.home_zwbz_analysis_enter_zw_caiyun),
                    HomeR.drawable.home_zwbz_analysis_enter_zw_caiyun,
                ) {
                    openElreVanWealth(this)
                },
                Triple(
                    stringResource(HomeR.string.home_zwbz_analysis_enter_zw_hepan),
                    HomeR.drawable.home_zwbz_analysis_enter_zw_hepan,
                ) {
                    openElreVanMatch(this)
                }
            )
            return enterItemsZw
        }
        // Fallback for channels that fail the check, again five entries: chart, wealth, career,
        // marriage and yearly fortune, with year formatted into the last label.
        val enterItems = listOf(
            Triple(
                stringResource(HomeR.string.home_zwbz_analysis_enter_bz_mingpan),
                HomeR.drawable.home_zwbz_analysis_enter_bz_mingpan,
            ) {
                openBaZiChart(this)
            },
            Triple(
                stringResource(HomeR.string.home_zwbz_analysis_enter_bz_caiyun),
                HomeR.drawable.home_zwbz_analysis_enter_bz_caiyun,
            ) {
                openBaZiWealth(this)
            },
            Triple(
                stringResource(HomeR.string.home_zwbz_analysis_enter_bz_shiye),
                HomeR.drawable.home_zwbz_analysis_enter_bz_shiye,
            ) {
                openBaZiCareer(this)
            },
            Triple(
                stringResource(HomeR.string.home_zwbz_analysis_enter_bz_telsatra),
                HomeR.drawable.home_zwbz_analysis_enter_bz_ganqing,
            ) {
                openBaZiMarriage(this)
            },
            Triple(
                stringResource(HomeR.string.home_zwbz_analysis_enter_bz_fortune, year),
                HomeR.drawable.home_zwbz_analysis_enter_bz_fortune,
            ) {
                openBaZiFortune(this)
            }
        )
        return enterItems
    }

    /**
     * 紫微入口：紫微命盘、事业分析、年运势、财运分析、紫微合盘
     */
    private fun openElreVanChart(adapter: AnalysisEnterCardAdapter) {
        // The second argument is passed as null here and in most other open calls.
        ElreVanIntentHelper.goPaiPan(adapter.activity, null)
    }

    private fun openElreVanCareer(adapter: AnalysisEnterCardAdapter) {
        // The "shiye" key selects which reading the target screen shows.
        ElreVanIntentHelper.goMingShu(adapter.activity, null, "shiye")
    }

    private fun openElreVanFortune(adapter: AnalysisEnterCardAdapter) {
        // tabIndex = 1 selects the starting tab of the analysis screen.
        ElreVanIntentHelper.goAnalysis(adapter.activity, null, tabIndex = 1)
    }

    private fun openElreVanWealth(adapter: AnalysisEnterCardAdapter) {
        // Unlike the other ElreVan entries, wealth opens through ContentJumper by the key
        // "elrevan_caiyun_analysis" rather than through ElreVanIntentHelper.
        ContentJumper.instance.openModule(
            adapter.activity,
            "elrevan_caiyun_analysis",
            ""
        )
    }

    private fun openElreVanMatch(adapter: AnalysisEnterCardAdapter) {
        // Match takes only the activity, with no null argument or key.
        ElreVanIntentHelper.goHePan(adapter.activity)
    }

    /**
     * 八字入口：八字命盘、财运分析、事业分析、感情分析、流年运势
     */
    private fun openBaZiChart(adapter: AnalysisEnterCardAdapter) {
        // Passes null and the literal 1 to the chart screen.
        BaZiIntentHelper.goMingPan(
            adapter.activity,
            null,
            1
        )
    }

    private fun openBaZiWealth(adapter: AnalysisEnterCardAdapter) {
        // Wealth and career share goByType and differ only in the type key.
        BaZiIntentHelper.goByType(
            adapter.activity,
            null,
            "caiyun"
        )
    }

    private fun openBaZiCareer(adapter: AnalysisEnterCardAdapter) {
        BaZiIntentHelper.goByType(
            adapter.activity,
            null,
            "shiye"
        )
    }

    private fun openBaZiMarriage(adapter: AnalysisEnterCardAdapter) {
        // Like the ElreVan match entry, marriage is opened with the activity alone.
        BaZiIntentHelper.goMarriage(adapter.activity)
    }

    private fun openBaZiFortune(adapter: AnalysisEnterCardAdapter) {
        // Opens the fortune screen with null as its second argument.
        BaZiIntentHelper.goFortune(
            adapter.activity,
            null
        )
    }

    /**
     * Draws one entry as a column: an icon with its label centred below it.
     */
    @Composable
    private fun RowScope.addEnterItem(
        title: String,
        imageId: Int,
        clickCallback: () -> Unit
    ) {
        // With weight 1f on every entry, the five columns split the row width equally, one fifth
        // each.
        Column(
            modifier = Modifier
                .weight(1f)
                .click {
                    // The click modifier runs the entry's stored action, so what a tap opens is
                    // decided entirely in buildEnterItems.
                    clickCallback.invoke()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The content description is an empty string, and the icon is drawn at a fixed 53dp
            // square.
            Image(
                painterResource(imageId),
                contentDescription = "",
                modifier = Modifier.size(53.dp)
            )
            // The label sits 3dp below the icon, at 13sp, in the shared base colour.
            Text(
                title,
                modifier = Modifier.padding(top = 3.dp),
                color = colorResource(R.color.base_color_373),
                fontSize = 13.sp,
            )
        }
    }

}
