/*
 * Builds a drawable Path from a start point, optionally through a mid point, to an end point, and
 * then adds two 10dp arrowhead arms at the end point.
 */
package pan.helper

import android.graphics.Path
import android.graphics.PointF
import app.ui.util.dpToPx
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object ArrowPathBuilder {

    /**
     * 根据起始点、终止点（及可选的中间转折点）构建带箭头的 Path。
     *
     * @param startPoint 起点
     * @param endPoint 终点（箭头头所依附的点）
     * @param midPoint 可选的中间折点，若提供则先连接到中间点再连接到终点
     */
    fun buildArrowPath(startPoint: PointF, endPoint: PointF, midPoint: PointF?): Path {
        val path = Path()
        val arrowLength = dpToPx(10f)
        val angle = 20f

        path.moveTo(startPoint.x, startPoint.y)
        midPoint?.let { path.lineTo(it.x, it.y) }
        path.lineTo(endPoint.x, endPoint.y)

        // 计算最后一段线的位移，用于确定箭头方向
        var dx = (endPoint.x - startPoint.x)
        var dy = (endPoint.y - startPoint.y)
        if (midPoint != null) {
            dx = endPoint.x - midPoint.x
            dy = endPoint.y - midPoint.y
        }

        val absDx = abs(dx)
        val absDy = abs(dy)
        val len = sqrt((absDx * absDx + absDy * absDy).toDouble())

        // 计算箭头两条边的角度
        val mainAngle = Math.toDegrees(asin(absDy / len)) - angle
        val radMainAngle = Math.toRadians(mainAngle)
        val radSubAngle = Math.toRadians(90 - mainAngle - angle * 2)

        val offsetX1 = (cos(radMainAngle) * arrowLength).toFloat()
        val offsetY1 = (sin(radMainAngle) * arrowLength).toFloat()
        val offsetX2 = (sin(radSubAngle) * arrowLength).toFloat()
        val offsetY2 = (cos(radSubAngle) * arrowLength).toFloat()

        val finalOffsetX1 = if (dx > 0) -offsetX1 else offsetX1
        val finalOffsetX2 = if (dx > 0) -offsetX2 else offsetX2
        val finalOffsetY1 = if (dy > 0) -offsetY1 else offsetY1
        val finalOffsetY2 = if (dy > 0) -offsetY2 else offsetY2

        val armPoint1 = PointF(endPoint.x + finalOffsetX1, endPoint.y + finalOffsetY1)
        val armPoint2 = PointF(endPoint.x + finalOffsetX2, endPoint.y + finalOffsetY2)

        path.lineTo(armPoint1.x, armPoint1.y)
        // Moving back to the tip makes the second arm start at the end point rather than at the
        // first arm's end.
        path.moveTo(endPoint.x, endPoint.y)
        path.lineTo(armPoint2.x, armPoint2.y)

        return path
    }
}
