/*
 * Paints the centre panel of a chart: a centred heading string, a row of four vertical columns
 * taken from a list of strings, eight period columns read from a PanBasicInfoBean, and a one-line
 * coloured legend at the bottom. A caller gives the panel edges to setBounds and the data to
 * setupGongData, and draw then derives the inner content edges that the protected helpers use as
 * their left and right limits. The helpers set size, typeface or colour directly on the Paint they
 * receive and never restore them. Text drawn before a helper sets its own style therefore uses
 * whatever the previous caller left. drawCenterTitle records textBottom and drawBaziInfo returns
 * its bottom, so callers get a y at which to start the next block.
 */
package app.elrevan.pan

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface

import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.bean.PanBasicInfoBean
import com.velviria.elrevan.professionalpanlib.config.ColorManager
import com.velviria.elrevan.professionalpanlib.config.PanSettings

import app.ui.util.dpToPx
import util.drawTextTop
import util.drawVerticalCharsHeight
import util.drawVerticalCharsMeasured
import app.resource.getFormattedString
import app.resource.getStringRes
import util.measureTextBounds

open class PanCenterPainter {
    /**
     * Outer panel edges in canvas coordinates, written only by setBounds.
     */
    private var left: Float = 0f
    private var top: Float = 0f
    private var right: Float = 0f
    protected var bottom: Float = 0f
    /**
     * Base spacing unit of 3dp; the offsets in this class are multiples or fractions of it.
     */
    protected val margin: Float = dpToPx(3f)
    /**
     * Y just below the heading, set by drawCenterTitle; stays 0 until that runs.
     */
    protected var textBottom: Float = 0f
    /**
     * Inner horizontal limits for the data blocks; both stay 0 until computeLayout has run with
     * nonzero left and right.
     */
    private var contentLeft: Float = 0f
    private var contentRight: Float = 0f
    protected var basicInfo: PanBasicInfoBean? = null
    /**
     * The setter ignores -1, so once a real index is stored it can be replaced by another index
     * but never reset to -1.
     */
    var gongIndex: Int = -1
        set(value) {
            field = if (value != -1) {
                value
            } else {
                field
            }
        }

    protected fun getContentLeft(): Float {
        return contentLeft
    }

    protected fun getContentRight(): Float {
        return contentRight
    }

    /**
     * 经过一次绘制后 计算各种辅助属性
     */
    private fun computeLayout() {
        // Runs only while both content edges are still 0 and both outer edges are nonzero, so the
        // inset is computed once and later setBounds calls don't move it; e.g. left 100, right
        // 400, margin 9px gives contentLeft 110.8 and contentRight 389.2.
        if (contentLeft == 0f &&
            contentRight == 0f &&
            left != 0f &&
            right != 0f
        ) {
            contentLeft = left + margin * 1.2f
            contentRight = right - margin * 1.2f
        }
    }

    /**
     * 顶部应用名称
     */
    protected fun drawCenterTitle(canvas: Canvas, paint: Paint) {
        // Style is set on the shared paint and stays in place after return.
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.textSize = dpToPx(15f)
        paint.color = ColorManager.instance.darkTextColor

        val appNameText = getStringRes(R.string.pan_center_app_name)
        val bounds = Rect()

        paint.getTextBounds(
            appNameText,
            0,
            appNameText.length,
            bounds
        )

        // Centres the measured text on the panel midpoint; e.g. left 0, right 300 and text width
        // 120 give x 90.
        val textX = left + (right - left) / 2f - bounds.width() / 2f
        val textY = top + margin * 2

        drawTextTop(
            canvas, appNameText, textX, textY,
            paint
        )

        // The heading starts two margins below top, and the next content starts two margins below
        // the heading.
        textBottom = textY + bounds.height() + margin * 2
    }

    /**
     * 中宫八字信息
     * @param baziInfo 四柱信息
     * @param startY 起始位置
     * @param canvas 画布对象
     * @param paint 绘制时提供样式的画笔对象
     * @return 中宫信息绘制结束时 整个宫位元素的底部 (高度)
     */
    protected fun drawBaziInfo(
        baziInfo: List<String>,
        startY: Float,
        canvas: Canvas,
        paint: Paint
    ): Float {
        val bounds = Rect()
        val gongzhuDesc = getStringRes(R.string.pan_zhong_gong_bazi_tip1)
        val gongzhuGenderDesc = getStringRes(R.string.pan_zhong_gong_bazi_tip2)

        // 个人八字信息描述
        measureTextBounds(paint, gongzhuDesc, bounds)

        // The first label fills bounds, and its width decides where the columns start; the second
        // label goes one text height plus a margin below it.
        drawTextTop(canvas, gongzhuDesc, this.contentLeft, startY, paint)

        drawTextTop(
            canvas, gongzhuGenderDesc, this.contentLeft, startY + bounds.height() + margin,
            paint
        )

        /**
         * 2 margin 是两个文字之间的左右边距
         */
        val baseX = this.contentLeft + bounds.width() + margin * 2

        paint.typeface = Typeface.DEFAULT_BOLD
        paint.textSize = dpToPx(13f)
        paint.color = ColorManager.instance.darkTextColor

        measureTextBounds(paint, "", bounds)

        // Splits the width right of the labels into four equal columns with three equal gaps, so
        // the last column ends at contentRight; e.g. contentRight 300, baseX 100 and column width
        // 20 give gap 40 and columns at 100, 160, 220 and 280.
        val marignWidth = (this.contentRight - baseX - bounds.width() * 4) / 3

        // 绘制四柱
        for (i in 0 until 4) {
            val textX = baseX + i * (marignWidth + bounds.width())

            // Reads baziInfo[0] to baziInfo[3], so the list needs at least four entries.
            drawVerticalCharsHeight(
                canvas, baziInfo[i], textX, startY,
                bounds.height(), paint, margin.toInt()
            )
        }

        // Bottom of the block: startY plus two measured text heights plus three margins, usable as
        // the next block's startY.
        return bounds.height() * 2 + startY + margin * 3
    }

