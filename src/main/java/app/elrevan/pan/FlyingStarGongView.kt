/*
 * Draws one palace cell of a flying-star chart onto a canvas. setPanData must run first: it stores
 * the chart, picks this cell's palace by gongViewBean.gongIndex and keeps only the birth-year and
 * day-stem transformation entries for that palace. onIndexChanged then refills the dynamic palace
 * transformations for the selected index. drawContent runs the drawing steps in a fixed order, and
 * those steps share textPaint, linePaint and highlightPaint, so each step sets its own size and
 * colour. drawStars fills starList, and drawSiHuaBadges reads it later in the same pass to place
 * each badge under its star column.
 */
package app.elrevan.pan

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import app.ui.util.dpToPx
import util.drawTextTop
import util.drawVerticalCharsHeight
import util.drawVerticalCharsSpaced
import app.ui.util.getColorCompat
import app.resource.getStringRes
import util.measureMaxGlyphSize
import util.measureTextBounds
import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.bean.FeiXingPanDataBean
import com.velviria.elrevan.professionalpanlib.bean.PanInfoSingleGongViewBean
import com.velviria.elrevan.professionalpanlib.bean.PanSiHuaBean
import com.velviria.elrevan.professionalpanlib.bean.ShiErGongSingleGongBean
import com.velviria.elrevan.professionalpanlib.config.ColorManager
import com.velviria.elrevan.professionalpanlib.config.PaintStyles
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import pan.helper.ArrowPathBuilder

class FlyingStarGongView(gongViewBean: PanInfoSingleGongViewBean) : PanGongCell(gongViewBean) {
    /**
     * Stays null until setPanData; while it is null, onIndexChanged only clears gongWeiSiHua.
     */
    private var panData: FeiXingPanDataBean? = null
    /**
     * This cell's palace, taken from shiErGong at gongViewBean.gongIndex; while it is null,
     * drawStars, drawGongFrame, drawLaiYinTip and drawFeiHuaLines draw nothing.
     */
    private var gongBean: ShiErGongSingleGongBean? = null

    /**
     * Shared by star names, frame text, year age and flying-line labels; every user sets textSize
     * and color first because the previous step leaves its own values behind.
     */
    private var textPaint: Paint = Paint()
    private var linePaint: Paint = Paint()
    /**
     * Its colour is overwritten for each highlighted star in drawSiHuaHighlight, and drawContent
     * also passes it to drawBorder.
     */
    private var highlightPaint: Paint = Paint()
    private val siHuaPaint: Paint = Paint()
    private val laiYinPaint: Paint = Paint()

    private val yearColor = getColorCompat(R.color.sanhe_gong_year)

    /**
     * Filled by setPanData with birth-year entries whose gongIndex equals this cell's; drawn as
     * red badges.
     */
    private val shengNianSiHua = ArrayList<PanSiHuaBean>(1)
    /**
     * Filled the same way from day-stem entries; drawn only when the day-stem setting is on, in
     * yearColor.
     */
    private val riGanSiHua = ArrayList<PanSiHuaBean>(1)

    /**星曜 所在宫位飞星 */
    private val gongWeiSiHua = ArrayList<PanSiHuaBean>(1)

    /**
     * Configures the paints once; drawFeiHuaLines later changes linePaint to red at 0.5dp, and
     * drawGongFrame resets only its colour.
     */
    init {
        val paintFactory = PaintStyles
        //前景
        paintFactory.applyHighlightStyle(textPaint)
        paintFactory.applyFillStyle(textPaint)
        textPaint.color = ColorManager.getInstance().darkGrayColor

        paintFactory.applyLabelStyle(siHuaPaint)
        paintFactory.applyTinyTextStyle(laiYinPaint)

        linePaint.color = Color.parseColor("")
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = dpToPx(1f)
        linePaint.style = Paint.Style.STROKE
    }

