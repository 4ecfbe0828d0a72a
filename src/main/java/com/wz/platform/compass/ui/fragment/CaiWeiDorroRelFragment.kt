/*
 * Runs a compass screen. Sensor azimuth readings become one of 24 direction labels, and tilt
 * readings are passed to compassView. A Compose panel below the compass shows five direction
 * icons, an analysis text for the selected icon and an hour list from HourJiXiongViewModel. Paid
 * state comes from SettlementManager under the key "caiweiluopan". refreshPaid stores it in paid,
 * writes refreshTime for the Compose side and shows or hides the pay button. initView wires
 * listeners, the sensor and the overlay; initData reads the intent time, shows the first-entry
 * dialog, checks payment and loads the hour list.
 */
package com.wz.platform.compass.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.base.R as BaseR
import com.wz.platform.common.R as CommonR
import com.wz.platform.common.util.BaseCompassSensorManager
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.FragmentCaiweiDorrorelBinding
import com.wz.platform.compass.ui.component.HourJiXiongList
import com.wz.platform.compass.ui.dialog.DorroRelCorrectDialog
import com.wz.platform.compass.viewmodel.HourJiXiongViewModel
import com.wz.platform.pay.user.SettlementManager
import app.compass.store.CompassSmartStore
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import pay.ui.PayResultListener
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.compose.fast.ext.click
import oms.mmc.fast.base.BaseFastFragment
import java.util.Calendar
import kotlin.math.abs

class CaiWeiDorroRelFragment:BaseFastFragment<FragmentCaiweiDorrorelBinding>() {
    private var sensorManager: BaseCompassSensorManager? = null
    /**
     * refreshPaid writes the current time here, so the Compose content that observes it gets a new
     * value each time the paid state is checked again.
     */
    private val refreshTime = MutableLiveData(0L)
    private var calendar = Calendar.getInstance()
    /**
     * Stays false until refreshPaid reads the unlock state.
     */
    private var paid = false
    /**
     * showTowardText indexes this from 0 to 23, so the array needs at least 24 labels.
     */
    private val directions = SpanUtils.getStringArrayRes(R.array.alc_dorrorel_fangwei)
    /**
     * Last azimuth whose label was shown; onSensorChanged compares new readings against it.
     */
    private var lastAzimuth = 0f

    /**
     * Turns a heading in degrees into a label from directions and writes it to towardText.
     */
    @Suppress("KotlinConstantConditions")
    private fun showTowardText(towards: Float) {
        // Each of the 24 directions spans 15 degrees, centred on its heading
        val offset = (towards - 7.5).toFloat()
        // Shifting by 7.5 and rounding up any remainder maps a heading to a 15-degree slot, e.g.
        // towards 20 gives offset 12.5, num 0, remainder 12.5, so index 1.
        var num = (offset / 15).toInt()
        if (offset % 15 > 0){
            num += 1
        }
        // Headings near north wrap to index 0. For example, towards 355 gives offset 347.5 and num
        // 23, and the remainder 2.5 raises it to 24, which resets to 0. Towards 5 gives offset
        // -2.5 and num 0, and the negative remainder adds nothing.
        if (num > 23 || num < 0){
            num = 0
        }
        viewBinding.towardText.text = directions[num]
    }

