package com.wz.platform.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.nlf.calendar.Lunar
import com.wz.platform.common.R
import java.util.Date
import kotlin.math.min

/**
 * The 吉神 compass: the 24 mountains on a dial, with the day's 吉神 (阳贵, 阴贵, 喜神, 生门, 财神, in that
 * order) marked by direction; the chosen one ([setShowJiShen]) is shown. The dial turns against the
 * sensor's azimuth ([updateCompass]) so that its north stays on the earth's north.
 */
open class BelneTorCompassView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mountains = resources.getStringArray(R.array.alc_dorrorel_fangwei)
    private val jiShenNames = resources.getStringArray(R.array.alc_dorrorel_jishen)
    private var jiShenTrigrams = Array(5) { "" }
    private var shownJiShen = 4

    /** The day's 吉神 by cn.6tail lunar; 生门 stands in its home palace 艮. */
    fun initCompass(date: Date = Date()) {
        val lunar = Lunar.fromDate(date)
        jiShenTrigrams = arrayOf(lunar.dayPositionYangGui, lunar.dayPositionYinGui, lunar.dayPositionXi, "艮", lunar.dayPositionCai)
        describe()
    }

    fun setShowJiShen(index: Int) {
        shownJiShen = index
        describe()
        invalidate()
    }

    fun updateCompass(azimuth: Float, tilt: DoubleArray) {
        rotation = -azimuth
    }

    private fun describe() {
        val trigram = jiShenTrigrams.getOrNull(shownJiShen).orEmpty()
        contentDescription = jiShenNames.getOrNull(shownJiShen).orEmpty() + " " + DIRECTIONS[TRIGRAMS.indexOf(trigram).coerceAtLeast(0)]
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, width)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = min(cx, cy) * 0.95f
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#FFFDE3C3")
        canvas.drawCircle(cx, cy, r, paint)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = r / 9
        mountains.forEachIndexed { i, name ->
            canvas.save()
            canvas.rotate(i * 360f / mountains.size, cx, cy)
            paint.color = Color.parseColor("#FF8C5005")
            canvas.drawText(name, cx, cy - r + paint.textSize * 1.2f, paint)
            canvas.restore()
        }
        val trigram = TRIGRAMS.indexOf(jiShenTrigrams.getOrNull(shownJiShen).orEmpty())
        if (trigram >= 0) {
            canvas.save()
            canvas.rotate(trigram * 45f, cx, cy)
            paint.color = Color.parseColor("#FFC0392B")
            canvas.drawCircle(cx, cy - r * 0.6f, r / 8, paint)
            paint.color = Color.WHITE
            canvas.drawText(jiShenNames.getOrNull(shownJiShen).orEmpty().take(1), cx, cy - r * 0.6f + paint.textSize / 3, paint)
            canvas.restore()
        }
    }

    private companion object {
        // The eight trigrams clockwise from north, and their directions.
        val TRIGRAMS = listOf("坎", "艮", "震", "巽", "离", "坤", "兑", "乾")
        val DIRECTIONS = listOf("正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北")
    }
}