    /**
     * 绘制飞星星序
     */
    private fun drawStars(canvas: Canvas) {
        if (gongBean != null) {
            // 13dp is set before setupXingLevelContentSize receives the paint, so the column
            // measurements match the drawn text.
            textPaint!!.textSize = dpToPx(13f)
            //收集主辅星及神煞星序
            val pair = collectStars()
            // Second value from collectStars; names at or beyond this index get the secondary
            // colour unless a highlight was drawn behind them.
            val zuoyi = pair.second /* 自该索引起绘制杂曜颜色 */
            val starNameList = pair.first
            // Refreshed on every draw so that drawSiHua, called later from drawSiHuaBadges,
            // resolves star names to the same column indexes drawn here.
            starList.clear()
            starList.addAll(starNameList)
            setupXingLevelContentSize(starNameList.size, textPaint!!)
            // Ends at the right edge of the last main column and stays at the cell's left edge
            // when the list is empty; the extra star columns start from it.
            var lastDrawX = gongViewBean.startXInPan.toFloat()
            val drawY: Float = gongViewBean.startYInPan + padding * 3.toFloat()

            starNameList.forEachIndexed { index, star ->
                val starX = gongViewBean.startXInPan + padding + index * (textWidth + 2 * padding)
                //绘制四化背景
                val isSihuaDrawn: Boolean = drawSiHuaHighlight(starX, drawY, star, canvas)

                //四化背景已绘制 文字用白色
                if (isSihuaDrawn) {
                    // A highlight takes priority over the secondary colour, so even a name past
                    // zuoyi turns white on a coloured background.
                    textPaint!!.color = ColorManager.getInstance().whiteColor
                }
                //杂曜灰色
                else if (index >= zuoyi) {
                    textPaint!!.color = ColorManager.getInstance().secondaryTextColor
                } else {
                    textPaint!!.color = ColorManager.getInstance().darkGrayColor
                }

                drawVerticalCharsSpaced(canvas, star, starX, drawY, textPaint!!, padding / 2f)
                lastDrawX = starX + textWidth
            }

            // 绘制其他星曜
            val isShowSanTai =
                PanSettings.getBoolean("si_hua_pan_is_show_santai", false)
            // Off by default; the extra stars use a smaller 9dp size in yearColor.
            if (isShowSanTai) {
                gongBean!!.otherXing?.takeIf { it.isNotEmpty() }?.let { others ->
                    textPaint.textSize = dpToPx(9f)
                    textPaint.color = yearColor
                    val star = ""
                    val starHeight: Rect = Rect()
                    measureTextBounds(textPaint, star, starHeight)
                    others.forEachIndexed { index, star ->
                        val txtX = lastDrawX + index * (starHeight.width() + padding / 2)
                        drawVerticalCharsSpaced(canvas, star, txtX, drawY, textPaint, padding / 2f)
                    }
                }
            }
        }
    }

    /**
     * Checks every dynamic palace transformation. Each entry matching the star paints a rectangle
     * from x−padding to x+textWidth+padding across and from y−padding down to y+totalHeight. When
     * several entries match, the rectangles overlap and the last colour wins. Returns true if any
     * entry matched.
     */
    private fun drawSiHuaHighlight(x: Float, y: Float, star: String, canvas: Canvas): Boolean {
        var siHuaDrawn = false
        gongWeiSiHua.forEach { sihuaBean ->
            if (sihuaBean.huaXing == star) {
                val left = x - padding
                val top = y - padding
                val right = x + textWidth + padding
                val bottom = y + totalHeight
                val sihuaColor =
                    ColorManager.getInstance().getSiHuaColor(sihuaBean.siHuaType)
                highlightPaint.color = sihuaColor
                canvas.drawRect(left, top, right, bottom, highlightPaint)
                siHuaDrawn = true
            }
        }
        return siHuaDrawn
    }

    /**
     * Turns a transformation type string into its label; used for badges and for flying-line
     * labels, and unknown types fall to the else branch.
     */
    private fun siHuaLabel(type: String): String = when (type) {
        "", "" -> ""
        "", "" -> ""
        "" -> ""
        "" -> ""
        else -> ""
    }

