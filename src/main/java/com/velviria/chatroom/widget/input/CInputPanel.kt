/*
 * A horizontal chat input bar that switches among text entry with the soft keyboard, voice
 * recording, a "more" panel and a shortcut panel, and reports each switch as a pair of vertical
 * offsets. Taps on the buttons and the edit field set view visibility, prepare or hide the
 * keyboard through KeyboardUtil, then call animatePanelSwitch. That method turns KeyboardHelper
 * panel heights into start and end offsets and passes them to the layout animator listener.
 * lastPanelType records the panel now shown and every handler reads it to pick a direction, while
 * the host supplies callbacks through the setters and drives showPanel, hidePanel and reset
 * through InputPanelController.
 */
package com.velviria.chatroom.widget.input

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.SpanUtils
import app.resource.TextViewUtils
import app.util.ToastUtils
import com.velviria.chatroom.R
import com.velviria.chatroom.util.DisplayUtils
import com.velviria.chatroom.util.LogHelper
import com.velviria.chatroom.util.keyboard.InputPanelController
import com.velviria.chatroom.util.keyboard.InputStateListener
import com.velviria.chatroom.util.keyboard.KeyboardHelper
import com.velviria.chatroom.util.keyboard.KeyboardUtil
import com.velviria.chatroom.util.keyboard.PanelType
import com.velviria.chatroom.widget.record.RecordAudioButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Inflates its own layout in init before initViews runs, so the findViewById lookups find the
 * child views; the three-argument constructor is the primary one.
 */
class CInputPanel(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr), InputPanelController {

    /**
     * Used when the bar is inflated from XML, with a default style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var etInput: CEditText? = null
    private var btnMore: CImageButton? = null
    private var tvSend: TextView? = null
    private var btnVoice: CImageButton? = null
    private var btnKeyboard: CImageButton? = null
    private var btnVoicePressed: RecordAudioButton? = null
    private var btnExpression: CImageButton? = null
    private var btnShortcut: CImageButton? = null
    private var tvLimit: TextView? = null
    /**
     * Set true by hidePanel and false by showPanel; while false, lifting a finger on the field
     * starts the keyboard sequence, while true the tap is consumed and nothing happens.
     */
    private var inputActive = false
    private var sendCallback: ((String) -> Unit)? = null
    private var rewardCallback: (() -> Unit)? = null
    // 被禁言
    private var limitCallback: (() -> Unit)? = null
    /**
     * Set only by setInputLimit; toggleVoiceInput and the more button check it, the shortcut and
     * expression buttons do not.
     */
    private var inputLimited = false
    /**
     * Becomes true whenever animatePanelSwitch actually changes panel; reset returns early while
     * it is false.
     */
    private var isActive = false
    /**
     * Receives the new panel, the previous panel, and the start and end offsets in pixels.
     */
    private var layoutAnimatorListener: ((PanelType, PanelType, Float, Float) -> Unit)? = null
    private var inputStateListener: InputStateListener? = null
    /**
     * Written by animatePanelSwitch; the handlers in this class decide by lastPanelType instead.
     */
    private var panelType = PanelType.NONE
    /**
     * Panel shown after the most recent switch; starts at NONE, and the voice, shortcut, more and
     * showPanel paths compare against it.
     */
    private var lastPanelType = PanelType.NONE
    /**
     * Checked only by the expression and shortcut click handlers; while false, those taps do
     * nothing.
     */
    private var expressionEnabled = true
    private var shortcutEnabled = true

    init {
        LayoutInflater.from(context).inflate(R.layout.chat_room_layout_input_panel, this, true)
        initViews()
        setListeners()
    }

