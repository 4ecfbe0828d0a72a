/*
 * Builds a six-layer compass face for a place index from 0 to 9. Fixed string arrays and a fixed
 * 24-bitmap sequence make up four layers. loadLabels and loadDeepBitmaps supply two
 * place-dependent layers of 24 entries each, and getCloudName gives the center text.
 * buildErsiTianxingModel puts each layer at a fixed array index, sets one line color on all of
 * them, and wraps them with a decoded center bitmap in a CompassDataModel. The two place-dependent
 * tables are each a rotation of one cycle, and their starting points are kept nine positions
 * apart. Any place outside 0..9 gives empty lists for both of those layers, and strings and
 * bitmaps are reloaded on every call.
 */
package app.compass2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.entity.CompassDataModel
import com.wz.platform.compass.modules.smart.entity.CompassSingleLevelData

import app.resource.SpanUtils
import app.util.AppContextHolder

object CompassErsiTianxingFactory {

    // 中心文字，越界时返回空串
    private fun getCloudName(place: Int): String {
        // The bound here comes from the resource array's size, while loadLabels and
        // loadDeepBitmaps accept only the fixed cases 0..9.
        val names = SpanUtils.getStringArrayRes(R.array.ersi_tianxing_yun_items)
        return if (place >= 0 && place < names.size) names[place] else ""
    }

    /**
     * The result does not depend on place. The four decoded bitmaps are reused, so the list holds
     * 24 references to only four Bitmap objects.
     */
    private fun loadLightBitmaps(): List<Bitmap> {
        val resources = AppContextHolder.instance.context.resources
        val options = BitmapFactory.Options()
        options.outWidth = SpanUtils.dpToPxInt(10)
        options.outHeight = SpanUtils.dpToPxInt(10)
        val bitmap1 = BitmapFactory.decodeResource(resources, R.drawable.compass_tianxing_light_xiong, options)
        val bitmap2 = BitmapFactory.decodeResource(resources, R.drawable.compass_tianxing_light_ping, options)
        val bitmap3 = BitmapFactory.decodeResource(resources, R.drawable.compass_tianxing_light_ji, options)
        val bitmap4 = BitmapFactory.decodeResource(resources, R.drawable.compass_tianxing_light_daji, options)
        // This order is the base cycle for loadDeepBitmaps; places 5 and 6 there return it
        // unchanged.
        return listOf(bitmap3, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap3, bitmap3, bitmap3, bitmap2, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap3, bitmap4, bitmap3)
    }