    /**收集主辅及神煞星曜文字，用于绘制星曜*/
    private fun collectStars(): Pair<List<String>, Int> {
        // No palace yields an empty list with boundary 0, so drawStars draws no columns.
        val gong = gongBean ?: return Pair(emptyList(), 0)

        val stars = ArrayList<String>()
        // Main and auxiliary stars come first; the fuXing names and then, optionally, the shen-sha
        // names are appended after them.
        stars.addAll(gong.zhuFuXing)
        val size = stars.size

        // appendStars is given the current list size, and the Int it returns is carried forward as
        // the next boundary.
        val fuXingIndex = appendStars(stars, gong.fuXing, size)

        // 飞星盘显示神煞 显示则添加到显示列表
        val isShowShenSha: Boolean =
            PanSettings.getBoolean("si_hua_pan_is_show_shen_sha")
        // Shen-sha names are added only when the setting is on and the list is non-null; otherwise
        // the boundary from the fuXing step is returned unchanged.
        val zuoyi = if (isShowShenSha && gong.shenSha != null) {
            appendStars(stars, gong.shenSha, fuXingIndex)
        } else {
            fuXingIndex
        }
        return Pair(stars, zuoyi)
    }

    /**
     * Builds the arrow path and label point for one flying-line type. Type 0 draws a long arrow
     * leaving the cell about two cell sizes away. Any other type draws a short arrow that starts
     * inside the cell and crosses one edge by 15dp. Returns the label point together with the
     * path.
     */
    private fun buildSiHuaLine(type: Int): Pair<PointF?, Path> {
        val linePath = Path()
        val offset = dpToPx(15f)
        val halfW = gongViewBean.widthInPan / 2f
        val halfH = gongViewBean.heightInPan / 2f

        val gongStartX: Float = gongViewBean.startXInPan
        val gongStartY: Float = gongViewBean.startYInPan
        val gongEndX: Float = gongViewBean.endXInPan
        val gongEndY: Float = gongViewBean.endYInPan
        val gongWidth: Int = gongViewBean.widthInPan
        val gongHeight: Int = gongViewBean.heightInPan
        val gongIndex: Int = gongViewBean.gongIndex

        var startPoint: PointF? = null
        var endPoint: PointF? = null
        var controlPoint: PointF? = null
        var textPoint: PointF? = null

        if (type != 0) {
            when (gongIndex) {
                // For example, gongIndex 0 with width w runs vertically from (startX+w/4,
                // startY+30dp) to (startX+w/4, endY+15dp), just past the bottom edge.
                0, 1, 2, 11 -> { //绘制上方宫位
                    startPoint = PointF(gongStartX + halfW / 2, gongStartY + offset * 2)
                    endPoint = PointF(gongStartX + halfW / 2, gongEndY + offset)
                    textPoint =
                        PointF(gongStartX + halfW / 2 + padding * 2, gongStartY + halfH)
                }

                // Curves through a control point at 3/8 of the height, then runs horizontally to
                // 15dp left of the cell's left edge.
                3, 4 -> { //绘制右侧宫位
                    startPoint = PointF(gongStartX + halfW / 2, gongStartY + halfH / 2)
                    controlPoint =
                        PointF(
                            gongStartX + halfW / 2,
                            gongStartY + halfH / 4 * 3
                        )
                    endPoint = PointF(gongStartX - offset, controlPoint.y)
                    textPoint = PointF(
                        gongStartX + halfW / 2 - padding * 4,
                        controlPoint.y + padding
                    )
                }

                // Runs upward from 1/8 of the height to 15dp above the top edge.
                5, 6, 7, 8 -> { //绘制下方宫位
                    startPoint =
                        PointF(gongStartX + halfW / 2, gongStartY + halfH / 4)
                    endPoint = PointF(gongStartX + halfW / 2, gongStartY - offset)
                    textPoint = PointF(gongStartX + halfW / 2 + padding * 2, gongStartY)
                }

                // Mirrors the 3 and 4 case but ends 15dp right of the cell's right edge.
                9, 10 -> { //绘制左侧宫位
                    startPoint = PointF(gongStartX + halfW / 2, gongStartY + halfH / 2)
                    controlPoint =
                        PointF(
                            gongStartX + halfW / 2,
                            gongStartY + halfH / 4 * 3
                        )
                    endPoint = PointF(gongEndX + offset, controlPoint.y)
                    textPoint = PointF(
                        gongStartX + halfW / 2 + padding * 2,
                        controlPoint.y + padding
                    )
                }

                else -> {}
            }
        } else {
            // Shadows the outer offset with the same 15dp value.
            val offset = dpToPx(15f)
            if (gongViewBean.gongIndex == 0) {  //上方宫位
                startPoint = PointF(gongStartX + halfW, gongStartY)
                endPoint = PointF(gongStartX - halfW, gongStartY - 2 * gongHeight)  //走向左上
                textPoint = PointF(endPoint.x + offset, endPoint.y + offset)
            } else if (gongViewBean.gongIndex == 1) {
                startPoint = PointF(gongStartX + halfW, gongStartY)
                endPoint = PointF(gongEndX + halfW, gongStartY - 2 * gongHeight)  //走向右上
                textPoint = PointF(endPoint.x - offset, endPoint.y + offset)
            } else if (gongViewBean.gongIndex == 2) {
                startPoint = PointF(gongEndX, gongStartY)
                endPoint =
                    PointF(gongEndX + 2 * gongWidth, gongStartY - 2 * gongHeight)  //走向右上
                textPoint = PointF(endPoint.x - offset, endPoint.y + offset)
            } else if (gongViewBean.gongIndex == 3) {
                startPoint = PointF(gongEndX, gongStartY + halfH)
                endPoint = PointF(gongEndX + 2 * gongWidth, gongStartY - halfH)  //走向右
                textPoint = PointF(endPoint.x - offset, endPoint.y + offset)
            } else if (gongViewBean.gongIndex == 4) {
                startPoint = PointF(gongEndX, gongStartY + halfH)
                endPoint = PointF(gongEndX + 2 * gongWidth, gongEndY + halfH)  //走向右
                textPoint = PointF(endPoint.x - offset, endPoint.y - offset)
            } else if (gongViewBean.gongIndex == 5) {
                startPoint = PointF(gongEndX, gongEndY)
                endPoint =
                    PointF(gongEndX + 2 * gongWidth, gongEndY + 2 * gongHeight)  //走向右下
                textPoint = PointF(endPoint.x - offset, endPoint.y - offset)
            } else if (gongViewBean.gongIndex == 6) {
                startPoint = PointF(gongStartX + halfW, gongEndY)
                endPoint = PointF(gongEndX + halfW, gongEndY + 2 * gongHeight)  //走向右下
                textPoint = PointF(endPoint.x + offset, endPoint.y - offset)
            } else if (gongViewBean.gongIndex == 7) {
                startPoint = PointF(gongStartX + halfW, gongEndY)
                endPoint =
                    PointF(gongStartX - halfW, gongEndY + 2 * gongHeight)  //走向左下
                textPoint = PointF(endPoint.x + offset, endPoint.y - offset)
            } else if (gongViewBean.gongIndex == 8) {
                startPoint = PointF(gongViewBean.startXInPan.toFloat(), gongEndY)
                endPoint = PointF(
                    gongViewBean.startXInPan - 2 * gongWidth,
                    gongEndY + 2 * gongHeight
                )  //走向左下
                textPoint = PointF(endPoint.x + offset, endPoint.y - offset)
            } else if (gongViewBean.gongIndex == 9) {
                startPoint = PointF(gongStartX, gongStartY + halfH)
                endPoint = PointF(gongStartX - 2 * gongWidth, gongEndY + halfH)  //走向左
                textPoint = PointF(endPoint.x + offset, endPoint.y - offset)
            } else if (gongViewBean.gongIndex == 10) {
                startPoint = PointF(gongStartX, gongStartY + halfH)
                endPoint = PointF(gongStartX - 2 * gongWidth, gongStartY - halfH)  //走向左上
                textPoint = PointF(endPoint.x + offset, endPoint.y + offset)
            } else if (gongViewBean.gongIndex == 11) {
                startPoint = PointF(gongViewBean.startXInPan.toFloat(), gongViewBean.startYInPan.toFloat())
                endPoint = PointF(
                    gongViewBean.startXInPan - 2 * gongWidth,
                    gongViewBean.startYInPan - 2 * gongHeight
                )
                textPoint = PointF(endPoint.x + offset, endPoint.y + offset)
            }
        }

        // The empty Path is returned when no case matched; controlPoint is non-null only for
        // indexes 3, 4, 9 and 10 with a non-zero type.
        var path = linePath
        if (startPoint != null && endPoint != null) {
            path = ArrowPathBuilder.buildArrowPath(startPoint, endPoint, controlPoint)
        }
        return Pair<PointF?, Path>(textPoint, path)
    }

