/*
 * Shows one amulet's detail page, loaded by the id passed in the intent, and runs the QingFu,
 * KaiGuang and JiaChi pay flows for the amulet's per-user records. loadAmuletInfo gets the data
 * from the view model, stores detailData, selects the first user, then builds a new LingFuLayout.
 * The layout's FuAdapter creates the header, anchor, bottom and item views and stores the title,
 * status, hint, end-button and count views in fields. The layout reports taps, page changes and
 * animation progress through the LingFuListener callbacks, which update selectedUser and refresh
 * the status views on the UI thread. Each successful pay or HuaFu result marks the data changed,
 * so finishWithResult returns RESULT_OK when the page closes.
 */
package oms.mmc.fu.ui.activity

import amulet.AmuletApi
import analytics.Analytics
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.ObjectAnimator
import ext.SafeLet
import app.listener.NoOpListener
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fu.DaDeManager
import oms.mmc.fu.DadePlugin
import oms.mmc.fu.R
import oms.mmc.fu.bean.AmuletDetailDataBean
import oms.mmc.fu.bean.AmuletDetailUserInfoBean
import oms.mmc.fu.databinding.FyLayoutFuDetailItemBinding
import oms.mmc.fu.highlight.AmuletGuideOperationHighLightHelper
import oms.mmc.fu.ui.dialog.AmuletEditUserInfoDialog
import oms.mmc.fu.ui.dialog.AmuletGongXiaoDialog
import oms.mmc.fu.ui.dialog.CommonConfirmDialog
import oms.mmc.fu.ui.dialog.FuImgPreviewDialog
import oms.mmc.fu.ui.dialog.ImportantConfirmDialog
import oms.mmc.fu.ui.dialog.IntroductionDialog
import oms.mmc.fu.utils.FuEventLogger
import oms.mmc.fu.utils.FyPrefs
import oms.mmc.fu.utils.LfIntentHelper
import oms.mmc.fu.utils.WallpaperHelper
import oms.mmc.fu.utils.WishInfoHelper
import oms.mmc.fu.view.FyTitleView
import oms.mmc.fu.view.LingFuLayout
import oms.mmc.fu.view.SingleFuEffectView
import oms.mmc.fu.view.UnknowFuLayout
import oms.mmc.fu.viewmodel.LfDetailViewModel
import oms.mmc.util.FyLogger
import oms.mmc.util.UiUtils
import oms.mmc.widget.FontButton
import resource.ResourceUtils
import app.pay.ToastHelper

/**
 * 灵符详情页
 */
class LfDetailActivity : FragmentActivity(), LingFuLayout.LingFuListener, View.OnClickListener {

    private val viewModel: LfDetailViewModel by viewModels()
    /**
     * Replaced on every setupFuLayout call and null until the first detail load finishes, so every
     * use of it is null-safe.
     */
    private var fuLayout: LingFuLayout? = null
    private var titleView: FyTitleView? = null
    /**
     * These view fields are assigned only when FuAdapter creates its header, bottom and extra
     * views, so they stay null until the layout builds them.
     */
    private var statusImage: ImageView? = null
    private var hintImage: ImageView? = null
    private var endButton: FontButton? = null
    private var buyNumText: TextView? = null
    private var guideHelper: AmuletGuideOperationHighLightHelper? = null
    private val permissionLauncher = RequestPermissionLauncher(this)

