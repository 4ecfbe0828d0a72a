/*
 * Shows a compass-style table view behind an unlock gate, driven by device orientation. initView
 * wires MahjongSensorManager listeners and adds a compass view from belneTorService into
 * compassContainer. getCompassView reads that view back as child 0, so every compass call is
 * skipped while the container is empty. Access is set by refreshAccess, which runs on init, after
 * a successful payment and on resume while the lock overlay shows; hasAccess then gates
 * orientation updates. The radio group picks one of two table modes, and each mode sets the
 * compass drawable, a colour value and the two button labels.
 */
package com.wz.platform.tools.caishen.ui

import android.view.View
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.base.ext.DateExt
import com.wz.platform.pay.user.SettlementManager
import com.wz.platform.tools.R
import com.wz.platform.tools.caishen.util.MahjongSensorManager
import com.wz.platform.tools.databinding.FragmentMahjongLayoutBinding
import app.tools.common.ActivityNavigator
import app.tools.common.AppPrefs
import oms.mmc.fast.base.BaseFastFragment
import pay.ui.PayResultListener
import service.hub.ServiceHub
import app.resource.TextViewUtils
import java.util.Calendar
import kotlin.math.abs

class MahJongFragment : BaseFastFragment<FragmentMahjongLayoutBinding>() {

    /**
     * Created in initSensors and registered as a view-lifecycle observer there; the !! in that
     * method relies on the assignment just before it.
     */
    private var sensorManager: MahjongSensorManager? = null
    /**
     * Last azimuth accepted by onSensorChanged, used as the baseline for its 1.0 change filter.
     */
    private var lastAzimuth = 0f
    /**
     * Written only by refreshAccess; true when the feature is unlocked or was exchanged today.
     */
    private var hasAccess = false

    private fun startPayment() {
        // isUnlocked in refreshAccess reads back the same "mahjong" key. Only success is handled,
        // so a failed or cancelled payment leaves the lock as it is.
        SettlementManager.getInstance().unlock(_mActivity, "mahjong", object : PayResultListener {
            override fun onPaySuccess(model: PayOrderModel?, orderId: String?) {
                refreshAccess()
            }
        })
    }

    /**
     * Relies on initView adding the compass view as the container's first child; returns null
     * before that, or if the service gave no view.
     */
    private fun getCompassView(): View? = viewBinding.compassContainer.getChildAt(0)

    /**
     * Called from the radio group listener; ids other than the two buttons change nothing.
     */
    private fun applyTableMode(checkedId: Int) {
        if (checkedId == R.id.mobileMahjongRdb) {
            getCompassView()?.let { hView ->
                ServiceHub.instance.belneTorService?.setBelneTorState(hView, R.drawable.mobile_mahjong_table)
                // Mahjong mode pairs its table drawable with colour value 4 and the other mode
                // uses 2; syncTableMode repeats the same pairs.
                ServiceHub.instance.belneTorService?.setBelneTorColor(hView, 4)
            }
            viewBinding.mobileMahjongRdb.text = getString(R.string.mobile_mahjong_location)
            viewBinding.mobileDaPaiRdb.text = getString(R.string.mobile_dapai_location_open)
        } else if (checkedId == R.id.mobileDaPaiRdb) {
            getCompassView()?.let { hView ->
                ServiceHub.instance.belneTorService?.setBelneTorState(hView, R.drawable.mobile_dapai_table)
                ServiceHub.instance.belneTorService?.setBelneTorColor(hView, 2)
            }
            viewBinding.mobileMahjongRdb.text = getString(R.string.mobile_mahjong_location_open)
            viewBinding.mobileDaPaiRdb.text = getString(R.string.mobile_dapai_location)
        }
    }

    private fun onSensorChanged(azimuth: Float, pitch: Float, roll: Float) {
        // Without access the baseline stays frozen, so readings are ignored until refreshAccess
        // grants access.
        if (!hasAccess) return
        // Example: with lastAzimuth 10.0, a reading of 10.6 gives delta 0.6 and is dropped, while
        // 11.2 gives 1.2 and becomes the new baseline.
        val delta = abs(lastAzimuth - azimuth)
        if (delta < 1.0f) return
        lastAzimuth = azimuth
    }

    private fun onCompassChanged(tilt: Float, northPoint: DoubleArray) {
        // Tilt updates are not gated by hasAccess; they animate the compass whenever the view
        // exists.
        getCompassView()?.let { hView ->
            ServiceHub.instance.belneTorService?.animateBelneTor(hView, tilt, northPoint)
        }
    }

    /** 仅在解锁遮罩可见时重新检查解锁状态 */
    private fun refreshIfVisible() {
        if (viewBinding.lockLayout.lockContainer.visibility != View.VISIBLE) return
        refreshAccess()
    }