    /**
     * Lays out the bottom band. lineY = endY − 2*maxCharH − 5*padding; for example, endY 300,
     * maxCharH 16 and padding 4 give 248. Two vertical lines are inset lineMinX from each side,
     * and a second horizontal line sits halfway down the band, at 274. Stem plus branch go in the
     * left column, the palace name in the right column, and the year palace name and age range in
     * the middle.
     */
    private fun drawGongFrame(canvas: Canvas) {
        val gongBean = this.gongBean
        if (gongBean != null) {
            //绘制宫位线框
            textPaint!!.color = ColorManager.getInstance().darkGrayColor
            // The size is set before measuring so the glyph sizes match the drawn stem and branch
            // text.
            textPaint.textSize = dpToPx(13f) //天干底部文字大小
            linePaint!!.color = ColorManager.getInstance().darkGrayColor
            val text: String = gongBean.tianGan + gongBean.diZhi
            //绘制边框横线 上移两倍干支文字高度 及 5倍间距
            val pair: Pair<Int, Int> = measureMaxGlyphSize(text, textPaint)
            // The first value of the pair is used as the column width and the second as the row
            // height.
            val maxCharW = pair.first
            val maxCharH = pair.second
            val lineY = gongViewBean.endYInPan - 2 * maxCharH - padding * 5
            // The side columns are the widest glyph plus four paddings wide.
            val lineMinX: Float = (maxCharW + padding * 4).toFloat()
            canvas.drawLine(
                gongViewBean.startXInPan.toFloat(),
                lineY,
                gongViewBean.endXInPan.toFloat(),
                lineY,
                linePaint!!
            )
            //绘制边框竖线
            canvas.drawLine(
                gongViewBean.startXInPan + lineMinX,
                lineY,
                gongViewBean.startXInPan + lineMinX,
                gongViewBean.endYInPan.toFloat(),
                linePaint
            )
            canvas.drawLine(
                gongViewBean.endXInPan - lineMinX,
                lineY,
                gongViewBean.endXInPan - lineMinX,
                gongViewBean.endYInPan.toFloat(),
                linePaint
            )
            val centerH = lineY + (gongViewBean.endYInPan - lineY) / 2f
            //第二横线
            canvas.drawLine(
                gongViewBean.startXInPan + lineMinX,
                centerH,
                gongViewBean.endXInPan - lineMinX,
                centerH,
                linePaint
            )
            //绘制干支
            drawVerticalCharsHeight(
                canvas,
                text,
                gongViewBean.startXInPan + 2 * padding,
                lineY + padding,
                maxCharH,
                textPaint,
                padding
            )
            //绘制宫名
            val gongName: String = gongBean.gongName
            drawVerticalCharsHeight(
                canvas,
                gongName,
                gongViewBean.endXInPan - lineMinX + padding * 1.5f,
                lineY + padding,
                maxCharH,
                textPaint,
                padding
            )
            //绘制流年宫位
            val tempRect = Rect()
            val centerNumsX0 = gongViewBean.startXInPan + lineMinX
            val centerNumsX1 = gongViewBean.endXInPan - lineMinX
            val yearBean = getLiuNianInfo(panData)
            // The year palace label is drawn only when getLiuNianInfo returns a bean with a
            // non-empty gongName.
            val yearGongName: String = yearBean?.gongName ?: ""
            //底部中心区域标注流年宫名
            if (yearGongName.isNotEmpty()) {
                textPaint.getTextBounds(yearGongName, 0, yearGongName.length, tempRect)
                val txtX: Float =
                    centerNumsX0 + (centerNumsX1 - centerNumsX0) / 2f - tempRect.width() / 2f
                // Its top is placed its own height plus one padding above the middle line.
                val txtY: Float = centerH - tempRect.height() - padding
                canvas.drawTextTop(yearGongName, txtX, txtY, textPaint)
            }
            //年龄阶段文字
            textPaint.textSize = dpToPx(10f)
            textPaint.getTextBounds(
                gongBean.ageRange,
                0,
                gongBean.ageRange.length,
                tempRect
            )
            if (gongName.startsWith("")) textPaint.color = Color.RED
            else textPaint.color = ColorManager.getInstance().darkGrayColor

            val txtX: Float =
                centerNumsX0 + (centerNumsX1 - centerNumsX0) / 2f - tempRect.width() / 2f
            // Centres the age range vertically in the lower half of the band.
            val txtY: Float =
                centerH + (gongViewBean.endYInPan - centerH) / (2f) - (tempRect.height() / 2f)
            canvas.drawTextTop(gongBean.ageRange, txtX, txtY, textPaint)
        }
    }

