/*
 * Builds the five-ring dial model whose labels depend on a zuoShan index from 0 to 23, plus
 * helpers that produce the bitmap and text lists used as ring items. createModel decodes the
 * center and pointer images and fills its rings from createTipBitmaps, a shared label array,
 * getXunlongNames and createArrowBitmaps. It then sets the pointer's start angle from zuoShan and
 * the size of the label ring. Every method reads resources through AppContextHolder or SpanUtils,
 * so an app context must exist first.
 */
package app.compass2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.resource.SpanUtils
import app.util.AppContextHolder
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.entity.CompassDataModel
import com.wz.platform.compass.modules.smart.entity.CompassSingleLevelData

object XunlongDialFactory {
    fun getXunlongNames(zuoShan: Int): List<String> {
        val po = SpanUtils.getStringRes(R.string.compass_xunlong_pojun)
        val zuo = SpanUtils.getStringRes(R.string.compass_xunlong_zuofu)
        val wen = SpanUtils.getStringRes(R.string.compass_xunlong_wenqu)
        val ju = SpanUtils.getStringRes(R.string.compass_xunlong_jumen)
        val lu = SpanUtils.getStringRes(R.string.compass_xunlong_lucun)
        val you = SpanUtils.getStringRes(R.string.compass_xunlong_youbi)
        val lian = SpanUtils.getStringRes(R.string.compass_xunlong_lianzhen)
        val wu = SpanUtils.getStringRes(R.string.compass_xunlong_wuqu)
        val tan = SpanUtils.getStringRes(R.string.compass_xunlong_tanlang)
        // Each row places nine names over twelve slots. For even zuoShan 2k, the row is row 0
        // rotated right by k; for odd 2k+1, it is row 0 reversed and rotated right by k+1. For
        // example, row 2 starts with tan, the last entry of row 0. Values outside 0 to 23,
        // including negatives, reuse row 0.
        return when (zuoShan) {
            0 -> listOf(po, zuo, wen, po, ju, lu, po, you, lian, po, wu, tan)
            1 -> listOf(po, tan, wu, po, lian, you, po, lu, ju, po, wen, zuo)
            2 -> listOf(tan, po, zuo, wen, po, ju, lu, po, you, lian, po, wu)
            3 -> listOf(zuo, po, tan, wu, po, lian, you, po, lu, ju, po, wen)
            4 -> listOf(wu, tan, po, zuo, wen, po, ju, lu, po, you, lian, po)
            5 -> listOf(wen, zuo, po, tan, wu, po, lian, you, po, lu, ju, po)
            6 -> listOf(po, wu, tan, po, zuo, wen, po, ju, lu, po, you, lian)
            7 -> listOf(po, wen, zuo, po, tan, wu, po, lian, you, po, lu, ju)
            8 -> listOf(lian, po, wu, tan, po, zuo, wen, po, ju, lu, po, you)
            9 -> listOf(ju, po, wen, zuo, po, tan, wu, po, lian, you, po, lu)
            10 -> listOf(you, lian, po, wu, tan, po, zuo, wen, po, ju, lu, po)
            11 -> listOf(lu, ju, po, wen, zuo, po, tan, wu, po, lian, you, po)
            12 -> listOf(po, you, lian, po, wu, tan, po, zuo, wen, po, ju, lu)
            13 -> listOf(po, lu, ju, po, wen, zuo, po, tan, wu, po, lian, you)
            14 -> listOf(lu, po, you, lian, po, wu, tan, po, zuo, wen, po, ju)
            15 -> listOf(you, po, lu, ju, po, wen, zuo, po, tan, wu, po, lian)
            16 -> listOf(ju, lu, po, you, lian, po, wu, tan, po, zuo, wen, po)
            17 -> listOf(lian, you, po, lu, ju, po, wen, zuo, po, tan, wu, po)
            18 -> listOf(po, ju, lu, po, you, lian, po, wu, tan, po, zuo, wen)
            19 -> listOf(po, lian, you, po, lu, ju, po, wen, zuo, po, tan, wu)
            20 -> listOf(wen, po, ju, lu, po, you, lian, po, wu, tan, po, zuo)
            21 -> listOf(wu, po, lian, you, po, lu, ju, po, wen, zuo, po, tan)
            22 -> listOf(zuo, wen, po, ju, lu, po, you, lian, po, wu, tan, po)
            23 -> listOf(tan, wu, po, lian, you, po, lu, ju, po, wen, zuo, po)
            else -> listOf(po, zuo, wen, po, ju, lu, po, you, lian, po, wu, tan)
        }
    }

