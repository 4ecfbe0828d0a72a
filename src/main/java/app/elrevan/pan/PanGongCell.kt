/*
 * Base class for one cell of the chart grid, drawing inside the rectangle held by its
 * PanInfoSingleGongViewBean. setupXingLevelContentSize must run before drawSiHua, because it fixes
 * textWidth and totalHeight. It may also shrink the paint's text size so that a row of count
 * labels fits the cell width. drawSiHua then draws a small marked box under the star in starList
 * that a PanSiHuaBean names. getLiuNianInfo picks a per-cell entry using the dataIndex set through
 * setIndices, and drawContent and onIndexChanged are empty open hooks.
 */
package app.elrevan.pan

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import com.velviria.elrevan.professionalpanlib.bean.FeiXingPanDataBean
import com.velviria.elrevan.professionalpanlib.bean.PanInfoSingleGongViewBean
import com.velviria.elrevan.professionalpanlib.bean.PanLiuNianInfoBean
import com.velviria.elrevan.professionalpanlib.bean.PanSiHuaBean
import com.velviria.elrevan.professionalpanlib.config.ColorManager
import com.velviria.elrevan.professionalpanlib.config.PaintStyles

import app.ui.util.dpToPx
import app.resource.dpToPxInt
import util.drawTextTop

/**
 * 每个宫位基类
 */
open class PanGongCell(protected val gongViewBean: PanInfoSingleGongViewBean) {
    protected var number: Int? = null
    protected var textWidth: Float = 0f
    protected var totalHeight: Float = 0f
    /**
     * Star labels laid out left to right; drawSiHua uses a label's position in this list as its
     * column.
     */
    protected var starList: ArrayList<String> = ArrayList()
    protected var padding: Int = dpToPxInt(2)
    /**
     * Scale factor from the last shrink in setupXingLevelContentSize; it stays 1 until a shrink
     * happens.
     */
    private var totalHeightUnused: Float = 1f
    /**
     * -1 means unset, and getLiuNianInfo treats it as 0.
     */
    protected var dataIndex: Int = -1
    protected var subIndex: Int = -1

    /** 边框可见 */
    var borderVisible: Boolean = false

    /** 当前宫位高亮 */
    var highlighted: Boolean = false


    fun drawBorder(canvas: Canvas, paint: Paint) {
        if (borderVisible) {
            paint.color = ColorManager.instance.dividerColor
            val borderWidth = PaintStyles.styler.borderWidth
            // The rectangle is inset by borderWidth on every side; fill or outline comes from the
            // paint's current style.
            canvas.drawRect(
                gongViewBean.startXInPan + borderWidth,
                gongViewBean.startYInPan + borderWidth,
                gongViewBean.endXInPan - borderWidth,
                gongViewBean.endYInPan - borderWidth,
                paint
            )
        }
    }

    /**
     * 绘制宫位内容
     */
    open fun drawContent(canvas: Canvas) {}

