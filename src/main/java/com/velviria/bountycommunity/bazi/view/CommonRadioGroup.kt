/*
 * Lets callers pass either listener interface, adapting it to the platform's checked-change
 * callback.
 */
package com.velviria.bountycommunity.bazi.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/** A RadioGroup whose checked-change listener is one of the two listener types its callers implement. */
class CommonRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {

    /**
     * Both interfaces give empty default bodies, so an implementer need not override them.
     */
    interface OnCheckedListener {
        fun onChecked(group: RadioGroup?, checkedId: Int) {}
    }

    interface OnCheckedIdChangeListener {
        fun onCheckedIdChanged(radioGroup: RadioGroup?, checkId: Int) {}
    }

    /**
     * Each overload wraps the listener in a lambda, so setting either one replaces any listener
     * set before.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedListener) {
        setOnCheckedChangeListener { group, checkedId -> listener.onChecked(group, checkedId) }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedIdChangeListener) {
        setOnCheckedChangeListener { group, checkedId -> listener.onCheckedIdChanged(group, checkedId) }
    }
}
