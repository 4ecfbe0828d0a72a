/*
 * Shows a list screen whose first row is a pai-pan item, and that row's binder reports show/hide
 * and type toggles back through two function callbacks. Showing the item fetches BaZi data behind
 * a loading dialog and ElreVan data separately, and each result is written into the item at
 * position 0 before only that row is redrawn. Hiding and type switches only flip flags on that
 * same item. The view model's close callback also takes the show path.
 */
package com.velviria.bountycommunity.question.activity

import android.widget.ImageView
import androidx.activity.viewModels
import app.resource.SpanUtils
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bazi.bean.MingPanDataBean
import com.velviria.bountycommunity.bean.QuestionDetailPaiPanInfoBean
import com.velviria.bountycommunity.question.adapter.QuestionDetailPaiPanBinder
import com.velviria.bountycommunity.question.viewmodel.CheckPaiPanViewModel
import com.velviria.bountycommunity.utils.showLoadingDialog
import com.velviria.bountycommunity.utils.StatusBarUtils
import list.view.FastListConfig
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

class CheckPaiPanActivity : BaseFastListActivity() {
    override fun createViewModel(): BaseFastViewModel {
        // The view model reads the intent and gets its close callback before it is handed back to
        // the base list.
        viewModel.loadFromIntent(intent)
        viewModel.setCloseCallback {
            handlePaiPanShowOrHide(true)
        }
        return viewModel
    }

    override fun initView() {
        super.initView()
        StatusBarUtils.apply(this)
        getFastListView()?.setBackgroundColor(SpanUtils.getColorRes(R.color.community_page_background_color))
        getFastListView()?.vTopBarView?.setNeedStatusBarHeight(true)
        getFastListView()?.vTopBarView?.setBackgroundColor(SpanUtils.getColorRes(oms.mmc.R.color.oms_mmc_white))
        getFastListView()?.vTopBarView?.setTitleColor(R.color.community_color_333)
        // The back icon is swapped only when the left container's first child is an ImageView;
        // otherwise the default stays.
        getFastListView()?.vTopBarView?.getLeftContainer()?.getChildAt(0)?.let {
            if(it is ImageView){
                it.setImageResource(R.drawable.community_common_back)
            }
        }
        getFastListView()?.vRecyclerView?.addItemDecoration(
            ItemDecoration(SpanUtils.dpToPxInt(10), 0, SpanUtils.dpToPxInt(10), 0, "linear_vertical_type", 0)
        )
    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        // A fixed default title is used when the caller passes no title extra.
        val title = intent.getStringExtra("CHECK_PAIPAN_TITLE") ?: "排盘"
        config.title = title
        config.scale = SpanUtils.dpToPxFloat(17f)
        config.nestedScroll = true
        config.refreshEnabled = false
        config.footerEnabled = false
    }

    private fun handlePaiPanShowOrHide(needShow: Boolean) {
        if (needShow) {
            // The item is marked as shown even when the BaZi result is null, in which case a null
            // bean is stored.
            fetchBaZiPanInfo { baziPanData ->
                updateFirstPaiPanItem { item ->
                    item.baZiPanDataBean = baziPanData
                    item.showPaiPanNow = true
                }
            }
            // The ElreVan request runs alongside the BaZi one, and its result is applied on its own.
            fetchElreVanPanInfo()
        } else {
            updateFirstPaiPanItem { item ->
                item.showPaiPanNow = false
            }
        }
    }

    private fun handlePaiPanTypeChange(isBaZiPan: Boolean) {
        updateFirstPaiPanItem { item ->
            item.showBaZi = isBaZiPan
        }
    }

    private fun fetchElreVanPanInfo() {
        viewModel.getUserElreVanPanInfo { zwPanData ->
            zwPanData?.let {
                updateFirstPaiPanItem { item ->
                    item.elreVanPanDataBean = zwPanData
                }
            }
        }
    }

    private fun fetchBaZiPanInfo(callback: (MingPanDataBean?) -> Unit) {
        val dialog = showLoadingDialog(this, "正在获取八字排盘信息")
        viewModel.getUserBaZiPanInfo { baziPanData ->
            dialog.dismiss()
            callback.invoke(baziPanData)
        }
    }

    // Applies the update to the pai-pan item at position 0 and refreshes that row
    private fun updateFirstPaiPanItem(update: (QuestionDetailPaiPanInfoBean) -> Unit) {
        // An empty list is skipped. If row 0 is some other type, the update is not applied, but
        // the row is still redrawn.
        getFastListView()?.items?.let { items ->
            if (items.size > 0) {
                val info = items[0]
                if (info is QuestionDetailPaiPanInfoBean) {
                    update(info)
                }
                items[0] = info
                getFastListView()?.vRecyclerView?.adapter?.notifyItemChanged(0)
            }
        }
    }

    private var paiPanAdapter: QuestionDetailPaiPanBinder? = null
    override fun registerItemBinders(adapter: RAdapter) {
        // The binder receives the two handlers as function references, so toggles in the row call
        // straight back into this activity.
        QuestionDetailPaiPanBinder(::handlePaiPanShowOrHide, ::handlePaiPanTypeChange).also {
            paiPanAdapter = it
        }.let {
            adapter.register(QuestionDetailPaiPanInfoBean::class.java, it)
        }
    }


    private val viewModel: CheckPaiPanViewModel by viewModels()
}
