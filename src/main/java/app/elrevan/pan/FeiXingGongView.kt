/*
 * Draws one palace cell of a flying-star chart onto a canvas: star names in vertical columns with
 * highlight boxes, four-transformation labels, the stem-branch title, palace name and age range,
 * the yearly palace info, a boxed tip and rotated flying-transformation marks. setPanData must run
 * first; it stores the chart, picks this cell's palace by gongViewBean.gongIndex and keeps only
 * the birth-year and life-palace transformations that belong to this cell. onIndexChanged rebuilds
 * the palace transformation list for the selected index, and drawStars reads that list to decide
 * which stars get a coloured box. drawContent calls the steps in a fixed order, so later text is
 * painted over earlier shapes.
 */
package app.elrevan.pan

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import app.ui.util.drawTextTop
import app.ui.util.drawVerticalCharsHeight
import app.ui.util.drawVerticalCharsSpaced
import app.ui.util.dpToPx
import app.ui.util.getStringRes
import app.ui.util.measureMaxGlyphSize
import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.bean.FeiXingPanDataBean
import com.velviria.elrevan.professionalpanlib.bean.PanInfoSingleGongViewBean
import com.velviria.elrevan.professionalpanlib.bean.PanSiHuaBean
import com.velviria.elrevan.professionalpanlib.bean.ShiErGongSingleGongBean
import com.velviria.elrevan.professionalpanlib.config.ColorManager
import com.velviria.elrevan.professionalpanlib.config.PaintStyles
import com.velviria.elrevan.professionalpanlib.config.PanSettings

class FeiXingGongView(gongViewBean: PanInfoSingleGongViewBean) : PanGongCell(gongViewBean) {
    private var starPaint = Paint()
    private var boxPaint = Paint()
    private var feiHuaPaint = Paint()
    private var titlePaint = Paint()
    private var infoPaint = Paint()
    private var tipPaint = Paint()

    /**
     * Set only in setPanData; until then it is null and every draw step that reads it returns
     * without drawing.
     */
    private var singleGong: ShiErGongSingleGongBean? = null
    private var panData: FeiXingPanDataBean? = null

    // 宫位四化列表
    private val gongWeiSiHuaList = ArrayList<PanSiHuaBean>(1)
    // 生年四化列表
    private val shengNianSiHuaList = ArrayList<PanSiHuaBean>(1)
    // 命宫四化列表
    private val mingGongSiHuaList = ArrayList<PanSiHuaBean>(1)

    /**
     * Each paint gets its base style once here; several draw methods later overwrite size, colour
     * or typeface on the same paint objects.
     */
    init {
        PaintStyles.styler.apply {
            applyHighlightStyle(starPaint)
            applyFillStyle(boxPaint)
            applyLabelStyle(feiHuaPaint)
            applySmallTextStyle(titlePaint)
            applyCaptionStyle(infoPaint)
            applyTinyTextStyle(tipPaint)
        }
    }

    private fun drawStars(canvas: Canvas) {
        val bean = singleGong ?: return
        // The second value is the last result returned by appendStars; stars at or past that
        // position are drawn purple, earlier ones red.
        val (starNames, mingGongFlyIndex) = buildStarList()

        // The inherited starList is refilled on every draw so the base cell sees the current names
        // before setupXingLevelContentSize sizes the layout from the count and paint.
        starList.clear()
        starList.addAll(starNames)
        setupXingLevelContentSize(starNames.size, starPaint)
        
        // Drawing starts one lineHeight in from the cell's top-left corner, which leaves room for
        // the highlight box that extends one lineHeight outside the text.
        var drawX = gongViewBean.startXInPan + lineHeight
        val drawY = gongViewBean.startYInPan + lineHeight
        
        for ((idx, name) in starNames.withIndex()) {
            // The box is drawn before the star text so the text sits on top of it.
            val isSiHua = drawSiHuaHighlight(drawX, drawY, name, canvas)
            
            // A highlighted star is white to stand out on its coloured box; otherwise the position
            // against the index from buildStarList picks purple or red.
            if (isSiHua) {
                starPaint.color = ColorManager.instance.getWhiteColor()
            } else if (idx >= mingGongFlyIndex) {
                starPaint.color = ColorManager.instance.getPurpleColor()
            } else {
                starPaint.color = ColorManager.instance.getRedColor()
            }
            
            drawVerticalCharsSpaced(canvas, name, drawX, drawY, starPaint, lineHeight / 2f)
            // 每颗星按列横向排开
            drawX += (textWidth + lineHeight * 2)
        }
    }