    /**
     * Every non-empty result is the same 24-name cycle rotated to a different start. Taking place
     * 9's list as the base, with baodian first, the starts are 0 for place 9, 3 for places 3 and
     * 4, 6 for 2, 9 for 8, 12 for 0, 15 for 5 and 6, 18 for 7 and 21 for 1.
     */
    private fun loadLabels(place: Int): List<String> {
        val baodian = SpanUtils.getStringRes(R.string.compass_ersitianxing_baodian)
        val jinzhi = SpanUtils.getStringRes(R.string.compass_ersitianxing_jinzhi)
        val yanlie = SpanUtils.getStringRes(R.string.compass_ersitianxing_yanlie)
        val longchi = SpanUtils.getStringRes(R.string.compass_ersitianxing_longchi)
        val dinian = SpanUtils.getStringRes(R.string.compass_ersitianxing_dinian)
        val tiansha = SpanUtils.getStringRes(R.string.compass_ersitianxing_tiansha)
        val baogai = SpanUtils.getStringRes(R.string.compass_ersitianxing_baogai)
        val yuyin = SpanUtils.getStringRes(R.string.compass_ersitianxing_yuyin)
        val jiesha = SpanUtils.getStringRes(R.string.compass_ersitianxing_jiesha)
        val huagai = SpanUtils.getStringRes(R.string.compass_ersitianxing_huagai)
        val zhifu = SpanUtils.getStringRes(R.string.compass_ersitianxing_zhifu)
        val disha = SpanUtils.getStringRes(R.string.compass_ersitianxing_disha)
        val longlou = SpanUtils.getStringRes(R.string.compass_ersitianxing_longlou)
        val yuye = SpanUtils.getStringRes(R.string.compass_ersitianxing_yuye)
        val bawu = SpanUtils.getStringRes(R.string.compass_ersitianxing_bawu)
        val dizuo = SpanUtils.getStringRes(R.string.compass_ersitianxing_dizuo)
        val luanjia = SpanUtils.getStringRes(R.string.compass_ersitianxing_luanjia)
        val tiandiao = SpanUtils.getStringRes(R.string.compass_ersitianxing_tiandiao)
        val fengge = SpanUtils.getStringRes(R.string.compass_ersitianxing_fengge)
        val jinbo = SpanUtils.getStringRes(R.string.compass_ersitianxing_jinbo)
        val guijie = SpanUtils.getStringRes(R.string.compass_ersitianxing_guijie)
        val jiangjun = SpanUtils.getStringRes(R.string.compass_ersitianxing_jiangjun)
        val gongcao = SpanUtils.getStringRes(R.string.compass_ersitianxing_gongcao)
        val tiangang = SpanUtils.getStringRes(R.string.compass_ersitianxing_tiangang)
        // Places 3 and 4 share a rotation, as do places 5 and 6; negative places and places above
        // 9 give an empty list.
        return when (place) {
            0 -> listOf(longlou, yuye, bawu, dizuo, luanjia, tiandiao, fengge, jinbo, guijie, jiangjun, gongcao, tiangang, baodian, jinzhi, yanlie, longchi, dinian, tiansha, baogai, yuyin, jiesha, huagai, zhifu, disha)
            1 -> listOf(jiangjun, gongcao, tiangang, baodian, jinzhi, yanlie, longchi, dinian, tiansha, baogai, yuyin, jiesha, huagai, zhifu, disha, longlou, yuye, bawu, dizuo, luanjia, tiandiao, fengge, jinbo, guijie)
            2 -> listOf(baogai, yuyin, jiesha, huagai, zhifu, disha, longlou, yuye, bawu, dizuo, luanjia, tiandiao, fengge, jinbo, guijie, jiangjun, gongcao, tiangang, baodian, jinzhi, yanlie, longchi, dinian, tiansha)
            3, 4 -> listOf(longchi, dinian, tiansha, baogai, yuyin, jiesha, huagai, zhifu, disha, longlou, yuye, bawu, dizuo, luanjia, tiandiao, fengge, jinbo, guijie, jiangjun, gongcao, tiangang, baodian, jinzhi, yanlie)
            5, 6 -> listOf(dizuo, luanjia, tiandiao, fengge, jinbo, guijie, jiangjun, gongcao, tiangang, baodian, jinzhi, yanlie, longchi, dinian, tiansha, baogai, yuyin, jiesha, huagai, zhifu, disha, longlou, yuye, bawu)
            7 -> listOf(fengge, jinbo, guijie, jiangjun, gongcao, tiangang, baodian, jinzhi, yanlie, longchi, dinian, tiansha, baogai, yuyin, jiesha, huagai, zhifu, disha, longlou, yuye, bawu, dizuo, luanjia, tiandiao)
            8 -> listOf(huagai, zhifu, disha, longlou, yuye, bawu, dizuo, luanjia, tiandiao, fengge, jinbo, guijie, jiangjun, gongcao, tiangang, baodian, jinzhi, yanlie, longchi, dinian, tiansha, baogai, yuyin, jiesha)
            9 -> listOf(baodian, jinzhi, yanlie, longchi, dinian, tiansha, baogai, yuyin, jiesha, huagai, zhifu, disha, longlou, yuye, bawu, dizuo, luanjia, tiandiao, fengge, jinbo, guijie, jiangjun, gongcao, tiangang)
            else -> emptyList()
        }
    }

    /**
     * These bitmaps are decoded without the Options used for the light layer. Each list is the
     * light-layer sequence rotated to start at (label start + 9) mod 24. For example, place 0 has
     * label start 12, so its list begins at light index 21 with bitmap3, bitmap4, bitmap3 and then
     * continues from index 0.
     */
    private fun loadDeepBitmaps(place: Int): List<Bitmap> {
        val resources = AppContextHolder.instance.context.resources
        val bitmap1 = BitmapFactory.decodeResource(resources, R.drawable.compass_tianxing_deep_xiong)
        val bitmap2 = BitmapFactory.decodeResource(resources, R.drawable.compass_tianxing_deep_ping)
        val bitmap3 = BitmapFactory.decodeResource(resources, R.drawable.compass_tianxing_deep_ji)
        val bitmap4 = BitmapFactory.decodeResource(resources, R.drawable.compass_tianxing_deep_daji)
        // Editing one branch here without the matching branch in loadLabels breaks the
        // nine-position offset between the two layers.
        return when (place) {
            0 -> listOf(bitmap3, bitmap4, bitmap3, bitmap3, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap3, bitmap3, bitmap3, bitmap2, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1)
            1 -> listOf(bitmap2, bitmap2, bitmap1, bitmap3, bitmap3, bitmap3, bitmap2, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap3, bitmap4, bitmap3, bitmap3, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1)
            2 -> listOf(bitmap2, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap3, bitmap4, bitmap3, bitmap3, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap3, bitmap3, bitmap3, bitmap2, bitmap3, bitmap1)
            3, 4 -> listOf(bitmap2, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap3, bitmap4, bitmap3, bitmap3, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap3, bitmap3, bitmap3)
            5, 6 -> listOf(bitmap3, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap3, bitmap3, bitmap3, bitmap2, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap3, bitmap4, bitmap3)
            7 -> listOf(bitmap4, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap3, bitmap3, bitmap3, bitmap2, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap3, bitmap4, bitmap3, bitmap3, bitmap2, bitmap1)
            8 -> listOf(bitmap4, bitmap3, bitmap1, bitmap3, bitmap4, bitmap3, bitmap3, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap3, bitmap3, bitmap3, bitmap2, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1)
            9 -> listOf(bitmap3, bitmap3, bitmap3, bitmap2, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap3, bitmap4, bitmap3, bitmap3, bitmap2, bitmap1, bitmap4, bitmap3, bitmap1, bitmap2, bitmap2, bitmap1)
            else -> emptyList()
        }
    }

