/*
 * Shows a compass reading card and, on click, opens a detail dialog or a home tab; its four text
 * fields are refreshed from the orientation sensor. attachSensor must run first: it stores the
 * activity and adds a listener that feeds setDegree unless lock or needHandleRotateEvent is set.
 * setDegree fetches the info list once through SmartCompassRepository and afterwards reads the
 * cached list, building or reusing beans in SmartCompass.instance.infoMap. The shared tipShown
 * flag keeps refreshes from overlapping. showSmartDialog reuses a single dialog and, after
 * creating it, only pushes the current lock state and degree into it.
 */
package com.wz.platform.compass.modules.smart.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.wz.platform.common.util.BaseCompassSensorManager
import com.wz.platform.common.util.CompassSensorManager
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfoBean
import com.wz.platform.compass.modules.smart.ui.dialog.SmartCompassInfoDialog
import compass.SmartCompass
import app.resource.setOnClickLambda
import service.hub.ServiceHub
import app.compass2.SmartCompassRepository

// 智能罗盘（信息版）
class SmartCompassInfoView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so this block runs
     * before the findViewById fields below; the layout must be inflated first or those lookups
     * would find no views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_smart_compass_info, this, true)
        setBackgroundResource(R.drawable.compass_smart_compass_info_bg)
        initClickListener()
    }

    private val posView   = findViewById<TextView>(R.id.vCompassInfoPos)
    private val locView   = findViewById<TextView>(R.id.vCompassInfoLoc)
    private val guaXiangView = findViewById<TextView>(R.id.vCompassInfoGuaXiang)
    private val baGuaView = findViewById<TextView>(R.id.vCompassInfoBaGua)

    private val goBtn = findViewById<TextView>(R.id.vCompassInfoGoBtn)

    private var activity: FragmentActivity? = null
    private var sensorManager: BaseCompassSensorManager? = null

    private var dialog : SmartCompassInfoDialog? = null
    /**
     * While this or lock is true, sensor updates are ignored and the stored degree stays fixed;
     * either one being true is also passed to the dialog as its lock state.
     */
    private var needHandleRotateEvent = false
    private var lock = false

    private var degree = 0f
    var goPaySmartTipCallback : (() -> Unit)? = null

    var lastLoc = ""
    var lastPos = ""
    /**
     * Picks the click action: true opens the in-place dialog, false opens the home tab for
     * compass_smart_info.
     */
    var showDialog = true

    fun setNeedHandleRotateEvent(needHandleRotateEvent: Boolean) {
        this.needHandleRotateEvent = needHandleRotateEvent
    }

    fun setLock(lock: Boolean) {
        this.lock = lock
    }

    private fun initClickListener() {
        this.setOnClickLambda {
            // While the go button is hidden, clicks on the whole card are ignored.
            if(goBtn.visibility == GONE){
                return@setOnClickLambda
            }
            if(showDialog){
                showSmartDialog()
            }else{
                ServiceHub.getInstance().homeService?.openHomeTab(context,"compass_smart_info","")
            }
        }
    }

    fun showGoBtn(){
        goBtn.visibility = VISIBLE
    }

    fun hideGoBtn(){
        goBtn.visibility = GONE
    }

    fun attachSensor(activity: FragmentActivity?, sensorManager: BaseCompassSensorManager?) {
        if (activity == null) return
        this.activity = activity
        this.sensorManager = sensorManager
        // Without a supplied manager, a new one is created and tied to the activity lifecycle; a
        // supplied one is used as is, and no observer is added here.
        if (this.sensorManager == null) {
            this.sensorManager = CompassSensorManager(activity)
            activity.lifecycle.addObserver(this.sensorManager as CompassSensorManager)
        }
        // Each call adds another listener to the manager.
        this.sensorManager?.addOrientationListener { degree, pitch, roll ->
            if (lock || needHandleRotateEvent) return@addOrientationListener
            setDegree(degree)
        }
    }

    fun showSmartDialog(){
        val act = activity ?: return
        val localLock = lock || needHandleRotateEvent

        // The dialog is built once, so the callback and the sensor binding are fixed when it is
        // created; later calls only update lock and degree.
        if(dialog == null ){
            val d = SmartCompassInfoDialog(act,localLock,degree, goPaySmartTipCallback)
            d.bindSensor(act, sensorManager)
            dialog = d
        }else{
            dialog?.updateLock(localLock,degree)
        }
        dialog?.showPopup()
    }

    fun setDegree(degree: Float) {
        // 每次角度变化都刷新一下文案
        this.degree = degree
        // tipShown is a shared busy flag: while a refresh is running, which may include an async
        // fetch, further calls only record the degree and skip the text update.
        val smartCompass = SmartCompass.instance
        if (smartCompass.tipShown) return
        smartCompass.tipShown = true
        val infos = smartCompass.infos
        if(infos != null){
            // 有缓存用缓存
            val currentInfos = ArrayList<SmartCompassInfoBean>()
            for ((index, s) in infos.withIndex()) {
                // Takes at most the first four entries, indices 0 to 3.
                if (index > 3) break
                // Beans are cached by identifier across calls and changed in place, so anyone
                // holding a bean sees the new values.
                var bean = smartCompass.infoMap[s.identifier]
                val title = s.title
                val itemPos = smartCompass.getText(degree, s)
                // Computes the opposite direction: 200 gives 20, 90 gives 270, and exactly 180
                // gives 360.
                val itemLoc = smartCompass.getText(
                    if (degree > 180f) degree - 180 else 180 + degree,
                    s
                )
                val showUnlockBtn = !smartCompass.readingEnabled
                if (bean == null) {
                    bean = SmartCompassInfoBean(title, itemPos, itemLoc, showUnlockBtn)
                    smartCompass.infoMap[s.identifier] = bean
                } else {
                    bean.title = title
                    bean.itemPos = itemPos
                    bean.itemLoc = itemLoc
                    bean.showUnlockBtn = showUnlockBtn
                }
                currentInfos.add(bean)
            }
            // All four fields read the first bean, so an empty list leaves every text unchanged;
            // pos and loc are formatted, while the other two take itemPos as is.
            val infoBean = currentInfos.firstOrNull()
            if(infoBean != null){
                lastPos = SmartCompass.instance.formatItem(degree,infoBean.itemPos)
                posView.text = lastPos
            }
            val infoBeanLoc = currentInfos.firstOrNull()
            if(infoBeanLoc != null){
                lastLoc = SmartCompass.instance.formatOpposite(degree,infoBeanLoc.itemLoc)
                locView.text = lastLoc
            }
            val infoBeanGuaXiang = currentInfos.firstOrNull()
            if(infoBeanGuaXiang!= null){
                guaXiangView.text = infoBeanGuaXiang.itemPos
            }
            val infoBeanBaGua = currentInfos.firstOrNull()
            if(infoBeanBaGua!= null){
                baGuaView.text = infoBeanBaGua.itemPos
            }

            smartCompass.tipShown = false
            return
        }

        // Runs only when no list is cached, and stores the result so later calls take the
        // synchronous path. The callback uses the degree passed to this call, and tipShown stays
        // set until the callback runs.
        SmartCompassRepository.fetchCompassInfo {
            smartCompass.infos = it

            val currentInfos = ArrayList<SmartCompassInfoBean>()
            for ((index, s) in it.withIndex()) {
                if (index > 3) break
                var bean = smartCompass.infoMap[s.identifier]
                val title = s.title
                val itemPos = smartCompass.getText(degree, s)
                val itemLoc = smartCompass.getText(
                    if (degree > 180f) degree - 180 else 180 + degree,
                    s
                )
                val showUnlockBtn = !smartCompass.readingEnabled
                if (bean == null) {
                    bean = SmartCompassInfoBean(title, itemPos, itemLoc, showUnlockBtn)
                    smartCompass.infoMap[s.identifier] = bean
                } else {
                    bean.title = title
                    bean.itemPos = itemPos
                    bean.itemLoc = itemLoc
                    bean.showUnlockBtn = showUnlockBtn
                }
                currentInfos.add(bean)
            }

            // 位卡
            val infoBean = currentInfos.firstOrNull()
            if(infoBean != null){
                lastPos = SmartCompass.instance.formatItem(degree,infoBean.itemPos)
                posView.text = lastPos
            }

            // 方位
            val infoBeanLoc = currentInfos.firstOrNull()
            if(infoBeanLoc != null){
                lastLoc = SmartCompass.instance.formatOpposite(degree,infoBeanLoc.itemLoc)
                locView.text = lastLoc
            }

            // 卦象
            val infoBeanGuaXiang = currentInfos.firstOrNull()
            if(infoBeanGuaXiang!= null){
                guaXiangView.text = infoBeanGuaXiang.itemPos
            }

            // 八卦
            val infoBeanBaGua = currentInfos.firstOrNull()
            if(infoBeanBaGua!= null){
                baGuaView.text = infoBeanBaGua.itemPos
            }

            smartCompass.tipShown = false
        }
    }
}
