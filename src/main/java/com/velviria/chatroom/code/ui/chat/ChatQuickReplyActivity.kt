package com.velviria.chatroom.code.ui.chat

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.velviria.bountycommunity.utils.PopupDialogs
import com.velviria.bountycommunity.utils.StatusBarUtils
import com.velviria.chatroom.R
import com.velviria.chatroom.code.viewModel.QuickReplyViewModel
import com.velviria.chatroom.databinding.ChatRoomActivityQuickReplyBinding
import com.velviria.chatroom.widget.CShortCutPanel
import app.resource.dpToPxInt
import app.resource.getStringRes
import extension.setOnClickAction
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter

@Route(path = "/chatroom/quick_reply")
class ChatQuickReplyActivity : BaseFastActivity<ChatRoomActivityQuickReplyBinding>() {

    private val quickReplyViewModel: QuickReplyViewModel by viewModels()

    override fun createViewBinding(): ChatRoomActivityQuickReplyBinding {
        return ChatRoomActivityQuickReplyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        StatusBarUtils.apply(this)
        binding.vQuickReplyTopBar.setup()

        // Must remain an RAdapter, because setData casts the adapter back to RAdapter.
        val adapter: MultiTypeAdapter = RAdapter()

        // The first callback deletes after a confirmation dialog; the second edits the item's
        // text.
        adapter.register(CShortCutPanel.ShortCutModel::class.java, CShortCutPanel.ShutCutPanelViewBinder({
            PopupDialogs.showConfirmDialog(
                this@ChatQuickReplyActivity,
                getStringRes(R.string.chat_confirm_to_delect_quick_reply)
            ) {
                quickReplyViewModel.deleteQuickReply(it.id) {
                    // RESULT_OK tells the caller the list changed; setData then reloads it.
                    setResult(RESULT_OK)
                    setData()
                }
            }
        }, { shortCutModel ->
            PopupDialogs.showInputDialog(
                this@ChatQuickReplyActivity,
                getStringRes(R.string.chat_edit_quick_reply),
                getStringRes(R.string.chat_input_quick_reply_content), inputMaxCount = 50,
                defaultContent = shortCutModel.content) { s ->
                if (!s.isNullOrEmpty()) {
                    // Null or empty input sends no request; the input is capped at 50 characters.
                    quickReplyViewModel.editQuickReply(shortCutModel.id, s) {
                        setResult(RESULT_OK)
                        setData()
                    }
                }
            }
        }))


        binding.vQuickReplyRv.adapter = adapter
        // Item spacing is given in dp and converted to pixels here.
        binding.vQuickReplyRv.addItemDecoration(
            ItemDecoration(
                15.dpToPxInt(), 10.dpToPxInt(), 15.dpToPxInt(), 10.dpToPxInt(),
                "linear_vertical_type", 0
            )
        )

        binding.vQuickReplyAddTv.setOnClickAction {
            PopupDialogs.showInputDialog(
                this@ChatQuickReplyActivity,
                getStringRes(R.string.chat_add_quick_reply),
                getStringRes(R.string.chat_input_quick_reply_content), inputMaxCount = 50,
            ) { s ->
                if (!s.isNullOrEmpty()) {
                    // As with editing, empty input is dropped.
                    quickReplyViewModel.addQuickReply(s) {
                        setResult(RESULT_OK)
                        setData()
                    }
                }
            }
        }
    }


    /**
     * Reloads the full list and replaces the adapter items; runs after every successful add, edit
     * or delete.
     */
    override fun setData() {
        super.setData()
        // 更新快捷回复数据
        quickReplyViewModel.getQuickReplyList { it ->
            (binding.vQuickReplyRv.adapter as RAdapter).setItems(it)
        }
    }
}
