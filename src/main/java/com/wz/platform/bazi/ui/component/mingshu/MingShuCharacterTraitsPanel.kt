/*
 * Renders a white, rounded card of character-trait sections from a MingZhuXingGeTeDianBean.
 * TraitsPanel stacks a title, four part sections and a closing description section, giving each
 * block the same full-width modifier with a top gap. Each part section shows its subtitle, an
 * optional table built from the part's tianGanDiZhi and typeValue, and a list of description
 * lines. The description section shows a pill-shaped title, centred, above formatted body text.
 */
package com.wz.platform.bazi.ui.component.mingshu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.R
import com.wz.platform.base.ext.formatText
import com.wz.platform.bazi.R as BaziR
import com.wz.platform.bazi.bean.MingZhuXingGePartBean
import com.wz.platform.bazi.bean.MingZhuXingGeTeDianBean
import app.bazi.panel.buildTableViewBean
import app.resource.getStringRes
import java.util.Collections

@Composable
fun TraitsPanel(modifier: Modifier, bean: MingZhuXingGeTeDianBean, expanded: Boolean) {
    Column(
        modifier = modifier
            .background(colorResource(R.color.white), RoundedCornerShape(8.dp))
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(
            Modifier.fillMaxWidth(),
            getStringRes(BaziR.string.archive_mingshu_xingge_tedian_title)
        )
        // One shared modifier gives every block below a 10dp gap above it, so the spacing between
        // sections stays uniform.
        val blockModifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
        // The blocks stack top to bottom in exactly this call order: riZhu, yueZhi, yinYang,
        // shengXiao, then the description.
        TraitPartSection(blockModifier, bean.riZhu)
        TraitPartSection(blockModifier, bean.yueZhi)
        TraitPartSection(blockModifier, bean.yinYang)
        TraitPartSection(blockModifier, bean.shengXiao)
        TraitDescriptionSection(blockModifier, bean)
    }
}

/**
 * Builds one trait part with its subtitle, an optional table and its description lines.
 */
@Composable
private fun TraitPartSection(modifier: Modifier, bean: MingZhuXingGePartBean) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubTitle(Modifier.fillMaxWidth(), bean.title)
        // Each type value becomes its own single-cell row of the table
        val tableViewBean = bean.tianGanDiZhi.buildTableViewBean(
            bean.typeValue?.map { Collections.singletonList(it) }
        )
        // The table is drawn only when buildTableViewBean returns a bean. When it returns null,
        // the content list follows straight after the subtitle.
        if (tableViewBean != null) {
            TableView(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp), tableViewBean)
        }
        // Content lines come first and the remark is appended last. For example, content ["a","b"]
        // with remark "c" gives ["a","b","c"]. When both are null, an empty list is still passed
        // on.
        val descItems = ArrayList<String>()
        bean.content?.let { descItems.addAll(it) }
        bean.remark?.let { descItems.add(it) }
        ContentSection(
            Modifier
                .fillMaxWidth()
                .padding(top = 15.dp), descItems, bean.title)
    }
}

@Composable
private fun TraitDescriptionSection(modifier: Modifier, bean: MingZhuXingGeTeDianBean) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val textModifier = Modifier
        // The Column centres this pill-shaped title box, which has 16dp corners and 20dp of side
        // padding.
        Box(
            modifier =
                Modifier
                    .background(
                        colorResource(R.color.color_E9EEFE),
                        RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 20.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = bean.xingGeTeDian.title,
                modifier = textModifier,
                color = colorResource(R.color.base_theme_color_paid),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The body text goes through formatText before display, and the title is passed along
        // again as itemTitle.
        ContentText(
            Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            bean.xingGeTeDian.content.formatText(),
            itemTitle = bean.xingGeTeDian.title
        )
    }
}