    fun createArrowBitmaps(): List<Bitmap> {
        val list = ArrayList<Bitmap>()
        // Decoded once. The same Bitmap instance fills all twelve slots, so changing it changes
        // every arrow.
        val arrowBmp = BitmapFactory.decodeResource(
            AppContextHolder.getInstance().context.resources,
            R.drawable.compass_xunlong_arrow
        )
        for (i in 0 until 12) {
            list.add(arrowBmp)
        }
        return list
    }

    fun createModel(zuoShan: Int): CompassDataModel {
        val centerBmp = BitmapFactory.decodeResource(
            AppContextHolder.getInstance().context.resources,
            R.drawable.compass_xunlong_pan_center
        )
        // Slots 0 to 4 become rings in index order after filterNotNull.
        val list = arrayOfNulls<CompassSingleLevelData>(5)
        val level0 = CompassSingleLevelData(true, SpanUtils.dpToPxInt(10), Color.parseColor("#F4C890"))
        list[0] = level0
        // The items for this ring are the 24 alternating bitmaps from createTipBitmaps.
        val level1 = CompassSingleLevelData(
            createTipBitmaps(),
            0f,
            SpanUtils.getColorRes(R.color.fslp_table_dayun_item_click_color),
            true
        )
        list[1] = level1
        level1.setLineColor(Color.parseColor("#AD6D1D"))
        level1.padding = SpanUtils.dpToPxInt(4)
        val level2 = CompassSingleLevelData(
            SpanUtils.getStringArrayRes(R.array.xunlong_level_1).toList(),
            0f,
            Color.parseColor("#784403"),
            true
        )
        list[2] = level2
        level2.setLineColor(Color.parseColor("#AD6D1D"))
        level2.textColor = Color.parseColor("#FEEAD2")
        level2.textSize = SpanUtils.dpToPxFloat(15f)
        // Always twelve labels, because every branch of getXunlongNames returns twelve entries.
        val level3 = CompassSingleLevelData(
            getXunlongNames(zuoShan),
            7.5f,
            SpanUtils.getColorRes(R.color.fslp_table_dayun_item_click_color),
            true
        )
        list[3] = level3
        level3.textColor = Color.parseColor("#784403")
        level3.setLineColor(Color.parseColor("#AD6D1D"))
        // This ring uses the bitmap-list form with false as the last argument, and its padding is
        // forced to 0.
        val level4 = CompassSingleLevelData(createArrowBitmaps(), -7.5f, Color.parseColor("#F4C890"), false)
        list[4] = level4
        level4.padding = 0
        val models = list.filterNotNull().toList()
        return CompassDataModel(centerBmp, models).apply {
            setPointBmp(
                BitmapFactory.decodeResource(
                    AppContextHolder.getInstance().context.resources,
                    R.drawable.compass_xunlong_point
                )
            )
            // The start angle is zuoShan times one sector of the label ring. With a 24-entry
            // array, zuoShan 3 gives 3 × 15 = 45.
            setPointStartAngel(zuoShan * (360f / level2.items.size))
        }
    }

    fun getRushouLabels(): List<String> {
        val resources = AppContextHolder.getInstance().context.resources
        val labels = resources.getStringArray(R.array.xunlong_level_1)
        val suffix = resources.getString(R.string.compass_xinggua_xunlong_rushou)
        val list = ArrayList<String>()
        // Appends the same suffix to each label and keeps the array's order and length.
        labels.forEach {
            list.add(it + suffix)
        }
        return list
    }

    fun createTipBitmaps(): List<Bitmap> {
        val resources = AppContextHolder.getInstance().context.resources
        val strokeBitmap = BitmapFactory.decodeResource(resources, R.drawable.compass_xunlong_tip_stroke)
        val fillBitmap = BitmapFactory.decodeResource(resources, R.drawable.compass_xunlong_tip_fill)
        val list = ArrayList<Bitmap>()
        for (i in 0 until 24) {
            // Even positions get the fill image and odd positions the stroke image, so index 0 is
            // filled. Both images are decoded once and shared across all 24 slots.
            if (i % 2 == 0) {
                list.add(fillBitmap)
            } else {
                list.add(strokeBitmap)
            }
        }
        return list
    }
}
