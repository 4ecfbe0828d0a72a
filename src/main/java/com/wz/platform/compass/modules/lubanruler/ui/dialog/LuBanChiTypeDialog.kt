/*
 * Shows a centred intro popup for one ruler type. onCreate uses the enum passed to the constructor
 * to pick a title, a body text and a background image, then routes the close and buy views to this
 * class's onClick. Callers show it through showDialog, which turns off dismissal by touching
 * outside and turns on destroy-on-dismiss. Tapping buy dismisses the popup and then runs
 * goPayCallback, while close only dismisses.
 */
package com.wz.platform.compass.modules.lubanruler.ui.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import app.resource.SpanUtils
import app.resource.setOnClick
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.LubanchiTypeDialogBinding
import com.wz.platform.compass.modules.lubanruler.constant.LuBanRulerEnum
import oms.mmc.fastdialog.core.RCenterPopupView

/**
 * 鲁班尺类型介绍弹窗
 *
 */
class LuBanChiTypeDialog(context: Context,
                         private var type: LuBanRulerEnum,
                         private val goPayCallback: () -> Unit
    ) : RCenterPopupView<LubanchiTypeDialogBinding>(context), View.OnClickListener {
    override fun onCreate() {
        // Each branch sets all three views (name, content and image), so none of them keeps its
        // layout default.
        when (type) {
            LuBanRulerEnum.FENGSHUICHI -> {
                setRulerName(SpanUtils.getStringRes(R.string.fslp_fengshuichi_title))
                setRulerContent(SpanUtils.getStringRes(R.string.fslp_lorneto_ruler_cotennt))
                setImageResource(R.drawable.fs_ruler_intro_bg)
            }
            LuBanRulerEnum.FUDECHI -> {
                setRulerName(SpanUtils.getStringRes(R.string.fslp_fude_title))
                setRulerContent(SpanUtils.getStringRes(R.string.fslp_fude_ruler_cotennt))
                setImageResource(R.drawable.fude_ruler_intro_bg)
            }
            LuBanRulerEnum.ZHENZHAICHI -> {
                setRulerName(SpanUtils.getStringRes(R.string.fslp_zhenzhai_title))
                setRulerContent(SpanUtils.getStringRes(R.string.fslp_zhenzhai_ruler_cotennt))
                setImageResource(R.drawable.zhenzhai_ruler_intro_bg)
            }
            LuBanRulerEnum.DINGLANCHI -> {
                setRulerName(SpanUtils.getStringRes(R.string.fslp_dinglan_title))
                setRulerContent(SpanUtils.getStringRes(R.string.fslp_dinglan_ruler_cotennt))
                setImageResource(R.drawable.dinglan_ruler_intro_bg)
            }
            LuBanRulerEnum.LUBANCHI -> {
                setRulerName(SpanUtils.getStringRes(R.string.fslp_old_lubanchi_title))
                // The two plain-ruler branches leave the body text empty and share one background
                // image, so they differ only in their title.
                setRulerContent("")
                setImageResource(R.drawable.luban_intro_bg)
            }
            LuBanRulerEnum.MODERNLUBANCHI -> {
                setRulerName(SpanUtils.getStringRes(R.string.fslp_lubanchi_title))
                setRulerContent("")
                setImageResource(R.drawable.luban_intro_bg)
            }
        }


        // Both views are wired to this object, so onClick tells them apart by identity against the
        // binding's view references.
        viewBinding.vBuyLubanRulerClose.setOnClick(this)
        viewBinding.vBuyLubanRulerSetMeal.setOnClick(this)
    }

    private fun setRulerName(rulerName: String) {
        viewBinding.nameText.text = rulerName
    }

    private fun setRulerContent(rulerContent: String) {
        viewBinding.contentText.text = rulerContent
    }

    private fun setImageResource(drawableId: Int) {
        viewBinding.bgImage.setImageResource(drawableId)
    }

    /**
     * isDestroyOnDismiss(true) asks XPopup to tear the popup down once it closes, so a later
     * showing should use a new instance.
     */
    fun showDialog() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    override fun onClick(view: View?) {
        if (view === viewBinding.vBuyLubanRulerClose) {
            dismiss()
        } else if (view === viewBinding.vBuyLubanRulerSetMeal) {
            // dismiss is called before the callback, so whatever goPayCallback opens starts with
            // this popup already closing.
            dismiss()
            goPayCallback.invoke()
        }
    }
}
