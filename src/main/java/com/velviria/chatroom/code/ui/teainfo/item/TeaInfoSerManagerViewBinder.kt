/*
 * Reuses the service list section of TeaInfoServiceViewBinder but fills its inner adapter with
 * manager rows that take each service online or offline. registerTypes maps TeaServiceResult to
 * the nested item binder and NoDataModel to NoDataViewBinder in serviceAdapter. Each manager row
 * hides the fourth text and the tool view, then styles itself by status, where 1 means online. Its
 * button calls viewModel.updateServerStatus with "offline" after a confirm dialog, or with
 * "online" straight away. Both calls pass along the callback given to the outer binder.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import android.view.View
import binder.BaseBindingItem
import com.velviria.bountycommunity.utils.showConfirmDialog
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.model.NoDataModel
import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceResult
import com.velviria.chatroom.code.viewModel.SerManagerViewModel
import com.velviria.chatroom.databinding.ChatRoomTeacherServerListBinding
import com.velviria.chatroom.databinding.ChatRoomTeacherServerManagerItemBinding
import oms.mmc.fast.multitype.RViewHolder
import app.resource.SpanUtils
import app.resource.TextViewUtils

/**
 * 老师服务管理的Item
 */
class TeaInfoSerManagerViewBinder(
    private val viewModel: SerManagerViewModel,
    callback: () -> Unit
) : TeaInfoServiceViewBinder() {
    /**
     * The constructor parameter is kept as a property so registerTypes can pass it to the item
     * binder.
     */
    private val callback2 = callback
    /**
     * Both item classes are registered here so serviceAdapter has a binder for service rows and
     * for the empty placeholder.
     */
    override fun registerTypes(binding: ChatRoomTeacherServerListBinding) {
        serviceAdapter.register(
            TeaServiceResult::class.java,
            TeaInfoSerManagerItemViewBinder(viewModel, callback2)
        )
        serviceAdapter.register(
            NoDataModel::class.java,
            NoDataViewBinder()
        )
    }

    /** 老师服务列表的Item **/
    class TeaInfoSerManagerItemViewBinder(
        val viewModel: SerManagerViewModel,
        val callback: () -> Unit
    ) : BaseBindingItem<TeaServiceResult, ChatRoomTeacherServerManagerItemBinding>() {
        override fun getLayoutId(): Int { //对应的Item布局
            return R.layout.chat_room_teacher_server_manager_item
        }

        override fun onBindViewHolder(
            binding: ChatRoomTeacherServerManagerItemBinding?,
            item: TeaServiceResult,
            holder: RViewHolder
        ) {
            binding?.apply {
                // Hands the whole item to the layout's binding variable before the individual
                // views are adjusted below.
                setItem(item)
                ctService.vTVFour.visibility = View.GONE
                ctService.vExpandableTextView.setContent(item.intro, false) { }
                ctService.vTeaServiceTool.visibility = View.GONE
                // The status is read once and captured by the click lambda, so the button acts on
                // the status at bind time. With status 1 the button reads as down-service and
                // sends "offline" after confirmation. Any other value, such as 0, shows up-service
                // and sends "online" without asking.
                val online = item.status == 1
                // Each branch sets the icon visibility, button text, drawable, background and both
                // text colours. A recycled row therefore never keeps the other state's styling.
                if (online) {
                    vIvIcon.visibility = View.GONE
                    vManagerServerBtn.text = SpanUtils.getStringRes(R.string.chat_down_service)
                    TextViewUtils.setDrawableLeft(
                        vManagerServerBtn,
                        SpanUtils.getDrawableRes(R.drawable.chat_tea_ser_list_down_service)
                    )

                    ctService.vBgView.setBackgroundResource(R.drawable.chat_tea_ser_list_yuanbao_icon)
                    ctService.vTVOne.setTextColor(SpanUtils.getColorRes(R.color.c_e49e30))
                    ctService.vTVTwo.setTextColor(SpanUtils.getColorRes(R.color.c_e49e30))
                } else {
                    vIvIcon.visibility = View.VISIBLE
                    vManagerServerBtn.text = SpanUtils.getStringRes(R.string.chat_up_service)
                    TextViewUtils.setDrawableLeft(
                        vManagerServerBtn,
                        SpanUtils.getDrawableRes(R.drawable.chat_tea_ser_list_up_service)
                    )

                    ctService.vBgView.setBackgroundResource(R.drawable.chat_tea_ser_list_yuanbao_unable_icon)
                    ctService.vTVOne.setTextColor(SpanUtils.getColorRes(com.velviria.bountycommunity.R.color.community_color_777))
                    ctService.vTVTwo.setTextColor(SpanUtils.getColorRes(com.velviria.bountycommunity.R.color.community_color_777))
                }
                TextViewUtils.setOnClickLambda(vManagerServerBtn) {
                    if (online) {
                        // Only taking a service offline asks for confirmation first.
                        showConfirmDialog(
                            it.context,
                            SpanUtils.getStringRes(R.string.chat_down_server_content),
                            confirmListener = {
                                viewModel.updateServerStatus(
                                    it.context, item.id, "offline", callback
                                )
                            })
                    } else {
                        viewModel.updateServerStatus(
                            it.context, item.id, "online", callback
                        )
                    }
                }
            }
        }
    }
}
