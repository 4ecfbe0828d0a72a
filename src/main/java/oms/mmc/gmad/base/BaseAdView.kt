/*
 * Base layout for ad containers that decides the order in which ad platforms are tried and holds
 * the queue of platform ad objects. The constructor reads the Google and Facebook code ids and the
 * auto-load flag from XML attributes, and setUpSettings may replace the ids only while the queue
 * is still empty. getRequestList parses the built-in JSON config and picks the platform list for
 * the concrete subclass. It then tags each entry with a type code and draws entries at random,
 * weighted by percent, until none are left. addAdList fills mRequestAdList, requestRealAd starts
 * one queued object, and AdViewListener carries progress to the caller.
 */
package oms.mmc.gmad.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson

import java.util.ArrayList
import java.util.Random

import oms.mmc.gmad.R
import oms.mmc.gmad.adview.banner.BannerAdView
import oms.mmc.gmad.adview.card.NativeAdView
import oms.mmc.gmad.adview.fullscreen.FullScreenAdView
import oms.mmc.gmad.bean.AdConfig
import oms.mmc.gmad.utils.GMLog

open class BaseAdView : RelativeLayout {

    val TAG = "GM_AD_SDK"

    /**
     * Null until addAdList first runs.
     */
    var mRequestAdList: MutableList<BaseAdInfo>? = null
    var mAdViewListener: AdViewListener? = null

    private var mDebugFullScreenType: Int = -1
    private var mDebugFeedType: Int = -1

    /**
     * Built-in weights: both lists give Google 30 and Facebook 70. There is no fullScreen or
     * banner key, so those views use defaultSetting whenever their parsed list is null.
     */
    private var defaultConfigJson: String =
        "{\"defaultSetting\":[{\"type\":\"google\",\"percent\":30},{\"type\":\"facebook\",\"percent\":70}]," +
                "\"feed\":[{\"type\":\"google\",\"percent\":30},{\"type\":\"facebook\",\"percent\":70}]}"

    /* GoogleCodeId */
    var mGoogleCodeId: String? = null

    /* FacebookCodeId */
    var mFacebookCodeId: String? = null

    var currentRequestIndex = 0

    // 是否为开屏广告
    var isSplashAdView = false

    var isAutoLoad = false


    /**
     * Reads both code ids and isAutoLoad from the BaseAdView styleable. A missing id attribute
     * leaves that field null, and isAutoLoad defaults to false.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        //获取AttributeSet中的属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseAdView)
        mGoogleCodeId = typedArray.getString(R.styleable.BaseAdView_ad_google_code_id)
        mFacebookCodeId = typedArray.getString(R.styleable.BaseAdView_ad_facebook_code_id)
        isAutoLoad = typedArray.getBoolean(R.styleable.BaseAdView_isAutoLoad, false)
        //释放typedArray资源
        typedArray.recycle()
    }


    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Both shorter constructors pass defStyleAttr 0, and this one also passes null attrs, so only
     * attribute defaults are read.
     */
    constructor(context: Context) : this(context, null, 0)

    fun setDebugModelAdType(fullScreenType: Int, feedType: Int) {
        mDebugFullScreenType = fullScreenType
        mDebugFeedType = feedType
    }

    fun setOnAdViewListener(listener: AdViewListener) {
        mAdViewListener = listener
    }

