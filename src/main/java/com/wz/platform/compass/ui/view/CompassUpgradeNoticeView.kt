/*
 * Shows a styled, clickable upgrade notice in this marquee view only when the upgrade dialog's own
 * check passes, the user is a compass member, and no more than a week has passed since the first
 * recorded use. In any other case the view is set to GONE. The first-use time is kept in shared
 * preferences under "first_use_time" and is written only once, on the first showing, so the week
 * counts from then. A click routes to the upgrade intro page.
 */
package com.wz.platform.compass.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import router.RouterNavigator
import app.vip.VipManager
import com.velviria.bountycommunity.view.MarqueeNoticeView
import com.wz.platform.base.R
import com.wz.platform.base.util.SpUtils
import com.wz.platform.compass.ui.dialog.CompassUpgradeDialog

/**
 * 说明：升级相关提示文字
 */
class CompassUpgradeNoticeView : MarqueeNoticeView {

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        refreshNotice()
    }

    /**
     * Runs once, from the three-argument constructor, so the checks reflect membership and stored
     * time at inflation only. Each failed check returns before any styling or click handler is
     * set.
     */
    private fun refreshNotice() {
        //不需要提示时，直接移除
        if (!CompassUpgradeDialog.shouldShow()) {
            visibility = GONE
            return
        }
        //非会员，直接移除
        if (!VipManager.getInstance().isCompassVip()) {
            visibility = GONE
            return
        }
        //超过一周时间，移除
        val firstUseTime = getFirstUseTime()
        // The limit is 7 * 24 * 3600 * 1000 = 604,800,000 ms, which still fits in Int. A stored
        // value of 0 means nothing was recorded yet, so the first showing is never hidden by this
        // check.
        if (firstUseTime != 0L && System.currentTimeMillis() - firstUseTime > (7 * 24 * 3600 * 1000)) {// 获取当前时间到毫秒数 - 第一次使用到事件差 > 7天
            visibility = GONE
            return
        }
        //记录第一次使用事件
        setFirstUseTime(System.currentTimeMillis())
        marqueeTextView?.innerTextView?.setTextColor(SpanUtils.getColorRes(R.color.color_CE994F))
        marqueeTextView?.innerTextView?.textSize = 12f
        text = "尊敬的用户，由于业务升级，原来罗盘系列产品的会员即将失效，但是会员功能在原来的基础上会进行保留。"
        setBackgroundColor(Color.parseColor("#FBF3E0"))
        setOnClickLambda {
            openUpgradeIntro()
        }
    }

    private fun openUpgradeIntro() {
        RouterNavigator.navigate("/compass/upgrade_intro")
    }

    companion object {
        fun getFirstUseTime() = SpUtils.getLong("first_use_time", 0)
        /**
         * Writes only when the stored value is still 0, so repeated calls keep the earliest time
         * and the week is never restarted.
         */
        fun setFirstUseTime(time: Long) {
            if (getFirstUseTime() != 0L) {
                return
            }
            SpUtils.putLong("first_use_time", time)
        }
    }

}
