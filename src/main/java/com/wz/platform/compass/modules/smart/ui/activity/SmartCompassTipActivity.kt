/*
 * Shows a compass image that turns with device tilt readings, alongside level and info views that
 * read the same sensor manager, plus actions that open routes or take a screenshot. initView sets
 * up the image view first, which creates the sensor manager through setupSensorManager, and then
 * attaches the level and info views to it. initData and onResume both call updateCompassImage,
 * which picks either a stored picture or the bundled drawable from unlock and VIP state. Tilt
 * callbacks flow through setDegree into the view model and the image view.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.util.WindowInsetsHelper
import com.wz.platform.common.util.CompassSensorManager
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivitySmartCompassTipBinding
import com.wz.platform.compass.modules.smart.viewmodel.SmartCompassViewModel
import com.wz.platform.pay.user.SettlementManager
import app.compass4.CompassRepository
import compass4.ImageLoader
import app.resource.TextViewUtils
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fast.base.BaseFastActivity
import com.wz.platform.base.util.StatusBarHelper
import app.compass.store.CompassPrefs
import app.compass.store.ScreenshotHelper
import user.UserSession
import router.RouterNavigator

@Route(path = "/compass/smart_tip")
class SmartCompassTipActivity : BaseFastActivity<ActivitySmartCompassTipBinding>() {
    /**
     * Null until setupSensorManager runs; after that, one instance serves the image callback, the
     * level view and the info view.
     */
    private var sensorManager: CompassSensorManager? = null
    private val viewModel: SmartCompassViewModel by viewModels()
    /**
     * Built when the activity is constructed and handed to ScreenshotHelper, so a screenshot can
     * first request its permission.
     */
    private val permissionLauncher = RequestPermissionLauncher(this)

    override fun createViewBinding(): ActivitySmartCompassTipBinding {
        return ActivitySmartCompassTipBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The status bar is set up before the binding exists (BaseFastActivity), so the insets go on here.
        WindowInsetsHelper.applyStatusNavInsets(getViewBinding().root)
        getViewBinding().vTopBar.addRightText("切换分析", View.OnClickListener { v -> openCompassSetting(v) })
        TextViewUtils.setOnClickLambda(getViewBinding().vCompassChange) { v -> openMyCompasses(v) }
        TextViewUtils.setOnClickLambda(getViewBinding().vCompassScreenshot) { v -> takeScreenshot(v) }

        setupImageView()
        // Must run after setupImageView, because that call creates sensorManager; run earlier,
        // both views would be given null.
        setupSensors()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarHelper.setImmersive(this)
    }

    override fun initData() {
        super.initData()
        updateCompassImage()
    }

    override fun onResume() {
        super.onResume()
        updateCompassImage()
        getViewBinding().vCompassInfo.updateVisibility(false)
    }

    private fun setupImageView() {
        getViewBinding().vCompassImage.setIsNeedHandleTouchEvent(false)
        getViewBinding().vCompassImage.setCanScale(false)
        // Runs after layout so width and height are measured; read directly here, they could still
        // be 0.
        getViewBinding().vCompassImage.post {
            val width = getViewBinding().vCompassImage.width
            val height = getViewBinding().vCompassImage.height
            getViewBinding().vCompassImage.initLayout(width, height, 0, height)
            // Each image change below reapplies this same 1.2750001f factor.
            getViewBinding().vCompassImage.scaleTo(1.2750001f)
        }
        setupSensorManager()
    }

    private fun setupSensors() {
        getViewBinding().vCompassLevel.attachSensor(this, sensorManager)
        getViewBinding().vCompassLevel.setNeedHandleRotateEvent(false)
        getViewBinding().vCompassInfo.attachSensor(this, sensorManager)
    }

    /**
     * 更新指南针图片
     *
     * @param bottomVisible 为空时使用 SettlementManager 判断是否已解锁
     */
    private fun updateCompassImage(bottomVisible: Boolean? = null) {
        // Without an explicit value, the unlock state of "weldano_dorrorel" decides which image may
        // be shown.
        val isUnlocked = bottomVisible
            ?: SettlementManager.getInstance()
                .isUnlocked("weldano_dorrorel")
        // Kept on the view model so the branch below and other readers see the same decision.
        viewModel.isBottomVisible = isUnlocked

        val db = CompassPrefs.getInstance()
        val imagePath = db.getDefaultPicture()
        // Unlocked: a non-empty stored path is loaded unless it matches the second image and the
        // user is not VIP. Locked: the path is loaded only if it matches the second image and the
        // user is VIP. For example, unlocked, non-VIP, matching path gives keepDefault true and
        // falls through to the drawable.
        if (viewModel.isBottomVisible) {
            if (imagePath.isNotEmpty()) {
                val keepDefault = CompassRepository.getInstance()
                    .matchesSecondImage(imagePath) && !UserSession.getInstance().isVip()
                if (!keepDefault) {
                    ImageLoader.getInstance().displayImage(
                        this,
                        imagePath
                    ) { bitmap -> applyImage(bitmap) }
                    // The return skips the fallback; the bitmap is applied later in the callback.
                    return
                }
            }
        } else {
            val keepOnlyVip = CompassRepository.getInstance()
                .matchesSecondImage(imagePath) && UserSession.getInstance().isVip()
            if (keepOnlyVip) {
                ImageLoader.getInstance().displayImage(
                    this,
                    imagePath
                ) { bitmap -> applyDefaultImage(bitmap) }
                return
            }
        }
        // Fallback for every case not loaded above, including an empty path while unlocked.
        getViewBinding().vCompassImage.setImageResource(R.drawable.fslp_high_dorrorel_four)
        getViewBinding().vCompassImage.scaleTo(1.2750001f)
    }

    private fun applyImage(bitmap: Bitmap) {
        getViewBinding().vCompassImage.setCompassImage(bitmap, R.drawable.fslp_high_dorrorel_four, false)
        getViewBinding().vCompassImage.scaleTo(1.2750001f)
    }

    private fun applyDefaultImage(bitmap: Bitmap) {
        getViewBinding().vCompassImage.setCompassImage(bitmap, R.drawable.fslp_high_dorrorel_four, false)
        getViewBinding().vCompassImage.scaleTo(1.2750001f)
    }

    /**
     * degree is stored as viewModel.density; ypy is forwarded to the image view unchanged.
     */
    private fun setDegree(degree: Float, ypy: DoubleArray) {
        viewModel.density = degree
        getViewBinding().vCompassImage.setOrientation(degree, ypy)
    }

    private fun setupSensorManager() {
        // Guard so a second call reuses the existing manager instead of creating and observing
        // another one.
        if (sensorManager == null) {
            sensorManager = CompassSensorManager(this)
            // Registered as a lifecycle observer so it follows this activity's lifecycle.
            this.lifecycle.addObserver(sensorManager as CompassSensorManager)
        }

        sensorManager?.addTiltListener(::setDegree)
    }

    /** 打开智能指南针设置 */
    private fun openCompassSetting(v: View) {
        RouterNavigator.open("/compass/smart_setting")
    }

    /** 打开我的指南针列表 */
    private fun openMyCompasses(v: View) {
        // The empty Bundle passes no extras to the list screen.
        RouterNavigator.navigation(this, "/compass/my_compasses", Bundle())
    }

    private fun takeScreenshot(v: View) {
        ScreenshotHelper.checkPermissionAndShot(
            this,
            permissionLauncher,
            "smart_compass_screenshot"
        )
    }
}