    /**绘制流年年龄*/
    private fun drawYearAge(canvas: Canvas) {
        // Draws nothing unless there is a year bean with a non-null age.
        val yearBean = getLiuNianInfo(panData)
        if (yearBean == null || yearBean.age == null) {
            return
        }

        //绘制宫位年份年龄
        val text: String = yearBean.year + getStringRes(R.string.pan_bottom_year_end_tip)
        val ageStr = "" + yearBean.age
        // Year, the resource suffix and the age are joined into one line.
        val content = text + ageStr
        val starHeight: Rect = Rect()
        textPaint.textSize = dpToPx(10f)
        textPaint.color = ColorManager.getInstance().darkGrayColor
        textPaint.getTextBounds(content, 0, content.length, starHeight)
        // The text top sits 3 paddings below the cell's vertical middle, and the text is centred
        // horizontally from its measured width.
        val txtY: Float =
            gongViewBean.startYInPan + gongViewBean.heightInPan / 2f + padding * 3
        canvas.drawTextTop(
            content,
            gongViewBean.startXInPan + gongViewBean.widthInPan / 2f - starHeight.width() / 2f,
            txtY,
            textPaint
        )
    }

    /**绘制来因标识*/
    private fun drawLaiYinTip(canvas: Canvas) {
        val gongBean = this.gongBean
        // Only palaces with laiYinGong equal to 1 get the tag.
        if (gongBean == null || gongBean.laiYinGong != 1) {
            return
        }

        //绘制右侧来因标识 文字垂直排列 外加圆角边框
        val laiYinTip = getStringRes(R.string.pan_gong_laiyin_tip)
        var totalHeight = 0
        val starHeight: Rect = Rect()
        // Sums each character's height for a vertical column; starHeight keeps the last
        // character's bounds, so bgW uses that width. For example, three 10px characters with
        // padding 4 give bgH = 30+16 = 46.
        laiYinTip.forEachIndexed { i, txt ->
            laiYinPaint.getTextBounds(txt.toString(), 0, 1, starHeight)
            totalHeight += starHeight.height()
        }
        val bgH: Int = totalHeight + padding * 4
        val bgW: Float = starHeight.width() + padding * 2.5f
        // The box sits two paddings from the right edge and is centred vertically.
        val bgX: Float = gongViewBean.endXInPan - bgW - padding * 2
        val bgY: Float = gongViewBean.startYInPan + gongViewBean.heightInPan / 2f - bgH / 2f
        //绘制边框
        laiYinPaint.style = Paint.Style.STROKE
        val radius = dpToPx(2f)
        canvas.drawRoundRect(bgX, bgY, bgX + bgW, bgY + bgH, radius, radius, laiYinPaint)
        //绘制文字
        laiYinPaint.style = Paint.Style.FILL_AND_STROKE
        drawVerticalCharsSpaced(canvas, laiYinTip, bgX + padding, bgY + padding, laiYinPaint, padding / 2f)
    }