    private fun refreshAccess() {
        val unlocked = SettlementManager.getInstance().isUnlocked("mahjong")
        val goldenDate = AppPrefs.instance.getUnlockMahjongDateByGoldenExchange()
        // A golden exchange counts only on the day it was stored: the saved string must equal
        // today's date formatted as yyyyMMdd, and an empty value never matches.
        val validGolden = goldenDate.isNotEmpty() && goldenDate == DateExt.formatDate(Calendar.getInstance().timeInMillis, "yyyyMMdd")
        hasAccess = unlocked || validGolden
        // The lock overlay and the content are always set opposite to each other, so
        // refreshIfVisible can treat overlay visibility as the lock state.
        if (hasAccess) {
            viewBinding.lockLayout.lockContainer.visibility = View.GONE
            viewBinding.contentLayout.visibility = View.VISIBLE
        } else {
            viewBinding.lockLayout.lockContainer.visibility = View.VISIBLE
            viewBinding.contentLayout.visibility = View.GONE
        }
    }

    private fun initSensors() {
        sensorManager = MahjongSensorManager(_mActivity)
        sensorManager?.addOrientationListener { azimuth, pitch, roll ->
            onSensorChanged(azimuth, pitch, roll)
        }
        // Tilt callbacks that arrive before initView adds the compass view find no child and do
        // nothing.
        sensorManager?.addTiltListener { tilt, northPoint ->
            onCompassChanged(tilt, northPoint)
        }
        // Bound to the fragment view's lifecycle, so sensor start and stop follow this view.
        viewLifecycleOwner.lifecycle.addObserver(sensorManager!!)
    }

    /**
     * On resume, reapplies the colour and labels for the current check. Unlike applyTableMode it
     * leaves the drawable untouched, and it treats any id other than the mahjong button, including
     * none checked, as the other mode.
     */
    private fun syncTableMode() {
        if (viewBinding.tableRadioGroup.checkedRadioButtonId == R.id.mobileMahjongRdb) {
            getCompassView()?.let { hView ->
                ServiceHub.instance.belneTorService?.setBelneTorColor(hView, 4)
            }
            viewBinding.mobileMahjongRdb.text = getString(R.string.mobile_mahjong_location)
            viewBinding.mobileDaPaiRdb.text = getString(R.string.mobile_dapai_location_open)
        } else {
            getCompassView()?.let { hView ->
                ServiceHub.instance.belneTorService?.setBelneTorColor(hView, 2)
            }
            viewBinding.mobileMahjongRdb.text = getString(R.string.mobile_mahjong_location_open)
            viewBinding.mobileDaPaiRdb.text = getString(R.string.mobile_dapai_location)
        }
    }

    override fun initView() {
        // The title bar is shown only when MahJongActivity hosts the fragment; other hosts keep
        // its layout visibility.
        if (activity is MahJongActivity) {
            viewBinding.titleBar.visibility = View.VISIBLE
            viewBinding.titleBar.applyStyle()
        }
        initSensors()
        // Sets the lock state before the compass view exists; this call does not touch the
        // compass.
        refreshAccess()

        viewBinding.lockLayout.unlockButton.setOnClickListener { startPayment() }

        // 初始化指南针
        val belneTorView = ServiceHub.instance.belneTorService?.createBelneTorView(_mActivity)
        if (belneTorView != null) {
            // getCompassView reads index 0, so this view must be the container's first child.
            viewBinding.compassContainer.addView(belneTorView)
        }

        viewBinding.tableRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            applyTableMode(checkedId)
        }
        // Checked after both the listener and the compass view are in place, so the listener can
        // apply the mahjong drawable and colour to the view.
        viewBinding.mobileMahjongRdb.isChecked = true

        TextViewUtils.setOnClickLambda(viewBinding.alcDorrorelWelcomeCaishenL) {
            ActivityNavigator.openYingCaiShen(_mActivity)
        }
    }

    fun showFirstGuide() {
        ServiceHub.instance.homeService?.updateTitle("first_dapaiwei")
    }

    override fun createViewBinding(): FragmentMahjongLayoutBinding = FragmentMahjongLayoutBinding.inflate(layoutInflater)

    /**
     * Passes the compass view to bindBelneTorView once the fragment is destroyed; with no view,
     * nothing is called.
     */
    override fun onDestroy() {
        super.onDestroy()
        getCompassView()?.let { hView ->
            ServiceHub.instance.belneTorService?.bindBelneTorView(hView)
        }
    }

    override fun onResume() {
        super.onResume()
        // Access is rechecked first, then the table colour and labels are reapplied.
        refreshIfVisible()
        syncTableMode()
    }
}
