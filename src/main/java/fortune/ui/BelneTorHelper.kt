/*
 * Wraps one shared factory, built from the app's data path and a loader that reads entries from
 * the bundled "data_hl.dt" asset, and turns the factory's values into display text. The first
 * getInstance call creates the helper, which creates the factory. formatBelneTorData maps a YIJI
 * constant to a string resource, or keeps at most three items of a '#'-separated string.
 */
package fortune.ui

import app.resource.SpanUtils
import app.util.AppContextHolder
import asset.AssetLoader
import com.velviria.alg.belnetor.core.BelneTorFactory
import com.wz.platform.base.util.PathUtils
import com.wz.platform.common.R
import java.io.InputStream

class BelneTorHelper {

    /**
     * Built once, when the singleton is first requested; the lambda passes each entry name to
     * openBelneTorData, so a failed read reaches the factory as null instead of an exception.
     */
    val factory: BelneTorFactory =
        BelneTorFactory.getInstance(PathUtils.getDataPath(AppContextHolder.getInstance().context)) { entry -> openBelneTorData(entry) }

    companion object {
        fun getInstance(): BelneTorHelper = instanceLazy.value

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * helper and one factory.
         */
        private val instanceLazy = lazy { BelneTorHelper() }

        private fun openBelneTorData(entry: String): InputStream? = try {
            AssetLoader.open(AppContextHolder.getInstance().context, "data_hl.dt", entry)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // 格式化宜忌内容
    fun formatBelneTorData(data: Any): String {
        val sb = StringBuffer()
        // A YIJI value that matches none of the four checked constants returns an empty string.
        if (data is BelneTorFactory.YIJI) {
            if (data == BelneTorFactory.YIJI.SUIPO)
                sb.append(SpanUtils.getStringRes(R.string.fortune_belnetor_yiji_suipo))
            else if (data == BelneTorFactory.YIJI.BUYI)
                sb.append(SpanUtils.getStringRes(R.string.fortune_belnetor_yiji_buyi))
            else if (data == BelneTorFactory.YIJI.SHANGSHUO)
                sb.append(SpanUtils.getStringRes(R.string.fortune_belnetor_yiji_shangshuo))
            else if (data == BelneTorFactory.YIJI.WUYONG)
                sb.append(SpanUtils.getStringRes(R.string.fortune_belnetor_yiji_wuyong))
            return sb.toString()
        }
        // Other values go through toString and a split on '#': "a#b#c#d" returns "a  b  c  ", with
        // two spaces after each item including the last. An empty input gives one empty item, so
        // the result is two spaces.
        val yijiDatas = data.toString().split("#").toTypedArray()
        val yijis = ArrayList<String>()
        for ((index, yiji) in yijiDatas.withIndex()) {
            if (index < 3) { // 只要三个,其他不要了
                yijis.add(yiji)
            }
        }
        for (yiji in yijis) {
            sb.append(yiji).append("  ")
        }
        return sb.toString()
    }
}
