/*
 * Registers a routed service that builds and drives a MahJongCompassView. createBelneTorView makes
 * the view and sets its size, bitmaps and starting value. The other view methods take a plain
 * View, cast it back, and forward the call, so any other View type is ignored. getBelneTorFragment
 * hands out a ZeriDayAlmanacItem typed as PayRecordView.
 */
package belnetor.impl

import android.app.Activity
import android.content.Context
import android.view.View
import app.almanac.ZeriDayAlmanacItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.belnetor.R
import com.wz.platform.belnetor.view.MahJongCompassView
import com.wz.platform.service.modules.BelneTorService
import pay.ui.PayRecordView
import app.resource.SpanUtils

@Route(path = "/belnetor/service")
class BelneTorServiceImpl : BelneTorService {

    /**
     * The body is empty, so no setup happens here; each view is configured when createBelneTorView
     * builds it.
     */
    override fun init(context: Context?) {}

    override fun getBelneTorFragment(): PayRecordView {
        return ZeriDayAlmanacItem()
    }


    override fun createBelneTorView(activity: Activity): View {
        val view = MahJongCompassView(activity)
        view.initCompass()
        view.setCompassSize(SpanUtils.dpToPxFloat(345f), SpanUtils.dpToPxFloat(0f))
        view.setTableBitmap(R.drawable.mobile_mahjong_table)
        view.setCaiShenBitmap(R.drawable.mobile_dorrorel_caiwei);
        // This starting value is later replaced through the same setter by setBelneTorColor.
        view.setShowJiShen(4);
        view.setCompassBitmap(R.drawable.fslp_high_dorrorel_two)
        return view
    }

    override fun bindBelneTorView(view: View) {
        asMahJongView(view)?.refresh()
    }

    override fun setBelneTorColor(view: View, runningColor: Int) {
        asMahJongView(view)?.setShowJiShen(runningColor)
    }

    override fun animateBelneTor(view: View, animateDegrees: Float, switchPaths: DoubleArray) {
        asMahJongView(view)?.updateCompass(animateDegrees, switchPaths)
    }

    override fun setBelneTorState(view: View, resId: Int) {
        asMahJongView(view)?.setTableBitmap(resId)
    }

    /**
     * as? gives null for any non-compass view, so each caller's ?. chain skips the call instead of
     * throwing a ClassCastException.
     */
    private fun asMahJongView(view: View): MahJongCompassView? {
        return view as? MahJongCompassView
    }
}
