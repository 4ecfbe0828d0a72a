/*
 * Runs a compass screen that shows the heading, a magnetic reading and an item position, with a
 * pointer that swings at random while unlocked. HuntSensorManager sends orientation and magnetic
 * callbacks. The orientation path fills a per-identifier cache in the SmartCompass singleton and
 * fetches from SmartCompassRepository when no data is loaded. The lock button's tag holds the
 * state: toggleUnlockState posts refreshTask to a main-thread handler or removes it. A keyboard
 * listener swaps the bottom layout for an input panel and keeps the draft text in tvSearchText's
 * tag between keyboard sessions.
 */
package com.wz.platform.compass.modules.xunlongchi.ui.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HomeHuntFragmentBinding
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfoBean
import com.wz.platform.compass.modules.xunlongchi.ui.dialog.HuntDescDialog
import com.wz.platform.compass.modules.xunlongchi.util.HuntSensorManager
import com.wz.platform.compass.modules.xunlongchi.util.KeyboardUtils
import app.compass2.SmartCompassRepository
import app.pay.ToastHelper
import compass.SmartCompass
import java.util.Random
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.util.BaseClickListener

class HuntFragment : BaseFastFragment<HomeHuntFragmentBinding>() {
    private var sensorManager: HuntSensorManager? = null
    private var rotationAnimator: ObjectAnimator? = null

    private val randomRange = 27

