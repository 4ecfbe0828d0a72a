/*
 * A click flips the expanded state through show and then reports the new state. setContent
 * replaces the text, the callback and the state together, and does not call the callback itself.
 */
package com.velviria.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text shown in [COLLAPSED_LINES] lines until tapped, then whole; a tap again folds it. [onToggle] hears each change.
 */
class ExpandTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var expanded = false
    private var onToggle: ((Boolean) -> Unit)? = null

    init {
        setOnClickListener {
            // show runs before onToggle, so the callback receives the new state: a collapsed view
            // passes true.
            show(!expanded)
            onToggle?.invoke(expanded)
        }
    }

    fun setContent(content: CharSequence?, expanded: Boolean, onToggle: ((Boolean) -> Unit)?) {
        text = content
        this.onToggle = onToggle
        show(expanded)
    }

    fun setContentText(content: CharSequence?, expanded: Boolean, onToggle: ((Boolean) -> Unit)?) =
        setContent(content, expanded, onToggle)

    private fun show(expanded: Boolean) {
        this.expanded = expanded
        // Int.MAX_VALUE lifts the line cap, so expanding shows every line.
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
    }

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
