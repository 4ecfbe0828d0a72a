/*
 * Paints the centre panel of a chart onto a Canvas, on top of what PanCenterPainter draws: dashed
 * links between palace positions, the centre title, a block of birth details, and a strip of six
 * level cells along the bottom. draw runs these steps in a fixed order, and all of them share one
 * Paint that each step restyles before use. drawSiHuaLevels records each cell's corner and size in
 * points, cellWidth and cellHeight, and selectPointAt hit-tests against those, so a tap can only
 * match a cell after a draw at a level above 2. The dashed links need setLines and
 * setPositionMapper to have been called first.
 */
package app.elrevan.pan

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.config.ColorManager
import com.velviria.elrevan.professionalpanlib.config.PaintStyles
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import app.ui.util.drawTextTop
import app.ui.util.measureTextBounds
import app.ui.util.dpToPx
import app.ui.util.dpToPxInt
import app.ui.util.spToPx
import app.ui.util.getColorCompat
import app.ui.util.getStringRes
import app.ui.util.getFormattedString
import app.ui.util.getStringArrayRes
import util.MathUtils

class SanHePanView2 : PanCenterPainter() {
    private var level = 0
    private var selectedIndex = 0
    private val paint = Paint()
    /**
     * The dashes are 8px on and 3px off, repeated, with a phase of 1px; alpha 160 out of 255 keeps
     * them partly see-through over the chart.
     */
    private val dashPaint = Paint().apply {
        color = getColorCompat(R.color.pan_color_999)
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = dpToPx(0.8f)
        alpha = 160
        pathEffect = DashPathEffect(floatArrayOf(8f, 3f,8f, 3f), 1f)
    }
    /**
     * The outer list is indexed by selectedGongIndex; each inner list holds "start-end" strings
     * naming two palace indices to join with a dashed line.
     */
    private var lines: List<List<String>>? = null
    /**
     * Maps a palace index to its canvas point; a null result drops that line.
     */
    private var positionMapper: ((Int)->PointF?)? = null
    private val emptyColor = Color.parseColor("")
    private val borderColor = Color.parseColor("")
    private val textColor = Color.parseColor("")
    private val bengongColor = getColorCompat(R.color.sanhe_gong_bengong)
    private val daxianColor = getColorCompat(R.color.sanhe_gong_daxian)
    private val yearColor = getColorCompat(R.color.sanhe_gong_year)
    private val monthColor = getColorCompat(R.color.sanhe_gong_month)
    private val dayColor = getColorCompat(R.color.sanhe_gong_day)
    private val hourColor = getColorCompat(R.color.sanhe_gong_hour)


    /**
     * Top-left corners of the six level cells, cleared and rebuilt on every drawSiHuaLevels call
     * so selectPointAt always tests the latest layout.
     */
    private var points = ArrayList<PointF>()
    private var cellWidth = 0f
    private var cellHeight = 0f

    init {
        PaintStyles.styler.initPaint(paint)
    }

