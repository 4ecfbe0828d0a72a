/*
 * Draws one palace cell of a 三合 chart on a canvas, placing everything relative to the cell bounds
 * held in gongViewBean. bindPanData must run first: it stores the chart, picks this cell's palace
 * entry and keeps, for each layer, only the four-hua entries that fall in this cell, padding to
 * six layers. onIndexChanged then refreshes the four-hua and taiji for the current index.
 * drawContent calls the drawers in a fixed order because drawStars fills starList and raises
 * totalHeight, and drawGongNames sets the column x values, before later drawers read them. The
 * paints are shared, so most drawers set size, typeface and colour before use.
 */
package app.elrevan.pan

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import app.ui.util.drawTextTop
import app.ui.util.drawVerticalCharsHeight
import app.ui.util.drawVerticalCharsSpaced
import app.ui.util.dpToPx
import app.ui.util.getColorCompat
import app.ui.util.getStringRes
import app.ui.util.measureMaxGlyphSize
import app.ui.util.measureTextBounds
import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.bean.GongFeiHuaBean
import com.velviria.elrevan.professionalpanlib.bean.PanInfoSingleGongViewBean
import com.velviria.elrevan.professionalpanlib.bean.PanSiHuaBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHeShiErGongSingleGongBean
import com.velviria.elrevan.professionalpanlib.bean.XingContentBean
import com.velviria.elrevan.professionalpanlib.config.ColorManager
import com.velviria.elrevan.professionalpanlib.config.PaintStyles
import com.velviria.elrevan.professionalpanlib.config.PanSettings

/**
 * 三合盘单宫view
 *
 */