    /**
     * Does nothing when asked for the panel already shown, so repeated taps fire the listener
     * once. Offsets are negative heights: fromValue belongs to the panel being left and toValue to
     * the one entered, with 0 for NONE and VOICE, which take no space below the bar.
     */
    private fun animatePanelSwitch(toPanel: PanelType) {
        LogHelper.logDebug(TAG, "lastPanelType = $lastPanelType" + "\tpanelType = $toPanel")
        if (lastPanelType == toPanel) {
            return
        }
        // Reached only on a real change, so isActive marks that a panel has opened since the last
        // reset.
        isActive = true
        LogHelper.logDebug(TAG, "isActive = $isActive")
        panelType = toPanel
        var fromValue = 0f
        var toValue = 0f
        // 根据切换前后的面板计算动画的起止位移
        when (toPanel) {
            // Example: keyboard height 800, more panel 600, switching MORE to keyboard gives from
            // -600 to -800; from NONE or VOICE it is 0 to -800.
            PanelType.INPUT_MOTHOD -> {
                when (lastPanelType) {
                    PanelType.MORE -> {
                        fromValue = -KeyboardHelper.morePanelHeight.toFloat()
                        toValue = -KeyboardHelper.inputPanelHeight.toFloat()
                    }
                    PanelType.SHORTCUT -> {
                        fromValue = -KeyboardHelper.shortcutPanelHeight.toFloat()
                        toValue = -KeyboardHelper.inputPanelHeight.toFloat()
                    }
                    PanelType.EXPRESSION -> {
                        fromValue = -KeyboardHelper.expressionPanelHeight.toFloat()
                        toValue = -KeyboardHelper.inputPanelHeight.toFloat()
                    }
                    PanelType.NONE -> {
                        toValue = -KeyboardHelper.inputPanelHeight.toFloat()
                        LogHelper.logDebug(TAG, "lastPanelType = $lastPanelType" + "\tpanelType = $toPanel " + "fromValue=$fromValue" + "  toValue=$toValue")
                    }
                    PanelType.VOICE -> {
                        toValue = -KeyboardHelper.inputPanelHeight.toFloat()
                    }
                    else -> {
                    }
                }
            }
            // VOICE and NONE leave toValue at 0, so the bar slides back to its resting place from
            // whatever was open; VOICE to NONE yields 0 to 0.
            PanelType.VOICE -> {
                when (lastPanelType) {
                    PanelType.INPUT_MOTHOD ->
                        fromValue = -KeyboardHelper.inputPanelHeight.toFloat()
                    PanelType.MORE ->
                        fromValue = -KeyboardHelper.morePanelHeight.toFloat()
                    PanelType.EXPRESSION ->
                        fromValue = -KeyboardHelper.expressionPanelHeight.toFloat()
                    PanelType.SHORTCUT ->
                        fromValue = -KeyboardHelper.shortcutPanelHeight.toFloat()
                    else -> {
                    }
                }
            }
            PanelType.NONE -> {
                when (lastPanelType) {
                    PanelType.SHORTCUT ->
                        fromValue = -KeyboardHelper.shortcutPanelHeight.toFloat()
                    PanelType.INPUT_MOTHOD ->
                        fromValue = -KeyboardHelper.inputPanelHeight.toFloat()
                    PanelType.MORE ->
                        fromValue = -KeyboardHelper.morePanelHeight.toFloat()
                    PanelType.EXPRESSION ->
                        fromValue = -KeyboardHelper.expressionPanelHeight.toFloat()
                    else -> {
                    }
                }
            }
            PanelType.MORE -> {
                when (lastPanelType) {
                    PanelType.INPUT_MOTHOD -> {
                        fromValue = -KeyboardHelper.inputPanelHeight.toFloat()
                        toValue = -KeyboardHelper.morePanelHeight.toFloat()
                    }
                    PanelType.SHORTCUT -> {
                        fromValue = -KeyboardHelper.shortcutPanelHeight.toFloat()
                        toValue = -KeyboardHelper.morePanelHeight.toFloat()
                    }
                    PanelType.EXPRESSION -> {
                        fromValue = -KeyboardHelper.expressionPanelHeight.toFloat()
                        toValue = -KeyboardHelper.morePanelHeight.toFloat()
                    }
                    // VOICE and NONE start from 0 since neither occupies space below the bar.
                    PanelType.VOICE, PanelType.NONE -> {
                        toValue = -KeyboardHelper.morePanelHeight.toFloat()
                    }
                    else -> {
                    }
                }
            }
            PanelType.SHORTCUT -> {
                when (lastPanelType) {
                    PanelType.INPUT_MOTHOD -> {
                        fromValue = -KeyboardHelper.inputPanelHeight.toFloat()
                        toValue = -KeyboardHelper.shortcutPanelHeight.toFloat()
                    }
                    PanelType.EXPRESSION -> {
                        fromValue = -KeyboardHelper.expressionPanelHeight.toFloat()
                        toValue = -KeyboardHelper.shortcutPanelHeight.toFloat()
                    }
                    PanelType.MORE -> {
                        fromValue = -KeyboardHelper.morePanelHeight.toFloat()
                        toValue = -KeyboardHelper.shortcutPanelHeight.toFloat()
                    }
                    PanelType.VOICE, PanelType.NONE -> {
                        toValue = -KeyboardHelper.shortcutPanelHeight.toFloat()
                    }
                    else -> {
                    }
                }
            }
            PanelType.EXPRESSION -> {
                when (lastPanelType) {
                    PanelType.INPUT_MOTHOD -> {
                        fromValue = -KeyboardHelper.inputPanelHeight.toFloat()
                        toValue = -KeyboardHelper.expressionPanelHeight.toFloat()
                    }
                    PanelType.MORE -> {
                        fromValue = -KeyboardHelper.morePanelHeight.toFloat()
                        toValue = -KeyboardHelper.expressionPanelHeight.toFloat()
                    }
                    PanelType.SHORTCUT -> {
                        fromValue = -KeyboardHelper.shortcutPanelHeight.toFloat()
                        toValue = -KeyboardHelper.expressionPanelHeight.toFloat()
                    }
                    PanelType.VOICE, PanelType.NONE -> {
                        toValue = -KeyboardHelper.expressionPanelHeight.toFloat()
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }

        // Invoked before lastPanelType is updated, so the listener's second argument is still the
        // panel being left.
        layoutAnimatorListener?.let { it.invoke(toPanel, lastPanelType, fromValue, toValue) }
        lastPanelType = toPanel
    }

    /**
     * Trimmed text of the field, or an empty string when the field or its text is missing.
     */
    val inputText: String
        get() = etInput?.text?.toString()?.trim() ?: ""

    /**
     * Same height for every panel type, taken from the stored keyboard height.
     */
    override fun getPanelHeight(): Int = KeyboardHelper.keyboardHeight

    private fun initViews() {
        etInput = findViewById(R.id.et_content)
        btnMore = findViewById(R.id.btn_more)
        tvSend = findViewById(R.id.tv_send)
        btnVoice = findViewById(R.id.btn_voice)
        btnKeyboard = findViewById(R.id.btn_keyboard)
        btnVoicePressed = findViewById(R.id.btn_voice_pressed)
        btnExpression = findViewById(R.id.btn_expression)
        btnShortcut = findViewById(R.id.btn_shortcut)
        tvLimit = findViewById(R.id.limitClick)
        orientation = HORIZONTAL
        // 11dp on the left and right, 10dp on top and bottom, converted to pixels for this device.
        val paddingLeft = DisplayUtils.dpToPx(context, 11f)
        val paddingTop = DisplayUtils.dpToPx(context, 10f)
        val paddingRight = DisplayUtils.dpToPx(context, 11f)
        val paddingBottom = DisplayUtils.dpToPx(context, 10f)
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        gravity = Gravity.BOTTOM
        setBackgroundColor(SpanUtils.getColorRes(R.color.c_ffffff))
        etInput?.inputType = InputType.TYPE_NULL // 避免系统键盘弹出
        // Only ACTION_UP is handled and it returns true, consuming the tap; other actions return
        // false and reach the field's own handling.
        etInput?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (!inputActive) {
                    // The body runs at least 100ms later, after the input type, panel switch and
                    // focus callback below have already run synchronously.
                    MainScope().launch {
                        delay(100)
                        KeyboardUtil.prepareInput(etInput)
                        KeyboardUtil.showKeyboard(context, etInput)
                    }

                    etInput?.setTextInputType()
                    animatePanelSwitch(PanelType.INPUT_MOTHOD)
                    inputStateListener?.onInputFocused()
                }
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // A non-empty field swaps the more button for the send label; whitespace alone counts
            // as non-empty.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.isNotEmpty()) {
                        btnMore?.visibility = View.GONE
                        tvSend?.visibility = View.VISIBLE
                    } else {
                        btnMore?.visibility = View.VISIBLE
                        tvSend?.visibility = View.GONE
                    }
                }
            }
        })

        // The label is visible only while the field has text; clearing after the send makes the
        // watcher swap the more button back.
        tvSend?.let {
            TextViewUtils.setOnClickLambda(it) {
                sendCallback?.invoke(etInput?.text.toString())
                etInput?.setText("")
            }
        }
    }

    /**
     * 语音与键盘输入状态的更改，同时处理KeyboardUtil中键盘逻辑更改
     * 1、如果是语音面板，点击切换到键盘面板
     * 2、如果是非语音面板，点击切换到语音面板
     */
    private fun toggleVoiceInput() {

        // A limited bar forwards the tap to the limit callback and leaves views and panels as they
        // are.
        if (inputLimited) {
            limitCallback?.invoke()
            return
        }

        // From VOICE the tap returns to text entry with the keyboard; from any other panel, NONE
        // included, it opens voice recording and hides the keyboard.
        if (lastPanelType == PanelType.VOICE) {
            btnVoicePressed?.visibility = View.GONE
            btnVoice?.visibility = View.VISIBLE
            btnKeyboard?.visibility = View.GONE
            etInput?.visibility = View.VISIBLE
            KeyboardUtil.prepareInput(etInput)
            KeyboardUtil.showKeyboard(context, etInput)
            animatePanelSwitch(PanelType.INPUT_MOTHOD)
            etInput?.setTextInputType()
        } else {
            btnKeyboard?.visibility = View.VISIBLE
            btnVoice?.visibility = View.GONE
            btnVoicePressed?.visibility = View.VISIBLE
            etInput?.visibility = View.GONE
            KeyboardUtil.prepareNonInput(etInput)
            KeyboardUtil.hideKeyboard(context, etInput!!)
            animatePanelSwitch(PanelType.VOICE)
            inputStateListener?.onPanelOpened()
        }
    }

    private fun setListeners() {
        btnVoice?.setOnClickListener { toggleVoiceInput() }

        btnKeyboard?.setOnClickListener { toggleVoiceInput() }

        // 表情
        btnExpression?.setOnClickListener {
            if (expressionEnabled) {
                rewardCallback?.invoke()
            }
        }

        // A second tap while the shortcut panel is shown returns to the keyboard; opening it
        // reports onPanelClosed to the state listener.
        btnShortcut?.setOnClickListener {
            if (!shortcutEnabled) {
                return@setOnClickListener
            }
            // Restores the text row in case voice mode was showing: default voice icon, record
            // button hidden, field visible.
            btnVoice?.setImageResource(R.drawable.chat_voice_normal)
            btnVoicePressed?.visibility = View.GONE
            etInput?.visibility = View.VISIBLE
            if (lastPanelType == PanelType.SHORTCUT) {
                KeyboardUtil.prepareInput(etInput)
                KeyboardUtil.showKeyboard(context, etInput)
                animatePanelSwitch(PanelType.INPUT_MOTHOD)
                etInput?.setTextInputType()
            } else {
                KeyboardUtil.prepareNonInput(etInput)
                KeyboardUtil.hideKeyboard(context, etInput!!)
                animatePanelSwitch(PanelType.SHORTCUT)
                inputStateListener?.onPanelClosed()
            }
        }

        // Same toggle as the shortcut button but for the more panel, gated by inputLimited, and it
        // reports onPanelOpened when opening.
        btnMore?.setOnClickListener {
            if (inputLimited) {
                limitCallback?.invoke()
                return@setOnClickListener
            }
            btnVoice?.setImageResource(R.drawable.chat_voice_normal)
            btnVoicePressed?.visibility = View.GONE
            etInput?.visibility = View.VISIBLE
            if (lastPanelType == PanelType.MORE) {
                KeyboardUtil.prepareInput(etInput)
                KeyboardUtil.showKeyboard(context, etInput)
                animatePanelSwitch(PanelType.INPUT_MOTHOD)
                etInput?.setTextInputType()
            } else {
                KeyboardUtil.prepareNonInput(etInput)
                KeyboardUtil.hideKeyboard(context, etInput!!)
                animatePanelSwitch(PanelType.MORE)
                inputStateListener?.onPanelOpened()
            }
        }

        // The send action sends the untrimmed text, clearing the field before the callback; an
        // empty field shows a toast and nothing is sent. Either way the action counts as handled.
        etInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val content = etInput?.text.toString()
                if (content.isNotEmpty()) {
                    etInput?.setText("")
                    sendCallback?.invoke(content)
                } else {
                    ToastUtils.showTextWithIcon("还没输入内容哦")
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // The limit label is shown only while input is limited, and a tap on it runs the limit
        // callback.
        tvLimit?.let {
            TextViewUtils.setOnClickLambda(it) {
                limitCallback?.invoke()
            }
        }
    }

    /**
     * The expression and shortcut buttons are managed as alternatives; these three methods show at
     * most one of them.
     */
    fun hideExpressionAndShortcut() {
        btnExpression?.visibility = View.GONE
        btnShortcut?.visibility = View.GONE
    }

    fun showExpression() {
        btnShortcut?.visibility = View.GONE
        btnExpression?.visibility = View.VISIBLE
    }

    fun showShortcut() {
        btnExpression?.visibility = View.GONE
        btnShortcut?.visibility = View.VISIBLE
    }

    /**
     * Blocks the system keyboard for later taps; if the keyboard is the current panel it is hidden
     * and the bar returns to NONE, and any other panel stays as it is.
     */
    override fun showPanel() {
        inputActive = false
        etInput?.inputType = InputType.TYPE_NULL // 避免系统键盘弹出
        if (lastPanelType == PanelType.INPUT_MOTHOD) {
            KeyboardUtil.prepareNonInput(etInput)
            KeyboardUtil.hideKeyboard(context, etInput!!)
            animatePanelSwitch(PanelType.NONE)
        }
    }

    /**
     * Only restores text input and marks input active, so the next tap on the field is consumed
     * without a panel switch; no animation runs.
     */
    override fun hidePanel() {
        inputActive = true
        etInput?.setTextInputType()
    }

    /**
     * Hides the keyboard at once and animates to NONE after 100ms; isActive is cleared now, but
     * the delayed switch sets it true again unless the panel is already NONE.
     */
    override fun reset() {
        if (!isActive) {
            return
        }
        LogHelper.logDebug(TAG, "reset()")
        KeyboardUtil.prepareNonInput(etInput)
        KeyboardUtil.hideKeyboard(context, etInput!!)
        GlobalScope.launch(Dispatchers.Main) {
            delay(100)
            animatePanelSwitch(PanelType.NONE)
        }
        isActive = false
    }

    /**
     * Places the cursor after the draft; nothing happens when the field is missing.
     */
    fun setDraftText(content: String) {
        etInput?.let {
            etInput?.setText(content)
            etInput?.setSelection(content.length)
        }
    }

    fun setLimitCallBack(block: () -> Unit) {
        limitCallback = block
    }

    override fun setOnInputStateChangedListener(onInputStateChangedListener: InputStateListener?) {
        inputStateListener = onInputStateChangedListener
    }

    override fun setOnLayoutAnimatorHandleListener(block: ((currentType: PanelType, lastType: PanelType, fromValue: Float, toValue: Float) -> Unit)?) {
        layoutAnimatorListener = block
    }

    fun setRewardBlock(block: () -> Unit) {
        rewardCallback = block
    }

    fun setSendCallBack(block: (content: String) -> Unit) {
        sendCallback = block
    }

    /**
     * Replaces the text without moving the cursor; the watcher then shows the send label if the
     * text is non-empty.
     */
    fun setShortCutText(content: String) {
        etInput?.setText(content)
    }

    /**
     * Limiting disables the field and shows the limit label; a null hint keeps the current hint.
     */
    fun setInputLimit(limit: Boolean, hintText: String?) {
        inputLimited = limit
        etInput?.isEnabled = !limit
        if (inputLimited) {
            tvLimit?.visibility = View.VISIBLE
        } else {
            tvLimit?.visibility = View.GONE
        }
        hintText?.let {
            etInput?.hint = it
        }
    }

    companion object {
        private const val TAG = "CInputPanel"
    }
}
