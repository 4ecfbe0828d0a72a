/*
 * Draws the lower information block of the chart on top of the parent painter's output. draw()
 * runs the parent, then the centre title, and then drawBottomInfo() once contentLeft is non-zero.
 * That method lays out rows top-down with a running y that marks each row's bottom edge. Labels
 * are left-aligned at contentLeft and values right-aligned against contentRight; the lunar row and
 * the bazi/dayun section are added only when PanConfig allows.
 */
package app.elrevan.pan

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import app.ui.util.drawTextTop
import app.ui.util.dpToPx
import app.ui.util.getStringRes
import app.ui.util.measureTextBounds
import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.config.ColorManager
import com.velviria.elrevan.professionalpanlib.config.PaintStyles
import com.velviria.elrevan.professionalpanlib.config.PanConfig

/**
 * 紫微排盘 - 盘下半部分（基本信息）绘制器
 * <p>
 * 继承自 [PanCenterPainter]，在其上绘制标题、阴阳/命局/年龄信息行，
 * 以及按设置显示的农历行与八字大运。
 */
class BottomInfoPainter : PanCenterPainter() {

    /** 基本信息画笔 */
    private val paint = Paint().apply {
        PaintStyles.setupPaint(this)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // 先绘制中宫标题
        drawCenterTitle(canvas, paint)

        // 内容区左边界尚未确定时，跳过基本信息的绘制
        if (contentLeft == 0f) return

        drawBottomInfo(canvas)
    }

    /**
     * 绘制底部基本信息板块
     */
    private fun drawBottomInfo(canvas: Canvas) {
        val basicInfo = this.basicInfo ?: return

        // The shared paint is reset to 10dp, mid-gray and the default typeface here because
        // drawCenterTitle received the same paint first.
        val p = paint
        p.textSize = 10f.dpToPx
        p.color = ColorManager.instance.midGrayColor
        p.typeface = Typeface.DEFAULT

        val bounds = Rect()
        var y = textBottom

        // 1. 标题行（左对齐）
        val titleText = nameText
        p.measureTextBounds(titleText, bounds)
        // y advances by the measured height plus three margins, and drawTextTop receives y minus
        // that height, so y stays the row's bottom edge.
        y += bounds.height() + margin * 3
        canvas.drawTextTop(titleText, contentLeft, y - bounds.height(), p)

        // 2. 阴阳、命局与年龄（右对齐，与标题同行）
        val infoText = "${basicInfo.yinYang} ${basicInfo.mingJu}   ${basicInfo.age}" +
            getStringRes(R.string.pan_bottom_age_end_tip)
        // measureText gives the full advance width, so subtracting it from contentRight ends the
        // text at the right edge.
        val infoWidth = p.measureText(infoText)
        canvas.drawTextTop(infoText, contentRight - infoWidth, y - bounds.height(), p)

        val config = PanConfig
        if (!config.isShowLunar()) return

        // 3. 农历行：左侧标签，右侧农历文本
        val lunarTip = getStringRes(R.string.pan_zhong_gong_lunar_tip)
        p.measureTextBounds(lunarTip, bounds)
        y += bounds.height() + margin * 5
        canvas.drawTextTop(lunarTip, contentLeft, y - bounds.height(), p)
        val lunarText = basicInfo.lunarText
        p.measureTextBounds(lunarText, bounds)
        // bounds now holds the lunar text's own box, so its width right-aligns the text and its
        // height sets the text's top.
        canvas.drawTextTop(lunarText, contentRight - bounds.width(), y - bounds.height(), p)

        // 4. 八字与大运（按设置显示）
        if (config.getBoolean("si_hua_pan_is_show_bazidayun", false)) {
            // drawBaziInfo starts two margins below the lunar row, and its return value is passed
            // straight to drawDaYun, so the bazi block is always drawn first.
            drawDaYun(basicInfo, drawBaziInfo(basicInfo.baZi, y + margin * 2, canvas, p), canvas, p)
        }
    }
}