    /**
     * Returns true if any palace transformation names this star; each match draws its own box, so
     * with several matches the last one's colour ends up on top.
     */
    private fun drawSiHuaHighlight(drawX: Float, drawY: Float, starName: String, canvas: Canvas): Boolean {
        var isSiHua = false
        for (siHuaBean in gongWeiSiHuaList) {
            val xingName = siHuaBean.huaXing
            if (xingName == starName) {
                val color = ColorManager.instance.getSiHuaColor(siHuaBean.siHuaType)
                boxPaint.color = color
                // The box spans textWidth plus one lineHeight on each side, e.g. textWidth 30 and
                // lineHeight 4 give a 38-wide box, which equals the column stride in drawStars, so
                // neighbouring boxes touch without overlapping.
                canvas.drawRect(
                    drawX - lineHeight,
                    drawY - lineHeight,
                    drawX + textWidth + lineHeight,
                    drawY + totalHeight,
                    boxPaint
                )
                isSiHua = true
            }
        }
        return isSiHua
    }

    private fun buildStarList(): Pair<List<String>, Int> {
        // With no palace loaded the list is empty and the index is 0, so the loop in drawStars
        // draws nothing.
        val bean = singleGong ?: return emptyList<String>() to 0
        val starList = ArrayList<String>()
        starList.addAll(bean.zhuFuXing)
        // Starts as the count of main and auxiliary stars, before any other group is appended.
        var mingGongFlyIndex = starList.size

        // Each appendStars call receives the previous call's result, and its return value becomes
        // the input for the next group.
        var showSize = mingGongFlyIndex
        mingGongFlyIndex = appendStars(starList, bean.yueXing, showSize)
        showSize = mingGongFlyIndex
        mingGongFlyIndex = appendStars(starList, bean.shiXing, showSize)
        showSize = mingGongFlyIndex

        // Spirit stars join the list only when this setting is on and the palace has a non-null
        // list; otherwise the index from the time-star step is returned.
        val isShowShaShenInt = PanSettings.getBoolean("fei_xing_pan_is_show_shen_sha", false)
        if (isShowShaShenInt && bean.shenSha != null) {
            mingGongFlyIndex = appendStars(starList, bean.shenSha!!, showSize)
            showSize = mingGongFlyIndex
        }
        return starList to showSize
    }

    private fun drawLiuNianInfo(canvas: Canvas) {
        val pan = panData ?: return
        val elreVanLine = pan.elreVanDaYun ?: return
        // A dataIndex of -1 falls back to the first entry of the list.
        val elreVanGong = if (dataIndex == -1) elreVanLine[0] else elreVanLine[dataIndex]
        val isDaYunSubIndex = subIndex != -1

        val tongNianGong = getLiuNianInfo(pan)
        // Nothing is drawn when there is no yearly palace or when a sub-index is selected.
        if (tongNianGong == null || isDaYunSubIndex) return

        val tongNianNameIndex = tongNianGong.gongName
        val boundIndex = Rect()
        infoPaint.getTextBounds(tongNianNameIndex, 0, tongNianNameIndex.length, boundIndex)
        // 绘制流年名
        var drawX = gongViewBean.startXInPan + lineHeight * 2
        // Rows stack upward from the cell bottom: name first, then year above it, then age above
        // that, each raised by its own text height plus two lineHeights; e.g. endYInPan 300,
        // heights 10 and lineHeight 2 put the rows at 286, 272 and 258.
        var drawY = gongViewBean.endYInPan - boundIndex.height() - lineHeight * 2
        drawTextTop(canvas, tongNianNameIndex, drawX, drawY, infoPaint)
        
        // 绘制年份
        val year = tongNianGong.year?.toString() ?: ""
        infoPaint.getTextBounds(year, 0, year.length, boundIndex)
        drawY = drawY - boundIndex.height() - lineHeight * 2
        drawTextTop(canvas, year, drawX, drawY, infoPaint)

        // 绘制年龄
        val age = tongNianGong.age ?: ""
        infoPaint.getTextBounds(age, 0, age.length, boundIndex)
        drawY = drawY - boundIndex.height() - lineHeight * 2
        drawTextTop(canvas, age, drawX, drawY, infoPaint)
    }

