/*
 * Shows a compass dial turned by tilt-sensor readings, with a list of info cards built from the
 * current heading and its opposite heading. Each sensor reading updates the view model and the
 * dial. The shared SmartCompass flag tipShown then lets one reading at a time rebuild the cards.
 * The first time, the list is fetched through the repository and CompassInfoListConsumer; after
 * that it is rebuilt from cached infos, reusing beans through infoMap. The dial image is chosen
 * from unlock and VIP state, and the compass-change button runs ARouter's navigation steps by
 * hand.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import user.UserSession
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.launcher.ARouter
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.common.util.CompassSensorManager
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivitySmartCompassInfoBinding
import com.wz.platform.compass.databinding.ItemSmartCompassInfoBinding
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfo
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfoBean
import com.wz.platform.compass.modules.smart.viewmodel.SmartCompassViewModel
import com.wz.platform.pay.user.SettlementManager
import app.compass2.SmartCompassRepository
import app.compass.store.CompassPrefs
import app.compass.store.ScreenshotHelper
import binder.BaseBindingItem
import app.compass4.CompassRepository
import compass4.ImageLoader
import me.jessyan.autosize.utils.ScreenUtils
import oms.mmc.actresult.core.getResultHelper
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import pay.ui.PayResultListener
import route.RouteErrorHandler
import compass.SmartCompass
import com.wz.platform.base.util.StatusBarHelper
import app.resource.setOnClickLambda

@Route(path = "/compass/smart_info")
class SmartCompassInfoActivity : BaseFastActivity<ActivitySmartCompassInfoBinding>() {

    /**
     * Created lazily in registerSensorListener and added as a lifecycle observer only when it is
     * still null, so repeat calls never make a second manager.
     */
    private var sensorManager: CompassSensorManager? = null

    private var adapter: RAdapter? = null

    private val compassViewModel: SmartCompassViewModel by viewModels()

    /**
     * Passed to ScreenshotHelper so it can request permissions before taking a screenshot.
     */
    private val permissionLauncher = RequestPermissionLauncher(this)

    override fun createViewBinding(): ActivitySmartCompassInfoBinding {
        return ActivitySmartCompassInfoBinding.inflate(layoutInflater)
    }

    /**
     * initCompassView already starts sensor listening before initAdapter runs, so early readings
     * can arrive while adapter is still null; every refresh goes through adapter?. and does
     * nothing until then.
     */
    override fun initView() {
        getViewBinding().vCompassChange.setOnClickLambda { v: View -> this.onCompassChangeClick(v) }
        getViewBinding().vCompassScreenshot.setOnClickLambda { v: View -> this.onScreenshotClick(v) }

        initCompassView()
        initAdapter()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarHelper.setup(this)
    }

    override fun initData() {
        super.initData()
        // Null means the dial image follows the unlock state read from SettlementManager rather
        // than a forced value.
        loadDorrorelImage(null)
    }

    private fun onScreenshotClick(v: View) {
        ScreenshotHelper.checkPermissionAndShot(
            this,
            permissionLauncher,
            "smart_compass_screenshot"
        )
    }

    override fun onResume() {
        super.onResume()
        // Choosing the dial image again on each resume picks up unlock or VIP changes made while
        // another screen was in front.
        loadDorrorelImage(null)
    }

    private fun registerSensorListener() {
        if (sensorManager == null) {
            sensorManager = CompassSensorManager(this)
            this.lifecycle.addObserver(sensorManager as CompassSensorManager)
        }
        // setDegree receives every tilt reading as a heading and a level array.
        sensorManager?.addTiltListener(::setDegree)
    }

    private fun setDegree(degree: Float, level: DoubleArray) {
        // 更新罗盘 ViewModel
        compassViewModel.density = degree

        // 智能指南针这里更新指南针View
        getViewBinding().dorrorelView.setOrientation(degree, level)

        // 智能指南针 在这个点调用接口更新角度信息
        val smartCompass = SmartCompass.getInstance()
        // tipShown works as a busy flag on the singleton: while a fetch or rebuild is in progress,
        // readings only move the dial and return here.
        if (smartCompass.tipShown) return

        smartCompass.tipShown = true

        // With no cached infos the first passing reading starts a fetch; the consumer keeps that
        // reading's degree and clears tipShown when the list arrives.
        if (smartCompass.infos == null) {
            SmartCompassRepository.fetchCompassInfo(
                CompassInfoListConsumer(
                    smartCompass,
                    smartCompass,
                    false,
                    degree,
                    this,
                    degree
                )
            )
        } else {
            val infos = smartCompass.infos!!
            val newData = ArrayList<SmartCompassInfoBean>()
            // Opposite heading for the second text: 200 gives 20, 90 gives 270, and exactly 180
            // gives 360, not 0.
            val inverse = if (degree > 180) degree - 180 else degree + 180
            // Beans are kept in infoMap by identifier and updated in place, so the same objects
            // stay in the adapter; an identifier seen for the first time gets a new bean stored in
            // the map.
            infos.forEachIndexed { _, item ->
                val old = smartCompass.infoMap[item.identifier]
                val title = item.title
                val itemPos = smartCompass.getText(degree, item)
                val itemLoc = smartCompass.getText(inverse, item)
                // Every card shows the unlock button whenever reading is not enabled on the
                // singleton.
                val showUnlockBtn = !smartCompass.readingEnabled

                val bean: SmartCompassInfoBean
                if (old == null) {
                    bean = SmartCompassInfoBean(title, itemPos, itemLoc, showUnlockBtn)
                    smartCompass.infoMap[item.identifier] = bean
                } else {
                    old.title = title
                    old.itemPos = itemPos
                    old.itemLoc = itemLoc
                    old.showUnlockBtn = showUnlockBtn
                    bean = old
                }
                newData.add(bean)
            }

            // All four header texts come from the first bean; an empty infos list leaves them
            // unchanged.
            newData.firstOrNull()?.let {
                getViewBinding().tvDegree.text = SmartCompass.getInstance().formatItem(degree, it.itemPos)
            }
            newData.firstOrNull()?.let {
                getViewBinding().tvDirection.text = SmartCompass.getInstance().formatOpposite(degree, it.itemLoc)
            }
            newData.firstOrNull()?.let {
                getViewBinding().tvLocation.text = it.itemPos
            }
            newData.firstOrNull()?.let {
                getViewBinding().tvItemPos.text = it.itemPos
            }

            // tipShown is cleared only after the list is refreshed, so the next sensor reading
            // rebuilds the cards again.
            adapter?.refreshList(newData, null)
            smartCompass.tipShown = false
        }
    }

    private fun initCompassView() {
        // The dial ignores touch and scale gestures; its layout is deferred with post so that
        // width and height are measured values, not zero.
        getViewBinding().dorrorelView.setIsNeedHandleTouchEvent(false)
        getViewBinding().dorrorelView.setCanScale(false)
        getViewBinding().dorrorelView.post {
            val w = getViewBinding().dorrorelView.width
            val h = getViewBinding().dorrorelView.height
            getViewBinding().dorrorelView.initLayout(w, h, 0, h)
            // The same scale is applied again after every image change in loadDorrorelImage, so
            // the dial keeps one zoom.
            getViewBinding().dorrorelView.scaleTo(1.2750001f)
        }

        registerSensorListener()
    }

    private fun initAdapter() {
        // The container takes half of the screen height left below the header: a 2000 px screen
        // with a 400 px header gives 800 px.
        getViewBinding().compassContainer.layoutParams?.let {
            val (screenWidth, screenHeight) = ScreenUtils.getScreenSize(this)
            // The header is measured here, before the first layout, so the compass view is first
            // laid out (and its dial set up) at the final container height.
            val headerView = getViewBinding().headerView
            // Exact screen width with unspecified height gives the header's natural height for the
            // given width.
            headerView.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            it.height = (screenHeight - headerView.measuredHeight) / 2
        }

        // Cards are refreshed on every passing sensor reading, and without an item animator rows
        // redraw with no change animation.
        getViewBinding().recyclerView.setItemAnimator(null)
        adapter = RAdapter().apply {
            // Every SmartCompassInfoBean in the list is drawn by CompassInfoAdapter.
            register(SmartCompassInfoBean::class.java, CompassInfoAdapter(this@SmartCompassInfoActivity))
        }
        getViewBinding().recyclerView.adapter = adapter
    }

    /**
     * A non-null currentVipState is used instead of the "weldano_dorrorel" unlock state.
     */
    private fun loadDorrorelImage(currentVipState: Boolean?) {
        // A non-null argument takes priority; otherwise visibility follows the unlock check.
        val topVisible = currentVipState ?: SettlementManager.getInstance()
            .isUnlocked("weldano_dorrorel")

        compassViewModel.isTopVisible = topVisible

        // 检查并设置默认图片
        val defaultImg = CompassPrefs.getInstance().getDefaultPicture()

        var needLoadImage = false

        // Custom image is loaded when visible and the stored default is non-empty and either does
        // not match the second image or the user is VIP; when not visible it loads only if it
        // matches the second image and the user is VIP.
        if (compassViewModel.isTopVisible) {
            // A visible top with an empty stored default falls through to the bundled drawable.
            if (defaultImg.isNotEmpty()) {
                needLoadImage =
                    !CompassRepository.getInstance().matchesSecondImage(defaultImg) ||
                            UserSession.getInstance().isVip()

            }
        } else {
            needLoadImage =
                CompassRepository.getInstance().matchesSecondImage(defaultImg) &&
                        UserSession.getInstance().isVip()
        }

        if (needLoadImage) {
            // The decoded bitmap replaces the dial image, with the bundled drawable passed along,
            // and the scale is set again afterwards.
            ImageLoader.getInstance().displayImage(this, defaultImg) { bitmap ->
                getViewBinding().dorrorelView.setCompassImage(bitmap, R.drawable.fslp_high_dorrorel_four, false)
                getViewBinding().dorrorelView.scaleTo(1.2750001f)
            }
        } else {
            // 使用默认图片
            getViewBinding().dorrorelView.setImageResource(R.drawable.fslp_high_dorrorel_four)
            getViewBinding().dorrorelView.scaleTo(1.2750001f)
        }
    }

    /**
     * Inner so that each row's unlock button can call purchaseIntelligentReading on the activity.
     */
    private inner class CompassInfoAdapter(private val context: Context) :
        BaseBindingItem<SmartCompassInfoBean, ItemSmartCompassInfoBinding>() {

        override fun getLayoutId(): Int = R.layout.item_smart_compass_info

        override fun registerTypes(binding: ItemSmartCompassInfoBinding) {
            super.registerTypes(binding)
            // The listener does not use the row's item, so every card's unlock button starts the
            // same purchase.
            binding.unlockBtn.setOnClickListener { v: View ->
                this@SmartCompassInfoActivity.purchaseIntelligentReading()
            }
        }

        override fun bindItem(
            binding: ItemSmartCompassInfoBinding?,
            item: SmartCompassInfoBean,
            holder: RViewHolder
        ) {
            // With a null binding the row is left unbound.
            binding?.setItem(item)
        }
    }

    // 跳转到我的罗盘页面
    private fun onCompassChangeClick(view: View) {
        val activity: AppCompatActivity? = this
        // The route carries an empty Bundle, so the destination receives no extras from here.
        val postcard = ARouter.getInstance().build("/compass/my_compasses")
            .with(Bundle())
        val callback: NavigationCallback? = null

        if (activity == null) return

        // 预处理检查
        val pretreatmentService = ARouter.getInstance().navigation(PretreatmentService::class.java)
        // A pretreatment service that returns false cancels navigation before the route is
        // resolved.
        if (pretreatmentService != null && !pretreatmentService.onPretreatment(activity, postcard)) return

        postcard.context = activity
        try {
            // completion fills in the destination and route type; an unknown path goes to the
            // error handler and the degrade service, then navigation stops.
            LogisticsCenter.completion(postcard)
        } catch (e: NoRouteFoundException) {
            RouteErrorHandler.onRouteNotFound(activity, postcard.path, postcard.group)
            val degradeService = ARouter.getInstance().navigation(DegradeService::class.java)
            degradeService?.onLost(activity, postcard)
            return
        }

        val interceptorService = ARouter.getInstance().navigation(InterceptorService::class.java)
        // Green-channel routes, or a missing interceptor service, skip interception and navigate
        // directly.
        if (!postcard.isGreenChannel && interceptorService != null) {
            interceptorService.doInterceptions(postcard, object : InterceptorCallback {
                override fun onContinue(postcard: Postcard?) {
                    if (postcard != null) {
                        // Interceptors may hand back a different postcard, and navigation uses
                        // that one.
                        navigateTo(activity, postcard, callback)
                    }
                }

                override fun onInterrupt(exception: Throwable?) {
                    // callback is null here, so an interruption ends with nothing reported.
                    callback?.onInterrupt(postcard)
                }
            })
        } else {
            navigateTo(activity, postcard, null)
        }
    }

    private fun navigateTo(
        context: FragmentActivity,
        postcard: Postcard,
        callback: NavigationCallback?
    ) {
        when (postcard.type) {
            RouteType.ACTIVITY -> {
                // The Intent copies extras, copies flags only when they are non-zero, and sets an
                // action only when one is given.
                val intent = Intent(context, postcard.destination)
                val extras = postcard.extras
                if (extras != null) intent.putExtras(extras)
                if (postcard.flags != 0) intent.flags = postcard.flags
                if (postcard.action != null) intent.action = postcard.action

                // Launching is posted to the UI thread because the interceptor callback may arrive
                // on another thread.
                context.runOnUiThread {
                    // The transition is overridden only when both animations are set, since -1
                    // marks an unset animation.
                    if (postcard.enterAnim != -1 && postcard.exitAnim != -1) {
                        context.overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
                    }
                    val resultHelper = getResultHelper(context)
                    // Launched through the result helper with an empty result handler, so any
                    // result is ignored.
                    resultHelper?.launch(intent) { }
                }
                // onArrival fires right after the launch is posted, not after the activity opens.
                callback?.onArrival(postcard)
            }

            RouteType.PROVIDER -> {
                postcard.provider
            }

            RouteType.BOARDCAST, RouteType.CONTENT_PROVIDER, RouteType.FRAGMENT -> {
                try {
                    // Reflection failures such as a missing no-argument constructor are caught and
                    // printed, not rethrown.
                    val fragment =
                        postcard.destination.getConstructor().newInstance() as? Fragment
                    fragment?.arguments = postcard.extras
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> { /* unsupported */
            }
        }
    }

    /**
     * 购买智能星盘解读的方法
     */
    private fun purchaseIntelligentReading() {
        // Only payment failure is handled: it re-reads the reading-enabled state and rebinds the
        // visible rows.
        SettlementManager.getInstance().unlock(
            this,
            "intelligent_disk_reading",
            object : PayResultListener {
                override fun onPayFailed(model: PayOrderModel?, errorMsg: String?) {
                    SmartCompass.getInstance().refreshEnabled()
                    adapter?.notifyDataSetChanged()
                }
            }
        )
    }

    /**
     * 数据列表转换消费者
     */
    private class CompassInfoListConsumer(
        private val smartCompass: SmartCompass,
        private val compassState: SmartCompass,
        private val showLimited: Boolean,
        private val degree: Float,
        private val activity: SmartCompassInfoActivity,
        private val degree2: Float
    ) : Function1<List<SmartCompassInfo>, Unit> {
        /**
         * Caches the fetched list on the singleton so later readings take the synchronous branch
         * in setDegree, then builds beans the same way, with degree used for the card texts and
         * degree2 for the header.
         */
        override fun invoke(infos: List<SmartCompassInfo>) {
            smartCompass.infos = infos
            val newData = ArrayList<SmartCompassInfoBean>()
            infos.forEachIndexed { index, item ->
                if (showLimited && index > 3) return@forEachIndexed
                val old = compassState.infoMap[item.identifier]
                val title = item.title
                val itemPos = compassState.getText(degree, item)
                val itemLoc =
                    compassState.getText(if (degree > 180) degree - 180 else degree + 180, item)
                val showUnlockBtn = !compassState.readingEnabled
                val bean: SmartCompassInfoBean
                if (old == null) {
                    bean = SmartCompassInfoBean(title, itemPos, itemLoc, showUnlockBtn)
                    compassState.infoMap[item.identifier] = bean
                } else {
                    old.title = title
                    old.itemPos = itemPos
                    old.itemLoc = itemLoc
                    old.showUnlockBtn = showUnlockBtn
                    bean = old
                }
                newData.add(bean)
            }
            // 更新顶部指南针文字显示
            newData.firstOrNull()?.let {
                activity.getActivityBinding().tvDegree.text =
                    SmartCompass.getInstance().formatItem(degree2, it.itemPos)
            }
            newData.firstOrNull()?.let {
                activity.getActivityBinding().tvDirection.text =
                    SmartCompass.getInstance().formatOpposite(degree2, it.itemLoc)
            }
            newData.firstOrNull()?.let {
                activity.getActivityBinding().tvLocation.text = it.itemPos
            }
            newData.firstOrNull()?.let {
                activity.getActivityBinding().tvItemPos.text = it.itemPos
            }
            // 更新底部卡片列表
            activity.getAdapter()?.refreshList(newData, null)
            // Clearing the flag here is what lets the next sensor reading through after the fetch
            // finishes.
            compassState.tipShown = false
        }
    }

    /**
     * Public because CompassInfoListConsumer is a nested class without an outer reference and
     * reaches the adapter through its activity field.
     */
    fun getAdapter(): RAdapter? {
        return adapter
    }
    /**
     * Lets the nested consumer write the header text views.
     */
    fun getActivityBinding(): ActivitySmartCompassInfoBinding {
        return getViewBinding()
    }

}
