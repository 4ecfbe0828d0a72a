/*
 * Shows a bottom popup that lists a user's online services by category, using an activity-scoped
 * `SerManagerViewModel`. `onCreate` sets the user id and the "online" status, then registers the
 * item binders and sets up the list. It calls `getManagerInfo` last, and both that call and
 * category clicks redraw the whole list through `refreshCallback`. The confirm button works in one
 * of two modes. In order mode it needs the agreement box checked and a selected service, then
 * opens `ConsultOrderServerDialog`. In send mode it passes the selected service id to `callback`.
 */
package com.velviria.chatroom.code.dialog

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BottomPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.item.NoDataViewBinder
import com.velviria.chatroom.code.ui.teainfo.item.TeaInfoCategoryViewBinder
import com.velviria.chatroom.code.ui.teainfo.item.TeaInfoSerSelectViewBinder
import com.velviria.chatroom.code.ui.teainfo.model.NoDataModel
import com.velviria.chatroom.code.ui.teainfo.model.SerCategoryListResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceListResult
import com.velviria.chatroom.code.viewModel.SerManagerViewModel
import com.velviria.chatroom.databinding.ChatRoomTeaServerListDialogBinding
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastdialog.core.RBottomPopupView
import com.lxj.xpopup.XPopup
import app.util.ToastUtils
import app.resource.SpanUtils
import app.resource.setOnClickLambda

class TeaServerListDialog(
    context: FragmentActivity,
    val uid: String,
    private val sendMode: Boolean = false,
    val callback: (BottomPopupView.(String) -> Unit)? = null
) : RBottomPopupView<ChatRoomTeaServerListDialogBinding>(context) {
    /**
     * Because the view model is scoped to the activity, each dialog opened on the same activity
     * gets the same instance, along with its items and category state.
     */
    private val viewModel: SerManagerViewModel by context.viewModels<SerManagerViewModel>()
    private val adapter by lazy { RAdapter() }
    /**
     * The `canLoadMore` flag is ignored, and every call rebuilds the adapter from the full
     * `viewModel.items`.
     */
    private val refreshCallback = { canLoadMore: Boolean ->
        adapter.refreshList(viewModel.items, null)
        Unit
    }

    /**
     * This reference is kept so the confirm click handler can read `selectedItem`.
     */
    private var serSelectBinder: TeaInfoSerSelectViewBinder? = null
    override fun onCreate() {
        super.onCreate()
        // The user id and status must be set before `getManagerInfo` runs at the end of
        // `onCreate`.
        viewModel.userId = uid
        viewModel.status = "online"
        viewBinding.run {
            // start with the first service selected
            TeaInfoSerSelectViewBinder.TeaInfoSerSelectItemViewBinder.position = 0
            // Tapping a category switches the view model's category and then redraws the list.
            adapter.register(
                SerCategoryListResult::class.java,
                TeaInfoCategoryViewBinder(
                    onCategoryClick = {
                        viewModel.changeCategory(it, refreshCallback)
                    }
                )
            )
            // The service binder reports an amount text, which is shown in the amount label.
            val teaServiceBinder = TeaInfoSerSelectViewBinder(viewModel) {
                vTeaServerSelectAmount.text = it
            }
            adapter.register(TeaServiceListResult::class.java, teaServiceBinder)
            serSelectBinder = teaServiceBinder
            adapter.register(
                NoDataModel::class.java,
                NoDataViewBinder()
            )
            vTeaServerSelectList.adapter = adapter
            // Items get 15dp spacing for the vertical linear layout.
            vTeaServerSelectList.addItemDecoration(
                ItemDecoration(
                    0,
                    SpanUtils.dpToPxInt(15),
                    0,
                    SpanUtils.dpToPxInt(15),
                    "linear_vertical_type",
                    SpanUtils.dpToPxInt(15)
                )
            )

            // in send mode the agreement is not shown and the selection goes to the callback
            if (!sendMode) {
                vTeaServerSelectAgree.visibility = View.VISIBLE
                vTeaServerSelectProtocol.visibility = View.VISIBLE

                // The service-known text is made a clickable span inside the agreement sentence,
                // and tapping it opens the service introduction.
                val spannableString = SpannableString(SpanUtils.getStringRes(R.string.chat_read_and_agree_server_known))
                SpanUtils.setClickSpan(
                    spannableString,
                    SpanUtils.getStringRes(R.string.chat_server_known)
                ) {
                    CommunityIntentHelper.goServiceIntro()
                }
                SpanUtils.setForegroundColorSpan(
                    spannableString,
                    SpanUtils.getStringRes(R.string.chat_server_known),
                    SpanUtils.getColorRes(R.color.c_e49e30)
                )
                // Clickable spans in a TextView only receive taps when `LinkMovementMethod` is
                // set.
                vTeaServerSelectProtocol.movementMethod = LinkMovementMethod.getInstance()
                vTeaServerSelectProtocol.text = spannableString
                vTeaServerSelectGoOrder.text = SpanUtils.getStringRes(R.string.chat_confirm_order)
            } else {
                vTeaServerSelectAgree.visibility = View.GONE
                vTeaServerSelectProtocol.visibility = View.GONE
                vTeaServerSelectGoOrder.text = SpanUtils.getStringRes(R.string.chat_send_service)
            }

            vTeaServerSelectGoOrder.setOnClickLambda {
                if (!sendMode) {
                    // The agreement check comes before the selection check, so an unchecked box
                    // shows its own toast even when no service is selected.
                    if (vTeaServerSelectAgree.isChecked) {
                        // The consult dialog gets a callback that dismisses this list dialog.
                        serSelectBinder?.selectedItem?.let { selectedItem ->
                            ConsultOrderServerDialog(context, selectedItem) { dismiss() }.showPopup()
                        } ?: kotlin.run {
                            ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.chat_please_select_server))
                        }
                    } else {
                        ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.chat_please_check_after_agree))
                    }
                } else {
                    serSelectBinder?.selectedItem?.let { selectedItem ->
                        callback?.invoke(this@TeaServerListDialog, selectedItem.id)
                        // Returning `Unit` keeps the `let` result non-null, so the "please select"
                        // toast shows only when nothing is selected, not when `callback` is null.
                        Unit
                    } ?: kotlin.run {
                        ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.chat_please_select_server))
                    }
                }

            }
        }
        // This call is made after all binders are registered, so the loaded items can be drawn
        // through `refreshCallback`.
        viewModel.getManagerInfo(viewModel.userId, refreshCallback)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.chat_room_tea_server_list_dialog
    }

    override fun showPopup() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }
}