    /**绘制飞化线*/
    private fun drawFeiHuaLines(canvas: Canvas) {
        //飞化线统一用红色细线
        linePaint.color = Color.RED
        linePaint.strokeWidth = dpToPx(0.5f)
        linePaint.style = Paint.Style.STROKE //线框画笔为设置为空心

        val gong = gongBean ?: return
        val feiHuaBeans = gong.feiHua ?: return
        //飞化起点文字合并集合
        var shengNianLineTxt = ""
        var pre2YearTxt = ""
        var shengNianTextPoint: PointF? = null
        var pre2YearTextPoint: PointF? = null
        var shengNianPath: Path? = null
        var pre2YearPath: Path? = null

        //每种类型的飞化线只生成一次，文字依次累加
        for (bean in feiHuaBeans) {
            if (bean.type == 0) {
                if (shengNianPath == null) {
                    val pair = buildSiHuaLine(bean.type)
                    shengNianTextPoint = pair.first
                    shengNianPath = pair.second
                }
                shengNianLineTxt += siHuaLabel(bean.siHuaType)
            }
            else {
                // The geometry comes from the first non-zero type seen, and later non-zero entries
                // only add labels.
                if (pre2YearPath == null) {
                    val pair = buildSiHuaLine(bean.type)
                    pre2YearTextPoint = pair.first
                    pre2YearPath = pair.second
                }
                pre2YearTxt = pre2YearTxt + siHuaLabel(bean.siHuaType)
            }

            if (shengNianPath != null) canvas.drawPath(shengNianPath, linePaint)
            if (pre2YearPath != null) canvas.drawPath(pre2YearPath, linePaint)

            //绘制飞化文字
            if (shengNianLineTxt.isNotEmpty() && shengNianTextPoint != null) {
                // textPaint keeps the size left by the earlier steps (10dp from drawGongFrame or
                // drawYearAge), because it is not set here.
                textPaint.color = Color.RED
                canvas.drawTextTop(
                    shengNianLineTxt,
                    shengNianTextPoint.x,
                    shengNianTextPoint.y,
                    textPaint
                )
            }

            if (pre2YearTxt.isNotEmpty() && pre2YearTextPoint != null) {
                textPaint.color = Color.RED
                canvas.drawTextTop(
                    pre2YearTxt,
                    pre2YearTextPoint.x,
                    pre2YearTextPoint.y,
                    textPaint
                )
            }
        }
    }