    private fun drawSanFangSiZheng(canvas: Canvas) {
        val isShow = PanSettings.instance.getBoolean("san_he_pan_is_show_sanfang_sizheng")
        if (!isShow) {
            return
        }

        val lines = lines ?: return
        // An index outside the lines list draws nothing rather than throwing.
        if (selectedGongIndex < 0 || selectedGongIndex >= lines.size) {
            return
        }
        val strings = lines[selectedGongIndex]
        for (str in strings) {
            // For example, "2-8" yields a line from the mapped point of 2 to that of 8, while "2"
            // or "2-x" is skipped.
            val indexs = str.split("-")
            if (indexs.size == 2) {
                val start = indexs[0].toIntOrNull()
                val end = indexs[1].toIntOrNull()
                if (start == null || end == null) {
                    continue
                }
                val startPoint = positionMapper?.invoke(start)
                val endPoint = positionMapper?.invoke(end)
                if (startPoint != null && endPoint != null) {
                    canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, dashPaint)
                }
            }
        }
    }

    private fun drawSiHuaLevels(canvas: Canvas) {
        // The strip appears only from level 3 up; at level 2 or below, draw shows drawZiHuaTip in
        // its place.
        if ( level <= 2) {
            return
        }
        val list = arrayListOf(bengongColor, daxianColor, yearColor, monthColor, dayColor, hourColor)
        val levelStr = getStringArrayRes(R.array.sihua_level_str)
        val levelViewHeight = dpToPx(20f)
        // The strip is 20dp tall and ends 10dp above bottom, so top is bottom minus 30dp and
        // itemBottom is bottom minus 10dp.
        val top = (bottom-levelViewHeight - dpToPxInt(10))
        val itemBottom = (bottom-dpToPxInt(10))
        // The content width is split into six equal cells; for example, 600px gives 100px per
        // cell.
        val itemWidth = (contentRight - contentLeft) /6

        val borderWidth = dpToPx(0.6f)

        cellWidth = itemWidth
        cellHeight = levelViewHeight

        points.clear()
        val bounds = Rect()
        for (i in 0..5) {
            val left = contentLeft + i*itemWidth
            points.add(PointF(left, top))
            paint.setTypeface(Typeface.DEFAULT)
            paint.setStyle(Paint.Style.FILL)
            // 从选中位置起高亮三格
            var isDrawText = true
            // Three cells from selectedIndex onward are lit, each with the colour at its own
            // position; with selectedIndex 1, cells 1 to 3 are coloured and cells 0, 4 and 5 get
            // emptyColor with no white text.
            if (i < selectedIndex) {
                paint.color = emptyColor
                isDrawText = false
            } else if(i <= selectedIndex + 2) {
                paint.color = list[i]
            }
            else {
                paint.color = emptyColor
                isDrawText = false
            }
            canvas.drawRect(left, top, left + itemWidth, itemBottom, paint)
            //画边框
            paint.setStyle(Paint.Style.STROKE)
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            canvas.drawRect(left, top, left + itemWidth, itemBottom, paint)
            // levelStr needs at least six entries, one for each cell.
            val text = levelStr[i]
            paint.style = Paint.Style.FILL
            paint.textSize = dpToPx(10f)
            paint.typeface = Typeface.DEFAULT_BOLD

            if (isDrawText) {
                paint.color = Color.WHITE
            } else {
                paint.color = textColor
            }
            paint.measureTextBounds(text, bounds)
            // The measured text bounds are centred in the cell both vertically and horizontally.
            val textTop = (top + levelViewHeight / 2f) - bounds.height() / 2f
            canvas.drawTextTop(text, left + itemWidth/2 - bounds.width()/2f, textTop, paint)
        }
    }

    private fun drawBasicInfo(canvas: Canvas) {
        val basicInfo = basicInfo ?: return
        paint.textSize = spToPx(10f)
        paint.color = ColorManager.lazyInstance.midGrayColor
        paint.typeface = Typeface.DEFAULT
        val bounds = Rect()

        val nameStr = getFormattedString(R.string.pan_zhong_gong_name_tip, basicInfo.name)
        paint.measureTextBounds(nameStr, bounds)
        // top is the bottom edge of the first row; drawing at top minus the text height starts
        // that row at textBottom.
        val top = textBottom + bounds.height().toFloat()
        canvas.drawTextTop(nameStr, contentLeft, top - bounds.height(), paint)

        var ageStr = basicInfo.yinYang + " " +basicInfo.mingJu + "   " + basicInfo.age + getStringRes(R.string.pan_bottom_age_end_tip)
        val textWidth = paint.measureText(ageStr)
        var offsetX = contentRight - textWidth
        canvas.drawTextTop(ageStr, offsetX, top - bounds.height(), paint)

        val isShow = PanSettings.instance.isBirthDetailShown
        if (!isShow) {
            return
        }

        // 太阳时
        var text = getStringRes(R.string.pan_zhong_gong_taiyangshi_tip)
        paint.measureTextBounds(text, bounds)
        // Each following row moves down by its own text height plus 2 * margin.
        val suntimeTop = top + bounds.height().toFloat() + 2 * margin
        canvas.drawTextTop(text, contentLeft, suntimeTop - bounds.height(), paint)

        // A missing sun-time text is shown as an empty string, right-aligned like the other
        // values.
        ageStr = basicInfo.sunTimeSolarText ?: ""
        paint.measureTextBounds(ageStr, bounds)
        canvas.drawTextTop(ageStr, contentRight-bounds.width(), suntimeTop - bounds.height(), paint)


        // 钟表时
        text = getStringRes(R.string.pan_zhong_gong_zhongbiao_tip)
        paint.measureTextBounds(text, bounds)
        val clockTop = suntimeTop + bounds.height().toFloat() + 2 * margin
        canvas.drawTextTop(text, contentLeft, clockTop - bounds.height(), paint)

        ageStr = basicInfo.solarText
        paint.measureTextBounds(ageStr, bounds)
        canvas.drawTextTop(ageStr, contentRight-bounds.width(), clockTop - bounds.height(), paint)

        // 阴历日期
        text = getStringRes(R.string.pan_zhong_gong_lunar_tip)
        paint.measureTextBounds(text, bounds)
        val moonTop = clockTop + bounds.height().toFloat() + 2 * margin
        canvas.drawTextTop(text, contentLeft, moonTop - bounds.height(), paint)

        ageStr = basicInfo.lunarText
        paint.measureTextBounds(ageStr, bounds)
        canvas.drawTextTop(ageStr, contentRight-bounds.width(), moonTop - bounds.height(), paint)

        // 命主
        ageStr = getFormattedString(R.string.pan_zhong_gong_mingzhu_tip, basicInfo.mingZhu ?: "", basicInfo.shenZhu ?: "", basicInfo.ziNianDouJu ?: "")
        paint.measureTextBounds(ageStr, bounds)
        val mingzhuTop = moonTop + bounds.height().toFloat() + 2 * margin
        canvas.drawTextTop(ageStr, contentLeft, mingzhuTop - bounds.height(), paint)

        // drawBaziInfo returns the y position where its block ends, and that becomes the starting
        // y for drawDaYun.
        val baZiTop = drawBaziInfo(basicInfo.baZi, mingzhuTop + 2 * margin, canvas, paint)

        drawDaYun(basicInfo, baZiTop, canvas, paint)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawSanFangSiZheng(canvas)
        drawCenterTitle(canvas, paint)
        // A contentLeft of 0 means there is no layout yet, so only the links and the title are
        // drawn.
        if (contentLeft == 0f) {
            return
        }
        drawBasicInfo(canvas)
        if (level <= 2) {
            drawZiHuaTip(canvas, paint)
        }
        // This call is safe at any level, because drawSiHuaLevels returns early itself when the
        // level is 2 or below.
        drawSiHuaLevels(canvas)
    }

    /**
     * Only stores the value; it affects both the tip and the strip on the next draw.
     */
    fun setLevel(level: Int) {
        this.level = level
    }

    /**
     * Returns the index of the cell that contains (x, y), using strict bounds so a point on an
     * edge misses, and a later match overrides an earlier one. On a hit it stores
     * MathUtils.clamp(3, index) as selectedIndex and returns that value. It returns -1 when
     * nothing matches, including before any strip is drawn, and leaves selectedIndex unchanged.
     */
    fun selectPointAt(x: Float, y: Float): Int {
        var selectedIndex = -1
        for ((index, point)in points.withIndex()) {
            if (x > point.x && y > point.y &&
                x < point.x + cellWidth && y < point.y + cellHeight) {
                selectedIndex = index
            }
        }
        if (selectedIndex != -1) {
            this.selectedIndex = MathUtils.clamp(3, selectedIndex)
            return this.selectedIndex
        }
        return -1
    }


    /**
     * Passing null removes the mapper, and then no dashed lines are drawn.
     */
    fun setPositionMapper(mapper: ((Int) -> PointF)?) {
        positionMapper = mapper
    }

    fun setLines(lines: List<List<String>>) {
        this.lines = lines
    }
}