    private fun drawLaiYinTip(canvas: Canvas) {
        val panSettings = PanSettings
        val isShowLaiYin = panSettings.getBoolean("", true)
        if (!isShowLaiYin) return
        val bean = singleGong ?: return
        val isLaiYinInt = bean.laiYinGong
        // The tip is shown only when the palace flag is exactly 1.
        if (isLaiYinInt != 1) {
            return
        }
        val laiYinTip = getStringRes(R.string.pan_gong_laiyin_tip)
        val bound = Rect()
        var tipsHeight = 0
        // The column height is the sum of the heights of the single characters, because the tip is
        // drawn vertically one character per row.
        for (element in laiYinTip) {
            tipPaint.getTextBounds(element.toString(), 0, 1, bound)
            tipsHeight += bound.height()
        }
        // The width comes from the bounds of the last character measured in the loop.
        val tipWidth: Float = bound.width().toFloat()
        // The box adds two lineHeights above and below the text and sits two lineHeights in from
        // the cell's right edge, centred vertically; e.g. tipsHeight 40 and lineHeight 3 give a
        // box 52 high starting 26 above the cell's middle.
        val boxHeight = tipsHeight + lineHeight * 4
        val boxWidth = tipWidth + lineHeight * 2.5f
        val padding2 = lineHeight * 2
        val startX: Float = gongViewBean.endXInPan - boxWidth - padding2
        val centerInGongY = gongViewBean.startYInPan + gongViewBean.heightInPan / 2f
        val startY = centerInGongY - boxHeight / 2f
        // The outline is stroked, then the style is switched back to FILL_AND_STROKE so the
        // characters are drawn solid with the same paint.
        tipPaint.style = Paint.Style.STROKE
        val round = dpToPx(2f)
        canvas.drawRoundRect(startX, startY, startX + boxWidth, startY + boxHeight, round, round, tipPaint)
        tipPaint.style = Paint.Style.FILL_AND_STROKE
        val contentX = startX + lineHeight
        val contentY = startY + lineHeight
        drawVerticalCharsSpaced(canvas, laiYinTip, contentX, contentY, tipPaint, lineHeight / 2f)
    }

    private fun drawFeiHua(canvas: Canvas) {
        val bean = singleGong ?: return
        val feiHuaList = bean.feiHua ?: return
        var oldFeiHuaType = -1
        for ((idx, feiHua) in feiHuaList.withIndex()) {
            var startX: Float
            var startY: Float
            var rotateAngel: Float
            // Type 0 uses the inward anchor and angle; any other type uses the outward ones.
            if (feiHua.type == 0) {
                startX = gongViewBean.feiHuaInStartX
                startY = gongViewBean.feiHuaInStartY
                rotateAngel = gongViewBean.feiHuaInRotateAngel
            } else {
                startX = gongViewBean.feiHuaOutStartX
                startY = gongViewBean.feiHuaOutStartY
                rotateAngel = gongViewBean.feiHuaOutRotateAngel
            }
            // The offset applies only when this entry has the same type as the previous one, and
            // it scales with the overall list index, e.g. types [1, 0, 0] place the third mark 10
            // lineHeights from its anchor along the axis chosen by feiHuaOffsetIsX.
            if (oldFeiHuaType == feiHua.type) {
                if (gongViewBean.feiHuaOffsetIsX) {
                    startX += idx * lineHeight * 5
                } else {
                    startY += idx * lineHeight * 5
                }
            }
            oldFeiHuaType = feiHua.type
            // Rotation is applied around the anchor inside save/restore, so it does not affect
            // anything drawn afterwards.
            canvas.save()
            canvas.rotate(rotateAngel, startX, startY)
            feiHuaPaint.color = ColorManager.instance.getSiHuaColor(feiHua.siHuaType)
            feiHuaPaint.typeface = Typeface.DEFAULT_BOLD
            // drawSiHuaLabels sets its own size and typeface on this same paint, so each user sets
            // them before drawing.
            feiHuaPaint.textSize = dpToPx(18f)
            drawTextTop(canvas, "", startX, startY, feiHuaPaint)
            canvas.restore()
        }
    }