    /**
     * The handler is bound to the main looper, so refreshTask and the animations it starts run on
     * the UI thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    // Rotates the pointer, then schedules itself again after a random delay of 3 to 29 seconds
    private var refreshTask: Runnable? = Runnable {
        startRotationAnimation()
        // refreshTask is read when the task runs, so the task reposts itself. The loop ends only
        // when toggleUnlockState or onDestroy removes the callbacks.
        refreshTask?.let { handler?.postDelayed(it, (Random().nextInt(randomRange) + 3) * 1000L) }
    }

    private var descDialog: HuntDescDialog? = null


    override fun initView() {
        getViewBinding().topBar.addRightText(getString(R.string.home_explanation)) { view: View? ->
            context?.let { showDescDialog(it) }
        }

        if (getContext() != null) {
            val manager = HuntSensorManager(_mActivity)
            sensorManager = manager
            manager.addOrientationListener(::onSensorChange)
            sensorManager?.addMagnitudeListener(::onSensorMagneticChange)
            // The manager is added as an observer of the fragment lifecycle. The !! holds because
            // sensorManager was set two lines above.
            lifecycle.addObserver(sensorManager!!)
        }

        // Seeding the tag with the unlock string sends the toggle below into its lock branch. The
        // screen therefore opens locked: no task is posted, the pointer is at 0 and the magnetic
        // text is empty.
        getViewBinding().btnLock.tag = getString(R.string.home_unlock)
        toggleUnlockState()

        // A keyboardEnable value above 0 is treated as the keyboard being open, and the input
        // panel then replaces the bottom layout.
        KeyboardUtils.registerSoftInputChangedListener(_mActivity.window, true) { keyboardEnable: Int ->
            getViewBinding().layoutBottom.visibility =
                if (keyboardEnable > 0) View.GONE else View.VISIBLE
            getViewBinding().inputPanel.visibility =
                if (keyboardEnable > 0) View.VISIBLE else View.GONE
            if (keyboardEnable > 0) {
                getViewBinding().inputPanel.setLifecycleOwner(this)
                getViewBinding().inputPanel.setCallback { result: String ->
                    getViewBinding().tvSearchText.text = result
                    if (!result.isEmpty()) KeyboardUtils.showSoftInput(
                        getViewBinding().searchInput
                    )
                }
                // This puts back the draft that was saved in the tag when the keyboard last
                // closed.
                val text = getViewBinding().tvSearchText.tag
                if (text is String) {
                    getViewBinding().inputPanel.setInputText(text)
                }
                getViewBinding().inputPanel.requestInputFocus()
            } else {
                // When the keyboard closes, the panel text is stored so that the next opening can
                // restore it.
                getViewBinding().tvSearchText.tag = getViewBinding().inputPanel.getInputText()
            }
        }

        getViewBinding().layoutInput.setOnClickListener(KeyboardHideListener())

        getViewBinding().btnSearch.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                val searchText = getViewBinding().tvSearchText.text
                // Any non-empty text flips the state, so a second search with text locks the
                // screen again.
                if (searchText.length > 0) {
                    toggleUnlockState()
                } else {
                    ToastHelper.showToastText(getContext(), getString(R.string.home_search_goods))
                }
            }
        })
    }


    override fun createViewBinding(): HomeHuntFragmentBinding {
        return HomeHuntFragmentBinding.inflate(layoutInflater)
    }

    private fun onSensorChange(azimuth: Float, pitch: Float, roll: Float) {
        getViewBinding().tvAngle.text = SmartCompass.getInstance().formatAngle(azimuth)
        SmartCompass.getInstance().run {
            // tipShown stops re-entry. While it is true, later events still update the angle above
            // but skip the list work. In the fetch branch it stays true until the callback runs,
            // so events that arrive before the callback don't start another fetch.
            if (tipShown) return
            tipShown = true
            infos?.let { infos ->
                infos.mapIndexedNotNull { index, info ->
                    if (index > 3) return@mapIndexedNotNull null
                    var itemInfo = infoMap[info.identifier]
                    val title = info.title
                    val itemPos = getText(azimuth, info)
                    // itemLoc uses the opposite heading: an azimuth of 200 gives getText(20), and
                    // an azimuth of 90 gives getText(270).
                    val itemLoc =
                        if (azimuth > 180) getText(azimuth - 180, info) else getText(azimuth + 180, info)
                    val showUnlockBtn = !readingEnabled
                    // Beans are cached in infoMap by identifier and updated in place, so repeated
                    // events reuse the same object.
                    if (itemInfo == null) {
                        itemInfo = SmartCompassInfoBean(title, itemPos, itemLoc, showUnlockBtn)
                        infoMap[info.identifier] = itemInfo
                    } else {
                        itemInfo.title = title
                        itemInfo.itemPos = itemPos
                        itemInfo.itemLoc = itemLoc
                        itemInfo.showUnlockBtn = showUnlockBtn
                    }
                    itemInfo
                }.run {
                    // Only the first entry is shown; the others stay in infoMap.
                    val listBean = firstOrNull()
                    listBean?.let {
                        getViewBinding().tvItemPos.text = listBean.itemPos
                    }
                }
                tipShown = false
            } ?: run {
                // 处理空数据
                SmartCompassRepository.fetchCompassInfo {
                    // Storing the fetched list in infos lets later events take the cached branch
                    // above instead of fetching again.
                    infos = it
                    it.mapIndexedNotNull { index, info ->
                        if (index > 3) return@mapIndexedNotNull null
                        var itemInfo = infoMap[info.identifier]
                        val title = info.title
                        val itemPos = getText(azimuth, info)
                        val itemLoc = getText(if (azimuth > 180) azimuth - 180 else azimuth + 180, info)
                        val showUnlockBtn = !readingEnabled
                        if (itemInfo == null) {
                            itemInfo = SmartCompassInfoBean(title, itemPos, itemLoc, showUnlockBtn)
                            infoMap[info.identifier] = itemInfo
                        } else {
                            itemInfo.title = title
                            itemInfo.itemPos = itemPos
                            itemInfo.itemLoc = itemLoc
                            itemInfo.showUnlockBtn = showUnlockBtn
                        }
                        itemInfo
                    }.run {
                        val listBean = firstOrNull()
                        listBean?.let {
                            getViewBinding().tvItemPos.text = it.itemPos
                        }
                    }
                    tipShown = false
                }
            }
        }
    }

    private fun onSensorMagneticChange(value: Double) {
        // The reading is shown only while the state is unlocked, and toInt truncates it toward
        // zero, so 48.9 is shown as 48.
        if (getViewBinding().btnLock.tag == getString(R.string.home_unlock)) {
            getViewBinding().tvMagnetic.text = value.toInt().toString()
        }
    }

    private fun startRotationAnimation() {
        rotationAnimator =
            ObjectAnimator.ofFloat(getViewBinding().ivPointer, "rotation", getViewBinding().ivPointer.rotation, (Random().nextInt(120) - 60).toFloat())
        rotationAnimator?.setDuration(2000)
        rotationAnimator?.start()
    }

    private fun showDescDialog(context: Context) {
        // The dialog is created on first use and reused on later taps.
        if (descDialog == null) descDialog = HuntDescDialog(context)
        descDialog?.show()
    }

    private fun toggleUnlockState() {
        refreshTask?.let { task ->
            val newTag: String
            // Unlocking posts the task at once, so the first swing starts immediately and later
            // swings follow the random delay.
            if (getString(R.string.home_lock) == getViewBinding().btnLock.tag) {
                newTag = getString(R.string.home_unlock)
                handler?.post(task)
            } else {
                newTag = getString(R.string.home_lock)
                handler?.removeCallbacks(task)
                // Locking stops the loop and the running swing, then resets the pointer and clears
                // the magnetic text.
                rotationAnimator?.pause()
                getViewBinding().ivPointer.rotation = 0f
                getViewBinding().tvMagnetic.text = ""
            }
            getViewBinding().btnLock.tag = newTag
            getViewBinding().btnLock.text = newTag
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rotationAnimator?.pause()
        // Removing the pending task keeps it from running on the main looper after the fragment is
        // destroyed.
        refreshTask?.let { handler?.removeCallbacks(it) }
    }

    /**
     * Set on layoutInput, so a tap there hides the soft keyboard for the tapped view.
     */
    class KeyboardHideListener : BaseClickListener() {
        override fun onViewClick(v: View?) {
            KeyboardUtils.hideSoftInput(v)
        }
    }
}