    /**绘制 生年 日干 四化*/
    private fun drawSiHuaBadges(canvas: Canvas) {
        // The size and typeface set here are overridden inside drawSiHua, which switches to 15dp
        // bold.
        siHuaPaint.textSize = dpToPx(11f)
        siHuaPaint.typeface = Typeface.DEFAULT
        shengNianSiHua.forEach { bean -> drawSiHua(bean, canvas, siHuaPaint, true) }
        //绘制日干四化
        val isShowRiGan: Boolean =
            PanSettings.getBoolean("si_hua_pan_is_show_rigansihua", false)
        // Day-stem badges are hidden by default.
        if (isShowRiGan) riGanSiHua.forEach { bean ->
            drawSiHua(bean, canvas, siHuaPaint, false)
        }
    }

    /**
     * 设置飞星盘表格数据
     *
     * @param panDataBean 盘数据
     */
    fun setPanData(panDataBean: FeiXingPanDataBean) {
        panData = panDataBean
        // The palace is picked by this cell's own gongIndex.
        gongBean = panDataBean.shiErGong[gongViewBean.gongIndex]

        panDataBean.shiErGong.forEachIndexed { index, bean ->
            //保存命宫索引
            if (bean.gongName.contains("")) number = index
        }

        //添加飞星数据
        //保存生年四化
        for (bean in panDataBean.shengNianSiHua) {
            // Keeps only entries for this cell's palace; entries are appended to whatever the list
            // already holds.
            if (bean.gongIndex == gongViewBean.gongIndex) {
                shengNianSiHua.add(bean)
            }
        }

        //添加日干四化
        for (bean in panDataBean.riGanSiHua) {
            if (bean.gongIndex == gongViewBean.gongIndex) {
                riGanSiHua.add(bean)
            }
        }
    }

