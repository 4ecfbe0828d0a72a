/*
 * Turns compass sensor readings into direction texts for a house-position confirmation screen and
 * hands them to an add-record page. bindCompassSensor ties a CompassSensorManager to the activity
 * lifecycle and sends each azimuth to updateDirections. updateDirections always publishes the
 * angle, but starts a lookup only when none is in progress. The lookup uses the infos cached on
 * SmartCompass, or fetches them from SmartCompassRepository when none are cached.
 * SmartInfoCallback builds one bean per info, fills direction, facing and sitting, updates
 * position, and then clears the busy flag. Until the first lookup finishes, goToAddRecord sends
 * empty strings.
 */
package com.wz.platform.compass.modules.house.viewmodel

import router.RouterNavigator
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.wz.platform.base.ext.runOnUi
import com.wz.platform.common.util.CompassSensorManager
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfo
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfoBean
import compass.SmartCompass
import compass4.ImageLoader
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.util.ImageSaver
import app.compass2.SmartCompassRepository

class HouseConfirmPositionViewModel : BaseViewModel() {

    companion object

    /**
     * Filled from the image-load callback, always through runOnUi, because MutableLiveData.value
     * may only be set on the main thread.
     */
    val bitmap = MutableLiveData<Bitmap>()
    val position = MutableLiveData<String>()
    val angle = MutableLiveData<Float>()

    /**
     * Written by SmartInfoCallback.onInfoList and read by goToAddRecord, which copies their
     * current values into the bundle when it is called.
     */
    var direction = ""
    var facing = ""
    var sitting = ""

    fun goToAddRecord() {
        Bundle().apply {
            putString("fangwei", direction)
            putString("chaoXiang", facing)
            putString("zuoXiang", sitting)
        }.let {
            RouterNavigator.startPage("/house/add_record", it)
        }
    }

    fun loadBitmap(activity: Activity) {
        // Once the activity is reported finished, no image load is started for it.
        if (ImageSaver.isActivityFinished(activity)) return
        ImageLoader.getInstance().loadWithGlide(
            activity,
            "https://img.cdn.example/image/8d200b8e2da1c0469fc5a8ba51c6d5c6-1200x1200.png"
        ) {
            runOnUi { bitmap.value = it }
        }
    }

    fun bindCompassSensor(activity: FragmentActivity?) {
        activity ?: return
        val manager = CompassSensorManager(activity)
        activity.lifecycle.addObserver(manager)
        // Only the azimuth is used, and every reading goes on to updateDirections.
        manager.addOrientationListener { azimuthDegrees, _, _ -> updateDirections(azimuthDegrees) }
    }

    private fun updateDirections(azimuthDegrees: Float) {
        angle.value = azimuthDegrees
        val smartCompass = SmartCompass.getInstance()
        // tipShown works as a busy flag. It is set before the lookup and cleared only after
        // results are applied, so sensor readings that arrive in between update only the angle.
        if (!smartCompass.tipShown) {
            smartCompass.tipShown = true
            // The same SmartCompass is passed as both compass and calculator, and the same azimuth
            // as both angle and currentAngle.
            val callback =
                SmartInfoCallback(smartCompass, smartCompass, true, azimuthDegrees, this, azimuthDegrees)
            val infos = smartCompass.infos
            if (infos != null) {
                callback.onInfoList(infos)
            } else {
                // The repository calls the callback through invoke, which caches the list on
                // SmartCompass, so later readings take the branch above.
                SmartCompassRepository.fetchCompassInfo(callback)
            }
        }
    }

    class SmartInfoCallback(
        private val compass: SmartCompass,
        private val calculator: SmartCompass,
        private val limitItems: Boolean,
        private val angle: Float,
        private val viewModel: HouseConfirmPositionViewModel,
        private val currentAngle: Float
    ) : (List<SmartCompassInfo>) -> Unit {

        /**
         * Reuses the bean stored under each identifier in calculator.infoMap, or creates and
         * stores one, then refreshes its texts for the current angle.
         */
        fun onInfoList(infos: List<SmartCompassInfo>) {
            val result = mutableListOf<SmartCompassInfoBean>()
            for ((index, info) in infos.withIndex()) {
                // at most four entries are used when limited
                if (limitItems && index > 3) {
                    break
                }
                val infoMap = calculator.infoMap
                var infoBean = infoMap[info.identifier]
                val title = info.title
                val currentDirection = calculator.getText(angle, info)
                // The opposite angle is 180 degrees away and is used for itemLoc: 200 gives 20 and
                // 90 gives 270, while exactly 180 is not above 180 and gives 360.
                val oppositeDirection = calculator.getText(if (angle > 180f) angle - 180 else angle + 180, info)
                val needUnlock = !calculator.readingEnabled
                if (infoBean == null) {
                    infoBean = SmartCompassInfoBean(title, currentDirection, oppositeDirection, needUnlock)
                    infoMap[info.identifier] = infoBean
                } else {
                    infoBean.title = title
                    infoBean.itemPos = currentDirection
                    infoBean.itemLoc = oppositeDirection
                    infoBean.showUnlockBtn = needUnlock
                }
                result.add(infoBean)
            }
            // A missing entry becomes an empty string, so fewer than two results still produce a
            // direction.
            val firstPos = result.getOrNull(0)?.itemPos ?: ""
            val secondPos = result.getOrNull(1)?.itemPos ?: ""
            // The second position comes first: itemPos values "A" and "B" at indexes 0 and 1 give
            // "BA".
            viewModel.direction = "$secondPos$firstPos"
            viewModel.facing = SmartCompass.getInstance().formatItem(currentAngle, firstPos)
            // Sitting is taken from the fourth entry, which is the last one kept when limitItems
            // is true, and is empty when there are fewer than four results.
            viewModel.sitting = result.getOrNull(3)?.itemPos ?: ""
            viewModel.position.value = viewModel.direction
            calculator.tipShown = false
        }

        /**
         * Stores the list before building beans, so the cache is filled even on the first fetch.
         */
        override fun invoke(infos: List<SmartCompassInfo>) {
            compass.infos = infos
            onInfoList(infos)
        }
    }
}
