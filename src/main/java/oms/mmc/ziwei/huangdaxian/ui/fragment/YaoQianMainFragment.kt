/*
 * Runs a tap-driven lot-drawing screen: the first tap shakes an image and reveals a lot drawn by
 * the view model, the next three taps each flip two coin images, and the final tap opens the
 * result activity. One click handler picks its action from `state`. Each animation chain's end
 * listener moves `state` forward, refreshes the texts through updateInfoText and clears `isBusy`,
 * so taps are ignored while an animation runs. `throwCount` counts finished flips and decides
 * which state comes next.
 */
package oms.mmc.ziwei.huangdaxian.ui.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import android.animation.Animator.AnimatorListener
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.ziwei.huangdaxian.R
import oms.mmc.ziwei.huangdaxian.databinding.FragmentYaoqianMainBinding
import oms.mmc.ziwei.huangdaxian.ui.activity.JieQianResultActivity
import oms.mmc.ziwei.huangdaxian.viewmodel.YaoQianMainViewModel

class YaoQianMainFragment : BaseFastFragment<FragmentYaoqianMainBinding>(){

    // 状态：0-初始, 1-第一次掷, 2-第二次掷, 3-第三次掷, 4-结果展示
    private var STATE_INIT = 0
    private val STATE_PREPARE_1 = 1
    private val STATE_PREPARE_2 = 2
    private val STATE_PREPARE_3 = 3
    private val STATE_RESULT = 4
    /**
     * Changes only inside animation end listeners: 0→1 after the reveal, then 1→2, 2→3 and 3→4
     * after each of the three flips.
     */
    private var state = STATE_INIT

    /**
     * Holds 0, 1 or 2 when a flip ends, and each value maps to state 2, 3 or 4. After the third
     * flip it becomes 3. No further flip runs, because state 4 routes taps to openResultActivity.
     */
    private var throwCount = 0 // 记录当前是第几次掷钱
    /**
     * Set at the start of each animation chain and cleared only in an onAnimationEnd. The cancel
     * callbacks leave it unchanged.
     */
    private var isBusy = false // 动画锁，防止重复点击

    private val viewModel: YaoQianMainViewModel by viewModels()

