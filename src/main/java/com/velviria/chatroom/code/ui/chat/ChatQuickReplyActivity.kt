/*
 * Lets the user list, add, edit and delete quick replies, using dialogs and QuickReplyViewModel
 * calls. The list shows in a RecyclerView whose RAdapter is created in initView. initData fetches
 * the list and hands it to that adapter. Each successful add, edit or delete sets RESULT_OK and
 * calls initData again, so the list reloads. The adapter set in initView must be in place before
 * initData runs, because initData reads it back from the RecyclerView.
 */
package com.velviria.chatroom.code.ui.chat

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.velviria.bountycommunity.utils.showConfirmDialog
import com.velviria.bountycommunity.utils.showInputDialog
import com.velviria.bountycommunity.utils.StatusBarUtils
import com.velviria.chatroom.R
import com.velviria.chatroom.code.viewModel.QuickReplyViewModel
import com.velviria.chatroom.databinding.ChatRoomActivityQuickReplyBinding
import com.velviria.chatroom.widget.CShortCutPanel
import app.resource.dpToPxInt
import app.resource.getStringRes
import app.resource.setOnClickLambda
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
        viewBinding.vQuickReplyTopBar.applyStyle()

        // Must remain an RAdapter, because initData casts the adapter back to RAdapter.
        val adapter: MultiTypeAdapter = RAdapter()

        // The first lambda deletes: a confirmation dialog, then deleteQuickReply with the item's
        // id. The second lambda edits, using an input dialog prefilled with the item's current
        // content.
        adapter.register(CShortCutPanel.ShortCutModel::class.java, CShortCutPanel.ShutCutPanelViewBinder({
            showConfirmDialog(
                this@ChatQuickReplyActivity,
                getStringRes(R.string.chat_confirm_to_delect_quick_reply)
            ) {
                quickReplyViewModel.deleteQuickReply(it.id) {
                    // RESULT_OK tells the caller the list changed; initData then reloads it.
                    setResult(RESULT_OK)
                    initData()
                }
            }
        }, { shortCutModel ->
            showInputDialog(
                this@ChatQuickReplyActivity,
                getStringRes(R.string.chat_edit_quick_reply),
                getStringRes(R.string.chat_input_quick_reply_content), maxLength = 50,
                content = shortCutModel.content) { s ->
                if (!s.isNullOrEmpty()) {
                    // Runs only for non-empty input; the item's id ties the new text to the same
                    // entry.
                    quickReplyViewModel.editQuickReply(shortCutModel.id, s) {
                        setResult(RESULT_OK)
                        initData()
                    }
                }
            }
        }))


        viewBinding.vQuickReplyRv.adapter = adapter
        // Spaces items with 15dp and 10dp insets for a vertical linear list.
        viewBinding.vQuickReplyRv.addItemDecoration(
            ItemDecoration(
                15.dpToPxInt(), 10.dpToPxInt(), 15.dpToPxInt(), 10.dpToPxInt(),
                "linear_vertical_type", 0
            )
        )

        // Adding works like editing but has no id or preset content; input is capped at 50
        // characters, and empty text sends nothing.
        viewBinding.vQuickReplyAddTv.setOnClickLambda {
            showInputDialog(
                this@ChatQuickReplyActivity,
                getStringRes(R.string.chat_add_quick_reply),
                getStringRes(R.string.chat_input_quick_reply_content), maxLength = 50,
            ) { s ->
                if (!s.isNullOrEmpty()) {
                    quickReplyViewModel.addQuickReply(s) {
                        setResult(RESULT_OK)
                        initData()
                    }
                }
            }
        }
    }


    /**
     * Also runs after each successful add, edit or delete, so the list shows the latest data
     * returned by the view model.
     */
    override fun initData() {
        super.initData()
        // 更新快捷回复数据
        quickReplyViewModel.getQuickReplyList { it ->
            (viewBinding.vQuickReplyRv.adapter as RAdapter).refreshList(it, null)
        }
    }
}