    /**
     * 绘制四化
     */
    open fun drawSiHua(siHuaBean: PanSiHuaBean, canvas: Canvas, paint: Paint, fillLuQuanKe: Boolean) {
        // Matches the last equal name, so with duplicates the rightmost column is marked; if
        // nothing matches, nothing is drawn.
        val huaXingIndex = starList.indexOfLast { siHuaBean.huaXing == it }

        if (huaXingIndex != -1) {
            // Each label column takes textWidth plus two paddings; e.g. startX 0, padding 2,
            // textWidth 10 and index 3 give left 44 and right 54.
            val left = gongViewBean.startXInPan + padding + (textWidth + padding * 2) * huaXingIndex
            val right = left + textWidth
            val top: Float
            val bottom: Float

            if (fillLuQuanKe) {
                // 填充样式
                top = gongViewBean.startYInPan + totalHeight + padding * 2
                bottom = top + textWidth
            } else {
                // 描边样式
                top = gongViewBean.startYInPan + totalHeight + textWidth + padding * 3
                bottom = top + textWidth
            }

            // Drawing the background/border box
            val rectF = RectF(left, top, right, bottom)

            var textColor = ColorManager.instance.getSiHuaColor(siHuaBean.siHuaType)
            paint.color = textColor

            if (fillLuQuanKe) {
                paint.style = Paint.Style.FILL
                // Filled boxes get white text over the colour, while outlined boxes use the colour
                // for the text.
                textColor = ColorManager.instance.whiteColor
            } else {
                paint.style = Paint.Style.STROKE
            }

            canvas.drawRoundRect(rectF, dpToPx(2f), dpToPx(2f), paint)

            // Drawing text
            paint.style = Paint.Style.FILL_AND_STROKE
            // The paint is left in FILL_AND_STROKE after return.
            paint.color = textColor

            val bounds = Rect()
            paint.getTextBounds(siHuaBean.siHuaType, 0, siHuaBean.siHuaType.length, bounds)

            val textX = left + rectF.width() / 2 - bounds.width() / 2f

            drawTextTop(
                canvas, siHuaBean.siHuaType,
                textX,
                top,
                paint
            )
        }
    }

    protected fun getLiuNianInfo(bean: FeiXingPanDataBean?): PanLiuNianInfoBean? {
        if (bean != null) {
            // dataIndex must be a valid index into elreVanDaYun; the cell's gongIndex is
            // range-checked and gives null when it falls outside liuNianInfo.
            val tempDataIndex = if (dataIndex == -1) 0 else dataIndex
            val elreVanDaYunBean = bean.elreVanDaYun[tempDataIndex]
            val liuNianInfoBeans = elreVanDaYunBean.liuNianInfo
            val size = liuNianInfoBeans.size

            if (gongViewBean.gongIndex in 0 until size) {
                return liuNianInfoBeans[gongViewBean.gongIndex]
            }
        }

        return null
    }

    /**
     * 在当前列表的最后一个元素和将要拼接的列表的第一个元素一样的情况下 消除一个 也就是不要重复
     */
    protected fun appendStars(
        currentList: ArrayList<String>,
        needAppendList: List<String>,
        count: Int
    ): Int {
        var newCount = count
        if (currentList.isNotEmpty() && needAppendList.isNotEmpty()) {
            // Example: current [A, B], append [B, C], count 4 → current becomes [A, B, C] and the
            // method returns 3.
            if (currentList[currentList.size - 1] == needAppendList[0]) {
                newCount -= 1
                currentList.addAll(needAppendList.subList(1, needAppendList.size)) // 不重复
            } else {
                currentList.addAll(needAppendList)
            }
        } else {
            currentList.addAll(needAppendList)
        }

        return newCount
    }

    open fun onIndexChanged(index: Int) {}

    fun setIndices(dataIndex: Int, subIndex: Int) {
        this.dataIndex = dataIndex
        this.subIndex = subIndex
    }

    fun setupXingLevelContentSize(count: Int, paint: Paint,addplpad:Boolean = true) {
        val gongMaxWidth = gongViewBean.widthInPan
        // The local padding shadows the field: it is 2 × count × field padding when addplpad is
        // true, otherwise 0.
        val padding = if(addplpad) 2 * count * padding else 0

        var measureWidth = paint.measureText("")

        // totalHeight is set from the unscaled width, before any shrink below.
        totalHeight = 2 * measureWidth + this.padding * 2

        // 总宽度 = 文字宽度 * 个数 + 内边距
        val totalWidth = measureWidth * count + padding

        // When the row is too wide, the text size is scaled by cell width / total width and
        // re-measured; e.g. 100 / 125 gives 0.8, so 20px text becomes 16px on the caller's paint.
        if (totalWidth > gongMaxWidth) {
            totalHeightUnused = gongMaxWidth / totalWidth.toFloat()

            val textSize = paint.textSize * totalHeightUnused

            paint.textSize = textSize

            measureWidth = paint.measureText("")
        }

        textWidth = measureWidth
    }
}