class SanHeGongView(gongViewBean: PanInfoSingleGongViewBean, periodType: Int) :
    PanGongCell(gongViewBean) {

    /**
     * Chart data stored by bindPanData; until then it is null, and the drawers that read it use
     * safe calls or return early.
     */
    private var panData: SanHePanDataBean? = null

    /**
     * This cell's entry from panData.shiErGong at gongViewBean.gongIndex; most drawers return at
     * once while it is null.
     */
    private var gongBean: SanHeShiErGongSingleGongBean? = null

    /**
     * Paints shared by every drawer; init gives each a base style, and the drawers overwrite size,
     * typeface, colour or style per use, so whatever one drawer leaves carries into the next
     * unless it is reset.
     */
    private var starPaint = Paint()
    private var highlightPaint = Paint()
    private var feiHuaPaint = Paint()
    private var labelPaint = Paint()
    private var bgPaint = Paint()
    private var borderPaint = Paint()

    // 各层四化中落在本宫的部分
    private val siHuaLists = ArrayList<ArrayList<PanSiHuaBean>>(1)

    // 当前宫位在当前索引位时的四化
    private val gongSiHua = ArrayList<PanSiHuaBean>(1)

    // 当前宫位在当前索引位时的太极点
    private var taiJi: String = ""

    private val zhuXingColor: Int = Color.parseColor("")
    private val jiXingColor: Int = Color.parseColor("")
    private val liuShaColor: Int = Color.parseColor("")
    private val xiongXingColor: Int = Color.parseColor("")
    private val changShengColor: Int = Color.parseColor("")

    // 色标
    private val bengongColor: Int = getColorCompat(R.color.sanhe_gong_bengong)
    /**
     * The order is bengong, daxian, year, month, day, hour. It matches the layer positions that
     * drawSiHuaSingle and drawGongNames use when they index a colour by layer.
     */
    private val daxianColor: Int = getColorCompat(R.color.sanhe_gong_daxian)
    private val yearColor: Int = getColorCompat(R.color.sanhe_gong_year)
    private val monthColor: Int = getColorCompat(R.color.sanhe_gong_month)
    private val dayColor: Int = getColorCompat(R.color.sanhe_gong_day)
    private val hourColor: Int = getColorCompat(R.color.sanhe_gong_hour)

    // 四化显示的起始层级索引
    private var selectedStartIndex: Int = 0

    // 当前运限层级
    private var periodType: Int = 0

    // 宫名两列的起始X
    private var firstColumnX: Float = 0f
    /**
     * Both columns are recomputed in drawGongNames. drawYueNameAndAge reads secondColumnX, so it
     * must run after drawGongNames, as drawContent does; otherwise it sees 0 or the value from the
     * previous draw.
     */
    private var secondColumnX: Float = 0f

    init {
        // The constructor parameter shadows the field, so the explicit this is needed to store it.
        this.periodType = periodType
        // starPaint gets the highlight style, highlightPaint the fill style, feiHuaPaint the label
        // style, labelPaint the small text style, bgPaint the caption style and borderPaint the
        // tiny text style.
        PaintStyles.styler.apply {
            applyHighlightStyle(starPaint)
            applyFillStyle(highlightPaint)
            applyLabelStyle(feiHuaPaint)
            applySmallTextStyle(labelPaint)
            applyCaptionStyle(bgPaint)
            applyTinyTextStyle(borderPaint)
        }
    }

    // name-color for LiuYao Chars
    private fun drawLiuYao(canvas: Canvas) {
        // Nothing is drawn without liuYao data, and a cell index past the end of the list also
        // returns instead of throwing.
        val liuYao = panData?.liuYao ?: return
        if (gongViewBean.gongIndex >= liuYao.size) return
        val gongLiuYao = liuYao[gongViewBean.gongIndex]

        // Each text is paired with a layer colour by its prefix. The branches are checked in order
        // and the first match wins; only the daxian branch rewrites the text, and text matching no
        // prefix falls back to liuShaColor.
        val coloredLiuYao = gongLiuYao.map { text ->
            when {
                text.startsWith("") -> Pair(text.replace("", ""), daxianColor)
                text.startsWith("") -> Pair(text, yearColor)
                text.startsWith("") -> Pair(text, monthColor)
                text.startsWith("") -> Pair(text, dayColor)
                text.startsWith("") || text.startsWith("") -> Pair(text, hourColor)
                else -> Pair(text, liuShaColor)
            }
        }

        // 自右上角向左逐列排列
        val charDim = Rect()
        labelPaint.textSize = dpToPx(7f)
        labelPaint.typeface = Typeface.DEFAULT
        measureTextBounds(labelPaint, "", charDim)
        // Columns start one glyph width in from the right edge. Vertically they sit below
        // totalHeight, already raised by drawStars in the same frame, plus two glyph heights.
        val startX = gongViewBean.endXInPan - padding - charDim.width()
        val startY = gongViewBean.startYInPan + totalHeight + charDim.height() * 2

        for ((index, pair) in coloredLiuYao.withIndex()) {
            val text = pair.first
            // Each column moves left by one glyph width plus half the padding; with a 7px glyph
            // and padding 4, column 2 sits (7 + 2) * 2 = 18px left of column 0.
            val offsetX = (charDim.width() + (padding / 2f)) * index
            labelPaint.color = pair.second
            drawVerticalCharsSpaced(canvas, text, startX - offsetX, startY, labelPaint, padding / 2f)
        }
    }

    /**
     * 本命盘时在宫格中心绘制小限；身宫在第三个数字后换行。
     */
    private fun drawXiaoXian(canvas: Canvas) {
        // Drawn only when the setting is on, gongBean is bound and the chart is natal (periodType
        // 0).
        val enabled = PanSettings.getBoolean("")
        if (!enabled) return

        val bean = gongBean ?: return
        if (periodType != 0) return

        // The result is the caption followed by the values joined with commas, with no comma after
        // the last value.
        val sb = StringBuilder(getStringRes(R.string.pan_gong_tip_xiao_xian))

        // 身宫时记录换行位置
        val isMiddleGong = panData?.let { it.shenGongIndex.toInt() == gongViewBean.gongIndex } ?: false
        // middleIndex stays 0 unless this is the shen gong and there are at least three values. It
        // then marks the end of the third value, including its comma when more values follow:
        // values 1,13,25,37 break after "1,13,25,".
        var middleIndex = 0

        bean.xiaoXian?.let { arr ->
            arr.forEachIndexed { i, v ->
                sb.append(v)
                if (i < arr.size - 1) {
                    sb.append(",")
                }
                if (isMiddleGong && i == 2) {
                    middleIndex = sb.length
                }
            }
        }

        val text = sb.toString()
        val dim = Rect()
        labelPaint.textSize = dpToPx(7f)
        labelPaint.color = liuShaColor
        measureTextBounds(labelPaint, text, dim)

        // Center draw
        val xPos = gongViewBean.startXInPan + gongViewBean.widthInPan / 2f - dim.width() / 2f
        // The whole string's measured box is centred in the cell, even when it is later split over
        // two lines.
        val yPos = gongViewBean.startYInPan + gongViewBean.heightInPan / 2f - dim.height() / 2f
        var mingText = ""
        // In the shen gong the text is split at middleIndex. The first part goes at the centred
        // point; the rest goes one line lower (glyph height plus padding) and three glyph heights
        // to the right. With middleIndex 0 the first part is empty and all the text lands on the
        // lower line.
        if (isMiddleGong) {
            mingText = text.substring(0, middleIndex)
            val restText = text.substring(middleIndex)
            drawTextTop(canvas, mingText, xPos, yPos, labelPaint)
            drawTextTop(canvas, restText, xPos + dim.height() * 3, yPos + dim.height() + padding, labelPaint)
        } else {
            drawTextTop(canvas, text, xPos, yPos, labelPaint)
        }
    }

    // Draw single sihua
    private fun drawSiHuaSingle(siHua: PanSiHuaBean, canvas: Canvas, siHuaPaint: Paint, index: Int) {
        // Finds the star's column in starList, which drawStars rebuilds in the same frame. The
        // loop keeps the last match, and -1 means the star is not in this cell, so only the colour
        // is set and nothing is drawn.
        var indexOfStar = -1
        for ((i, star) in starList.withIndex()) {
            if (siHua.huaXing == star) {
                indexOfStar = i
            }
        }
        val colors = arrayListOf(
            bengongColor,
            daxianColor,
            yearColor,
            monthColor,
            dayColor,
            hourColor
        )
        // The layer colour is selectedStartIndex plus the row. An index of 6 or more leaves the
        // colour from the previous use of the paint.
        val colorIndex = selectedStartIndex + index
        if (colorIndex < colors.size) {
            val colorActual = colors[colorIndex]
            siHuaPaint.color = colorActual
        }

        if (indexOfStar != -1) {
            // The box is a textWidth square in the star's column, and rows stack downward by
            // textWidth plus half the padding. With textWidth 20, padding 4 and row 2, top = cell
            // top + totalHeight + 8 + 44.
            val left = gongViewBean.startXInPan + padding / 2 + textWidth * indexOfStar
            val right = left + textWidth
            val top = gongViewBean.startYInPan + totalHeight + padding * 2 + index * (textWidth+padding/2)
            val bottom = top + textWidth
            val rect = RectF(left,top,right,bottom)
            siHuaPaint.style = Paint.Style.FILL
            canvas.drawRoundRect(rect, dpToPx(1f), dpToPx(1f), siHuaPaint)
            siHuaPaint.style = Paint.Style.FILL_AND_STROKE
            // The colour switches to white for the label, so each call has to set the layer colour
            // again, which the step above does while the index is in range.
            siHuaPaint.color = ColorManager.lazyInstance.whiteColor
            val textDim = Rect()
            siHuaPaint.getTextBounds(siHua.siHuaType, 0, siHua.siHuaType.length, textDim)
            // The label is centred horizontally in the box, using its measured width.
            val privateX = left + rect.width() / 2f - textDim.width() / 2f
            drawTextTop(canvas, siHua.siHuaType, privateX, top, siHuaPaint)
        }
    }

    /**
     * 本命盘且此宫为身宫时，在格子右侧中部竖排绘制身宫提示并加圆角框。
     */
    private fun drawShenGongTip(canvas: Canvas) {
        // Drawn only in the natal chart and only in the cell whose index equals shenGongIndex.
        if (panData == null || periodType != 0) return
        if (panData!!.shenGongIndex.toInt() != gongViewBean.gongIndex) return

        val text = getStringRes(R.string.pan_gong_shen_gong_tip)
        val charCount = text.length

        // Estimate vertical bounds assuming small text
        val singleDim = Rect()
        // The height is the sum of every character's bounds. The width comes from the last
        // character measured, which is what singleDim still holds after the loop.
        var totalHeightInner = 0
        for (ch in 0 until charCount) {
            borderPaint.getTextBounds(text[ch].toString(), 0, 1, singleDim)
            totalHeightInner += singleDim.height()
        }
        // The frame adds three paddings of height and two of width around the characters.
        val spanHeight = totalHeightInner + padding * 3
        val spanWidth = singleDim.width() + padding * 2f

        val startX = gongViewBean.endXInPan - spanWidth - (padding *1.5f)
        // The frame's top is a quarter of its height above the cell's vertical centre, so most of
        // it hangs below the middle.
        val startY = gongViewBean.startYInPan + gongViewBean.heightInPan / 2f - spanHeight / 4f

        // Rounded border
        borderPaint.style = Paint.Style.STROKE
        val rounded = dpToPx(2f)
        canvas.drawRoundRect(startX, startY, startX + spanWidth, startY + spanHeight, rounded, rounded, borderPaint)
        // The style goes back to FILL_AND_STROKE so the characters that follow are drawn filled,
        // not outlined.
        borderPaint.style = Paint.Style.FILL_AND_STROKE

        // Draw each char vertically
        drawVerticalCharsSpaced(canvas, text, padding + startX, startY + padding, borderPaint, padding / 2f)
    }


    /**
     * Draws one bold marker for each entry in gongBean.feiHua, rotated about its anchor. Type 0
     * uses the cell's inward anchor and angle; any other type uses the outward ones.
     */
    private fun drawFeiHua(canvas: Canvas) {
        val showFeiHua = PanSettings.getBoolean("")
        if (!showFeiHua) return
        if (gongBean == null) return
        val feiHuaList = gongBean!!.feiHua ?: return

        // levelLast holds the previous entry's type. When two entries in a row share a type, the
        // later one moves by i * padding * 5 along the axis chosen by feiHuaOffsetIsX. The offset
        // uses the list position: for types 0,0 with padding 4 the second moves 20px, and for
        // 1,0,0 the third moves 40px.
        var levelLast = -1
        for ((i, fh) in feiHuaList.withIndex()) {
            // Each element is cast to GongFeiHuaBean; an element of any other type throws
            // ClassCastException.
            val feiBean = fh as GongFeiHuaBean
            var startX = 0f
            var startY = 0f
            var angle = 0f
            if (feiBean.type == 0) {
                startX = gongViewBean.feiHuaInStartX
                startY = gongViewBean.feiHuaInStartY
                angle = gongViewBean.feiHuaInRotateAngel
            } else {
                startX = gongViewBean.feiHuaOutStartX
                startY = gongViewBean.feiHuaOutStartY
                angle = gongViewBean.feiHuaOutRotateAngel
            }
            if (levelLast == feiBean.type) { // 同类飞化连续出现时错开
                if (gongViewBean.feiHuaOffsetIsX) {
                    val offsetInPx = i * padding * 5
                    startX += offsetInPx.toFloat()
                } else {
                    val offsetInPx = i * padding * 5
                    startY += offsetInPx.toFloat()
                }
            }
            levelLast = feiBean.type

            // save and restore limit the rotation to this marker, so later drawing is not rotated.
            canvas.save()
            canvas.rotate(angle, startX, startY)
            feiHuaPaint.color = ColorManager.lazyInstance.getSiHuaColor(feiBean.siHuaType)
            feiHuaPaint.typeface = Typeface.DEFAULT_BOLD
            feiHuaPaint.textSize = dpToPx(18f)
            drawTextTop(canvas, "", startX, startY, feiHuaPaint)
            canvas.restore()
        }
    }

    private fun drawTianGanDiZhi(canvas: Canvas) {
        val bean = gongBean
        if (bean == null) return
        labelPaint.textSize = dpToPx(11f)
        labelPaint.typeface = Typeface.DEFAULT_BOLD
        // Stem and branch are joined and drawn as one vertical column at the bottom right, placed
        // two glyph heights plus two paddings above the bottom edge. measureMaxGlyphSize supplies
        // the width and height used to place it.
        val tianGanAndDiZhi = bean.tianGan + bean.diZhi
        val tianGanDimension = measureMaxGlyphSize(tianGanAndDiZhi, labelPaint)
        val charWidth = tianGanDimension.first
        val charHeight = tianGanDimension.second
        val startX = gongViewBean.endXInPan - charWidth - padding*2
        val startY = gongViewBean.endYInPan - (charHeight*2) - (padding*2)
        labelPaint.color = ColorManager.lazyInstance.darkGrayColor
        drawVerticalCharsHeight(canvas, tianGanAndDiZhi, startX, startY, charHeight, labelPaint, 0)

        // 十二長生
        val changShengWord = bean.changSheng
        labelPaint.color = changShengColor
        labelPaint.textSize = dpToPx(8f)
        labelPaint.typeface = Typeface.DEFAULT
        val changShengDim = Rect()
        measureTextBounds(labelPaint, "", changShengDim)
        // The changSheng column is centred on the stem and branch column and starts above it,
        // rising by one glyph height plus padding for each character.
        val changShengX = startX + charWidth / 2f - changShengDim.width() / 2f
        val changShengY = startY - (changShengDim.height() + padding) * changShengWord.length
        drawVerticalCharsSpaced(canvas, changShengWord, changShengX, changShengY, labelPaint, padding.toFloat())

    }

    // 繪製自起始层级起三层的四化
    private fun drawSiHuaLists(canvas: Canvas) {
        feiHuaPaint.textSize = dpToPx(7f)
        feiHuaPaint.typeface = Typeface.DEFAULT

        // Needs three layers counting from selectedStartIndex. Because bindPanData pads to at
        // least six, start indices 0 to 3 pass and larger ones draw nothing. The layers become
        // rows 0, 1 and 2.
        if(selectedStartIndex+2< siHuaLists.size){
            val siHuaList = siHuaLists[selectedStartIndex]
            val siHuaList2 = siHuaLists[selectedStartIndex + 1]
            val siHuaList3 = siHuaLists[selectedStartIndex + 2]
            for (siHuaBean in siHuaList) {
                drawSiHuaSingle(siHuaBean, canvas, feiHuaPaint, 0)
            }
            for (siHuaBean in siHuaList2) {
                drawSiHuaSingle(siHuaBean, canvas, feiHuaPaint, 1)
            }
            for (siHuaBean in siHuaList3) {
                drawSiHuaSingle(siHuaBean, canvas, feiHuaPaint, 2)
            }
        }

    }

    // 绘制本宫星曜及旺度
    private fun drawStars(canvas: Canvas) {
        // The local copy shadows the field, so the smart-cast value is used for the rest of the
        // method.
        val gongBean = gongBean ?: return
        val fontSizePrimary = dpToPx(9f)
        dpToPx(8f)
        // 星曜总列表（按颜色分类）
        val zhuXingList = gongBean.zhuXing
        val jiXingList = gongBean.jiXing
        val liuShaXingList = gongBean.liuShaXing
        val xiongXingList = gongBean.yiJiXing

        // List order decides each star's column: main stars first, then the ji, liu sha and
        // yiJiXing groups, each paired with its group colour.
        val starsList = ArrayList<Pair<XingContentBean, Int>>()
        for (xingContentBean in zhuXingList) {
            starsList.add(Pair(xingContentBean, zhuXingColor))
        }
        for (xingContentBean in jiXingList) {
            starsList.add(Pair(xingContentBean, jiXingColor))
        }
        for (xingContentBean in liuShaXingList) {
            starsList.add(Pair(xingContentBean, liuShaColor))
        }
        for (xingContentBean in xiongXingList) {
            starsList.add(Pair(xingContentBean, xiongXingColor))
        }

        // 紀錄星曜名稱列表
        starList.clear()

        starPaint.textSize = fontSizePrimary
        // Whatever text size starPaint has after appendStars is read back and used for every name;
        // wangdu text uses that size divided by 1.2.
        appendStars(starsList.size, starPaint, false)

        val syncHeightFontSize = starPaint.textSize
        val wangdufontsize = syncHeightFontSize/1.2f

        for ((index, pair) in starsList.withIndex()) {

            // The size is reset each time because wangdu text shrinks the shared paint within the
            // same iteration.
            starPaint.textSize = syncHeightFontSize

            val huaxing = pair.first.starName
            val wangdu = pair.first.wangDu
            val color = pair.second

            // 紀錄星曜名稱列表
            starList.add(huaxing)

            // Each star's x advances by one textWidth from the left edge plus half the padding; y
            // is fixed at one padding below the cell top.
            val x = gongViewBean.startXInPan + padding/2 + index * textWidth
            val y = gongViewBean.startYInPan + padding
            val isMatch = highlightHuaXing(x, y, huaxing, canvas)
            if(isMatch){
                starPaint.color = ColorManager.lazyInstance.whiteColor
            }else{
                starPaint.color = color
            }
            drawVerticalCharsSpaced(canvas, huaxing, x, y, starPaint, padding / 2f)
            // Wangdu is drawn two textWidths plus two paddings below the name's top, in
            // changShengColor.
            if(wangdu != null){
                starPaint.textSize = wangdufontsize
                starPaint.color = changShengColor
                drawTextTop(canvas,wangdu, x, y + textWidth*2 + padding*2, starPaint)
            }


        }
        // totalHeight grows by textWidth / 1.2 on each call. The four-hua rows and liu yao drawn
        // later in the frame are placed below the new value.
        setTotalHeight(totalHeight + textWidth/1.2f)
    }

    // 为当前索引位四化所化的星曜绘制背景
    private fun highlightHuaXing(currentX: Float, currentY: Float, sName: String, canvas: Canvas): Boolean {
        // Fills a rectangle one textWidth wide and totalHeight tall behind the star for each
        // gongSiHua entry that names it, in that entry's four-hua colour; with several matches the
        // last fill ends up on top. It returns true if any entry matched, so drawStars writes the
        // name in white.
        var result = false
        for (i in gongSiHua) {
            if (i.huaXing == sName) {
                val color: Int = ColorManager.lazyInstance.getSiHuaColor(i.siHuaType)
                highlightPaint.color = color
                canvas.drawRect(
                    currentX,
                    currentY,
                    currentX + textWidth,
                    currentY + totalHeight,
                    highlightPaint
                )
                result = true
            }
        }
        return result
    }

    // 繪製流月名、太极点與年龄区间
    private fun drawYueNameAndAge(canvas: Canvas) {
        val bean = gongBean ?: return
        // The month name is shown only when periodType is 2.
        val yueName = if (periodType == 2) bean.yueName else ""
        var startY = gongViewBean.endYInPan - padding

        labelPaint.typeface = Typeface.DEFAULT
        labelPaint.textSize = dpToPx(8f)
        val yueDimension = Rect()
        measureTextBounds(labelPaint, "", yueDimension)
        // x is taken from secondColumnX, which drawGongNames has already set.
        var startX = secondColumnX - yueDimension.height() / 2f

        // 繪製流月名
        if (!TextUtils.isEmpty(yueName)) {
            labelPaint.color = monthColor
            // startY moves up only when the month name is drawn. The taiji line therefore sits
            // just above the month name or, without one, just above the bottom padding.
            startY = startY - yueDimension.height()
            drawTextTop(canvas, yueName, startX, startY, labelPaint)
        }


        // Taiji is shown only when the setting is on, the cell is highlighted, a taiji value was
        // set by onIndexChanged and periodType is below 3.
        if (PanSettings.getBoolean("") && isHighlighted &&
            taiJi.isNotEmpty() && periodType < 3
        ) {
            labelPaint.color = jiXingColor
            val taiJiY = startY - yueDimension.height() - padding / 2f
            drawTextTop(canvas, taiJi, startX, taiJiY, labelPaint)
        }

        if (periodType == 0) { // 只在本命盘显示年龄区间
            val ageRange = bean.ageRange ?: ""
            if (ageRange.isNotEmpty()) {
                labelPaint.color = liuShaColor
                labelPaint.textSize = dpToPx(9f)
                // Re-measuring with the age text at 9dp makes yueDimension describe that text,
                // both for its placement four text heights above the bottom and for the frame.
                measureTextBounds(labelPaint, ageRange, yueDimension)
                startX = secondColumnX
                startY = gongViewBean.endYInPan - yueDimension.height() * 4
                drawTextTop(canvas, ageRange, startX, startY, labelPaint)
                // Without panData the method returns here, after the age text is drawn but before
                // the frame.
                val panDataBean = panData ?: return
                // The frame pads the age text by one padding on each side and two paddings below.
                if (gongViewBean.gongIndex == panDataBean.mingGongIndex.toInt()) { // 命宮
                    borderPaint.style = Paint.Style.STROKE
                    borderPaint.color = liuShaColor
                    val rounded: Float = dpToPx(2f)
                    canvas.drawRoundRect(
                        startX - padding,
                        startY,
                        startX + yueDimension.width() + padding,
                        startY + yueDimension.height() + padding*2,
                        rounded,
                        rounded,
                        borderPaint
                    )
                }
            }
        }
    }

    // 繪製宮名，分兩列自下而上排列
    private fun drawGongNames(canvas: Canvas) {
        val bean = gongBean ?: return
        // False when panData is null, because null never equals the index.
        val isShenGong = panData?.shenGongIndex?.toInt() == gongViewBean.gongIndex
        labelPaint.textSize = dpToPx(10f)
        labelPaint.typeface = Typeface.DEFAULT_BOLD

        // 依层级分色
        val colors = arrayListOf(
            bengongColor,
            daxianColor,
            yearColor,
            monthColor,
            dayColor,
            dayColor
        )

        // The width and height of a two-glyph sample set the column gap and the row step.
        val charDim = Rect()
        labelPaint.getTextBounds("\u620c\u620c", 0, 2, charDim)

        val xPos = gongViewBean.endXInPan - charDim.height() * 1.5f
        val gap = charDim.width() + padding
        val dgap = charDim.height() + padding
        // The first column sits one gap left of xPos and the second two gaps left; both are kept
        // for drawYueNameAndAge.
        firstColumnX = xPos-gap
        secondColumnX = xPos - gap * 2
        val labels = bean.gongName
        for ((idx, text) in labels.withIndex()) {

            var labelText = text
            if(idx < colors.size) labelPaint.color = colors[idx]
            // Names 0 to 2 fill the first column and 3 to 5 the second, each rising from the
            // bottom edge: index 4 gives gang 2, two row steps up in the second column.
            val gang = idx % 3 + 1
            val startX = if(idx >2) secondColumnX else firstColumnX
            val startY = gongViewBean.endYInPan - dgap * gang

            if(idx == 1){
                labelText = labelText.replace("","")
            }
            // Outside the natal chart, the first name in the shen gong is cut to its first
            // character plus a suffix.
            if(idx ==0 && isShenGong && periodType != 0){
               labelText = labelText.substring(0,1)+""
            }

            drawTextTop(canvas, labelText, startX, startY, labelPaint)
        }
    }

    // 繪製岁建、将前、博士
    private fun drawSuiJianRow(canvas: Canvas) {
        val bean = gongBean ?: return

        // 底部固定区域
        labelPaint.textSize = dpToPx(9f)
        labelPaint.typeface = Typeface.DEFAULT
        val charDim = Rect()
        measureTextBounds(labelPaint, "", charDim)
        // Three lines stack upward from the bottom-left corner, one glyph height plus padding
        // apart: suiJian lowest, jiangQian above it and boShi on top in hourColor.
        val gang = charDim.height() + padding
        val startX = gongViewBean.startXInPan + padding
        var startY = gongViewBean.endYInPan - gang
        labelPaint.color = changShengColor
        drawTextTop(canvas, bean.suiJian, startX, startY, labelPaint)
        startY -= gang
        drawTextTop(canvas, bean.jiangQian, startX, startY, labelPaint)
        startY -= gang
        labelPaint.color = hourColor
        drawTextTop(canvas, bean.boShi, startX, startY, labelPaint)
    }

    // 绑定三合盘数据
    fun bindPanData(panDataBean: SanHePanDataBean) {
        panData = panDataBean
        // gongIndex must be a valid index into shiErGong, or the lookup throws.
        val gongIndex = gongViewBean.gongIndex
        // 本宫数据
        gongBean = panDataBean.shiErGong[gongIndex]
        // 取出每层四化中落在本宫的部分
        siHuaLists.clear()
        // For each layer, only entries whose gongIndex matches this cell are kept, in their
        // original order. A layer with no matches still adds an empty list, so layer positions
        // stay aligned with panData.siHua.
        val allPeriods = panDataBean.siHua
        for (yearSiHuaList in allPeriods) {
            val periodSiHuaLists = ArrayList<PanSiHuaBean>(1)
            for (siHuaBean in yearSiHuaList) {
                if (siHuaBean.gongIndex == gongViewBean.gongIndex) {
                    periodSiHuaLists.add(siHuaBean)
                }
            }
            siHuaLists.add(periodSiHuaLists)
        }

        // 补齐到 6 层
        val needMore = 6 - allPeriods.size
        for (i in 0 until needMore) {
            siHuaLists.add(ArrayList<PanSiHuaBean>())
        }
    }

    /**
     * The order matters: drawStars sets starList and totalHeight before the four-hua rows and liu
     * yao use them, and drawGongNames sets the column x values before drawYueNameAndAge reads
     * them.
     */
    override fun drawContent(canvas: Canvas) {
        super.drawContent(canvas)

        // Base Border
        drawBorder(canvas, highlightPaint)

        // 星曜
        drawStars(canvas)
        // 四化
        drawSiHuaLists(canvas)
        // 十二长生、天干地支
        drawTianGanDiZhi(canvas)
        // 宫位名称
        drawGongNames(canvas)
        // 流月、太极点与年龄区间
        drawYueNameAndAge(canvas)
        // 岁建、将前、博士
        drawSuiJianRow(canvas)

        // 六爻
        drawLiuYao(canvas)
        // 小限
        drawXiaoXian(canvas)
        // 身宮提示
        drawShenGongTip(canvas)
        // 飛化
        drawFeiHua(canvas)

    }

    // Refresh related sihua/taiji when index changed
    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        // The old state is cleared first, so missing panData or an out-of-range index leaves no
        // highlight and an empty taiji.
        gongSiHua.clear()
        taiJi = ""
        val pan = panData ?: return
        // Entries of gongWeiSiHua[index] that fall in this cell feed highlightHuaXing on the next
        // draw.
        if (index >= 0 && index < pan.gongWeiSiHua.size) {
            for (bean in pan.gongWeiSiHua[index]) {
                if (bean.gongIndex == gongViewBean.gongIndex) {
                    gongSiHua.add(bean)
                }
            }
        }
        // Taiji is taken only when both the index and this cell's position are within the arrays;
        // any miss leaves it empty.
        val taiJiArray = pan.taiJi ?: return
        if (index < 0 || index >= taiJiArray.size) return
        val taiJiList = taiJiArray[index]
        if (gongViewBean.gongIndex !in 0 until taiJiList.size) return
        taiJi = taiJiList[gongViewBean.gongIndex]
    }

    fun setPeriodType(type: Int) {
        // The method only stores the value; the drawers read it on the next draw to choose
        // natal-only items, the month name and taiji.
        periodType = type
    }

    fun setSelectedStartIndex(index: Int) {
        // drawSiHuaLists and drawSiHuaSingle read this on the next draw, and it shifts both the
        // layer rows and their colours.
        selectedStartIndex = index
    }
}