    private fun drawGongTitle(canvas: Canvas) {
        val bean = singleGong ?: return
        titlePaint.textSize = dpToPx(14f)
        titlePaint.typeface = Typeface.DEFAULT_BOLD
        // Stem and branch are joined and drawn as a vertical column in the bottom-right corner;
        // drawY leaves room for two glyphs of the measured maximum height plus two lineHeights.
        val nianGanDiZhi = bean.tianGan + bean.diZhi
        val size = measureMaxGlyphSize(nianGanDiZhi, titlePaint)
        val width = size.first
        val height = size.second
        val drawX = gongViewBean.endXInPan - width - lineHeight * 2
        val drawY = gongViewBean.endYInPan - height * 2 - lineHeight * 2
        titlePaint.color = ColorManager.instance.getDarkGrayColor()
        drawVerticalCharsHeight(canvas, nianGanDiZhi, drawX, drawY, height, titlePaint, 0)
        var gongName: String = bean.gongName
        // Names of three or more characters are cut to their first two, e.g. "ABC" becomes "AB".
        gongName = if (gongName.length >= 3) gongName.substring(0, 2) else gongName
        val bound = Rect()
        titlePaint.getTextBounds(gongName, 0, gongName.length, bound)
        // The palace name sits three lineHeights left of the stem-branch column and two
        // lineHeights above the cell bottom.
        val drawTextX = drawX - bound.width() - lineHeight * 3
        val drawTextY = gongViewBean.endYInPan - bound.height() - lineHeight * 2
        titlePaint.color = ColorManager.instance.getNavyColor()
        drawTextTop(canvas, gongName, drawTextX, drawTextY, titlePaint)

        val isMarkedGong = "" in bean.gongName
        if (isMarkedGong) {
            titlePaint.color = Color.RED
            titlePaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC)
        } else {
            titlePaint.color = ColorManager.instance.getDarkGrayColor()
            titlePaint.typeface = Typeface.DEFAULT
        }
        // The age range is drawn smaller, ending at the same right edge as the palace name and
        // raised three lineHeights above it.
        titlePaint.textSize = dpToPx(9f)
        val age = bean.ageRange
        val bound2 = Rect()
        titlePaint.getTextBounds(age, 0, age.length, bound2)
        val drawX2 = drawX - bound2.width() - lineHeight * 3
        val drawY2 = drawTextY - bound2.height() - lineHeight * 3
        drawTextTop(canvas, age, drawX2, drawY2, titlePaint)
    }

    /**
     * Birth-year labels are always drawn; life-palace labels depend on a setting that defaults to
     * shown.
     */
    private fun drawSiHuaLabels(canvas: Canvas) {
        feiHuaPaint.textSize = dpToPx(11f)
        feiHuaPaint.typeface = Typeface.DEFAULT

        // 绘制生年四化
        for (shengNianSiHua in shengNianSiHuaList) {
            drawSiHua(shengNianSiHua, canvas, feiHuaPaint, true)
        }

        // 绘制命宫四化
        val isShowMingGongSiHua = PanSettings.getBoolean(
            "fei_xing_pan_is_show_ming_gong_si_hua",
            true
        )
        if (isShowMingGongSiHua) {
            for (mingGongSiHua in mingGongSiHuaList) {
                drawSiHua(mingGongSiHua, canvas, feiHuaPaint, false)
            }
        }
    }

    fun setPanData(panDataBean: FeiXingPanDataBean) {
        panData = panDataBean
        // The palace is looked up by this cell's gongIndex, so an index outside the chart's palace
        // list throws.
        singleGong = panDataBean.shiErGong[gongViewBean.gongIndex]
        // setNumber is called for each matching palace index in list order, so the last match is
        // the final value passed.
        panDataBean.shiErGong.forEachIndexed { index, shiErGong ->
            val gongName = shiErGong.gongName
            if ("" in gongName) {
                setNumber(index)
            }
        }
        // Both lists are appended to without being cleared, so calling setPanData again keeps the
        // earlier entries.
        for (shengNianSiHua in panDataBean.shengNianSiHua) {
            if (shengNianSiHua.gongIndex == gongViewBean.gongIndex) {
                shengNianSiHuaList.add(shengNianSiHua)
            }
        }
        for (mingGongSiHua in panDataBean.mingGongSiHua) {
            if (mingGongSiHua.gongIndex == gongViewBean.gongIndex) {
                mingGongSiHuaList.add(mingGongSiHua)
            }
        }
    }

    /**
     * Order matters: border and star boxes come first, then labels and text, and the rotated
     * flying marks last so they sit on top.
     */
    override fun drawContent(canvas: Canvas) {
        super.drawContent(canvas)
        drawBorder(canvas, boxPaint)
        drawStars(canvas)

        drawSiHuaLabels(canvas)
        drawGongTitle(canvas)
        drawLiuNianInfo(canvas)
        drawLaiYinTip(canvas)
        drawFeiHua(canvas)
    }

    /**
     * The list is cleared before any check, so an unloaded chart or an out-of-range index such as
     * -1 leaves no highlights from the previous index.
     */
    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        gongWeiSiHuaList.clear()
        val pan = panData ?: return
        if (index >= 0 && index < pan.gongWeiSiHua.size) {
            val gongWeiSiHuas = pan.gongWeiSiHua[index]
            for (gongWeiSiHua in gongWeiSiHuas) {
                if (gongWeiSiHua.gongIndex == gongViewBean.gongIndex) {
                    gongWeiSiHuaList.add(gongWeiSiHua)
                }
            }
        }
    }
}
