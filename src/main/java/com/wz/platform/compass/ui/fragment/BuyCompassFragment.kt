/*
 * Runs a compass purchase page with an image banner, a label that follows the banner, two plan
 * options and a pay button. initView wires the views and subscribes to a settlement record whose
 * Boolean value hides the purchase controls. initData then fills in the plan names from remote
 * config and requests live prices. Selecting a plan restyles both options and sets the view
 * model's mode, and paying hands off to the view model.
 */
package com.wz.platform.compass.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.fragment.app.viewModels
import com.wz.platform.base.ext.getJsonString
import com.wz.platform.base.ext.toJsonObject
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivityNewBuyCompassBinding
import com.wz.platform.compass.viewmodel.BuyCompassViewModel
import com.wz.platform.pay.user.SettlementManager
import com.youth.banner.listener.OnPageChangeListener
import config.ApiClient
import oms.mmc.bcpage.adapter.BannerImageAdapter
import oms.mmc.fast.base.BaseFastFragment
import app.pay2.PayPointHelper
import user.UserSession
import com.wz.platform.base.util.StatusBarHelper
import app.resource.TextViewUtils

open class BuyCompassFragment : BaseFastFragment<ActivityNewBuyCompassBinding>() {

    private val viewModelDelegate: BuyCompassViewModel by viewModels()
    private val viewModel get() = viewModelDelegate
    /**
     * VIP state is captured once in initData, and onActivityResult compares against it to detect a
     * change from non-VIP to VIP; nothing shown here updates it afterwards.
     */
    private var isVip = false

    override fun createViewBinding() = ActivityNewBuyCompassBinding.inflate(layoutInflater)

