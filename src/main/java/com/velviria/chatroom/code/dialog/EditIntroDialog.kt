/*
 * A centered popup that edits the page introduction. The text box starts with the current text, a
 * template link opens a separate template popup, and save posts the trimmed text, closing only
 * after the server accepts it.
 */
package com.velviria.chatroom.code.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import api.ChatRoomUrls
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import app.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.chatroom.R
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.util.CoroutineUtil

/**
 * The teacher edits the introduction of its own page: it starts from [intro], the template shows how one reads, and a
 * saved introduction is sent to the chat room's server, then [onSaved] reloads the page.
 */
class EditIntroDialog(context: Context, private val intro: String, private val onSaved: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.chat_room_edit_intro_dialog

    override fun onCreate() {
        super.onCreate()
        val input = findViewById<EditText>(R.id.vEditIntroInput)
        input.setText(intro)
        // The template popup opens on top of this dialog, which stays open with its text intact.
        findViewById<TextView>(R.id.vEditIntroTemplate).setOnClickLambda { IntroTemplateDialog(context).show() }
        findViewById<TextView>(R.id.vEditIntroCancel).setOnClickLambda { dismiss() }
        findViewById<TextView>(R.id.vEditIntroSave).setOnClickLambda {
            val text = input.text.toString().trim()
            // Blank or whitespace-only text is refused before any request is made.
            if (text.isEmpty()) {
                ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.chat_intro_empty))
                return@setOnClickLambda
            }
            CoroutineUtil.instance.doUILaunch {
                val response = postHttpModel<HttpModel<Any>>(ChatRoomUrls.editIntroUrl(), HttpParams().apply { put("intro", text) })
                // Success needs both a successful response and a body code of 200; anything else
                // keeps the dialog open so the user can try again.
                if (response.isSuccessful && response.data?.code == 200) {
                    // onSaved runs first, then the dialog closes.
                    onSaved()
                    dismiss()
                } else {
                    // Shows the server's message, or the network error text when that message is
                    // empty.
                    ToastUtils.showTextWithIcon(response.msg.ifEmpty { SpanUtils.getStringRes(R.string.chat_network_error) })
                }
            }
        }
    }
}
