/*
 * Shows a small tip card with a title and a digest for the direction opposite the device heading,
 * and opens a detail dialog on tap. attachSensor adds an orientation listener that calls setDegree
 * unless lock or needHandleRotateEvent is set. setDegree converts the heading with
 * SmartCompass.opposite, loads the tip rule once through SmartCompassRepository into CompassTip,
 * and fills a bean cached in tipMap by rule identifier. CompassTip.isShown acts as a busy flag so
 * refreshes do not overlap. The dialog is created on the first tap and later only receives the
 * stored degree.
 */
package com.wz.platform.compass.modules.smart.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.wz.platform.common.util.BaseCompassSensorManager
import com.wz.platform.common.util.CompassSensorManager
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.entity.SmartCompassTipBean
import com.wz.platform.compass.modules.smart.ui.dialog.SmartCompassTipDialog
import compass.CompassTip
import compass.SmartCompass
import app.resource.setOnClickLambda
import app.compass2.SmartCompassRepository
import app.compass.store.CompassSmartStore

// 智能罗盘（小卡片）
class SmartCompassTipView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflates before the findViewById fields below are initialised; the click listener is set in
     * a second init block after them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_smart_compass_tip, this, true)
    }

    private val titleView = findViewById<TextView>(R.id.vCompassBlurTitle)
    private val digestView = findViewById<TextView>(R.id.vCompassBlurDigest)

    private var activity: FragmentActivity? = null
    private var sensorManager: BaseCompassSensorManager? = null

    private var dialog : SmartCompassTipDialog? = null
    private var needHandleRotateEvent = false
    private var lock = false

    private var degree = 0f

    init {
        initClickListener()
    }

    fun setNeedHandleRotateEvent(needHandleRotateEvent: Boolean) {
        this.needHandleRotateEvent = needHandleRotateEvent
    }

    fun setLock(lock: Boolean) {
        this.lock = lock
    }

    private fun initClickListener() {
        this.setOnClickLambda {
            showTipDialog()
        }
    }

    private fun showTipDialog() {
        // A tap does nothing until attachSensor has stored an activity.
        if(activity == null) return
        if(dialog == null){
            dialog = SmartCompassTipDialog(activity!!,degree)
        }else{
            dialog?.setDegree(degree)
        }
        dialog?.showPopup()
    }

    fun updateVisibility(isCompassVisible: Boolean) {
        // The card is visible only when the compass itself is hidden and the store has a non-empty
        // tipType.
        visibility = if (!isCompassVisible && CompassSmartStore.getInstance().tipType != "") VISIBLE else GONE
    }

    fun attachSensor(activity: FragmentActivity?, sensorManager: BaseCompassSensorManager?) {
        if (activity == null) return
        this.activity = activity
        this.sensorManager = sensorManager
        // Without a supplied manager, a new one is created and observes the activity lifecycle.
        if (this.sensorManager == null) {
            this.sensorManager = CompassSensorManager(activity)
            activity.lifecycle.addObserver(this.sensorManager as CompassSensorManager)
        }
        this.sensorManager?.addOrientationListener { degree, _, _ ->
            if (lock || needHandleRotateEvent) return@addOrientationListener
            setDegree(degree)
        }
    }

    private fun setDegree(degree: Float) {
        // A hidden card neither updates its degree nor touches the shared busy flag.
        if (visibility == GONE) return
        // The stored degree is the opposite direction, so the dialog receives that value as well.
        this.degree = SmartCompass.getInstance().opposite(degree)
        val compassTip = CompassTip.getInstance()
        // Captured so that the async callback uses this call's degree even if this.degree changes
        // in the meantime.
        val currentDegrees = this.degree
        // isShown is a process-wide busy flag, cleared on every path of the sync branch and of the
        // fetch callback; until the callback runs, later calls return here.
        if (compassTip.isShown) return
        compassTip.isShown = true
        // The first call fetches and caches the tip; later calls use the cached tip synchronously.
        if(compassTip.tip == null){
            SmartCompassRepository.fetchCompassTip { th ->
                compassTip.tip = th
                val rule = th.rule
                var bean = compassTip.tipMap[rule.identifier]
                val data = compassTip.getTipData(currentDegrees,rule)
                // With no data for this degree, the texts stay unchanged; data without a detail
                // also stops here, after clearing the flag.
                if(data != null){
                    val detail = data.detail ?: run {
                        compassTip.isShown = false
                        return@fetchCompassTip
                    }
                    val title = th.title
                    val tip = data.tip
                    val detailTitle = detail.title
                    val detailAbstract = detail.abstract
                    val detailContent = detail.content
                    // Beans are cached per rule identifier and updated in place.
                    if (bean == null) {
                        bean = SmartCompassTipBean(title,tip,detailTitle,detailAbstract,detailContent)
                        compassTip.tipMap[rule.identifier] = bean
                    } else {
                        bean.title = title
                        bean.tip = tip
                        bean.detailTitle = detailTitle
                        bean.abstract = detailAbstract
                        bean.content = detailContent
                    }
                    titleView.text = bean.title
                    digestView.text = bean.tip
                }

                compassTip.isShown = false
            }
        }else{
            val topRule = compassTip.tip!!
            val rule = topRule.rule
            var bean = compassTip.tipMap[rule.identifier]
            val data = compassTip.getTipData(currentDegrees,rule)
            if(data != null){
                // This return leaves setDegree, so the flag must be cleared first.
                val detail = data.detail ?: run {
                    compassTip.isShown = false
                    return
                }
                val title = topRule.title
                val tip = data.tip
                val detailTitle = detail.title
                val detailAbstract = detail.abstract
                val detailContent = detail.content
                if (bean == null) {
                    bean = SmartCompassTipBean(title,tip,detailTitle,detailAbstract,detailContent)
                    compassTip.tipMap[rule.identifier] = bean
                } else {
                    bean.title = title
                    bean.tip = tip
                    bean.detailTitle = detailTitle
                    bean.abstract = detailAbstract
                    bean.content = detailContent
                }
                titleView.text = bean.title
                digestView.text = bean.tip
            }

            compassTip.isShown = false

        }
    }
}
