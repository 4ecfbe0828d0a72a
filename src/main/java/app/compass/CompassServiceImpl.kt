/*
 * Maps a compass type key to a PayRecordView for the CompassService routed at "/compass/service".
 * Each known key builds a new view on every call, and any unknown key yields null.
 */
package app.compass

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.service.modules.CompassService
import gartatia.LubanChiRecordFilter
import dorrorel.CaiweiDorrorel
import dorrorel.FirstCourse
import dorrorel.FitLayout
import dorrorel.GaojiDorrorelSubscribe
import dorrorel.IntelligentDiskReading
import dorrorel.DorrorelTip
import dorrorel.WeldanoDorrorel
import pay.ui.PayRecordView

@Route(path = "/compass/service")
class CompassServiceImpl : CompassService {
    /**
     * No setup is done here, so loadCompass needs no earlier call to init.
     */
    override fun init(context: Context?) {
    }

    /**
     * Matching is exact and case-sensitive, so a key that differs in case or spacing returns null.
     */
    override fun loadCompass(type: String): PayRecordView? {
        when (type) {
            "lubanchi" -> return LubanChiRecordFilter()
            "dorrorel_tip" -> return DorrorelTip()
            "intelligent_disk_reading" -> return IntelligentDiskReading()
            "first_course" -> return FirstCourse()
            "caiweiluopan" -> return CaiweiDorrorel()
            "gaoji_dorrorel_subscribe" -> return GaojiDorrorelSubscribe()
            "fitlayout" -> return FitLayout()
            "weldano_dorrorel" -> return WeldanoDorrorel()
            else -> return null
        }
    }

}
