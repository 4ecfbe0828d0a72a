/*
 * Binds an order row that is waiting for evaluation: it shows the amount and one button whose
 * label and action depend on whether the current user is a teacher. A non-teacher is routed to the
 * evaluation page, with the whole order passed as a serializable extra. A teacher instead sends a
 * reminder through the activity-scoped view model. The constructor callback runs only when the
 * evaluation page returns RESULT_OK.
 */
package com.velviria.chatroom.code.ui.pay.item

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.OrderInfoResult
import com.velviria.chatroom.code.viewModel.OrderManagerViewModel
import app.resource.getStringRes
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RViewHolder
import router.RouterNavigator

class OrderManagerEvaluatingItemViewBinder(
    val act: FragmentActivity,
    val callback: () -> Unit
) : OrderInfoItemViewBinder() {

    /**
     * Scoped to the activity, so every row shares the host's OrderManagerViewModel instance; the
     * lazy delegate creates it on first use.
     */
    private val viewModel by act.viewModels<OrderManagerViewModel>()

    override fun getLayoutRes(): Int {
        return R.layout.chat_room_order_manager_evaluating_item
    }

    override fun onBindViewHolder(holder: RViewHolder, item: OrderInfoResult) {
        super.onBindViewHolder(holder, item)
        holder.setText(R.id.vServiceYuanBaoPrice, item.amountInfo)
        val goToEvaluateBtn = holder.getView(R.id.vOrderInfoGoEvaluateBtn) as TextView
        // Read once per bind and captured by the click lambda, so an identity change applies only
        // after the row is bound again.
        val isTeacher = UserIdentityManager.getInstance().isTeacher()
        if (isTeacher) {
            goToEvaluateBtn.text = R.string.chat_remind_evaluation.getStringRes()
        } else {
            goToEvaluateBtn.text = R.string.chat_go_evaluation.getStringRes()
        }
        goToEvaluateBtn.setOnClickLambda {
            if (!isTeacher) {
                val bundle = Bundle()
                bundle.putSerializable("ORDER_INFO_RESULT", item)
                RouterNavigator.navigation(
                    act,
                    ARouter.getInstance().build("/chatroom/private_consult_evaluate").with(bundle)
                ) { resultCode, _ ->
                    if (resultCode == Activity.RESULT_OK) {
                        callback.invoke()
                    }
                }
            } else {
                viewModel.remindEvaluate(act, item)
            }
        }
    }

}
