/*
 * Inflates an input layout into this FrameLayout and wires its EditText and send TextView. The
 * send view's tag records which of two backgrounds it currently shows. The text watcher uses that
 * tag to swap the background only when the text moves between empty and non-empty. A click on the
 * send view passes the current text to the callback from setCallback, and nothing is passed while
 * no callback is set.
 */
package com.wz.platform.compass.modules.xunlongchi.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.wz.platform.compass.R

import oms.mmc.util.BaseClickListener

/**
 * 输入栏组件：输入框 + 发送按钮，文本变化时切换发送按钮背景，点击发送时回传文本
 */
class EditInputBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // —— UI ——
    private var sendView: TextView? = null
    private var editText: EditText? = null

    // —— 外部绑定 ——
    private var callback: ((String) -> Unit)? = null // 点击发送时回传文本
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.home_hunt_msg_input_edit, this, true)
        bindViews(this)
        initListeners()
    }

    private fun bindViews(rootV: View) {
        editText = rootV.findViewById(R.id.home_input_edit)
        sendView = rootV.findViewById(R.id.home_send)
    }

    // 监听文本变化，切换发送按钮背景
    private fun initListeners() {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    // The tag check skips a repeat setBackgroundResource call; if the tag is not
                    // an Int, as? yields null and the background stays unchanged.
                    if (R.drawable.home_input_no_send_bg == (sendView?.tag as? Int)) {
                        sendView?.tag = R.drawable.home_hunt_desc_btn_bg
                        sendView?.setBackgroundResource(R.drawable.home_hunt_desc_btn_bg)
                    }
                } else {
                    if (R.drawable.home_hunt_desc_btn_bg == (sendView?.tag as? Int)) {
                        sendView?.tag = R.drawable.home_input_no_send_bg
                        sendView?.setBackgroundResource(R.drawable.home_input_no_send_bg)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The tag starts as the active background, so the first change to empty text switches it
        // to the no-send background; the layout's initial background is not touched here.
        sendView?.tag = R.drawable.home_hunt_desc_btn_bg

        sendView?.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                onClick(v!!)
            }
        })

        // Focus is requested once at construction, and requestInputFocus can request it again
        // later.
        editText?.requestFocus()
    }

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    fun requestInputFocus() {
        editText?.requestFocus()
    }

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    private fun onClick(v: View) {
        if (callback != null) {
            val msg = editText?.text.toString()
            callback?.invoke(msg)
        }
    }

    // 提供设置/读取输入文本的便捷方法，便于外部预填与读取
    fun setInputText(text: String) {
        editText?.setText(text)
        // Moves the cursor to the end of the new text, for example to index 3 after setting "abc".
        editText?.setSelection(text.length)
    }

    fun getInputText(): String = editText?.text.toString()
}