    /**
     * @param basicInfo 各种基础的要素数据 用于绘制用
     * @param startY 绘制开始的位置
     * @param canvas 画布对象
     * @param paint 文字时提供样式的画笔对象
     */
    protected fun drawDaYun(
        basicInfo: PanBasicInfoBean,
        startY: Float,
        canvas: Canvas,
        paint: Paint
    ) {
        // Colour is not set before this first line, so it is drawn in whatever colour the paint
        // already has.
        paint.typeface = Typeface.DEFAULT
        paint.textSize = dpToPx(12f)
        val startAgeTextBounds = Rect()
        val qiDaYunText = basicInfo.qiDaYun

        measureTextBounds(paint, qiDaYunText, startAgeTextBounds)
        drawTextTop(canvas, qiDaYunText, this.contentLeft, startY, paint)

        // Period columns start two margins below the first line.
        val liuNianY = startY + startAgeTextBounds.height() + margin * 2
        paint.textSize = dpToPx(10f)

        // 计算干支的尺寸
        measureTextBounds(paint, "", startAgeTextBounds)

        val maxGanZhiWidth = startAgeTextBounds.width()
        // Eight columns with seven equal gaps, reserving one margin at the right end; e.g. content
        // 10..330, margin 3 and column width 20 give gap (320−3−160)/7 ≈ 22.4, with the last
        // column at about 307 and ending about 327.
        val lunianMargin = (contentRight - contentLeft - margin * 1 - maxGanZhiWidth * 8) / 7

        for (i in 0 until 8) {
            // Reads daYun[0] to daYun[7]; a list with fewer than eight entries throws.
            val daYunInfoBean = basicInfo.daYun[i]

            // Size, typeface and colour are reset on each pass because the end of the previous
            // pass leaves the paint at 7dp, default typeface and mid grey.
            paint.textSize = dpToPx(10f)
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.color = ColorManager.instance.darkTextColor

            val baseX = this.contentLeft + i * (lunianMargin + maxGanZhiWidth)
            val textY4 = liuNianY + 0.5f * margin

            drawVerticalCharsHeight(
                canvas, daYunInfoBean.ganZhi, baseX, textY4, maxGanZhiWidth, paint,
                (margin * 2).toInt(),
            )
            // textY5 lies two column widths plus two margins under textY4, below the vertical
            // text.
            val textY5 = textY4 + maxGanZhiWidth * 2 + margin * 2

            paint.textSize = dpToPx(7f)
            paint.color = ColorManager.instance.lightGrayColor

            // The small secondary text runs downward just right of the column, half a margin away,
            // starting at liuNianY.
            drawVerticalCharsMeasured(canvas, daYunInfoBean.shiShen, baseX + maxGanZhiWidth + (margin / 2), liuNianY, paint)
            paint.typeface = Typeface.DEFAULT
            paint.color = ColorManager.instance.midGrayColor
            val ageText = getFormattedString(
                R.string.pan_zhong_gong_dayun_age_tip,
                daYunInfoBean.age
            )

            val ageTextBounds = Rect()

            measureTextBounds(paint, ageText, ageTextBounds)

            val textX5 = baseX + maxGanZhiWidth / 2.0f - ageTextBounds.width() / 2.0f
            // textY6 is textY5 plus one text height plus a margin; the age is drawn one text
            // height above that, which puts it a margin below textY5, and the year goes one margin
            // below textY6.
            val textY6 = textY5 + ageTextBounds.height() + margin

            drawTextTop(
                canvas, ageText, textX5, textY6 - ageTextBounds.height(),
                paint
            )

            val yearText = "${daYunInfoBean.year}"

            // Reuses ageTextBounds to centre the year under the column in the same way as the age.
            measureTextBounds(paint, yearText, ageTextBounds)

            drawTextTop(
                canvas, yearText, baseX + maxGanZhiWidth / 2.0f - ageTextBounds.width() / 2.0f,
                textY6 + margin, paint
            )
        }
    }

