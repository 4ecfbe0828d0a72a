/*
 * Builds a fixed five-ring dial model with a center image and a pointer image. createModel takes
 * no input, so every call gives the same layout but decodes both bitmaps again. Rings are stored
 * by index, narrowed to a non-null list and given one shared line color. They are then wrapped
 * together with the center bitmap in a CompassDataModel.
 */
package app.compass2

import android.graphics.BitmapFactory
import android.graphics.Color
import app.resource.SpanUtils
import app.util.AppContextHolder
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.entity.CompassDataModel
import com.wz.platform.compass.modules.smart.entity.CompassSingleLevelData

object LaigongDialFactory {
    fun createModel(): CompassDataModel {
        val list = arrayOfNulls<CompassSingleLevelData>(5)
        // Applied to every ring at the end, so it overrides any line color set on a single ring;
        // ring 0's fill uses the same value.
        val lineColor = Color.parseColor("#AD6D1D")
        val level0 = CompassSingleLevelData(
            SpanUtils.getStringArrayRes(R.array.xunlong_level_1).toList(),
            0f,
            Color.parseColor("#AD6D1D"),
            false
        )
        list[0] = level0
        level0.textColor = Color.parseColor("#FDE3C3")
        level0.padding = SpanUtils.dpToPxInt(6)
        level0.textSize = SpanUtils.dpToPxFloat(10f)
        val level1 = CompassSingleLevelData(
            SpanUtils.getStringArrayRes(R.array.xunlong_level_1).toList(),
            -7.5f,
            Color.parseColor("#FDE3C3"),
            true
        )
        list[1] = level1
        level1.textColor = Color.parseColor("#8C5005")
        level1.padding = SpanUtils.dpToPxInt(8)
        level1.textSize = SpanUtils.dpToPxFloat(11f)
        // Rings 2 and 3 take two separate string arrays and share ring 1's -7.5 float argument.
        val level2 = CompassSingleLevelData(
            SpanUtils.getStringArrayRes(R.array.laigong_wuxing_level1).toList(),
            -7.5f,
            Color.parseColor("#8C5005"),
            true
        )
        list[2] = level2
        level2.textColor = Color.parseColor("#FDE3C3")
        val level3 = CompassSingleLevelData(
            SpanUtils.getStringArrayRes(R.array.laigong_wuxing_level2).toList(),
            -7.5f,
            Color.parseColor("#FEEAD2"),
            true
        )
        list[3] = level3
        level3.textColor = Color.parseColor("#8C5005")
        // A ring with no labels, built with the flag, dp-size and color constructor.
        val level4 = CompassSingleLevelData(true, SpanUtils.dpToPxInt(8), Color.parseColor("#FDE1BF"))
        list[4] = level4
        val bitmap = BitmapFactory.decodeResource(
            AppContextHolder.getInstance().context.resources,
            R.drawable.compass_laigong_center
        )
        val models = list.filterNotNull().toList()
        // Runs after filterNotNull, so it covers every ring, including level4, which has no other
        // line color.
        models.forEach { it.setLineColor(lineColor) }
        val modal = CompassDataModel(bitmap, models)
        modal.setPointBmp(
            BitmapFactory.decodeResource(
                AppContextHolder.getInstance().context.resources,
                R.drawable.compass_laigong_point
            )
        )
        return modal
    }
}
