/*
 * Coordinates the soft keyboard with a chat input panel and three optional panels. Builder-style
 * with/bind calls store the views and copy each panel's height into companion fields, which every
 * instance shares. attachContext must come before bindRootLayout, because the KeyboardHeightPopup
 * built there needs the context. Popup callbacks hide or show the input panel's panel, refresh the
 * stored heights and notify the KeyboardListener. The input panel's layout-animator callback
 * drives animatePanelSwitch, which moves the panels together with translationY.
 */
package com.velviria.chatroom.util.keyboard

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

class KeyboardHelper {
    /**
     * This lateinit field is read only in bindRootLayout. Reading it before attachContext has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    private var rootLayout: ViewGroup? = null
    private var recyclerView: RecyclerView? = null

    /**
     * These heights are static and in pixels. They stay as they are after release and are
     * overwritten by whichever instance binds or reports last.
     */
    companion object {
        var keyboardHeight = 0
        var inputPanelHeight = 0
        var expressionPanelHeight = 0
        var morePanelHeight = 0
        var shortcutPanelHeight = 0
    }
    private var inputPanel: InputPanelController? = null
    private var expressionPanel: PanelHeightProvider? = null
    private var morePanel: PanelHeightProvider? = null
    private var shortcutPanel:PanelHeightProvider?=null

    private var popup: KeyboardHeightPopup? = null

    private var animateKeyboard: Boolean = false

    private var keyboardListener:KeyboardListener?=null