    /**
     * 更新位置交由外部去处理
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        // Only stores the edges; the content edges are derived on the next draw.
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    open fun draw(canvas: Canvas) {
        // The base draw paints nothing; it only fills contentLeft and contentRight.
        computeLayout()
    }

    /**
     * 绘制四化说明
     */
    protected fun drawZiHuaTip(canvas: Canvas, paint: Paint) {
        paint.textSize = dpToPx(12f)

        // 绘制四化说明文本
        val gongziHuaTitle = getStringRes(R.string.pan_zihua_img_tip_title)
        val gongziHuaTitleLu = getStringRes(R.string.pan_zihua_img_tip_lu)
        val gongziHuaTitleQuan = getStringRes(R.string.pan_zihua_img_tip_quan)
        val gongziHuaTitleKe = getStringRes(R.string.pan_zihua_img_tip_ke)
        val gongziHuaTitleJi = getStringRes(R.string.pan_zihua_img_tip_ji)

        var gongziHuaTipText = StringBuilder()
        gongziHuaTipText.append(gongziHuaTitle)
        gongziHuaTipText.append(gongziHuaTitleLu)
        gongziHuaTipText.append(gongziHuaTitleQuan)
        gongziHuaTipText.append(gongziHuaTitleKe)
        gongziHuaTipText.append(gongziHuaTitleJi)

        // The whole legend is measured as one string in order to centre it; the pieces are then
        // drawn one by one, each advancing x by its own measured width.
        var textBounds = Rect()
        paint.getTextBounds(
            gongziHuaTipText.toString(),
            0,
            gongziHuaTipText.length,
            textBounds
        )

        var tinyMargin = margin * 2
        // Centres the legend width plus the single gap after the title; e.g. left 0, right 300,
        // width 200 and tinyMargin 6 give x 47, so the line spans 47..253 around 150.
        var gongziHuaTipTextX = left + (right - left) / 2.0f -  (textBounds.width()
                + tinyMargin) / 2.0f

        // The legend's top sits one text height plus two margins above bottom.
        var gongziHuaTipTextY = bottom - textBounds.height() - margin * 2

        // The title uses the paint's incoming colour; only the four items after it get their own
        // colours.
        drawTextTop(
            canvas, gongziHuaTitle,
            gongziHuaTipTextX,
            gongziHuaTipTextY, paint
        )

        paint.getTextBounds(gongziHuaTitle, 0, gongziHuaTitle.length, textBounds)
        // Only the title is followed by a gap; the four items are packed edge to edge.
        gongziHuaTipTextX += textBounds.width() + tinyMargin

        paint.color = ColorManager.instance.luColor

        drawTextTop(
            canvas, gongziHuaTitleLu, gongziHuaTipTextX, gongziHuaTipTextY,
            paint
        )

        paint.getTextBounds(
            gongziHuaTitleLu,
            0,
            gongziHuaTitleLu.length,
            textBounds
        )

        gongziHuaTipTextX += textBounds.width()

        paint.color = ColorManager.instance.quanColor

        drawTextTop(
            canvas, gongziHuaTitleQuan, gongziHuaTipTextX,
            gongziHuaTipTextY, paint
        )

        paint.getTextBounds(
            gongziHuaTitleQuan,
            0,
            gongziHuaTitleQuan.length,
            textBounds
        )

        gongziHuaTipTextX += textBounds.width()

        paint.color = ColorManager.instance.keColor

        drawTextTop(
            canvas, gongziHuaTitleKe, gongziHuaTipTextX, gongziHuaTipTextY,
            paint
        )

        paint.getTextBounds(gongziHuaTitleKe, 0, gongziHuaTitleKe.length, textBounds)

        paint.color = ColorManager.instance.jiColor
        gongziHuaTipTextX += textBounds.width()
        drawTextTop(
            canvas, gongziHuaTitleJi, gongziHuaTipTextX, gongziHuaTipTextY,
            paint
        )
    }

    /**
     * 获取名字或命主称呼字符串
     * @return 要显示的字符串
     */
    protected fun getNameText(): String {
        // Hides the name when the settings say birth details aren't shown; a null basicInfo
        // formats an empty name.
        return if (!PanSettings.instance.isBirthDetailShown()) {
            getStringRes(R.string.pan_zhong_gong_name_tip_ni_ming)
        } else {
            getFormattedString(
                R.string.pan_zhong_gong_name_tip,
                basicInfo?.name ?: ""
            )
        }
    }

    /**
     * 设置基础数据
     * @param basicInfo 基本的信息
     * @param gongIndex 当前重绘制的区域在十二宫中的位置
     */
    fun setupGongData(basicInfo: PanBasicInfoBean, gongIndex : Int = -1) {
        this.basicInfo = basicInfo
        // basicInfo is replaced on every call, but the index is stored only the first time a real
        // one arrives, and later calls leave it alone.
        if (this.gongIndex == -1 && gongIndex != -1) {
            this.gongIndex = gongIndex
        }
    }
}
