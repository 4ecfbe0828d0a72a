package com.velviria.elrevan.professionalpanlib.view.other

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

/**
 * The chart settings' switch. A switch that cannot close (one of a group of exclusive choices) ignores a tap that
 * would turn it off; the group's other rows turn it off instead.
 */
class PanCommonSwitchCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {

    private var canClose = true

    interface OnSwitchChangeListener {
        fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {}
    }

    /** The settings page's name for the same listener: it hears the user's taps only. */
    interface OnCheckedChangeListener : OnSwitchChangeListener {
        fun onCheckedChangedByUser(buttonView: CompoundButton?, isChecked: Boolean) {}
        override fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) =
            onCheckedChangedByUser(buttonView, isChecked)
    }

    fun setCanClose(canClose: Boolean) {
        this.canClose = canClose
    }

    override fun toggle() {
        if (isChecked && !canClose) return
        super.toggle()
    }

    /** The listener hears the user's taps only, not the changes the code makes. */
    fun setOnCheckedChangeListener(listener: OnSwitchChangeListener?) {
        userListener = listener
    }

    private var userListener: OnSwitchChangeListener? = null

    override fun performClick(): Boolean {
        val before = isChecked
        val handled = super.performClick()
        if (isChecked != before) userListener?.onSwitchChanged(this, isChecked)
        return handled
    }
}
