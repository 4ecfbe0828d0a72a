/*
 * Extends the 细盘 fragment. refreshData first runs the parent refresh, then asks BaZiApi for the
 * current archive's 大运盘 and stores the result in a LiveData. addExtraItems appends one list item
 * that observes it and draws the start text and one row per 大运.
 */
package com.wz.platform.bazi.ui.fragment.paipan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import app.repository.BaZiApi
import com.wz.platform.base.ext.toComposeColor
import com.wz.platform.bazi.bean.PaiPanDaYunPanData
import oms.mmc.compose.fast.ext.observeAsValue

/**
 * 排盘 - 大运: the 细盘, and under it the 大运盘: when the 大运 begin and each 大运's year, age, stem and branch,
 * 十神 and 星运.
 */
class BaZiPanDaYunPanFragment : BaZiPanXiPanFragment() {
    /**
     * Only the API callback writes this and only the extra item reads it, so the item stays empty
     * until the request answers.
     */
    private val daYunPan = MutableLiveData<PaiPanDaYunPanData>()

    override fun refreshData() {
        super.refreshData()
        // With no selected archive there is nothing to request, but the parent refresh has already
        // run.
        val archive = getArchiveLiveData().value ?: return
        BaZiApi.getDaYunPan(archive.name, archive.professionalPanApiRequestBirthdayStr, archive.apiRequestGenderStr, archive.apiRequestAppRegionId) {
            daYunPan.value = it
        }
    }

    override fun LazyListScope.addExtraItems() {
        item {
            // Until data arrives the item renders nothing; it recomposes when the callback sets
            // the value.
            val pan = daYunPan.observeAsValue() ?: return@item
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
                Text(text = pan.qiDaYun, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                pan.daYun.forEach {
                    Row(modifier = Modifier.padding(top = 6.dp)) {
                        Text(text = "${it.year}  ${it.age}岁  ", fontSize = 13.sp)
                        // The stem and branch each take their own colour from the response,
                        // converted with toComposeColor; the other texts use the default colour.
                        Text(text = it.tg, color = it.tgColor.toComposeColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        Text(text = it.dz, color = it.dzColor.toComposeColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        Text(text = "  ${it.shiShen}  ${it.changSheng}", fontSize = 13.sp)
                    }
                }
            }
        }
    }
}