    /**
     * 绘制星盘UI
     * @param canvas
     */
    override fun drawContent(canvas: Canvas) {
        // The order matters: drawStars fills starList before drawSiHuaBadges reads it, and the
        // flying lines come last so they are drawn over everything else.
        super.drawContent(canvas)
        drawBorder(canvas, highlightPaint)
        drawStars(canvas)
        drawSiHuaBadges(canvas)
        drawGongFrame(canvas)
        drawYearAge(canvas)
        drawLaiYinTip(canvas)
        drawFeiHuaLines(canvas)
    }

    /**
     * 绘制四化文字
     *
     * @param siHuaBean 四化数据
     */
    override fun drawSiHua(siHuaBean: PanSiHuaBean, canvas: Canvas, paint: Paint, shengNian: Boolean) {
        var siHuaIndex = -1
        // The last matching index wins when a name appears more than once.
        starList.forEachIndexed { index, star ->
            if (siHuaBean.huaXing == star) {
                siHuaIndex = index
            }
        }

        if (siHuaIndex != -1) {
            // Uses the same column formula as drawStars, so the badge lines up under its star.
            val sihuaX = gongViewBean.startXInPan + padding + (2 * padding + textWidth) * siHuaIndex
            //四化文字区域
            val bgRect = RectF(
                sihuaX.toFloat(),
                (if (shengNian) gongViewBean.startYInPan + totalHeight + 2 * padding else gongViewBean.startYInPan + totalHeight + textWidth + 3 * padding).toFloat(),
                (sihuaX + textWidth).toFloat(),
                (if (shengNian) gongViewBean.startYInPan + totalHeight + 2 * padding + textWidth else gongViewBean.startYInPan + totalHeight + textWidth + 3 * padding + textWidth).toFloat()
            )
            //四化文字颜色前景色
            if (shengNian) paint.color = Color.RED
            else paint.color = yearColor
            // This overrides the size the caller set on the paint.
            paint.textSize = dpToPx(15f)
            paint.typeface = Typeface.DEFAULT_BOLD
            val tempStar = Rect()
            val siHuaLabel: String = siHuaLabel(siHuaBean.siHuaType)
            // The label is centred horizontally in its column from the measured bounds.
            paint.getTextBounds(siHuaLabel, 0, siHuaLabel.length, tempStar)
            canvas.drawTextTop(
                siHuaLabel,
                bgRect.left + bgRect.width() / 2f - tempStar.width() / 2f,
                bgRect.top.toFloat(),
                paint
            )
        }
    }

    /**
     * 索引变化时调用
     * @param index
     */
    override fun onIndexChanged(index: Int) {
        // The list is cleared first, so an index outside data.gongWeiSiHua leaves no highlights.
        super.onIndexChanged(index)
        gongWeiSiHua.clear()
        panData?.let { data ->
            if (index in data.gongWeiSiHua.indices) {
                val beans: List<PanSiHuaBean?> = data.gongWeiSiHua[index]
                for (bean in beans) {
                    //保存宫位动态飞星
                    if (bean!!.gongIndex == gongViewBean.gongIndex) {
                        gongWeiSiHua.add(bean)
                    }
                }
            }
        }
    }
}