    /**
     * Shows five direction icons, where the first is always usable and the rest only when paid.
     * Below them is the analysis entry whose index matches the selected icon.
     */
    @Composable
    private fun composeContent(){
        val update = refreshTime.observeAsValue()
        var select by remember {
            // remember keeps the choice across recompositions, so a later change of paid does not
            // reset it. The alc_dorrorel_fangwei_analysis array needs at least five entries.
            mutableIntStateOf(if (paid) 4 else 0)
        }
        // The index of this array entry is the same as the icon index, from 0 to 4.
        val analysis = stringArrayResource(id = CommonR.array.alc_dorrorel_fangwei_analysis)[select]
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dp(20f), end = Dp(20f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Row (modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                listOf(
                    R.drawable.caiwei_dorrorel_yang,
                    R.drawable.caiwei_dorrorel_yin,
                    R.drawable.caiwei_dorrorel_xi,
                    R.drawable.caiwei_dorrorel_sheng,
                    R.drawable.caiwei_dorrorel_cai,
                ).forEachIndexed { index, i ->
                    val lock = index == 0 || paid
                    // The first icon sits flush at the start, and each later icon gets 17dp of
                    // leading space.
                    DirectionItem(modifier = Modifier.padding(start = if (index == 0) Dp(0f) else Dp(17f)),
                        resId = i, lock = lock){
                        onDirectionClick(lock, index) { select = it }
                    }
                }
            }
            Text(text = analysis, modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dp(17f)), color = colorResource(id = BaseR.color.base_color_373), fontSize = 14f.sp
            )
        }
    }

    /**
     * An available icon becomes the selection and highlights the same index on compassView. A
     * locked icon starts the unlock flow, and the selection stays as it was.
     */
    private fun onDirectionClick(
        lock: Boolean,
        index: Int,
        setSelect: (Int) -> Unit
    ){
        if (lock){
            setSelect(index)
            viewBinding.compassView.setShowJiShen(index)
        }else{
            showPayDialog()
        }
    }

    /**
     * Draws a 48dp clickable square from resId. When lock is false, a 20dp lock badge sits in its
     * bottom-end corner, so lock true means the item is usable.
     */
    @Composable
    private fun DirectionItem(
        modifier: Modifier,
        @DrawableRes resId : Int,
        lock: Boolean,
        click: () -> Unit
    ){
        Box(modifier = modifier
            .size(Dp(48f))
            .click { click() }
        ,contentAlignment = Alignment.TopStart) {
            Image(painter = painterResource(id = resId), contentDescription = "",
                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
            if (!lock){
                Image(painter = painterResource(id = R.drawable.caiwei_lock), contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(Dp(20f)))

            }
        }
    }

    /**
     * initData fills the hour list, and HourJiXiongList also gets a lambda that calls
     * getHourJiXiong again.
     */
    private val viewModel by viewModels<HourJiXiongViewModel>()

    /**
     * Starts the unlock flow for the same key that refreshPaid checks.
     */
    private fun showPayDialog(){
        SettlementManager.getInstance().unlock(_mActivity, "caiweiluopan", object: PayResultListener{
            override fun onPayFailed(payOrderModel: PayOrderModel?, s: String?) {
                refreshPaid()
            }
        })
    }

    private fun onMenuClick(view: View){
        DorroRelCorrectDialog(_mActivity).show()
    }

    private fun onPayClick(view: View){
        showPayDialog()
    }

    /**
     * The dialog shows only while the store's first-enter flag is set. Clearing it right away
     * means later visits skip it.
     */
    private fun showCorrectDialogIfNeeded(){
        if (CompassSmartStore.getInstance().isFirstEnter) {
            DorroRelCorrectDialog(_mActivity).show()
            CompassSmartStore.getInstance().setFirstEnter(false)
        }
    }

    private fun onSensorChanged(
        azimuth:Float,
        pitch:Float,
        roll:Float
    ){
        // Changes under one degree are ignored, so 100 to 100.6 keeps the current label. The plain
        // difference does not wrap, so 359.5 to 0.2 counts as a change.
        if (abs(lastAzimuth - azimuth) < 1){
            return
        }
        lastAzimuth = azimuth
        showTowardText(azimuth)
    }

    private fun onTiltChanged(
        d:Float,
        us:DoubleArray
    ){
        // Sends tilt values straight to the compass drawing, with no threshold.
        viewBinding.compassView.updateCompass(d, us)
    }

    /**
     * Calls after a purchase attempt and from initData keep paid, the Compose panel and the pay
     * button in step.
     */
    private fun refreshPaid(){
        paid = SettlementManager.getInstance().isUnlocked("caiweiluopan")
        refreshTime.value = System.currentTimeMillis()
        if (paid){
            viewBinding.CaiWeiTvPay.visibility = View.GONE
        }else{
            viewBinding.CaiWeiTvPay.visibility = View.VISIBLE
        }
    }

    private fun initSensor(){
        val sensorManager = BaseCompassSensorManager(_mActivity)
        sensorManager.addOrientationListener {
                azimuth, pitch, roll -> onSensorChanged(azimuth, pitch, roll)
        }
        sensorManager.addTiltListener { d, us -> onTiltChanged(d,us) }
        // The sensor manager follows the fragment's view lifecycle rather than the activity's
        // lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(sensorManager)
        this.sensorManager = sensorManager
        viewBinding.compassView.initCompass()
    }

    /**
     * The width of -1 and height of -2 are MATCH_PARENT and WRAP_CONTENT, so the panel fills the
     * container's width and grows with its content.
     */
    private fun initComposeOverlay(){
        val composeView = ComposeView(_mActivity)
        composeView.setContent {
            Column (modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){
                composeContent()
                HourJiXiongList(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dp(20f), top = Dp(24f), end = Dp(20f)),
                    viewModel, { viewModel.getHourJiXiong() })
            }
        }
        viewBinding.composeContainer.addView(composeView, ViewGroup.LayoutParams(-1, -2))
    }

    /**
     * The title bar's menu button opens the correction dialog, and the pay button starts the
     * unlock flow.
     */
    override fun initView() {
        viewBinding.titleBar.setRightButtons(listOf(listOf(R.drawable.compass_caiwei_menu, View.OnClickListener { onMenuClick(it) })))
        viewBinding.CaiWeiTvPay.setOnClickLambda { onPayClick(it) }
        initSensor()
        initComposeOverlay()
    }

    override fun initData() {
        super.initData()
        // Without the ext_data extra, the calendar uses the current time.
        val time = _mActivity.intent.getLongExtra("ext_data", System.currentTimeMillis())
        calendar.timeInMillis = time
        showCorrectDialogIfNeeded()
        refreshPaid()
        viewModel.getHourJiXiong()
    }

    override fun createViewBinding(): FragmentCaiweiDorrorelBinding {
        return FragmentCaiweiDorrorelBinding.inflate(layoutInflater)
    }
}
