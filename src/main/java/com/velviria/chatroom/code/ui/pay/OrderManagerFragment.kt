/*
 * Shows a list of OrderInfoResult orders and picks one of five row binders for each item from its
 * status and from whether its evaluation has content. The fragment owns an OrderManagerViewModel
 * that feeds the list, and it refreshes that model after payment, evaluation and deletion actions.
 * registerItemBinders wires the binders from toViewDelegate to the status linker. The create and
 * paid binders are kept in fields so that the visibility callbacks can pause and resume them and
 * onDestroy can cancel their timers. Auto-load is off, so the first load happens in
 * onLazyInitView.
 */
package com.velviria.chatroom.code.ui.pay

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.drakeet.multitype.ItemViewDelegate
import com.velviria.bountycommunity.base.BaseCommunityListFragment
import com.velviria.bountycommunity.utils.showConfirmDialog
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.item.NormalOrderInfoItemViewBinder
import com.velviria.chatroom.code.ui.pay.item.OrderManagerCreateItemViewBinder
import com.velviria.chatroom.code.ui.pay.item.OrderManagerEvaluatedItemViewBinder
import com.velviria.chatroom.code.ui.pay.item.OrderManagerEvaluatingItemViewBinder
import com.velviria.chatroom.code.ui.pay.item.OrderManagerPaidItemViewBinder
import com.velviria.chatroom.code.ui.pay.model.OrderInfoResult
import com.velviria.chatroom.code.viewModel.OrderManagerViewModel
import kotlin.reflect.KClass
import list.view.FastListConfig
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import app.resource.dpToPxInt
import app.resource.getColorRes

/**
 * 订单管理（分页面列表）
 */
class OrderManagerFragment : BaseCommunityListFragment() {
    companion object {
    }

    /**
     * Scoped to this fragment by viewModels(); the same instance is handed to the base list
     * through getViewModel.
     */
    private val viewModel: OrderManagerViewModel by viewModels()

    /**
     * Null until toViewDelegate runs. The lifecycle callbacks use safe calls on these fields, so
     * they reach the exact instances registered with the adapter and do nothing before
     * registration.
     */
    private var createItemBinder: OrderManagerCreateItemViewBinder? = null
    private var paidItemBinder: OrderManagerPaidItemViewBinder? = null

    /**
     * The linker below returns a binder class, so each delegate class is listed exactly once for
     * the adapter to match it.
     */
    private fun toViewDelegate(): Array<ItemViewDelegate<OrderInfoResult, *>> {
        val activity = _mActivity
        // Marks the row paid locally so the linker switches it to the paid layout at once. It then
        // refreshes from the view model 3000 ms later. Nothing is scheduled if getFastListView() returns null.
        createItemBinder = OrderManagerCreateItemViewBinder(activity) { idx, model ->
            model.status = "paid"
            getFastListView()?.vRecyclerView?.adapter?.notifyItemChanged(idx)
            getFastListView()?.postDelayed({ viewModel.refresh() }, 3000)
        }
        paidItemBinder = OrderManagerPaidItemViewBinder()
        return listOf<ItemViewDelegate<OrderInfoResult, *>>(
            // 普通数据
            NormalOrderInfoItemViewBinder(),
            // 已下单未支付
            createItemBinder!!,
            // 已支付
            paidItemBinder!!,
            // 评估中
            OrderManagerEvaluatingItemViewBinder(activity, { viewModel.refresh() }),
            // 已完成评估
            OrderManagerEvaluatedItemViewBinder { model ->
                val id = model?.id
                // Deletion goes ahead only with a non-null model and id. The dialog's confirm
                // action deletes the evaluation and refreshes the list once the view model calls
                // back.
                if (model != null && id != null) {
                    showConfirmDialog(
                        _mActivity,
                        getString(R.string.chat_unrecover_after_delect),
                        getString(R.string.chat_delect_evaluation),
                        getString(R.string.chat_not_delect),
                        getString(R.string.chat_delect_evaluation)
                    ) {
                        viewModel.deleteEvaluate(id) {
                            viewModel.refresh()
                        }
                    }
                }
            }).toTypedArray()
    }

    /**
     * Maps each status to a binder class. "created", "paid" and "evaluating" each map to their own
     * binder. "finished" and "evaluated" map to the evaluated binder only when the evaluation
     * content is non-empty. Any other status, null included, falls to the normal binder; for
     * example, "finished" with empty content shows a normal row.
     */
    private fun withClassLinker(): (position: Int, OrderInfoResult) ->
    KClass<out ItemViewDelegate<OrderInfoResult, *>> {
        return linker@{ _, model ->
            val hasContent = !model.evaluate?.content.isNullOrEmpty()
            return@linker when (model.status) {
                "created" -> OrderManagerCreateItemViewBinder::class
                "paid" -> OrderManagerPaidItemViewBinder::class
                "finished" -> if (hasContent) OrderManagerEvaluatedItemViewBinder::class
                else NormalOrderInfoItemViewBinder::class
                "evaluated" -> if (hasContent) OrderManagerEvaluatedItemViewBinder::class
                else NormalOrderInfoItemViewBinder::class
                "evaluating" -> OrderManagerEvaluatingItemViewBinder::class
                else ->
                    NormalOrderInfoItemViewBinder::class
            }
        }
    }

    override fun getViewModel(): BaseFastViewModel {
        return viewModel
    }

    override fun initView(view: View) {
        super.initView(view)
        // Hands the fragment arguments to the view model before the first load, which
        // onLazyInitView starts.
        viewModel.restoreStatus(arguments)
        getFastListView()?.setBackgroundColor(getColorRes(R.color.community_page_background_color))
        // All six spacing values are 15dp converted to pixels, applied to a vertical linear list.
        getFastListView()?.vRecyclerView?.addItemDecoration(
            ItemDecoration(
                dpToPxInt(15),
                dpToPxInt(15),
                dpToPxInt(15),
                dpToPxInt(15),
                "linear_vertical_type",
                dpToPxInt(15)
            )
        )
    }

    override fun configure(config: FastListConfig) {
        super.configure(config)
        config.layoutRes = R.layout.chat_room_order_manager_list_layout
        // With auto-load off, the list stays empty until onLazyInitView calls refresh.
        config.autoLoad = false
        config.loadingViewRes = com.velviria.bountycommunity.R.layout.community_fast_list_loading_status_view
    }

    /** Loaded when first shown (the list does not load by itself). */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        getFastListView()?.refresh()
    }

    /**
     * One model class is bound to several delegates, so the linker is needed to choose a delegate
     * for each item.
     */
    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(OrderInfoResult::class.java)
            .to(*toViewDelegate())
            .withKotlinClassLinker(withClassLinker())
    }

    /**
     * Only the create and paid binders are paused; onSupportVisible reverses this for the same two.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        createItemBinder?.apply { paused = true }
        paidItemBinder?.apply { paused = true }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        createItemBinder?.apply { paused = false }
        paidItemBinder?.apply { paused = false }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timers held by the two kept binders so that none fire after the fragment is
        // destroyed.
        createItemBinder?.apply { cancelAllTimers() }
        paidItemBinder?.apply { cancelAllTimers() }
    }

}
