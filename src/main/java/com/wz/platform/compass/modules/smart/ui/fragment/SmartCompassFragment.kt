/*
 * Runs an interactive compass screen made of a rotatable compass view, a degree readout, a
 * horizontal list of compass items and an ad block list. initViews applies the lock-state
 * visibility, sizes the compass and centres it once the layout is done, binds the click handlers
 * and builds the ad adapter. initData starts watching the settlement record, loads the compass
 * list, applies the unlock UI and requests ad blocks. Sensor callbacks move the compass unless the
 * readout is locked. Lock, full-screen and unlock state live in view model flags that many
 * handlers read and write, so UI toggles must keep those flags in step with the views.
 */
package com.wz.platform.compass.modules.smart.ui.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.base.util.MiniProgramLauncher
import com.wz.platform.base.util.NetworkHelper
import oms.mmc.fortunetelling.independent.base.view.CompassView
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.common.fragment.AbsOeientationPositionFragmentWithoutPayable
import com.wz.platform.compass.databinding.ActivitySmartCompassBinding
import com.wz.platform.compass.modules.smart.ui.viewbinder.SmartCompassListViewBinder
import com.wz.platform.compass.modules.smart.viewmodel.SmartCompassViewModel
import com.wz.platform.compass.ui.activity.CompassIndexActivity
import com.wz.platform.compass.util.CompassIntentHelper
import com.wz.platform.pay.user.SettlementManager
import compass.choose.LornetoAdBlockBinder
import app.vip2.PaidStateManager
import app.compass4.CompassRepository
import compass4.ImageLoader
import app.pay.ToastHelper
import app.resource.dpToPxInt
import app.resource.getStringRes
import app.compass.store.CompassPrefs
import app.compass.store.CompassSmartStore
import app.compass.store.ScreenshotHelper
import router.RouterNavigator
import service.hub.ServiceHub
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.util.BCPageCommonHelper
import oms.mmc.bcpage.util.BCPageConfigFactory
import oms.mmc.bcpage.viewbinder.DefaultBcBinder
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.repository.dto.model.AdBlockModel
import kotlin.reflect.KClass

/**
 * 智能罗盘主页 Fragment
 * <p>
 * 负责显示罗盘的核心交互界面，包括罗盘控件、锁定功能、页面广告列表以及
 * 陀螺仪数据监听，支持全屏切换、手动/自动模式切换及罗盘截图。
 */
