/*
 * Draws the bottom information block of the chart centre: a row with the name on the left and
 * yin-yang, chart pattern and age on the right, then optional rows for solar time, clock time and
 * lunar date, followed by the bazi and major-cycle sections. Labels are left-aligned at
 * contentLeft and values right-aligned to contentRight. drawY moves down by each row's text height
 * plus twice the margin. draw skips the whole block while contentLeft is still 0.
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
import com.velviria.elrevan.professionalpanlib.config.PanSettings

class PanBottomInfoView : PanCenterPainter() {
    /**
     * One paint serves the centre title, this block and the transformation tip, so each user sets
     * the size, colour and typeface it needs before drawing.
     */
    private val textPaint = Paint()

    init {
        // 设置标题样式
        PaintStyles.styler.applyTitleStyle(textPaint)
    }

    private fun drawBottomInfo(canvas: Canvas) {
        val bean = basicInfo ?: return
        textPaint.textSize = dpToPx(10f)
        textPaint.color = ColorManager.instance.getMidGrayColor()
        textPaint.typeface = Typeface.DEFAULT
        val bound = Rect()

        // drawY marks the bottom of the current row; text is drawn at drawY minus its height so
        // its top lines up with the row.
        var drawY = textBottom
        // 绘制姓名
        val nameText = nameText
        measureTextBounds(textPaint, nameText, bound)
        drawY += bound.height()
        drawTextTop(canvas, nameText, contentLeft, drawY - bound.height(), textPaint)

        // 绘制阴阳 命局 年龄
        val ageTip = bean.yinYang + " " + bean.mingJu + "   " + bean.age + getStringRes(R.string.pan_bottom_age_end_tip)
        val ageTipWidth = textPaint.measureText(ageTip)
        // Right alignment subtracts the measured advance width from contentRight.
        drawTextTop(canvas, ageTip, contentRight - ageTipWidth, drawY - bound.height(), textPaint)

        // 判断是否显示出生信息
        val panSettings = PanSettings
        val birthDetailDraw = panSettings.isBirthDetailShown()
        // Returning here also hides the bazi and major-cycle sections that come after the date
        // rows.
        if (!birthDetailDraw) return
        // 绘制太阳时
        var tip = getStringRes(R.string.pan_zhong_gong_taiyangshi_tip)
        measureTextBounds(textPaint, tip, bound)
        drawY += bound.height() + margin * 2
        drawTextTop(canvas, tip, contentLeft, drawY - bound.height(), textPaint)
        // A missing solar-time text is drawn as an empty string, so the row keeps its label and
        // spacing.
        tip = bean.sunTimeSolarText ?: ""
        measureTextBounds(textPaint, tip, bound)
        drawTextTop(canvas, tip, contentRight - bound.width(), drawY - bound.height(), textPaint)

        // 绘制钟表
        tip = getStringRes(R.string.pan_zhong_gong_zhongbiao_tip)
        measureTextBounds(textPaint, tip, bound)
        drawY += bound.height() + margin * 2
        drawTextTop(canvas, tip, contentLeft, drawY - bound.height(), textPaint)
        tip = bean.solarText
        measureTextBounds(textPaint, tip, bound)
        drawTextTop(canvas, tip, contentRight - bound.width(), drawY - bound.height(), textPaint)

        // 绘制阴历
        tip = getStringRes(R.string.pan_zhong_gong_lunar_tip)
        measureTextBounds(textPaint, tip, bound)
        drawY += bound.height() + margin * 2
        drawTextTop(canvas, tip, contentLeft, drawY - bound.height(), textPaint)
        tip = bean.lunarText
        measureTextBounds(textPaint, tip, bound)
        drawTextTop(canvas, tip, contentRight - bound.width(), drawY - bound.height(), textPaint)

        // 显示八字
        val isShowBaZi = panSettings.getBoolean("", true)
        if (!isShowBaZi) return
        val baZi = bean.baZi
        // drawBaziInfo returns the y where the next section starts, and that y is passed on to
        // drawDaYun.
        drawY = drawBaziInfo(baZi, drawY + margin * 2, canvas, textPaint)
        drawDaYun(bean, drawY, canvas, textPaint)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawCenterTitle(canvas, textPaint)
        // The title is always drawn; the rest waits until the content bounds have been set to a
        // non-zero left edge.
        if (contentLeft == 0f) {
            return
        }
        drawBottomInfo(canvas)
        drawZiHuaTip(canvas, textPaint)
    }
}