    /**
     * Read from the intent with a default of 1; listId is read only when this is 2.
     */
    private var originSource = 0
    /**
     * Pending action from the intent: -1 means none, 1 returns the layout to the centre, and 2
     * scrolls to the user whose listId matches. onMoveLeft resets it to -1 after handling 2, so
     * that action runs once.
     */
    private var operationType = -1
    private var listId = ""
    private var amuletId = ""
    private var selectedUser: AmuletDetailUserInfoBean? = null
    private var detailData: AmuletDetailDataBean? = null
    /**
     * Last non-negative centre position. It stays -1 until a page is selected and decides whether
     * the bottom buttons show when the centre becomes -1.
     */
    private var selectedIndex = -1
    /**
     * Set by markFuDone after any successful pay. It is passed to the event handler's canPay on
     * back and forces RESULT_OK on finish.
     */
    private var fuRecharged = false
    /**
     * Also set when HuaFu returns RESULT_OK, so the caller is told to refresh even when nothing
     * was paid.
     */
    private var dataChanged = false
    /**
     * Set while the layout reports busy, and after a QingFu pay on a package amulet. While true,
     * binding or updating a package item replays its package animation.
     */
    private var pendingGuide = false

    // ══════════ Lifecycle ══════════

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fy_activity_fu)
        // Must run before loadAmuletInfo, which reads amuletId. The guide helper must exist before
        // the data arrives because the entry animation's end callback uses it.
        readIntentExtras()
        initGuideHelper()
        loadAmuletInfo()
    }

    override fun onResume() {
        super.onResume()
        fuLayout?.startFlowAnimation()
    }

    override fun onPause() {
        super.onPause()
        fuLayout?.pauseAnimation()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val tag = "2017"
        // Shows the intro only while the stored flag is true, then clears it so later focus gains
        // skip the dialog.
        if (hasFocus && FyPrefs.getBoolean(this, tag)) {
            showIntroDialog()
            FyPrefs.putBoolean(this, tag, false)
        }
    }

    // ══════════ LingFuListener ══════════

    override fun onReady() {
        // The layout calls this after reset(); handleBack relies on it to finish the page.
        finishWithResult()
    }

    override fun onChantStarted(position: Int) {
        FyLogger.log("已加持")
        Analytics.onEvent(DadePlugin.getInstance().getContext(), "dade_details_jiachi_pay")
        updateViewsAsync()
        // Clears the keep-screen-on flag that requestJiaChi set before chanting started.
        runOnUiThread { allowScreenOff() }
    }

    override fun onOpenLight(position: Int) {
        Analytics.onEvent(DadePlugin.getInstance().getContext(), "dade_details_kaiguang_pay")
        FyLogger.log("已开光")
        updateViewsAsync()
        runOnUiThread { onKaiGuangPaid() }
    }

    override fun setInteractive(isBusy: Boolean) = runOnUiThread {
        // Bottom buttons are hidden, and the second flag is false while busy. pendingGuide follows
        // the busy state so items bound meanwhile replay their package animation.
        fuLayout?.setBottomButtonsVisible(false, !isBusy)
        pendingGuide = isBusy
    }

    override fun onMoveLeft() {
        // Used when the pending listId user is at index 0 (see scrollToPendingUser). It simulates
        // a status-image tap, which routes to handleClickFuOperation, then clears the pending
        // action.
        if (operationType == 2) {
            statusImage?.performClick()
            operationType = -1
        }
    }

    override fun onMoveRight() {
        guideHelper?.setTargetView(endButton)
        guideHelper?.showQingFuGuide()
    }

    override fun setBusy(isBusy: Boolean) {}

    override fun onClickCurrent() {
        showPreviewDialog(detailData?.image)
    }

    override fun onHintClicked() {
        val layout = fuLayout
        // Taps are ignored while layout touch is disabled. A user in QingFu status goes to
        // KaiGuang, any other user goes to JiaChi, and with no selected user nothing happens.
        if (layout == null || !layout.isTouchEnabled()) return
        selectedUser?.let { if (it.isQingFuStatus) requestKaiGuang() else requestJiaChi() }
    }

    override fun onPageSelected(position: Int) {
        FyLogger.log("centreChanged. pos= $position")
        runOnUiThread { onCenterChanged(position) }
    }

    override fun onPositionChanged(position: Int) {
        buyNumText?.visibility = View.GONE
        updateViewsAsync()
        // Package amulets wait 4500 ms before the edit dialog opens; other amulets wait 200 ms.
        val delay = if (detailData?.isPackageAmulet == true) 4500L else 200L
        fuLayout?.postDelayed({ showUserInfoEditDialog() }, delay)
    }

    override fun onScrollBack() {
        selectedUser?.let {
            guideHelper?.setTargetView(statusImage)
            guideHelper?.showOperationGuide(it)
        }
    }

    private fun onKaiGuangPaid() {
        allowScreenOff()
        guideHelper?.setTargetView(statusImage)
        guideHelper?.showJiaChiGuide(selectedUser)
    }

    // ══════════ Click Handlers ══════════

    override fun onBackPressed() {
        // The external event handler may consume back. When it is absent or returns false,
        // handleBack runs.
        val handled = DaDeManager.instance.config.eventHandler
            ?.canPay(this, fuRecharged) ?: false
        if (!handled) handleBack()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fy_fu_operation_item_bottom_status_image -> handleClickFuOperation()
            R.id.fy_fu_item_end_btn -> requestQingFu()
            R.id.huafu -> startHuaFu()
            R.id.fy_top_menu_image -> showIntroDialog()
            R.id.fy_top_back_image -> onBackPressed()
            R.id.fy_fu_item_top_text, R.id.fy_fu_item_top_image -> {
                if (!canOperate()) return
                showUserInfoEditDialog()
            }
        }
    }

    // ══════════ Action Requests ══════════

    private fun handleClickFuOperation() {
        // Status chain: no user or an unrecognised status leads to QingFu, QingFu status to
        // KaiGuang, and KaiGuang to JiaChi. An expired JiaChi goes straight to JiaChi again, and
        // an unexpired one asks for confirmation first.
        if (!canOperate()) return
        val user = selectedUser
        if (user == null) { requestQingFu(); return }
        if (user.isQingFuStatus) requestKaiGuang()
        else if (user.isKaiGuangStatus) requestJiaChi()
        else if (user.isJiaChiStatus) {
            if (user.isExpired) requestJiaChi()
            else CommonConfirmDialog(this,
                "",
                getString(R.string.jiachiTip2),
                getString(R.string.huafuBtn3),
                getString(R.string.huafuBtn4),
                { requestJiaChi() }).show()
        } else requestQingFu()
    }

    /**
     * Back dismisses the guide and flips a flipped layout back, then resets the layout, whose
     * onReady leaves through finishWithResult. With no layout (the amulet not loaded), it leaves at once.
     */
    private fun handleBack() {
        val layout = fuLayout ?: return finishWithResult()
        guideHelper?.dismiss()
        if (layout.isFlipped) {
            layout.setBottomButtonsVisible(true, true)
            layout.startFlipAnimation()
        }
        layout.reset()
    }

    /**
     * The pay callback's user replaces the selection. With more than one record, for example
     * userFuRecordCount 2, the current item is refreshed so the page shows the new record.
     */
    private fun requestQingFu() = viewModel.payWithQingfu(this, detailData) { user ->
        selectedUser = user; markFuDone()
        detailData?.let { if (it.isPackageAmulet) pendingGuide = true }
        fuLayout?.startDrawTalisman()
        if ((detailData?.userFuRecordCount ?: 0) > 1) fuLayout?.updateCurrentItem()
    }

    /**
     * The screen is kept on until onChantStarted clears the flag.
     */
    private fun requestJiaChi() = viewModel.payWithJiachi(this, detailData, selectedUser) { user ->
        selectedUser = user; markFuDone(); keepScreenOn(); fuLayout?.startChanting()
    }

    /**
     * The screen is kept on until onOpenLight's onKaiGuangPaid clears the flag.
     */
    private fun requestKaiGuang() = viewModel.payWithKaiguang(this, detailData, selectedUser) { user ->
        selectedUser = user; markFuDone(); keepScreenOn(); fuLayout?.startOpenLight()
    }

    private fun startHuaFu() {
        if (!canOperate()) return
        FuEventLogger.reportHuaFuClick(applicationContext)
        // After the first confirmation, a user who already submitted info goes straight to HuaFu.
        // Otherwise a second dialog offers to edit the info first or to continue anyway.
        ImportantConfirmDialog.showDefaultConfirm(this) {
            val user = selectedUser
            if (user != null && user.isAlreadySubmitUserInfo) goHuaFu()
            else ImportantConfirmDialog.showConfirmAndCancel(
                this, { showUserInfoEditDialog() }, { goHuaFu() })
        }
    }

    private fun goHuaFu() {
        val user = selectedUser ?: return
        // Reloads only on RESULT_OK. dataChanged makes this page also return RESULT_OK.
        LfIntentHelper.openHuaFu(this, user.amuletId, user.listId) { code, _ ->
            if (code == RESULT_OK) { dataChanged = true; loadAmuletInfo() }
        }
    }

    // ══════════ Data Loading ══════════

    private fun loadAmuletInfo() = viewModel.getAmuletDetailInfo(amuletId) { data ->
        detailData = data
        // Defaults to the first user, or null when the list is empty or missing. setupFuLayout
        // then rebuilds the whole layout, so every reload, such as after a wish submit, starts
        // from a new layout.
        selectedUser = detailData?.amuletUsers?.getOrNull(0)
        setupFuLayout(); updateViews()
    }

    // ══════════ State Management ══════════

    private fun canOperate() = fuLayout?.isTouchEnabled() == true

    private fun markFuDone() {
        // The selected user is also handed to the external event handler, if one is configured.
        fuRecharged = true; dataChanged = true
        selectedUser?.let { DaDeManager.instance.config.eventHandler?.bindUserInfo(it) }
    }

    private fun finishWithResult() {
        // RESULT_OK only when something was paid or reloaded after a change; otherwise the caller
        // gets the default result.
        if (dataChanged || fuRecharged) setResult(RESULT_OK)
        finish()
    }

    private fun readIntentExtras() {
        // A missing id becomes the empty string, which is still passed to the detail request.
        amuletId = intent.getStringExtra("extra_amulet_id") ?: ""
        originSource = intent.getIntExtra("extra_go_detail_origin_source", 1)
        operationType = intent.getIntExtra("extra_go_detail_operation_type", -1)
        if (originSource == 2)
            listId = intent.getStringExtra("extra_user_list_id") ?: ""
    }

    private fun initGuideHelper() {
        val helper = AmuletGuideOperationHighLightHelper(this)
        guideHelper = helper
        // Registering the helper as a lifecycle observer lets it react to this activity's
        // lifecycle.
        lifecycle.addObserver(helper)
    }

    private fun onCenterChanged(position: Int) {
        // Position -1 clears the selection. Bottom buttons then show only if some page was
        // selected before.
        if (-1 == position) {
            selectedUser = null
            fuLayout?.setBottomButtonsVisible(-1 != selectedIndex, true)
        } else {
            selectedIndex = position
            selectedUser = detailData?.amuletUsers?.getOrNull(position)
            fuLayout?.setBottomButtonsVisible(false, false)
        }
        updateViewsAsync()
    }

    // ══════════ Layout Setup ══════════

    private fun setupFuLayout() {
        // Old content is removed, so a reload swaps in the new layout. The adapter and listener
        // are set before init().
        val container = UiUtils.findView(this, R.id.fy_fu_operation) as FrameLayout
        container.removeAllViews()
        val fl = LingFuLayout(this)
        fuLayout = fl
        fl.setAdapter(FuAdapter())
        fl.setOnLingFuListener(this)
        fl.init()
        fl.setBottomButtonsVisible(true, true)
        fl.gongxiaoView.setOnClickListener { onFuLayoutClick(it) }
        container.addView(fuLayout)
    }

    // ══════════ UI Updates ══════════

    private fun updateViews() {
        // Runs only when data loaded; updateViewsAsync below runs either way.
        detailData?.let { data ->
            titleView?.setupTopTitleText(data.name)
            fuLayout?.setTeShuFuTipText(data.effectShort)
            // Single tap, which opens the preview through onClickCurrent, is disabled for package
            // amulets.
            fuLayout?.singleTapEnabled = !data.isPackageAmulet
            if (!data.isHasQingFuRecord) {
                buyNumText?.visibility = View.VISIBLE
                // Shown only before any QingFu record exists; for example buyNum 120 is formatted
                // into the fy_fu_buy_number string.
                buyNumText?.text = String.format(getString(R.string.fy_fu_buy_number),
                    data.buyNum.toString())
            } else {
                buyNumText?.visibility = View.GONE
            }
            // Called on every load, and each call adds a new one-shot layout listener to the
            // current layout.
            observeLayoutOnce()
        }
        updateViewsAsync()
    }

    private fun updateViewsAsync() = runOnUiThread { updateStatusViews() }

    private fun updateStatusViews() {
        selectedUser?.let { u ->
            val img = if (u.isJiaChiStatus || u.isKaiGuangStatus) R.drawable.fy_lingfu_jia
            else R.drawable.fy_lingfu_kai
            statusImage?.setImageResource(img)
            fuLayout?.setIsExpired(u.isExpired)
            hintImage?.visibility = View.VISIBLE
        } ?: run {
            statusImage?.setImageResource(R.drawable.fy_lingfu_qing)
            hintImage?.visibility = View.GONE
            fuLayout?.setIsExpired(false)
        }
    }

    // ══════════ 适配器 ══════════

    inner class FuAdapter : LingFuLayout.LingFuAdapter<AmuletDetailUserInfoBean>() {
        override fun getCount(): Int = detailData?.amuletUsers?.size ?: 0

        fun getAmuletUser(position: Int): AmuletDetailUserInfoBean? =
            detailData?.amuletUsers?.getOrNull(position)

        /**
         * The header is stored in titleView, and its clicks go to onClick by view id.
         */
        override fun createHeaderView(parent: ViewGroup): View = FyTitleView(this@LfDetailActivity).also {
            it.topLeftLayout.setOnClickListener(this@LfDetailActivity)
            it.topLeftView.setOnClickListener(this@LfDetailActivity)
            it.topRightView.setOnClickListener(this@LfDetailActivity)
            titleView = it
        }

        override fun createAnchorView(parent: ViewGroup): View =
            layoutInflater.inflate(R.layout.fy_layout_fu_item_toplabel, null).also {
                // Both top-label views open the user-info dialog through onClick when touch is
                // enabled.
                UiUtils.findViewWithClick<View>(it, R.id.fy_fu_item_top_text, this@LfDetailActivity)
                UiUtils.findViewWithClick<View>(it, R.id.fy_fu_item_top_image, this@LfDetailActivity)
            }

        override fun createBottomView(): View =
            layoutInflater.inflate(R.layout.fy_layout_fu_item_bottom, null).also {
                statusImage = UiUtils.findViewWithClick(
                    it, R.id.fy_fu_operation_item_bottom_status_image, this@LfDetailActivity) as ImageView
                hintImage = UiUtils.findViewWithClick(
                    it, R.id.huafu, this@LfDetailActivity) as ImageView
                buyNumText = it.findViewById(R.id.fy_fu_qing_number)
            }

        override fun createExtraView(): View {
            FyLogger.log("[fuadapter] getEndView")
            return layoutInflater.inflate(R.layout.fy_layout_fu_item_end, null).also {
                endButton = UiUtils.findViewWithClick(
                    it, R.id.fy_fu_item_end_btn, this@LfDetailActivity) as FontButton
            }
        }

        /**
         * The recycled view is ignored; a new item is inflated and bound on every call.
         */
        override fun createItemView(position: Int, recycled: View?, parent: ViewGroup): View {
            FyLogger.log("[fuadapter] getView. pos= $position")
            val view = layoutInflater.inflate(R.layout.fy_layout_fu_detail_item, parent, false)
            val binding = FyLayoutFuDetailItemBinding.bind(view)
            bindFuDetailItem(binding)
            return view
        }

        override fun updateItem(position: Int, view: View, topView: View, flags: Int, changed: Boolean) {
            // Runs only when both the detail data and a user at this position exist; otherwise the
            // item keeps its previous content.
            SafeLet.ifBothNotNull(detailData, getAmuletUser(position)) { data, user ->
                val binding = FyLayoutFuDetailItemBinding.bind(view)
                if (data.isPackageAmulet) {
                    val pack = data.pack
                    // A pack of exactly five uses the five-slot view. A null pack or any other
                    // size uses the four-slot view.
                    val target: UnknowFuLayout =
                        if (pack != null && pack.size == 5) binding.FuDetailItemFivePackage
                        else binding.FuDetailItemFourPackage
                    target.setAmuletUserInfo(user)
                    // needsAnim limits the replay to once per view while pendingGuide is set.
                    if (pendingGuide && target.needsAnim) {
                        target.resetPackageAnim()
                        target.needsAnim = false
                    }
                } else {
                    binding.singleFuView.bindUser(user, true)
                }
                updateViewsAsync()
                // Throws if the anchor view lacks these ids.
                val topText = topView.findViewById<TextView>(R.id.fy_fu_item_top_text)!!
                val topImage = topView.findViewById<ImageView>(R.id.fy_fu_item_top_image)!!
                val submitted = user.isAlreadySubmitUserInfo
                val title = ResourceUtils.getString(R.string.fy_fu_qianming_title)
                // Submitted users show the title followed by their wishName; others show the bare
                // title and the prompt image.
                if (submitted) {
                    topText.text = title + user.wishName
                    topImage.visibility = View.GONE
                } else {
                    topText.text = title
                    topImage.visibility = View.VISIBLE
                }
            }
        }

        private fun bindFuDetailItem(binding: FyLayoutFuDetailItemBinding) {
            val data = detailData ?: return
            if (data.isPackageAmulet) {
                binding.singleFuView.visibility = View.GONE
                binding.packageGroup.visibility = View.VISIBLE
                // A package amulet with a null pack keeps the package group visible but empty.
                val pack = data.pack ?: return
                val usePackage5 = pack.size == 5
                val target = if (usePackage5) {
                    binding.FuDetailItemFivePackage.visibility = View.VISIBLE
                    binding.FuDetailItemFourPackage.visibility = View.GONE
                    binding.FuDetailItemFivePackage
                } else {
                    binding.FuDetailItemFivePackage.visibility = View.GONE
                    binding.FuDetailItemFourPackage.visibility = View.VISIBLE
                    binding.FuDetailItemFourPackage
                }
                target.removeAllViews()
                // One full-size effect view per pack entry, so a five-entry pack adds five
                // children before the images are set.
                for (pi in pack.indices) {
                    val effectView = SingleFuEffectView(this@LfDetailActivity)
                    target.addView(effectView, ViewGroup.LayoutParams(-1, -1))
                }
                target.setupFuImages(data.packImageUrls)
                target.displayMode = 1
                target.setFuLayoutClickListener { v, idx ->
                    onPackageImageClick(data, v, idx)
                }
                // The package animation starts after 1000 ms. When pendingGuide is set, it is
                // reset again at 2500 ms.
                target.postDelayed({ target.startPackageAnim() }, 1000L)
                if (pendingGuide) {
                    target.postDelayed({ target.resetPackageAnim() }, 2500L)
                }
            } else {
                binding.singleFuView.visibility = View.VISIBLE
                binding.packageGroup.visibility = View.GONE
                binding.singleFuView.setFuImage(data.image)
            }
        }
    }

    // ══════════ Dialogs ══════════

    private fun showGongXiaoDialog() {
        // Nothing opens before the detail data loads.
        val data = detailData ?: return
        AmuletGongXiaoDialog(this, data.name, data.effect).show()
    }

    private fun showIntroDialog() = IntroductionDialog.show(this, 0, null)

    private fun showPreviewDialog(imagePath: String?) {
        // No preview without a selected user. A bitmap the dialog hands back goes to the wallpaper
        // flow.
        val user = selectedUser ?: return
        FuImgPreviewDialog(this, imagePath, user) { checkPermissionAndSaveFu(it) }.show()
    }

    private fun showUserInfoEditDialog() {
        val data = WishInfoHelper.buildWishData(detailData, selectedUser)
        AmuletEditUserInfoDialog(this, data) { wishData ->
            val id = selectedUser?.listId ?: ""
            val extra = WishInfoHelper.buildExtraInfoJson(wishData)
            AmuletApi.submitWish(
                id, wishData.wishName, wishData.wishAddress,
                wishData.wishBirthday, wishData.wishContent, extra
            ) { success, msg ->
                if (success) {
                    // On success the details are reloaded and the current item refreshed. On
                    // failure the message from the API is shown.
                    ToastHelper.showToastText(this,
                        resources.getString(R.string.fy_edit_user_info_dialog_wish_commit_success))
                    loadAmuletInfo()
                    fuLayout?.updateCurrentItem()
                } else {
                    ToastHelper.showToastText(this, msg)
                }
            }
        }.show()
    }

    private fun onFuLayoutClick(v: View) {
        FuEventLogger.reportGongXiaoClick(applicationContext)
        showGongXiaoDialog()
    }

    private fun onPackageImageClick(data: AmuletDetailDataBean, v: View, idx: Int) {
        showPreviewDialog(data.getPackageIndexImageUrl(idx))
    }

    // ══════════ Scroll to Pending Position ══════════

    private fun scrollToPendingUser() {
        // Nothing pending: leave the layout where it is.
        if (operationType == -1) return
        if (operationType == 1) {
            fuLayout?.returnToCentre()
        } else if (operationType == 2 && listId.isNotEmpty()) {
            // the last entry with a matching list id wins
            val index = detailData?.amuletUsers?.indexOfLast { listId == it.listId } ?: -1
            if (index > 0) {
                fuLayout?.scrollToPage(index)
            } else if (index == 0) {
                onMoveLeft()
            }
        }
    }

    // ══════════ Screen Management ══════════

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun allowScreenOff() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // ══════════ One-time Layout Observation ══════════

    private fun observeLayoutOnce() {
        val layout = fuLayout ?: return
        layout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so each registration runs
                // once, after the layout has a real height.
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Slides the layout from its own height (for example 1200 px) up to 0 over 1000
                // ms, then runs the layout's scroll-status animation.
                val initAnim = ObjectAnimator.ofFloat(
                    layout, "translationY",
                    layout.height.toFloat(), 0f, 0f).setDuration(1000L)
                initAnim.addListener(object : NoOpListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        layout.runScrollStatus(object : NoOpListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // Dots, the operation guide and the pending scroll run only after
                                // both entry animations end, so the pending scroll starts from a
                                // settled layout.
                                fuLayout?.refreshDots()
                                guideHelper?.setTargetView(statusImage)
                                guideHelper?.showOperationGuide(selectedUser)
                                scrollToPendingUser()
                            }
                        })
                    }
                })
                initAnim.start()
            }
        })
    }

    // ══════════ Permissions ══════════

    private fun checkPermissionAndSaveFu(bitmap: Bitmap) {
        // API 33 (TIRAMISU) and above request READ_MEDIA_IMAGES; older versions request
        // WRITE_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            "android.permission.READ_MEDIA_IMAGES" else "android.permission.WRITE_EXTERNAL_STORAGE"
        // Only a granted callback is supplied; it sets the bitmap as the wallpaper.
        permissionLauncher.launchWithCallbacks(permission, {
            WallpaperHelper.setAsWallpaper(this@LfDetailActivity, bitmap)
        })
    }
}