open class SmartCompassFragment : 
    AbsOeientationPositionFragmentWithoutPayable<ActivitySmartCompassBinding>(),
    View.OnClickListener, 
    CompassView.OnFullScreenListener {

    /**
     * Holds the shared flags. isTopVisible is the lock flag, set by lockCompass and cleared by
     * releaseLock. isBannerVisible records full screen, isBottomVisible holds the unlock result
     * from unlockCompass, and density stores the azimuth taken in onCompassRotated.
     */
    private val viewModel by viewModels<SmartCompassViewModel>()
    
    /** 罗盘列表的适配器 */
    private var compassAdapter: RAdapter? = null
    /** 广告模块列表适配器 */
    private val pageAdapter: RAdapter = RAdapter()

    /** 显示罗盘背景图片 */
    private fun applyDorrorelBitmap(bitmap: Bitmap) {
        // Called from the loader callback in refreshBackgroundImage. The title bar colour is
        // changed together with the image, and refreshBackgroundImage resets both when no image
        // should be shown.
        binding.ivBackground.setImageBitmap(bitmap)
        binding.titleBar.setBackgroundColor(-0x1)
    }

    /** 放大罗盘 */
    private fun scaleBigger(scale: Float = 1.1f) {
        // zoomBy takes a multiplying factor per click; the zoom buttons in both the normal and the
        // full-screen layouts reach this through onClick.
        binding.compassView.zoomBy(scale)
    }

    /** 缩小罗盘 */
    private fun scaleSmaller(scale: Float = 0.9f) {
        // The factors are not exact inverses: one zoom in followed by one zoom out gives 1.1 × 0.9
        // = 0.99 of the original size.
        binding.compassView.zoomBy(scale)
    }

    /** 更新顶部广告列表数据 */
    private fun updatePageAdapter(list: List<Any>?) {
        // A null result from the view model's ad load is shown as an empty list, which clears any
        // earlier items.
        pageAdapter.refreshList(list ?: emptyList(), null)
    }

    /** 刷新罗盘度数显示 */
    private fun setDorrorelDegree(degree: Float) {
        binding.degreeView.setDegree(degree)
    }

    /** 初始化广告区域适配器 */
    private fun initBcPage() {
        // The same config object is captured by the add-items callback below, so the tools block
        // binder gets the ad parameters set here.
        val config = BCPageConfig().apply {
            setAdParams(BCPageConfigFactory.createAdParams(mActivity))
        }
        // setupAdapter gets two callbacks: one appends the tools block to the item list, the other
        // maps each AdBlockModel to a binder class through resolveBcItemType; activity!! throws if
        // the helper passes null.
        BCPageCommonHelper.setupAdapter(mActivity, pageAdapter, config, { activity, list ->
            addToolsItem(config, activity!!, list)
        }, { item ->
            resolveBcItemType(item)
        })
        binding.rvBcPage.setAdapter(pageAdapter)
    }

    /** 向列表添加特定的广告工具项 */
    private fun addToolsItem(config: BCPageConfig, activity: FragmentActivity, list: MutableList<Any>) {
        list.add(LornetoAdBlockBinder(activity, config))
    }

    /** 决定广告项的渲染绑定器 */
    private fun resolveBcItemType(item: AdBlockModel): KClass<*> {
        // Only the exact flag compass_index_tools gets LornetoAdBlockBinder; every other flag
        // falls back to DefaultBcBinder.
        return if (item.flag == "compass_index_tools") {
            LornetoAdBlockBinder::class
        } else {
            DefaultBcBinder::class
        }
    }

    /** 初始化罗盘布局及视图属性 */
    private fun initDorrorelLayout() {
        binding.compassView.layoutParams?.also {
            // The height comes from the view model's computation for this activity; the safe call
            // skips it when the view has no layout params yet.
            it.height = viewModel.computeMaxHeight(mActivity)
        }
        // 布局完成后按锚点控件的位置居中罗盘
        binding.compassAnchor.apply {
            // post waits until the anchor has been measured, because reading its height and width
            // before layout would give zero and place the compass wrongly.
            post {
                centerDorrorel(this)
            }
        }
        binding.degreeView.showDialog = false
        // The degree view is given the inherited orientationHelper as its sensor source.
        binding.degreeView.attachSensor(mActivity, orientationHelper)
    }

    /** 将罗盘中心对齐至控件中心 */
    private fun centerDorrorel(view: View) {
        // Example: an anchor 800 px tall and 600 px wide at top 100 gives 400 - 300 + 100 = 200,
        // so the 600×600 compass square is shifted 200 px down and sits centred in the anchor.
        val offsetY = view.height / 2f - view.width / 2f + view.top
        binding.compassView.initLayout(view.width, view.width, offsetY.toInt(), 0)
        // Manual rotation of the compass pushes its angle into the degree view, so the readout
        // follows touch rotation.
        binding.compassView.setManualRotateListener { degrees ->
            setDorrorelDegree(degrees)
        }
    }

    /** 根据付费状态切换标题及工具栏显示 */
    private fun refreshLockState() {
        val title: String
        // When PaidStateManager reports locked, the ad list, the my-compass button and the paid
        // extras are hidden, and so is the go button. The tip button is only made invisible, so it
        // keeps its layout space.
        if (PaidStateManager.getInstance().isLocked) {
            title = getStringRes(R.string.compass_index_title_tools)
            binding.rvBcPage.visibility = View.GONE
            binding.btnMyCompass.visibility = View.GONE
            binding.layoutPaidExtra.visibility = View.GONE
            binding.btnTip.visibility = View.INVISIBLE
            binding.degreeView.hideGoBtn()
        } else {
            title = getStringRes(R.string.compass_index_title_paid)
            binding.rvBcPage.visibility = View.VISIBLE
            binding.btnMyCompass.visibility = View.VISIBLE
            binding.layoutPaidExtra.visibility = View.VISIBLE
            binding.btnTip.visibility = View.VISIBLE
            binding.degreeView.showGoBtn()
        }
        binding.titleBar.setTitle(title)
    }

    /**
     * 设置解锁的罗盘UI
     */
    open fun unlockCompass(unlocked: Boolean? = null) {
        // An explicit argument from the settlement observer takes priority. With null, the unlock
        // record is read from SettlementManager. initData, onResume and onCompassListLoaded call
        // this without an argument.
        viewModel.isBottomVisible = unlocked ?: SettlementManager.getInstance().isUnlocked("weldano_dorrorel")

        val defaultPicture = CompassPrefs.getInstance().getDefaultPicture()
        // The bundled dorrorel drawable is applied only when no saved picture is loaded; otherwise
        // the loader callback sets the bitmap with that drawable as fallback.
        var needResetDorrorel = true
        // When unlocked, the compass list is hidden and any saved default picture is loaded
        // asynchronously. Otherwise the list is shown and the bundled drawable is applied at once.
        if (viewModel.isBottomVisible) {
            if (defaultPicture.isNotEmpty()) {
                needResetDorrorel = false
                ImageLoader.getInstance().displayImage(activity, defaultPicture) {
                    applyBackgroundBitmap(it)
                }
            }
            binding.rvCompassList.visibility = View.GONE
            if (needResetDorrorel) {
                binding.compassView.setImageResource(R.drawable.fslp_high_dorrorel_four)
            }
        } else {
            binding.rvCompassList.visibility = View.VISIBLE
            binding.compassView.setImageResource(R.drawable.fslp_high_dorrorel_four)
        }
        // When unlocked, the background refresh always tries a load. When locked, it loads only if
        // the loader's current URL is its default image.
        refreshBackgroundImage(viewModel.isBottomVisible)
    }

    private fun applyBackgroundBitmap(bitmap: Bitmap) {
        // Receives the saved picture loaded in unlockCompass, with the bundled dorrorel drawable
        // passed as fallback.
        binding.compassView.setCompassImage(bitmap, R.drawable.fslp_high_dorrorel_four, false)
    }

    /** 开启手动交互罗盘模式 */
    private fun setManualMode() {
        binding.ivMode.setImageResource(R.drawable.fslp_compass_manual)
        binding.ivModeFull.setImageResource(R.drawable.fslp_compass_manual)
        // Rotate-event handling is switched on both views together so the compass and the readout
        // stay in the same mode; onClick reads compassView's flag to choose which mode comes next.
        binding.compassView.setIsNeedHandleRotateEvent(false)
        binding.degreeView.setNeedHandleRotateEvent(false)

        // Only one of lock and unlock is enabled, chosen by the current lock flag, so the enabled
        // button is the one that changes the present state.
        listOf(binding.btnZoomIn, binding.btnZoomOut).forEach { it.isEnabled = true }
        if (viewModel.isTopVisible) {
            binding.btnUnlock.isEnabled = true
        } else {
            binding.btnLock.isEnabled = true
        }
    }

    /** 开启陀螺仪自动跟随模式 */
    private fun setAutoMode() {
        binding.ivMode.setImageResource(R.drawable.fslp_compass_auto)
        binding.ivModeFull.setImageResource(R.drawable.fslp_compass_auto)
        binding.compassView.setIsNeedHandleRotateEvent(true)
        binding.degreeView.setNeedHandleRotateEvent(true)

        // While rotate events are handled, lock and zoom stay disabled. ivLockFull is not in this
        // list, so onClick checks the mode itself and shows a toast.
        listOf(binding.btnLock, binding.btnUnlock, binding.btnZoomIn, binding.btnZoomOut).forEach { it.isEnabled = false }
    }

    /** 锁定当前罗盘度数显示 */
    private fun lockCompass() {
        // Setting the flag stops onSensorChanged from moving the compass and stops
        // onCompassRotated from storing the azimuth, which freezes the reading until releaseLock.
        viewModel.isTopVisible = true
        binding.btnLock.isEnabled = false
        binding.btnUnlock.isEnabled = true
        binding.ivLockFull.setImageResource(R.drawable.fslp_unlock_btn)
        binding.degreeView.setLock(true)
    }

    /** 释放罗盘锁定状态 */
    private fun releaseLock() {
        // Clearing the flag lets the next onSensorChanged call move the compass again.
        viewModel.isTopVisible = false
        binding.btnLock.isEnabled = true
        binding.btnUnlock.isEnabled = false
        binding.ivLockFull.setImageResource(R.drawable.fslp_lock_btn)
        binding.degreeView.setLock(false)
    }

    /** 加载罗盘列表 */
    private fun loadCompassList() {
        initCompassListView()
        // initCompassListView runs first so the adapter exists before this callback fills it in
        // onCompassListLoaded.
        CompassRepository.getInstance().loadCategories(null, "0", ::onCompassListLoaded)
    }

    private fun onCompassListLoaded(data: List<CompassBean>?) {
        // RecyclerView does not allow adapter updates while it is computing layout, so the data is
        // dropped in that case; unlockCompass still runs and reapplies the unlock UI.
        if (!binding.rvCompassList.isComputingLayout){
            compassAdapter?.refreshList(data ?: emptyList(), null)
        }
        unlockCompass()
    }

    /**
     * Registers SmartCompassListViewBinder for CompassBean items and spaces the items with a
     * horizontal decoration whose sizes are converted from dp.
     */
    private fun initCompassListView() {
        compassAdapter = RAdapter().apply {
            register(CompassBean::class.java,
                SmartCompassListViewBinder(mActivity)
            )
        }
        binding.rvCompassList.setAdapter(compassAdapter)
        binding.rvCompassList.addItemDecoration(ItemDecoration(dpToPxInt(10), 0, dpToPxInt(10), 0, "linear_horizontal_type", dpToPxInt(5)))
    }

    /**
     * Nothing is observed when the fragment has no activity; otherwise updates for the
     * weldano_dorrorel record are delivered to onSettlementResult.
     */
    private fun checkSettlement() {
        activity?.let { act ->
            SettlementManager.getInstance().observeRecord("weldano_dorrorel", act) { recordAvailable ->
                onSettlementResult(recordAvailable)
            }
        }
    }

    /** 处理结算验证结果，手动触发UI同步 */
    private fun onSettlementResult(recordAvailable: Boolean) {
        // The observed value is passed explicitly so unlockCompass does not read the record again;
        // the titles and visibility are then refreshed for the paid state.
        unlockCompass(recordAvailable)
        refreshLockState()
    }

    private fun bindClickListeners() {
        // Move events stay off until onFullScreenChanged turns them on for full screen.
        binding.compassView.setIsNeedHandleMoveEvent(false)
        binding.compassView.setOnFullScreenListener(this)
        binding.compassView.setOnClickListener(this)

        binding.btnZoomIn.setOnClickListener(this)
        binding.btnZoomOut.setOnClickListener(this)
        binding.btnFullScreen.setOnClickListener(this)
        binding.btnLock.setOnClickListener(this)
        binding.btnLine.setOnClickListener(this)
        binding.btnMyCompass.setOnClickListener(this)
        binding.ivMode.setOnClickListener(this)
        binding.btnScreenshot.setOnClickListener(this)

        binding.btnTip.setOnClickListener(this)
        binding.btnZoomInFull.setOnClickListener(this)
        binding.btnZoomOutFull.setOnClickListener(this)
        binding.ivLockFull.setOnClickListener(this)
        binding.btnLineFull.setOnClickListener(this)
        binding.btnScreenshotFull.setOnClickListener(this)
        binding.btnMyCompassFull.setOnClickListener(this)
        binding.btnMiniTip.setOnClickListener(this)
        binding.ivModeFull.setOnClickListener(this)
        binding.btnExitFullScreen.setOnClickListener(this)
        binding.btnUnlock.setOnClickListener(this)
        // Unlock starts disabled; lockCompass and setManualMode are the only places that enable
        // it.
        binding.btnUnlock.isEnabled = false
        binding.titleBar.addRightText(getStringRes(R.string.compass_make_correct_title)){
            if (PaidStateManager.getInstance().isLocked){
                CompassIntentHelper.openMakeCompassCorrect(mActivity)
            }else{
                CompassIntentHelper.openMakeCompassCorrect(mActivity)
            }
        }
    }

    /**
     * Same offset as centerDorrorel, without registering the rotate listener again.
     */
    private fun centerDorrorelOnResume(view: View) {
        val offsetY = view.height / 2f - view.width / 2f + view.top
        binding.compassView.initLayout(view.width, view.width, offsetY.toInt(), 0)
    }

    /**
     * Loads only when the device is connected; without a connection the current background is left
     * as it is.
     */
    private fun refreshBackgroundImage(useDefault: Boolean) {
        val imageLoader = ImageLoader.getInstance()
        val iconUrl: String = imageLoader.imageUrl
        // Example: when called with false and a non-default URL, the background image and the
        // title bar colour are cleared instead of loaded.
        if(useDefault || imageLoader.isDefaultImage(iconUrl)){
            if(NetworkHelper.isConnected(activity)){
                imageLoader.loadImage(activity as Activity, iconUrl) {
                    applyDorrorelBitmap(it)
                }
            }
        }else{
            binding.ivBackground.setImageBitmap(null)
            binding.titleBar.setBackgroundColor(0)
        }

    }

    /**
     * 全屏状态切换时调用
     */
    override fun onFullScreenChanged(isFullScreen: Boolean) {
        // A call with the current state returns early, so the explicit calls made in onClick after
        // enterFullScreen or exitFullScreen do not apply the change twice if the compass view also
        // reports it.
        if (viewModel.isBannerVisible == isFullScreen) {
            return
        }
        // The container's intercept flag is set whenever full screen or rotation handling is on;
        // ivMode clicks update it by the same rule.
        binding.layoutContainer.setDisallowInterceptTouch(isFullScreen || binding.compassView.isNeedHandleRotateEvent)
        viewModel.isBannerVisible = isFullScreen
        binding.compassView.setIsNeedHandleMoveEvent(isFullScreen)
        if (isFullScreen) {
            binding.layoutNormal.visibility = View.GONE
            binding.layoutFullScreen.visibility = View.VISIBLE
        } else {
            binding.layoutNormal.visibility = View.VISIBLE
            binding.layoutFullScreen.visibility = View.GONE
        }
    }

    override fun inflateBinding(): ActivitySmartCompassBinding {
        return ActivitySmartCompassBinding.inflate(layoutInflater)
    }

    /**
     * refreshLockState here uses PaidStateManager's current value; onSettlementResult repeats it
     * once the observed record arrives.
     */
    override fun initViews() {
        refreshLockState()
        initDorrorelLayout()
        bindClickListeners()
        initBcPage()
    }

    /**
     * unlockCompass runs here at once and runs again when the compass list and the settlement
     * result arrive, so the stored unlock state shows before the async results come in.
     */
    override fun initData() {
        super.initData()
        checkSettlement()
        loadCompassList()
        unlockCompass()
        viewModel.loadAdBlocks(::updatePageAdapter)

        ServiceHub.getInstance().homeService?.let { homeService ->
            homeService.updateTitle("everyday_fslp")
            homeService.updateTitle("first_fslp")
        }
    }

    override fun onFullScreenStart() {}

    override val isPayable: Boolean
        get() = false

    /**
     * Only a CompassIndexActivity host supplies a launcher; any other host gives null, which the
     * screenshot branch passes on unchanged.
     */
    override val permissionLauncher: RequestPermissionLauncher?
        get() {
            return (mActivity as? CompassIndexActivity)?.getPermissionLauncher()
        }

    override fun onCompassRotated(
        azimuth: Float,
        pitch: Float,
        roll: Float
    ) {
        // The azimuth is stored only while unlocked and while rotate handling is not on; the !=
        // true test treats anything but true as off.
        if (viewModel.isTopVisible.not() && binding.compassView.isNeedHandleRotateEvent != true)
            viewModel.density = azimuth
    }

    override fun onSensorChanged(
        degrees: Float,
        direction: DoubleArray
    ) {
        // While locked, the compass keeps its last orientation and sensor readings are ignored,
        // not queued.
        if (viewModel.isTopVisible) return
        binding.compassView.setOrientation(degrees, direction)
    }


    override fun onClick(view: View) {
        // Views are matched by identity, so each normal button and its full-screen twin share one
        // branch.
        when (view) {
            binding.btnZoomIn, binding.btnZoomInFull -> {
                scaleBigger()
            }
            binding.btnZoomOut, binding.btnZoomOutFull -> {
                scaleSmaller()
            }
            binding.btnFullScreen -> {
                // isBannerVisible is the full-screen flag, so this button toggles: it enters full
                // screen when the flag is off and exits otherwise.
                if (viewModel.isBannerVisible.not()) {
                    binding.compassView.enterFullScreen()
                    onFullScreenChanged(true)
                } else {
                    binding.compassView.exitFullScreen()
                    onFullScreenChanged(false)
                }
            }
            binding.ivLockFull -> {
                // Only ivLockFull checks the mode here; btnLock and btnUnlock are already disabled
                // in that mode by setAutoMode.
                if(binding.compassView.isNeedHandleRotateEvent == true){
                    ToastHelper.showToastText(context, "当前无法锁定罗盘")
                    return
                }
                if (viewModel.isTopVisible) {
                    releaseLock()
                } else {
                    lockCompass()
                }
            }
            binding.btnLock -> {
                lockCompass()
            }
            binding.btnUnlock -> {
                releaseLock()
            }
            binding.btnLine, binding.btnLineFull-> {
                // The new crosshair state is saved so that onSupportVisible restores it when the
                // fragment becomes visible again.
                val enable: Boolean = binding.compassView.showCrosshair.not()
                CompassSmartStore.getInstance().isSkyTenOpen = enable
                binding.compassView.showCrosshair = enable
            }
            binding.btnScreenshot, binding.btnScreenshotFull -> {
                ScreenshotHelper.checkPermissionAndShot(mActivity,
                    permissionLauncher,
                    "smart_compass_screenshot",
                    null
                )
            }
            binding.btnMyCompass, binding.btnMyCompassFull -> {
                RouterNavigator.navigation(activity,
                    ARouter.getInstance().build("/compass/my_compasses").with(Bundle()),
                    null)
            }
            binding.ivMode, binding.ivModeFull -> {
                // A false flag switches to auto mode and forces the container flag on; otherwise
                // manual mode sets the container flag back to the full-screen state.
                if (binding.compassView.isNeedHandleRotateEvent == false) {
                    this.setAutoMode()
                    binding.layoutContainer.setDisallowInterceptTouch(true)
                } else {
                    this.setManualMode()
                    binding.layoutContainer.setDisallowInterceptTouch(viewModel.isBannerVisible)
                }
            }
            binding.btnTip -> {
                ServiceHub.getInstance().homeService
                    ?.openHomeTab(mActivity, "compass_smart_tip", "")
            }
            binding.btnMiniTip -> {
                MiniProgramLauncher.openSmartCompassTip(mActivity)
            }
            binding.btnExitFullScreen -> {
                binding.compassView.exitFullScreen()
                onFullScreenChanged(false)
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.compassView.release()
    }



    override fun onResume() {
        super.onResume()
        // Recentering is posted so the anchor's size is read after any pending layout, in the same
        // way as initDorrorelLayout.
        if (binding.compassView.needRecenter()) {
            binding.compassAnchor.post {
                centerDorrorelOnResume(binding.compassAnchor)
            }
        }
        // The unlock UI is reapplied on every resume, which picks up any change to the stored
        // unlock record.
        unlockCompass()
    }

    override fun onFullScreenEnd() {}

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Crosshair visibility is read back from the store that btnLine clicks write to.
        binding.compassView.showCrosshair = CompassSmartStore.getInstance().isSkyTenOpen
    }

    override fun onFullScreenCancel() {}
}