    /**
     * 给当前的Platform 填充上 自己实现类的 type int
     */
    private fun fillAdTypeIntOfPlatform(platformList: List<AdConfig.PlatformBean>) {
        // Maps each platform name to the code for this view's kind: FullScreenAdView gets 0/1,
        // BannerAdView gets 20/21, and every other view, NativeAdView included, gets 10/11.
        // Entries whose type is null or unrecognised keep the adTypeInt they already had.
        for (platformBean in platformList) {
            // 填充 adType (Int)
            if (platformBean.type == null) continue
            when ((platformBean.type)) {
                "google" -> {
                    // Google

                    when (this) {
                        is FullScreenAdView -> {
                            platformBean.adTypeInt = BaseAdInfo.FULL_SCREEN_AD_TYPE_GOOGLE
                        }
                        is BannerAdView -> {
                            platformBean.adTypeInt = BaseAdInfo.BANNER_AD_TYPE_GOOGLE
                        }
                        else -> {
                            platformBean.adTypeInt = BaseAdInfo.NATIVE_AD_TYPE_GOOGLE
                        }
                    }
                }

                "facebook" -> {
                    // FB
                    when (this) {
                        is FullScreenAdView -> {
                            platformBean.adTypeInt = BaseAdInfo.FULL_SCREEN_AD_TYPE_FACEBOOK
                        }
                        is BannerAdView -> {
                            platformBean.adTypeInt = BaseAdInfo.BANNER_AD_TYPE_FACEBOOK
                        }
                        else -> {
                            platformBean.adTypeInt = BaseAdInfo.NATIVE_AD_TYPE_FACEBOOK
                        }
                    }
                }
            }

        }
    }


    /**
     * 随机获取 List 中随机获取 type , 获取完毕后 list 移除被获取的
     * @return在被移除之前的 Int type
     * @throws IllegalArgumentException if [platformList] is empty.
     */
    private fun getIndexTypeAndRemove(platformList: MutableList<AdConfig.PlatformBean>): Int {

        // Copies the weights so their positions match platformList. Their sum bounds the random
        // draw, and a total of zero makes nextInt throw IllegalArgumentException.
        val percentList = ArrayList<Int>(platformList.size)
        for (type in platformList) {
            percentList.add(type.percent)
        }

        // 总数
        val totalCount = percentList.sum()
        // 随机的 index
        val randomIndex = Random().nextInt(totalCount)
        // 逐渐减去 index 算法
        var tempRandomResult = randomIndex

        // 找到就退出 foreach , 找不到在 foreach 最后兜底
        for ((index, count) in percentList.withIndex()) {
            // 当前的 item index 比 index 小 , 进入计算
            if (tempRandomResult >= count) {
                // Walks the cumulative ranges. With weights [30, 70], a draw of 45 passes Google
                // (45 ≥ 30, leaving 15) and lands on Facebook because 15 < 70. Draws from 0 to 29
                // pick Google, so Google comes first 30% of the time.
                tempRandomResult -= count
                continue
            }
            val platformBean = platformList[index]
            val finalAdType = platformBean.adTypeInt
            // Removing the chosen entry means the next call draws only among the remaining
            // platforms, and their weights are scaled by the smaller total.
            platformList.removeAt(index)
            return finalAdType
        }

        // 没获取到 兜底
        platformList.removeAt(0)
        // Reached only when no range covers the draw. The first entry is still removed so the
        // caller's loop keeps shrinking, and -1 is recorded for that slot.
        return -1
    }

    /**
     * 获取当前用来 request 的 type list ,根据 View 的类型获取对应的配置
     */
    fun getRequestList(): MutableList<Int> {
        // A fresh AdConfig is parsed on every call, so the adTypeInt tagging and the removals
        // below never change a shared copy.
        val defaultSetting = Gson()
            .fromJson(defaultConfigJson, AdConfig::class.java)
        // NativeAdView uses the feed list, while full-screen and banner views use their own lists
        // and fall back to defaultSetting when those are null.
        var platformList = when (this) {
            is FullScreenAdView -> {
                defaultSetting.fullScreen
            }
            is NativeAdView -> {
                defaultSetting.feed
            }
            is BannerAdView -> {
                defaultSetting.banner
            }
            else -> {
                defaultSetting.defaultSetting
            }
        }
        if (platformList == null) {
            platformList = defaultSetting.defaultSetting
        }
        // 处理返回计算类型的 int 值
        val requestIntList = ArrayList<Int>(1)
        // 1. 先填充类型
        platformList?.let { platList ->
            fillAdTypeIntOfPlatform(platList)
            // Drains the list one entry per pass, so the result holds one code per entry. With the
            // built-in config, a native view gets two codes, for example [11, 10] when Facebook is
            // drawn first.
            while (platList.isNotEmpty()) {
                val index = getIndexTypeAndRemove(platList)
                requestIntList.add(index)
            }
        }
        // Empty when neither the chosen list nor defaultSetting was present.
        return requestIntList
    }


