/*
 * A ConstraintLayout card that shows either an add prompt or a chosen contact's avatar, name and
 * birthday, and reports taps through one callback. Taps on the add icon or on the rest of the card
 * report true (add), and taps on the change label report false. setArchiveInfo switches the card
 * to the contact view and clear switches it back. markSelected must come before setArchiveInfo to
 * hide the change label, because the flag is read only there.
 */
package com.privira.hepan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.privira.hepan.R
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact

class HePanArchiveSelectView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    View.OnClickListener {

    /**
     * Receives true for an add request and false for a change request; while it is null, taps do
     * nothing.
     */
    var clickAddOrChangeCallback: ((isAdd: Boolean) -> Unit)? = null

    private val emptyTipView: TextView
    private val addIconView: ImageView
    private val avatarView: ImageView
    private val nameView: TextView
    private val birthdayView: TextView
    private val changeView: TextView

    /**
     * Only markSelected sets this, and nothing resets it, so once marked the change label stays
     * hidden on every later setArchiveInfo.
     */
    private var archiveSelected = false

    fun markSelected() {
        archiveSelected = true
    }

    init {
        // Inflated with attachToRoot true, so the findViewById calls below find the children
        // inside this view.
        LayoutInflater.from(context).inflate(R.layout.hepan_view_select_archive, this, true)
        emptyTipView = findViewById(R.id.HePanArchiveSelect_tvAddTip)
        addIconView = findViewById(R.id.HePanArchiveSelect_ivAdd)
        avatarView = findViewById(R.id.HePanArchiveSelect_ivAvatar)
        nameView = findViewById(R.id.HePanArchiveSelect_tvName)
        birthdayView = findViewById(R.id.HePanArchiveSelect_tvBirthday)
        changeView = findViewById(R.id.hePanArchiveSelect_tvChange)
        changeView.setOnClickListener(this)
        addIconView.setOnClickListener(this)
        // The card itself is also clickable, so a tap outside the icon or label reaches the same
        // handler.
        this.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matching is by view identity; clickable children take their own taps, so the `this`
        // branch handles taps on the rest of the card.
        when (v) {
            addIconView -> {
                clickAddOrChangeCallback?.invoke(true)
            }
            changeView -> {
                clickAddOrChangeCallback?.invoke(false)
            }
            this -> {
                // 点击整个控件同样视为添加
                clickAddOrChangeCallback?.invoke(true)
            }
        }

    }

    fun setArchiveInfo(contact: ElrevanContact) {
        emptyTipView.visibility = View.GONE
        addIconView.visibility = View.GONE
        nameView.visibility = View.VISIBLE
        birthdayView.visibility = View.VISIBLE
        if (this.archiveSelected) {
            changeView.visibility = View.GONE
        } else {
            changeView.visibility = View.VISIBLE
        }

        val avatarResId =
            if (contact.gender == 1)
                R.drawable.contact_list_avatar_male
            else
                R.drawable.contact_list_avatar_female
        avatarView.setImageResource(avatarResId)
        nameView.text = contact.name
        birthdayView.text = contact.getBirthdayString(context)
    }

    /** Back to the add prompt. */
    fun clear() {
        emptyTipView.visibility = View.VISIBLE
        addIconView.visibility = View.VISIBLE
        nameView.visibility = View.GONE
        birthdayView.visibility = View.GONE
        changeView.visibility = View.GONE
        // Name and birthday text are hidden but not cleared, and the avatar falls back to the male
        // default.
        avatarView.setImageResource(R.drawable.contact_list_avatar_male)
    }

    fun setEmptyTip(content: String) {
        emptyTipView.text = content
    }
}
