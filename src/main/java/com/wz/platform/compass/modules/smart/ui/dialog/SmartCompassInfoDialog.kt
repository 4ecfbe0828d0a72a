/*
 * Shows a bottom sheet of compass readings for the current heading. Each entry cached on
 * SmartCompass becomes a bean with its text at the heading and at the opposite heading, and the
 * first entry also fills the header views. Headings come from bindSensor's orientation listener,
 * which is ignored while locked, or from updateLock, which pushes a fixed degree when locking.
 * setDegree fetches the entries on first use, and the SmartCompass tipShown flag stops a second
 * refresh from starting while one is running.
 */
package com.wz.platform.compass.modules.smart.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.wz.platform.common.util.BaseCompassSensorManager
import com.wz.platform.common.util.CompassSensorManager
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ItemSmartCompassInfoBinding
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfoBean
import compass.SmartCompass
import binder.BaseBindingItem
import me.jessyan.autosize.utils.ScreenUtils
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import com.lxj.xpopup.XPopup
import app.compass2.SmartCompassRepository
import app.resource.setOnClickLambda

// ------------------------------ 智能罗盘信息弹框 ------------------------------

class SmartCompassInfoDialog(context: Context, private var locked: Boolean, var lastDegree: Float, private val unlockCallback: (() -> Unit)?) : BottomPopupView(context) {
    private var closeView: ImageView? = null
    private var locView: TextView? = null
    private var posView: TextView? = null
    private var guaXiangView: TextView? = null
    private var baGuaView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: RAdapter? = null

    /**
     * Either the manager passed to bindSensor or one created there; it stays null until bindSensor
     * runs with a non-null activity, so no live headings arrive before then.
     */
    private var sensorManager: BaseCompassSensorManager? = null

    /**
     * Views exist only from here on, so the adapter is wired here. updateLock draws the
     * constructor's lastDegree only when the dialog starts locked; otherwise the first content
     * waits for a sensor reading.
     */
    override fun onCreate() {
        super.onCreate()
        closeView = findViewById(R.id.vCompassInfoClose)
        posView = findViewById(R.id.vCompassInfoPos)
        locView = findViewById(R.id.vCompassInfoLoc)
        guaXiangView = findViewById(R.id.vCompassInfoGuaXiang)
        baGuaView = findViewById(R.id.vCompassInfoBaGua)
        recyclerView = findViewById(R.id.vCompassInfoRv)

        closeView?.setOnClickLambda {
            this@SmartCompassInfoDialog.dismiss()
        }
        recyclerView?.run {
            // With no item animator, the refreshes driven by each sensor reading play no change
            // animations on the rows.
            itemAnimator = null
        }
        adapter = RAdapter().apply {
            register(SmartCompassInfoBean::class.java, SmartCompassInfoAdapter(context))
        }
        recyclerView?.adapter = adapter

        updateLock(locked, lastDegree)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_smart_compass_info
    }

    fun showPopup() {
        if (context == null) return
        // The sheet is capped at half the screen height, e.g. 1200 px on a screen 2400 px tall.
        XPopup.Builder(context)
            .maxHeight(ScreenUtils.getScreenSize(context)[1] / 2)
            .asCustom(this)
            .show()
    }

    /**
     * A null activity leaves the dialog without a sensor. A manager created here is registered as
     * an observer of the activity's lifecycle, while a manager passed in is used as is.
     */
    fun bindSensor(activity: FragmentActivity?, baseCompassSensorManager: BaseCompassSensorManager?) {
        activity ?: return
        sensorManager = baseCompassSensorManager ?: CompassSensorManager(activity).apply {
            activity.lifecycle.addObserver(this)
        }
        sensorManager?.addOrientationListener { azimuth, _, _ ->
            if (locked) {
                return@addOrientationListener
            }

            setDegree(azimuth)
        }
    }

