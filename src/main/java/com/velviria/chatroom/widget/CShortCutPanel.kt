/*
 * Shows a chat room's quick-reply phrases in a panel sized to the soft keyboard. Construction
 * inflates the layout, wires the add and edit buttons, registers the list binder and loads the
 * phrases from the server. Tapping a phrase passes its content to the action callback. Adding a
 * phrase posts it and reloads the list, and editing opens another screen and reloads if that
 * screen returns RESULT_OK. The height is recomputed on every visibility change, and reset() hides
 * the panel through a posted runnable.
 */
package com.velviria.chatroom.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.utils.showInputDialog
import com.velviria.chatroom.R
import com.velviria.chatroom.util.DisplayUtils
import com.velviria.chatroom.util.KeyboardHeightHelper
import com.velviria.chatroom.util.keyboard.PanelHeightProvider
import app.resource.setOnClickLambda
import app.util.ToastUtils
import api.ChatRoomUrls
import com.velviria.bountycommunity.bean.HttpModel
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.util.CoroutineUtil
import java.io.Serializable

class CShortCutPanel @JvmOverloads constructor(context: Context, set: AttributeSet?, i: Int = 0) :
    ConstraintLayout(context, set, i), PanelHeightProvider {
    /**
     * The binder lambda reads this field on each tap, so a callback set after construction still
     * takes effect, and a null callback makes taps do nothing.
     */
    private var actionCallBack: ((String) -> Unit)? = null
    /**
     * This is the adapter's backing list, and initData replaces its whole contents on each
     * successful load.
     */
    private val mItems by lazy { ArrayList<Any>() }
    private val mLayoutManager by lazy { LinearLayoutManager(context) }
    private val mAdapter by lazy { MultiTypeAdapter(mItems) }

    // Hides the panel; posted by reset()
    private val hideRunnable = Runnable {
        visibility = View.GONE
    }

    init {
        // Attaching to this view first lets the findViewById calls in initView find the inflated
        // children, so this call must come before initView.
        LayoutInflater.from(context).inflate(R.layout.chat_room_layout_shortcut_panel, this, true)
        initView()
        setBackgroundResource(R.drawable.chat_bg_shortcut_bg)
    }

    fun setActionCallBack(callBack: ((String) -> Unit)?) {
        actionCallBack = callBack
    }

    private fun addQuickReply(content: String) {
        CoroutineUtil.instance.doUILaunch {
            val url = ChatRoomUrls.addQuickReplyUrl()
            val params = HttpParams()
            params.put("content", content)
            val adapt = postHttpModel<Any>(url, params)
            if (adapt.isSuccessful) {
                ToastUtils.showTextWithIcon("添加成功")
                // A successful add reloads the full list from the server rather than inserting the
                // new text locally.
                initData()
            } else {
                ToastUtils.showTextWithIcon(adapt.msg)
            }
        }
    }

    private fun initData() {
        CoroutineUtil.instance.doUILaunch {
            val httpRequest = getHttpModel<HttpModel<ShortCutModelResult>>(ChatRoomUrls.quickReplyListUrl())
            if (httpRequest.isSuccessful) {
                // A successful response with no list clears the panel. A failed request skips this
                // block and leaves the current items shown.
                val list = httpRequest.data?.data?.list ?: emptyList()
                mItems.clear()
                mItems.addAll(list)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    data class ShortCutModelResult(val list: List<ShortCutModel>) : Serializable

    /**
     * Only one of the two callbacks is supplied where this binder is registered below.
     */
    class ShutCutPanelViewBinder(
        private val longClickCallback: ((ShortCutModel) -> Unit)? = null,
        val clickCallback: ((ShortCutModel) -> Unit)? = null
    ) :
        ItemViewBinder<ShortCutModel, ShutCutPanelViewBinder.ViewHolder>() {

        class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(R.id.shortcut_text)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: ShortCutModel) {
            holder.textView.text = item.content
            holder.itemView.setOnClickLambda {
                clickCallback?.let { it(item) }
            }
            // Returning true consumes the long press even when no long-click callback is set, so
            // it never falls through to a normal click.
            holder.itemView.setOnLongClickListener {
                longClickCallback?.let { it(item) }
                true
            }

        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ViewHolder {
            return ViewHolder(
                inflater.inflate(
                    R.layout.chat_room_shortcut_panel_item_layout,
                    parent,
                    false
                )
            )
        }


    }

    private fun initRecyclerview() {
        // The trailing lambda fills the last parameter, clickCallback, so longClickCallback stays
        // null for this panel.
        mAdapter.register(
            ShortCutModel::class.java,
            ShutCutPanelViewBinder { item ->
                actionCallBack?.invoke(item.content)
            })
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = mAdapter


    }

    private fun initView() {
        val addTextView = findViewById<TextView>(R.id.add_text_view)
        val editTextView = findViewById<TextView>(R.id.edit_text_view)
        addTextView!!.setOnClickLambda {
            showInputDialog(
                context,
                "添加快捷回复",
                "输入快捷回复内容",
                50
            ) {
                // Blank input from the dialog is ignored and nothing is posted.
                if (it != null && !TextUtils.isEmpty(it)) {
                    addQuickReply(it)
                }
            }

        }

        editTextView!!.setOnClickLambda {
            // Reload the list once the quick reply page returns RESULT_OK
            CommunityIntentHelper.goQuickReply(context as? FragmentActivity) { resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    initData()
                }
            }
        }
        // The binder is registered before the first load, so items that arrive are bound as
        // ShortCutModel rows.
        initRecyclerview()
        initData()
    }

    override fun getPanelHeight(): Int {
        val keyboardHeight = KeyboardHeightHelper.getKeyboardHeight(rootView)
        // The panel takes the keyboard height minus 56dp. With an 800px keyboard and 56dp equal to
        // 168px, the height is 632px. A keyboard shorter than 56dp, or one reported as 0, gives 0.
        return (keyboardHeight - DisplayUtils.dpToPx(context, 56f)).coerceAtLeast(0)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = getPanelHeight()
        // Assigning the same params object back makes the view apply the new size.
        layoutParams = layoutParams
    }

    override fun reset() {
        postDelayed(hideRunnable, 0)
    }

    data class ShortCutModel(
        val id: Int,
        var content: String
    ) : Serializable


}
