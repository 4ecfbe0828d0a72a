/*
 * Popup attached below an anchor view that offers two tap targets, a rating image and a tip area.
 * Both targets dismiss the popup and forward the tapped view to the same OnClickListener, so the
 * caller tells them apart by view id. showAtView builds the XPopup that positions and animates it.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.view.View
import app.resource.SpanUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.velviria.bountycommunity.R
import com.lxj.xpopup.animator.ScrollScaleAnimator

class QuestionDetailCommentTipDialog(
    context: Context, private val onClickListener: View.OnClickListener
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_question_detail_comment_tip
    }

    override fun onCreate() {
        super.onCreate()

        // Both click handlers behave the same; only the view passed to onClickListener differs.
        findViewById<View>(R.id.vDialogRatingImg).setOnClickListener {
            onRatingClicked(it)
        }

        findViewById<View>(R.id.vDialogTipL).setOnClickListener {
            onTipClicked(it)
        }
    }

    private fun onRatingClicked(it: View?) {
        dismiss()
        onClickListener.onClick(it)
    }

    private fun onTipClicked(it: View?) {
        dismiss()
        onClickListener.onClick(it)
    }

    /**
     * The popup is placed under atView and moved up by 13dp. It gets a shadow background and a
     * scroll-alpha-from-top animation built from this popup's content view and duration.
     */
    fun showAtView(atView: View) {
        XPopup.Builder(context)
            .customAnimator(ScrollScaleAnimator(popupContentView, animationDuration, PopupAnimation.ScrollAlphaFromTop))
            .atView(atView)
            .popupPosition(PopupPosition.Bottom)
            .offsetY(SpanUtils.dpToPxInt(-13))
            .hasShadowBg(true)
            .asCustom(this)
            .show()
    }
}
