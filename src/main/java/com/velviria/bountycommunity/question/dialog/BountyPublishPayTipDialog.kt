/*
 * Shows a small tip bubble below a given view, with part of its text coloured, and closes it three
 * seconds after it is created. Callers build it and call showAt. XPopup then inflates the layout
 * from getImplLayoutId and runs onCreate.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.velviria.bountycommunity.R
import com.lxj.xpopup.animator.ScrollScaleAnimator
import app.resource.getStringRes

class BountyPublishPayTipDialog(context: Context) : AttachPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        val vDialogTip = findViewById<TextView>(R.id.tvDialogTip)
        val span =
            SpannableString(getStringRes(R.string.community_open_privacy_btn_desc))
        // Colours characters 7 through 22, because the end index 23 is exclusive. The string
        // resource must be at least 23 characters long, or setSpan throws an
        // IndexOutOfBoundsException.
        span.setSpan(ForegroundColorSpan(Color.parseColor("#D66E02")), 7, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        vDialogTip.text = span
        // Closes the tip on its own after three seconds
        postDelayed({
            dismiss()
        }, 3000)
    }

    fun showAt(atView:View){
        // Uses this popup's own content view and animation duration for a scroll-and-scale
        // entrance from the top. It places the popup under atView and leaves the background
        // undimmed.
        XPopup.Builder(context)
            .customAnimator(ScrollScaleAnimator(popupContentView, animationDuration, PopupAnimation.ScrollAlphaFromTop))
            .atView(atView)
            .popupPosition(PopupPosition.Bottom)
            .hasShadowBg(false)
            .asCustom(this)
            .show()

    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bounty_publish_pay_tip
    }
}