    private fun openResultActivity() {
        val intent = Intent(context, JieQianResultActivity::class.java)
        val bundle = Bundle()
        // Passes the view model's current qianNumber to the result screen under the key
        // "qianIndex".
        bundle.putInt("qianIndex", viewModel.qianNumber)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun createViewBinding(): FragmentYaoqianMainBinding {
        return FragmentYaoqianMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 设置点击事件
        viewBinding.YaoQianTvStart.setOnClickLambda(::handleStartBtnClick)
        // 初始化简介文案
        viewBinding.YaoQianTvIntro.text = viewModel.buildIntroduceText()
    }

    /**
     * Every branch either starts an animation chain or opens the result screen. The state only
     * advances once that chain's final animation ends.
     */
    private fun handleStartBtnClick(view: View) {
        // 如果动画正在播放，忽略点击
        if (isBusy) return

        when (state) {
            STATE_INIT -> {
                shakeCoinsThenReveal()
            }

            STATE_PREPARE_1 -> {
                // Only the first flip passes true, so the lot slides left once and stays in place
                // for the second and third flips.
                moveResultThenFlip(true)

            }

            STATE_PREPARE_2 -> {
                moveResultThenFlip(false)
            }
            STATE_PREPARE_3 -> {
                moveResultThenFlip(false)
            }
            STATE_RESULT -> {
                openResultActivity()
            }
        }
    }

    /**
     * 步骤 1：点击开始 -> 晃动动画 -> 展示求签结果
     */
    private fun shakeCoinsThenReveal() {
        viewBinding.YaoQianTvStart.visibility = View.GONE
        viewBinding.YaoQianTvIntro.visibility = View.GONE
        viewBinding.YaoQianIvShake.visibility = View.VISIBLE

        // One pass swings 0→-25→0→25→0 degrees in 500 ms. repeatCount 3 gives four passes, so
        // revealResult runs about 2000 ms after the tap.
        val shake = ObjectAnimator.ofFloat(viewBinding.YaoQianIvShake, "rotation", 0f, -25f, 0f, 25f, 0f)
        shake.interpolator = LinearInterpolator()
        shake.repeatCount = 3
        shake.repeatMode = ValueAnimator.RESTART
        shake.duration = 500
        shake.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                revealResult()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        shake.start()
        // Set right after start() on the same thread, so no click can be handled between the two
        // calls.
        isBusy = true
    }

    private fun revealResult() {
        viewBinding.YaoQianTvQian.visibility = View.VISIBLE
        // The text is set before the view scales up from 0.5, so the new lot is what grows into
        // view.
        viewBinding.YaoQianTvQian.text = viewModel.drawQian()

        val scaleX = ObjectAnimator.ofFloat(viewBinding.YaoQianTvQian, "scaleX", 0.5f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(viewBinding.YaoQianTvQian, "scaleY", 0.5f, 1.0f)
        val alpha = ObjectAnimator.ofFloat(viewBinding.YaoQianTvQian, "alpha", 0.5f, 1.0f)
        val set = AnimatorSet()
        set.duration = 1200
        set.playTogether(scaleX, scaleY, alpha)
        set.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                viewBinding.YaoQianIvShake.visibility = View.GONE
                viewBinding.YaoQianLayoutInfo.visibility = View.VISIBLE
                // The start button shows again only once the reveal ends, and it is hidden for the
                // whole shake and reveal.
                viewBinding.YaoQianTvStart.visibility = View.VISIBLE

                // 更新状态和文案
                state = STATE_PREPARE_1
                updateInfoText()

                isBusy = false
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.start()
    }

    /**
     * 步骤 2：点击掷杯 -> 签移位（仅第一次） -> 翻掷杯 -> 更新状态
     */
    private fun moveResultThenFlip(needMove: Boolean) {
        isBusy = true

        if (needMove) {
            // Translating by -moveX puts the lot's left edge 15 dp from its parent's left. For
            // example, with left = 300 px and 15 dp = 45 px, moveX is 255 and the lot ends at 45
            // px. This relies on layout having already run, so `left` is measured.
            val moveX = (viewBinding.YaoQianTvQian.left - SpanUtils.dpToPxInt(15)).toFloat()
            val moveAnim = ObjectAnimator.ofFloat(viewBinding.YaoQianTvQian, "translationX", 0f, -moveX)
            moveAnim.duration = 800
            moveAnim.start()
            moveAnim.addListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    flipCoins()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            moveAnim.start()
        } else {
            flipCoins()
        }
    }

    private fun flipCoins() {
        viewBinding.YaoQianIvLeft.visibility = View.VISIBLE
        viewBinding.YaoQianIvRight.visibility = View.VISIBLE


        // 720° is two full turns about the vertical axis, while each coin drops from 200 dp above
        // to its resting place. The set's 2200 ms duration applies to all four animators.
        val rotLeft = ObjectAnimator.ofFloat(viewBinding.YaoQianIvLeft, "rotationY", 0f, 720f)
        val moveUpLeft = ObjectAnimator.ofFloat(viewBinding.YaoQianIvLeft, "translationY", -SpanUtils.dpToPxFloat(200f), 0f)


        val rotRight = ObjectAnimator.ofFloat(viewBinding.YaoQianIvRight, "rotationY", 0f, 720f)
        val moveUpRight = ObjectAnimator.ofFloat(viewBinding.YaoQianIvRight, "translationY", -SpanUtils.dpToPxFloat(200f), 0f)

        // 翻转期间根据旋转角度切换正反面图片
        rotLeft.addUpdateListener { animation ->
            updateCoinImages(animation)
        }

        val set = AnimatorSet()
        set.duration = 2200
        set.playTogether(rotLeft,rotRight, moveUpLeft, moveUpRight)
        set.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // 状态流转与文案切换
                if (throwCount == 0) {
                    state = STATE_PREPARE_2
                } else if (throwCount == 1) {
                    state = STATE_PREPARE_3
                } else if (throwCount == 2) {
                    state = STATE_RESULT
                }
                throwCount++

                updateInfoText()
                isBusy = false
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.start()
    }

    // 动态更新文案
    private fun updateInfoText() {
        // The title line is built from the lot name, with an empty string used when qianName is
        // null. All four states share it and differ only in the button and tip texts.
        val prefix = SpanUtils.formatString(R.string.yaoqian_qian_info_title, viewModel.qianName ?: "")
        when (state) {
            STATE_PREPARE_1 -> {
                viewBinding.YaoQianTvStart.text = SpanUtils.getString(R.string.yaoqian_qian_finish_zhibei_start)
                viewBinding.YaoQianTvInfoTitle.text = prefix
                viewBinding.YaoQianTvInfoTip.text = SpanUtils.getString(R.string.yaoqian_qian_info_zhibei_tip)
            }
            STATE_PREPARE_2 -> {
                viewBinding.YaoQianTvStart.text = SpanUtils.getString(R.string.yaoqian_qian_finish_zhibei_start_again)
                viewBinding.YaoQianTvInfoTitle.text = prefix
                viewBinding.YaoQianTvInfoTip.text = SpanUtils.getString(R.string.yaoqian_qian_info_zhibei_times1)
            }
            STATE_PREPARE_3 -> {
                viewBinding.YaoQianTvStart.text = SpanUtils.getString(R.string.yaoqian_qian_finish_zhibei_start_again)
                viewBinding.YaoQianTvInfoTitle.text = prefix
                viewBinding.YaoQianTvInfoTip.text = SpanUtils.getString(R.string.yaoqian_qian_info_zhibei_times2)
            }
            STATE_RESULT -> {
                viewBinding.YaoQianTvStart.text = SpanUtils.getString(R.string.yaoqian_qian_jieqian_start)
                viewBinding.YaoQianTvInfoTitle.text = prefix
                viewBinding.YaoQianTvInfoTip.text = SpanUtils.getString(R.string.yaoqian_qian_info_zhibei_times3)
            }
        }
    }

    // 辅助方法，设置掷钱时的正反面图片
    private fun updateCoinImages(animation: ValueAnimator) {
        // v runs from 0 to 720 and flips faces at the edge-on angles 90, 270, 450 and 630. The
        // ranges (0,90], (270,450] and (630,720] show the left coin's back image, and (90,270] and
        // (450,630] show its front. For example, v = 300 picks the first branch. At v = 0 exactly,
        // neither branch matches, so the images are left as they were.
        val v = animation.animatedValue as Float
        if (v > 0f && v <= 90f || v > 630f || v > 270f && v <= 450f) {
            viewBinding.YaoQianIvLeft.setImageResource(R.drawable.hdx_yaoqian_shengbei_left_back)
            viewBinding.YaoQianIvRight.setImageResource(R.drawable.hdx_yaoqian_shengbei_right_ositive)
        } else if (v > 90f && v <= 270f || v > 450f && v <= 630f) {
            viewBinding.YaoQianIvLeft.setImageResource(R.drawable.hdx_yaoqian_shengbei_left_ositive)
            viewBinding.YaoQianIvRight.setImageResource(R.drawable.hdx_yaoqian_shengbei_rigjt_back)
        }
    }

}