    private fun animatePanelSwitch(
        panelType: PanelType,
        lastPanelType: PanelType,
        @Px currentHeight: Float,
        @Px targetHeight: Float
    ) {
        // ObjectAnimator sets the property "translationY" by reflection on each target, moving
        // every target from currentHeight to targetHeight.
        val recyclerViewAnimator =
            ObjectAnimator.ofFloat(recyclerView, "translationY", currentHeight, targetHeight)
        val inputControllerAnimator =
            ObjectAnimator.ofFloat(inputPanel, "translationY", currentHeight, targetHeight)

        var panelAnimator: ObjectAnimator? = null
        val set = AnimatorSet()
        // Every branch except NONE resets the panels it is not showing. INPUT_MOTHOD and VOICE
        // reset all three and leave panelAnimator null, so only the input panel (plus the list, if
        // animateKeyboard is set) moves.
        when (panelType) {
            PanelType.INPUT_MOTHOD -> {
                expressionPanel?.reset()
                morePanel?.reset()
                shortcutPanel?.reset()
            }
            PanelType.VOICE -> {
                expressionPanel?.reset()
                morePanel?.reset()
                shortcutPanel?.reset()
            }
            PanelType.EXPRESSION -> {
                morePanel?.reset()
                shortcutPanel?.reset()
                panelAnimator =
                    ObjectAnimator.ofFloat(
                        expressionPanel,
                        "translationY",
                        currentHeight,
                        targetHeight
                    )
            }
            PanelType.MORE -> {
                expressionPanel?.reset()
                shortcutPanel?.reset()
                panelAnimator =
                    ObjectAnimator.ofFloat(morePanel, "translationY", currentHeight, targetHeight)
            }
            PanelType.SHORTCUT -> {
                expressionPanel?.reset()
                morePanel?.reset()
                panelAnimator =
                    ObjectAnimator.ofFloat(shortcutPanel, "translationY", currentHeight, targetHeight)
            }
            PanelType.NONE -> {}
        }
        // The whole set runs for 250 ms and decelerates, so every target moves in step.
        set.duration = 250L
        set.interpolator = DecelerateInterpolator()

        // The input panel always animates. The RecyclerView moves only when animateKeyboard is
        // true, and a panel moves only for EXPRESSION, MORE or SHORTCUT.
        if (panelAnimator == null) {
            if (animateKeyboard) {
                set.play(inputControllerAnimator).with(recyclerViewAnimator)
            } else {
                set.play(inputControllerAnimator)
            }
        } else {
            if (animateKeyboard) {
                set.play(inputControllerAnimator).with(recyclerViewAnimator)
                    .with(panelAnimator)
            } else {
                set.play(inputControllerAnimator).with(panelAnimator)
            }
        }
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            // Re-lays out the list and the panels once the translation settles. Each bound panel
            // is cast to ViewGroup without a check, so any bound panel must be a ViewGroup.
            override fun onAnimationEnd(animation: Animator) {
                recyclerView?.requestLayout()
                expressionPanel?.run{
                    (this as ViewGroup).requestLayout()
                }
                morePanel?.run {
                    (this as ViewGroup).requestLayout()
                }
                shortcutPanel?.run{
                    (this as ViewGroup).requestLayout()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        set.start()
    }

    fun resetPanels() {
        inputPanel?.reset()
        expressionPanel?.reset()
        morePanel?.reset()
        shortcutPanel?.reset()
    }

    fun withKeyboardHeight(@Px keyboardHeight: Int): KeyboardHelper {
        KeyboardHelper.keyboardHeight = keyboardHeight
        // The keyboard height is only a starting value, used when no input panel height has been
        // recorded yet; bindInputPanel overwrites it.
        if (inputPanelHeight == 0) {
            inputPanelHeight = keyboardHeight
        }
        return this
    }

    fun withKeyboardListener(listener: KeyboardListener?):KeyboardHelper{
        this.keyboardListener=listener
        return this
    }

    fun withAnimation(animate:Boolean):KeyboardHelper{
        this.animateKeyboard = animate
        return this
    }

    fun <P : PanelHeightProvider> bindExpressionPanel(panel: P): KeyboardHelper {
        this.expressionPanel = panel
        // The height is read once at bind time and read again on each keyboard height change.
        KeyboardHelper.expressionPanelHeight = panel.getPanelHeight()
        return this
    }

    fun <P : InputPanelController> bindInputPanel(panel: P): KeyboardHelper {
        this.inputPanel = panel
        KeyboardHelper.inputPanelHeight = panel.getPanelHeight()
        // Input focus makes the more panel visible, and closing the input panel's panel makes the
        // shortcut panel visible.
        panel.setOnInputStateChangedListener(object :
            InputStateListener {
            override fun onInputFocused() {
                (morePanel as? ViewGroup)?.visibility = View.VISIBLE
            }

            override fun onInputBlurred() {
                // All three panels are hidden only when each is bound and is a ViewGroup. If any
                // of them is null or not a ViewGroup, none are hidden.
                if (expressionPanel is ViewGroup && morePanel is ViewGroup && shortcutPanel is ViewGroup) {
                    (expressionPanel as? ViewGroup)?.visibility = View.GONE
                    (morePanel as? ViewGroup)?.visibility = View.GONE
                    (shortcutPanel as? ViewGroup)?.visibility = View.GONE
                }
            }

            override fun onPanelOpened() {
                if (expressionPanel is ViewGroup && morePanel is ViewGroup && shortcutPanel is ViewGroup) {
                    (expressionPanel as? ViewGroup)?.visibility = View.GONE
                    (morePanel as? ViewGroup)?.visibility = View.GONE
                    (shortcutPanel as? ViewGroup)?.visibility = View.GONE
                }
            }

            override fun onPanelClosed() {
                (shortcutPanel as? ViewGroup)?.visibility = View.VISIBLE
            }
        })
        // Each panel switch the input panel reports is passed to animatePanelSwitch.
        panel.setOnLayoutAnimatorHandleListener { panelType, lastPanelType, currentHeight, targetHeight ->
                animatePanelSwitch(panelType, lastPanelType, currentHeight, targetHeight)
            }
        return this
    }

    fun <P : PanelHeightProvider> bindMorePanel(panel: P): KeyboardHelper {
        this.morePanel = panel
        KeyboardHelper.morePanelHeight = panel.getPanelHeight()
        return this
    }

    fun bindRecyclerView(recyclerView: RecyclerView): KeyboardHelper {
        this.recyclerView = recyclerView
        return this
    }

    fun bindRootLayout(rootLayout: ViewGroup): KeyboardHelper {
        this.rootLayout = rootLayout
        // This uses the lateinit context, so attachContext must already have been called.
        popup = KeyboardHeightPopup(context, rootLayout)
        popup?.heightChangeListener = object :
            KeyboardHeightPopup.HeightChangeListener {
            override fun onHeightChanged(keyboardHeight: Int) {
                // When the keyboard shows, its height is stored, the input panel's own panel is
                // hidden, the listener is told, and every bound panel's height is read again.
                KeyboardHelper.keyboardHeight = keyboardHeight
                inputPanel?.hidePanel()
                keyboardListener?.onKeyboardShown(keyboardHeight)
                inputPanel?.run {
                    KeyboardHelper.inputPanelHeight = this.getPanelHeight()
                }
                expressionPanel?.run {
                    KeyboardHelper.expressionPanelHeight = this.getPanelHeight()
                }
                morePanel?.run {
                    KeyboardHelper.morePanelHeight = this.getPanelHeight()
                }
                shortcutPanel?.run {
                    KeyboardHelper.shortcutPanelHeight = this.getPanelHeight()
                }
            }

            override fun onKeyboardHidden() {
                // When the keyboard hides, the input panel shows its panel again before the
                // listener hears about it.
                inputPanel?.showPanel()
                keyboardListener?.onKeyboardHidden()
            }
        }
        return this
    }

    fun <P : PanelHeightProvider> bindShortcutPanel(panel: P): KeyboardHelper {
        this.shortcutPanel = panel
        KeyboardHelper.shortcutPanelHeight = panel.getPanelHeight()
        return this
    }

    fun attachContext(context: Context): KeyboardHelper {
        this.context = context
        return this
    }

    fun release(){
        // Panels are reset before their references are dropped. rootLayout and recyclerView stay
        // referenced, and the companion heights are not cleared.
        resetPanels()
        inputPanel = null
        expressionPanel = null
        morePanel = null
        shortcutPanel = null
        popup?.dismiss()
        popup = null
    }

    interface KeyboardListener {

        fun onKeyboardShown(@Px height:Int)

        fun onKeyboardHidden()

    }
}