    /**
     * All six slots of layers are assigned before requireNoNulls, which would throw
     * IllegalArgumentException if one were left null.
     */
    fun buildErsiTianxingModel(place: Int): CompassDataModel {
        val borderOfflineColor = Color.parseColor("#AD6D1D")
        val layers: Array<CompassSingleLevelData?> = arrayOfNulls(6)
        val deepLayerTextColor = Color.parseColor("#8C5005")
        // Layer 0 reuses the same string array as the dimu face's first layer, but with 9 dp text
        // and its own colors.
        val model = CompassSingleLevelData(SpanUtils.getStringArrayRes(R.array.dimu_gua_array).toList(), 0f, Color.parseColor("#FAD4A5"), true).also { layers[0] = it }
        model.textColor = deepLayerTextColor
        model.padding = SpanUtils.dpToPxInt(5)
        model.textSize = SpanUtils.dpToPxFloat(9f)
        // Layer 1 takes bitmaps instead of strings and is the same for every place.
        val ersiTianxingLevelData2Model = CompassSingleLevelData(loadLightBitmaps(), 0f, Color.parseColor("#973220"), true).also { layers[1] = it }
        ersiTianxingLevelData2Model.padding = SpanUtils.dpToPxInt(4)
        val ersiTianxingLevelData3Model = CompassSingleLevelData(SpanUtils.getStringArrayRes(R.array.ersitianxing_level_data).toList(), 0f, Color.parseColor("#FEEAD2"), true).also { layers[2] = it }
        ersiTianxingLevelData3Model.textColor = deepLayerTextColor
        ersiTianxingLevelData3Model.textSize = SpanUtils.dpToPxFloat(10f)
        ersiTianxingLevelData3Model.padding = SpanUtils.dpToPxInt(5)
        // Its background is deepLayerTextColor, which is the text color of layers 0, 2 and 4, so
        // this bold ring shows the colors swapped.
        val xunlongLevelData1Model = CompassSingleLevelData(SpanUtils.getStringArrayRes(R.array.xunlong_level_1).toList(), 0f, deepLayerTextColor, true).also { layers[3] = it }
        xunlongLevelData1Model.textColor = Color.parseColor("#FEEAD2")
        xunlongLevelData1Model.textSize = SpanUtils.dpToPxFloat(14f)
        xunlongLevelData1Model.padding = SpanUtils.dpToPxInt(6)
        xunlongLevelData1Model.isBold = true
        // For a place outside 0..9 this layer receives an empty list.
        val ersiTianxingLevelData5Model = CompassSingleLevelData(loadLabels(place), 0f, Color.parseColor("#FAD4A5"), true).also { layers[4] = it }
        ersiTianxingLevelData5Model.textColor = deepLayerTextColor
        ersiTianxingLevelData5Model.textSize = SpanUtils.dpToPxFloat(11f)
        ersiTianxingLevelData5Model.padding = SpanUtils.dpToPxInt(6)
        // This is the only layer built with false as its last argument, and it carries the
        // place-dependent bitmaps.
        CompassSingleLevelData(loadDeepBitmaps(place), 0f, Color.parseColor("#FEEAD2"), false).also {
            layers[5] = it
            it.padding = SpanUtils.dpToPxInt(3)
        }
        val bitmap = BitmapFactory.decodeResource(AppContextHolder.instance.context.resources, R.drawable.compass_ersitianxing_center)
        val value = layers.requireNoNulls().toList()
        // lineColor is overwritten on every layer only after all six are built.
        value.forEach {
            it.lineColor = borderOfflineColor
        }
        val dataModel = CompassDataModel(bitmap, value)
        // The center text has its own range check, separate from the 0..9 cases used for layers 4
        // and 5.
        dataModel.centerStr = getCloudName(place)
        dataModel.centerTextSize = SpanUtils.dpToPxFloat(14f)
        dataModel.centerTextColor = Color.parseColor("#FCE0BC")
        return dataModel
    }
}
