/*
 * Finishes one record animation for CaiShenMainFragment. On completion it hides the view, writes
 * the score and icon, opens the success dialog and re-enables the buttons. On error it only
 * re-enables them.
 */
package com.lorneto.caishen.ui

import android.view.View

import com.lorneto.caishen.bean.CaiShenRecordBean
import com.talvavan.elrevan.lib.system.utils.SvgaPlayer
import com.opensource.svgaplayer.SVGAImageView

class SvgaAnimationCallback(
    private val view: SVGAImageView,
    private val fragment: CaiShenMainFragment,
    private val bean: CaiShenRecordBean
) :
    SvgaPlayer.SvgaPlayerCallback {
    override fun onStart() {
    }

    override fun onComplete() {
        // 动画结束后的处理
        view.visibility = View.GONE

        // 更新UI
        fragment.viewModel.scoreText.value = bean.score
        fragment.updateCaiShenIcon(bean.score)

        // 显示添加成功对话框
        fragment.showAddSuccessDialog(bean)

        // 重新启用按钮
        fragment.setButtonsEnabled(true)
    }

    override fun onError() {
        fragment.setButtonsEnabled(true)
    }
}