    open fun destroy() {

    }

    fun checkPermission() {
        // Requests both permissions together with request code 1414 if either one is missing. The
        // result goes to the host Activity's permission callback.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Does nothing when no Activity lies behind the view's context.
            val activity = findActivity(context) ?: return
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1414
            )
        }
    }

    private fun findActivity(ctx: Context): Activity? {
        var c: Context? = ctx
        // Unwraps ContextWrapper layers until an Activity appears. Reaching a context that is not
        // a wrapper ends the search with null.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * 真实去请求广告
     */
    fun requestRealAd(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "BaseAdView , start request ad ,adInfo = $adInfo")
        // requestAd returns nothing, so this method only logs and delegates.
        adInfo.requestAd()
    }

    /**
     * Creates the queue on first use. With isAddFront, the new items go ahead of the existing ones
     * in their given order, so queue [A] plus [B, C] becomes [B, C, A].
     */
    fun addAdList(list: ArrayList<BaseAdInfo>, isAddFront: Boolean = false) {
        if (mRequestAdList == null) {
            mRequestAdList = ArrayList()
        }
        if (isAddFront) {
            mRequestAdList?.addAll(0, list)
        } else {
            mRequestAdList?.addAll(list)
        }
    }

    /**
     * Every callback has a logging default, so a listener overrides only the events it needs.
     */
    abstract class AdViewListener {
        /**
         * 开屏广告独有的 监听
         */
        open fun onSplashAdFinished() {
            GMLog.w("gm_ad_sdk", "onSplashAdFinished")
        }

        /**
         * 可以展示 Ad 了
         */
        open fun onLoadAdView() {
            GMLog.w("gm_ad_sdk", "onLoadAdView")
        }

        /**
         * 广告初始化开始
         */
        open fun onStartRequest() {
            GMLog.d("gm_ad_sdk", "onStartRequest")
        }

        /**
         * 失败时回调
         */
        open fun onAdFailed(failedCount: Int) {
            GMLog.d("gm_ad_sdk", "onAdFailed failedCount:$failedCount")
        }

        /**
         * 广告展示成功后回调
         */
        open fun onAdShow() {
            GMLog.w("gm_ad_sdk", "onAdShow")
        }

        /**
         * 广告被点击后回调
         */
        open fun onAdClicked() {
            GMLog.w("gm_ad_sdk", "onAdClicked")
        }

        /**
         * 广告点击关闭后回调
         */
        open fun onCloseAd() {
            GMLog.w("gm_ad_sdk", "onCloseAd")
        }

        /**
         * 全屏广告仍在加载中时回调
         */
        open fun onFullScreenAdViewStillLoading() {
            GMLog.d("gm_ad_sdk", "onFullScreenAdViewStillLoading")
        }
    }

    /**
     * 用于设置自己的 GoogleCodeId & FacebookCodeId
     */
    fun setUpSettings(googleId: String?, facebookId: String?) {
        // A null queue counts as empty. The ids can change only before any ad object is queued,
        // and after that this throws IllegalStateException.
        val size = mRequestAdList?.size ?: 0
        if (size > 0) {
            throw IllegalStateException("要在start()之前调用该方法")
        }
        // Null or empty arguments keep the current ids, such as those read from XML attributes.
        if (!googleId.isNullOrEmpty()) {
            mGoogleCodeId = googleId
        }
        if (!facebookId.isNullOrEmpty()) {
            mFacebookCodeId = facebookId
        }
    }

}
