/*
 * Picks one fortune index per day, fetches the matching data, and tracks whether today's draw was
 * used. The day's state persists in AppSettings.lingQianDayIndex as "yyyyMMdd,index,state".
 * drawDailyIndex reads or rewrites that value, sets qianIndex, then calls requestFortune.
 * FortuneCallback stores the response on the manager. consumeDrawChance flips the stored state to
 * used.
 */
package app.home

import app.api2.FortuneApi
import com.wz.platform.home.bean.JieQianDataBean
import com.wz.platform.home.util.AppSettings
import callback.JsonCallback
import net.sydalor.CallbackResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/**
 * 抽签数据管理器
 * 负责管理抽签数据
 */
class FortuneManager {

    companion object {
        private val INSTANCE by lazy { FortuneManager() }
        
        fun getInstance(): FortuneManager = INSTANCE
    }

    // ==================== 抽签数据 ====================

    var jieQianData: JieQianDataBean? = null
    /** 当前抽签索引 */
    var qianIndex: Int = -1
        /**
         * Only drawDailyIndex writes this, either from the saved value or from a fresh random
         * pick.
         */
        private set
    
    /** 今日是否已抽签 */
    private var drawnToday = false
    
    /**
     * 请求抽签数据
     */
    fun requestFortune(fortuneCallback: (() -> Unit)?) {
        FortuneApi.fetchJieQianData(qianIndex, FortuneCallback(fortuneCallback, this))
    }

    /**
     * 抽签回调
     */
    class FortuneCallback(
        private val callback: (() -> Unit)?,
        private val manager: FortuneManager
    ) : JsonCallback<JieQianDataBean?>() {
        override fun onCacheSuccess(result: CallbackResult<JieQianDataBean?>?) {
            super.onCacheSuccess(result)
            // Cached results take the same path as fresh ones, so the data is set and the callback
            // fires for each.
            onSuccess(result)
        }

        override fun onSuccess(result: CallbackResult<JieQianDataBean?>?) {
            result?.body?.let { data ->
                manager.apply {
                    jieQianData = data
                    // Copies the manager's qianIndex, as held when the response arrives, onto the
                    // received bean.
                    jieQianData?.qianIndex=qianIndex //赋值当前签
                }
            }
            // Runs even when the result or its body is null, leaving the previous jieQianData in
            // place.
            callback?.invoke()
        }
    }

    /**
     * 抽取今日签
     */
    fun drawDailyIndex() {
        val today = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        val settings = AppSettings.getInstance()
        val lastDayIndex = settings.lingQianDayIndex

        var needNewDraw = true
        var index = -1
        
        if (lastDayIndex.isNotEmpty()) {
            val parts = lastDayIndex.split(",")
            // A value without a comma, or with an index that fails to parse (giving -1), falls
            // through to a new draw.
            if (parts.size > 1) {
                val lastDate = parts[0]
                index = parts[1].toIntOrNull() ?: -1
                
                if (lastDate == today && index != -1) {
                    needNewDraw = false
                    qianIndex = index
                    // A saved value with only two fields counts as not yet drawn.
                    drawnToday = if (parts.size > 2) parts[2] == "1" else false
                    requestFortune(null)
                }
            }
        }

        // Reached when nothing is saved, the value is malformed, or the date is another day.
        // nextInt(1, 101) yields 1 to 100 inclusive, and the state resets to 0, e.g.
        // "yyyyMMdd,42,0".
        if (needNewDraw) {
            // 生成新的随机索引
            qianIndex = Random(System.currentTimeMillis()).nextInt(1, 101)
            // 存储格式：日期,索引,抽签状态(0=未抽,1=已抽)
            val newLastDayIndex = "$today,$qianIndex,0"
            settings.lingQianDayIndex = newLastDayIndex
            requestFortune(null)
        }
    }

    /**
     * 标记今日已抽
     */
    fun consumeDrawChance() {
        val settings = AppSettings.getInstance()
        val lastDayIndex = settings.lingQianDayIndex
        
        // 只有当当前状态是未抽时，才允许更新为已抽
        if (lastDayIndex.isNotEmpty() && lastDayIndex.contains(",0")) {
             // 将末尾的抽签状态替换为 1
             val newIndex = lastDayIndex.replaceRange(lastDayIndex.length - 1, lastDayIndex.length, "1")
             // Replaces only the last character, e.g. "yyyyMMdd,42,0" becomes "yyyyMMdd,42,1". A
             // value without ",0" is left alone.
             settings.lingQianDayIndex = newIndex
            drawnToday = true
        }
    }
}