    /**
     * The degree is stored in lastDegree even when the refresh below is skipped.
     */
    private fun setDegree(degree: Float) {
        this.lastDegree = degree

        val compass = SmartCompass.instance
        // tipShown is set for the whole refresh and cleared at its end, so a reading that arrives
        // meanwhile, including during the fetch, returns without work.
        if (compass.tipShown) {
            return
        }

        compass.tipShown = true
        // On first use the entries are fetched and cached in compass.infos, and the list is built
        // in the callback with the degree captured by this call.
        if (compass.infos == null) {
            SmartCompassRepository.fetchCompassInfo {
                compass.infos = it

                val list = mutableListOf<SmartCompassInfoBean>()
                it.forEachIndexed { index, smartCompassInfo ->
                    if (false && index > 3) {    // 不限制个数
                        return@forEachIndexed
                    }
                    // Beans are kept in compass.infoMap by identifier and updated in place, so
                    // each entry keeps the same object across refreshes.
                    var holder = compass.infoMap[smartCompassInfo.identifier] as SmartCompassInfoBean?
                    val title = smartCompassInfo.title
                    val itemPos = compass.getText(degree, smartCompassInfo)
                    // The opposite heading: e.g. 200 gives 20 and 90 gives 270.
                    val itemLoc = compass.getText(if (degree > 180f) (degree - 180).toFloat() else (degree + 180), smartCompassInfo)
                    // Every row shows the unlock button whenever reading is not enabled on
                    // SmartCompass.
                    val showUnlockBtn = !compass.readingEnabled
                    if (holder == null) {
                        holder = SmartCompassInfoBean(title, itemPos, itemLoc, showUnlockBtn)
                        compass.infoMap[smartCompassInfo.identifier] = holder
                    } else {
                        holder.title = title
                        holder.itemPos = itemPos
                        holder.itemLoc = itemLoc
                        holder.showUnlockBtn = showUnlockBtn
                    }
                    list.add(holder)
                }

                // 头部信息
                list.firstOrNull()?.let {
                    // The header uses only the first entry; with an empty list the header views
                    // keep their previous text.
                    posView?.text = SmartCompass.instance.formatItem(degree, it.itemPos)
                }
                list.firstOrNull()?.let {
                    locView?.text = SmartCompass.instance.formatOpposite(degree, it.itemLoc)
                }
                list.firstOrNull()?.let {
                    this@SmartCompassInfoDialog.guaXiangView?.text = it.itemPos
                }
                list.firstOrNull()?.let {
                    baGuaView?.text = it.itemPos
                }

                this@SmartCompassInfoDialog.adapter?.refreshList(list, null)

                compass.tipShown = false
            }
            return
        }

        // Cached path: the same bean building as in the fetch callback, run at once with the
        // current degree.
        val list = mutableListOf<SmartCompassInfoBean>()
        compass.infos!!.forEachIndexed { _, smartCompassInfo ->
            var holder = compass.infoMap[smartCompassInfo.identifier] as SmartCompassInfoBean?
            val title = smartCompassInfo.title
            val itemPos = compass.getText(degree, smartCompassInfo)
            val itemLoc = compass.getText(if (degree > 180f) (degree - 180).toFloat() else (degree + 180), smartCompassInfo)
            val showUnlockBtn = !compass.readingEnabled
            if (holder == null) {
                holder = SmartCompassInfoBean(title, itemPos, itemLoc, showUnlockBtn)
                compass.infoMap[smartCompassInfo.identifier] = holder
            } else {
                holder.title = title
                holder.itemPos = itemPos
                holder.itemLoc = itemLoc
                holder.showUnlockBtn = showUnlockBtn
            }
            list.add(holder)
        }

        // 更新头部信息
        list.firstOrNull()?.let {
            posView?.text = SmartCompass.instance.formatItem(degree, it.itemPos)
        }
        list.firstOrNull()?.let {
            locView?.text = SmartCompass.instance.formatOpposite(degree, it.itemLoc)
        }
        list.firstOrNull()?.let {
            this@SmartCompassInfoDialog.guaXiangView?.text = it.itemPos
        }
        list.firstOrNull()?.let {
            this@SmartCompassInfoDialog.baGuaView?.text = it.itemPos
        }

        // 更新列表信息
        this@SmartCompassInfoDialog.adapter?.refreshList(list, null)

        // Cleared only after the adapter refresh, so the next reading can start a new one.
        compass.tipShown = false
    }

    /**
     * Locking redraws at the given degree and then holds that view against sensor headings;
     * unlocking only lets the next sensor reading redraw.
     */
    fun updateLock(locked: Boolean, degree: Float) {
        this.locked = locked
        if (locked) {
            setDegree(degree)
        }
    }

    /**
     * Changes the flag without redrawing, unlike updateLock with true.
     */
    fun setLock(locked: Boolean) {
        this.locked = locked
    }

    // 列表项绑定
    private inner class SmartCompassInfoAdapter(private var context: Context) : BaseBindingItem<SmartCompassInfoBean, ItemSmartCompassInfoBinding>() {
        override fun getLayoutId(): Int {
            return R.layout.item_smart_compass_info
        }

        override fun bindItem(binding: ItemSmartCompassInfoBinding?, item: SmartCompassInfoBean, holder: RViewHolder) {
            binding?.setItem(item)
        }

        override fun bind(binding: ItemSmartCompassInfoBinding?, item: SmartCompassInfoBean, holder: RViewHolder) {
            // A tap runs the callback given to the dialog, if any, and then closes the dialog.
            binding?.unlockBtn?.setOnClickListener {
                unlockCallback?.invoke()

                this@SmartCompassInfoDialog.dismiss()
            }
        }
    }
}