    override fun initView() {
        getViewBinding().vCompassBuyTopBar.applyStyle()
        viewModel.setup(_mActivity)
        StatusBarHelper.applyStatusBar(_mActivity)

        // Reads remote config with the inline JSON as the default; if the stored value lacks
        // compassCount, the "57" fallback is shown instead.
        val buyModelObj =
            ApiClient.getInstance().getKey("V493_compass_buy_count_config", """{"compassCount":"57"}""")
        val compassCountStr = buyModelObj.getJsonString("compassCount", "57")
        getViewBinding().vCompassBuyCount.text = compassCountStr


        getViewBinding().vCompassBuyBanner.run {
            addBannerLifecycleObserver(this@BuyCompassFragment)
            // Banner pages come straight from the view model's URL list, and each item serves as
            // its own image source.
            adapter = object : BannerImageAdapter<String>(viewModel.imageUrls) { override fun getImageSource(item: String?) = item }
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Indexes panNames by banner position, so panNames needs at least as many
                    // entries as imageUrls or this throws.
                    getViewBinding().vCompassBuyPanName.text = viewModel.panNames[position]
                }

                override fun onPageSelected(position: Int) {
                }

            })
            setBannerGalleryMZ(105, 0.7f)
            start()
        }

        // Sets the label before any scroll event fires, which requires panNames to be non-empty.
        getViewBinding().vCompassBuyPanName.text = viewModel.panNames[0]

        // The record is passed on as the open flag, so its values must be Booleans.
        SettlementManager.getInstance()
            .observeRecord("weldano_dorrorel", this) { record -> onSubscriptionChanged(this, record) }

        // 选择一个月
        TextViewUtils.setOnClickLambda(getViewBinding().vCompassBuySubscribeL,) { view -> onSelectOneMonth(this, view) }
        // 选择推荐
        TextViewUtils.setOnClickLambda(getViewBinding().vCompassBuyPermanentL,) { view -> onSelectRecommended(this, view) }
        // 支付
        TextViewUtils.setOnClickLambda(getViewBinding().vCompassBuyGoPayBtn,) { view -> onPayClick(this, view) }
    }

    override fun initData() {
        super.initData()
        loadPriceConfig()
        isVip = UserSession.getInstance().isVip()
    }

    private fun loadPriceConfig() {
        val monthLocalJsonVal =
            """{"one_month":{"name":"1个月","duration":7776000,"price":18.8,"subMonthCount":"1"},"forever":{"name":"永久","duration":3153600000,"price":68,"subMonthCount":"-1"},"viewStyle":0,"allCompassImgUrl":"https://img-fe.compass.example/other/241e5cc6de27bb-632x140.webp","pageStyle":2,"isBuyVip":0,"isShowVip":0,"isShowVipDialog":0,"isHomeShowVipDialog":0}"""

        // Remote config with the inline JSON as the default; a null result from toJsonObject flows
        // through the safe calls to the fallback names. Only the plans' "name" fields are read
        // here, because displayed prices come from fetchPrice.
        val monthObj = ApiClient.getInstance().getKey(KEY_MONTH, monthLocalJsonVal).toJsonObject()

        val monthOneObj = monthObj?.optJSONObject("one_month")
        val monthForverObj = monthObj?.optJSONObject("forever")

        // optString returns an empty string, not null, for a missing "name", so these fallbacks
        // apply only when the whole plan object is absent.
        val monthOneName = monthOneObj?.optString("name") ?: "1个月"
        val monthForeverName = monthForverObj?.optString("name") ?: "永久"

        // 动态获取底部价格
        fetchPrice("103670025") { price ->
            getViewBinding().vCompassBuySubscribePrice.text = price.toString()
        }

        // Names are set at once, while prices arrive later through callbacks.
        getViewBinding().vCompassBuySubscribeName.text = monthOneName

        // 永久展示的价格
        fetchPrice("103670016") { price ->
            getViewBinding().vCompassBuyPermanentPrice.text = price.toString()
        }

        getViewBinding().vCompassBuyPermanentName.text = monthForeverName
    }

    // 购买完刷新即时按钮
    private fun onSubscriptionChanged(
        bind: BuyCompassFragment,
        isOpen: Boolean,
    ) {
        // When open, the three purchase controls are hidden; when closed, they are shown again.
        viewModel.showCourseDialog.value = isOpen;

        getViewBinding().vCompassBuySubscribeL.visibility = if (isOpen) View.GONE else View.VISIBLE
        getViewBinding().vCompassBuyPermanentL.visibility = if (isOpen) View.GONE else View.VISIBLE
        getViewBinding().vCompassBuyGoPayBtn.visibility = if (isOpen) View.GONE else View.VISIBLE

    }

    /**
     * Calls setModeToAlternate, then gives the one-month option its selected background and gold
     * text and resets the permanent option to grey; onSelectRecommended mirrors this, so any style
     * change must be made in both.
     */
    private fun onSelectOneMonth(bind: BuyCompassFragment, it: View) {
        viewModel.setModeToAlternate()
        bind.getViewBinding().vCompassBuySubscribeL.setBackgroundResource(R.drawable.compass_buy_option_other_selected)
        bind.getViewBinding().vCompassBuySubscribeLabel.setTextColor(Color.parseColor("#FADD8D"))
        bind.getViewBinding().vCompassBuySubscribePrice.setTextColor(Color.parseColor("#FADD8D"))
        bind.getViewBinding().vCompassBuySubscribeName.setTextColor(Color.parseColor("#FADD8D"))
        bind.getViewBinding().vCompassBuyPermanentL.setBackgroundResource(R.drawable.compass_buy_option_commend_not_select)
        bind.getViewBinding().vCompassBuyPermanentLabel.setTextColor(Color.parseColor("#333333"))
        bind.getViewBinding().vCompassBuyPermanentPrice.setTextColor(Color.parseColor("#333333"))
        bind.getViewBinding().vCompassBuyPermanentName.setTextColor(Color.parseColor("#333333"))
    }

    private fun onSelectRecommended(bind: BuyCompassFragment, it: View) {
        viewModel.setModeToDefault()
        bind.getViewBinding().vCompassBuySubscribeL.setBackgroundResource(R.drawable.compass_buy_option_other_not_select)
        bind.getViewBinding().vCompassBuySubscribeLabel.setTextColor(Color.parseColor("#333333"))
        bind.getViewBinding().vCompassBuySubscribePrice.setTextColor(Color.parseColor("#333333"))
        bind.getViewBinding().vCompassBuySubscribeName.setTextColor(Color.parseColor("#333333"))
        bind.getViewBinding().vCompassBuyPermanentL.setBackgroundResource(R.drawable.compass_buy_option_commend_selected)
        bind.getViewBinding().vCompassBuyPermanentLabel.setTextColor(Color.parseColor("#FADD8D"))
        bind.getViewBinding().vCompassBuyPermanentPrice.setTextColor(Color.parseColor("#FADD8D"))
        bind.getViewBinding().vCompassBuyPermanentName.setTextColor(Color.parseColor("#FADD8D"))
    }

    private fun onPayClick(bind: BuyCompassFragment, it: View) {
        // Passes no plan itself; the choice is whatever mode the selection handlers last set on
        // the view model.
        viewModel.purchaseCompass()
    }


    /**
     * A null amount skips the callback and leaves the price text unchanged; otherwise the Float is
     * shown via toString, so 68 displays as "68.0" and 18.8 as "18.8".
     */
    private fun fetchPrice(productId: String, callback: (Float) -> Unit) {
        PayPointHelper.fetchAmount(context, productId, "", "") {
            it?.run(callback)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request 567 with a result other than RESULT_OK, and infers success from
        // session state instead.
        if (requestCode == 567 && resultCode != Activity.RESULT_OK) {
            // Refreshes only when isVip was false at initData, is true now, and the record is
            // unlocked.
            if (!isVip && UserSession.getInstance().isVip() && SettlementManager.getInstance()
                    .isUnlocked("weldano_dorrorel")
            ) {
                viewModel.refreshPayResult(true)
            }
        }
    }

    companion object {
        private const val KEY_MONTH = "v469_buy_compass_page_config"
    }
}
