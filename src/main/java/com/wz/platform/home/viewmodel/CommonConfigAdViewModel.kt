/*
 * Builds the home page's configured card list. onLoadData fetches ad blocks, and generateAdData
 * filters them, starts background-image loads and, depending on which flags are present, runs
 * parallel BaZi data requests. It then maps each block flag to a card bean or keeps the raw block.
 * The caller must run registerCardBinders on the adapter so that each bean type produced here has
 * a binder. contactArchive and currentDayCalendar are shared inputs read by both the request
 * loaders and the card builders, so they should be set before a load starts.
 */
package com.wz.platform.home.viewmodel

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import app.util.AppContextHolder
import com.bumptech.glide.Glide
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.getStringByKey
import com.wz.platform.bazi.bean.BaZiNewFortuneDataBean
import com.wz.platform.bazi.bean.PaiPanDataXiPanBean
import com.wz.platform.bazi.bean.PaiPanTotalDataBean
import com.wz.platform.home.bean.ConfigAdBaZiXiPanLiuYunCardBean
import com.wz.platform.home.bean.ConfigAdCurrentArchiveInfoCardBean
import com.wz.platform.home.bean.ConfigAdFestivalRemindCardBean
import com.wz.platform.home.bean.ConfigAdHotRecommendCardBean
import com.wz.platform.home.bean.ConfigAdHoursCardBean
import com.wz.platform.home.bean.ConfigAdBelneTorAndLingQianCardBean
import com.wz.platform.home.bean.ConfigAdBelneTorCardBean
import com.wz.platform.home.bean.ConfigAdQiFuKaiYunNumbersCardBean
import com.wz.platform.home.bean.ConfigAdQiFuTaiCardBean
import com.wz.platform.home.bean.ConfigAdElreVanMingGeEnterCardBean
import com.wz.platform.home.bean.ConfigAdZwBzEnterCardBean
import com.wz.platform.home.bean.StickyTitleListBean
import com.wz.platform.home.ui.adapter.StickyTitleBinder
import com.wz.platform.home.ui.adapter.FestivalRemindCardBinder
import com.wz.platform.home.ui.adapter.BaziElrevanEnterCardAdapter
import com.wz.platform.home.ui.adapter.BelneTorLingQianCard
import com.wz.platform.home.ui.adapter.BelneTorCardAdapter
import com.wz.platform.home.ui.adapter.AnalysisEnterCardAdapter
import com.wz.platform.home.ui.adapter.TodayCountCardAdapter
import com.wz.platform.home.ui.adapter.HotRecommendCardAdapter
import com.wz.platform.home.ui.adapter.ConfigAdQiFuTaiCardAdapter
import com.wz.platform.home.ui.adapter.HoursCardAdapter
import com.wz.platform.home.ui.adapter.BaziXiPanLiuYunCardAdapter
import com.wz.platform.home.ui.adapter.ArchiveCardAdapter
import app.config3.AppHolder
import fortune.FortuneAdFilter
import fortune.FortuneCardFactory
import androidx.recyclerview.widget.RecyclerView
import app.repository.BaZiApi
import android.text.TextUtils
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.view.FastListView
import oms.mmc.repository.dto.model.AdBlockModel
import java.util.Calendar
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.suspendCancellableCoroutine

class CommonConfigAdViewModel : BaseBCPageViewModel() {

    /**
     * Person whose birth data drives every BaZi request; when it is null, all three loaders resume
     * with null at once and the archive-dependent cards are not built.
     */
    var contactArchive: ContactArchive? = null
    /**
     * Reference date passed to the fortune request and to every date-based card builder; it is set
     * when the view model is created and never reassigned inside this class.
     */
    var currentDayCalendar = Calendar.getInstance()
    /**
     * Invoked on each load with the same list that was just passed to updateList.
     */
    var onDataLoaded: ((List<Any>) -> Unit)? = null
    /**
     * Counter shown on the kai yun numbers card; zero means no value has been drawn yet, and it
     * keeps growing across reloads of this instance.
     */
    private var kaiYunNumber = 0


    /**
     * Builds the fortune-type cards and takes part in binder setup through bindList; every use
     * goes through a safe call, so if it is null those cards are left out.
     */
    private var cardHelper: FortuneCardFactory? = FortuneCardFactory()

    /**
     * pageIndex and recyclerView are not read; each call rebuilds the whole list from loadAdList.
     */
    override fun onLoadData(recyclerView: RecyclerView, pageIndex: Int) {
        doUILaunch {
            val adList = loadAdList()
            val finalList = generateAdData(adList)
            updateList(finalList)
            // Fired after updateList, so listeners see the list already applied.
            onDataLoaded?.invoke(finalList)
        }
    }

    /**
     * 核心逻辑：处理广告数据，组装为含卡片数据的最终列表
     */
    private suspend fun generateAdData(originAdList: List<Any>) = withContext(Dispatchers.IO) {
        // Keeps only AdBlockModel items that FortuneAdFilter.isVisible accepts, so every later
        // step sees ad blocks only, and rejected blocks neither load images nor trigger requests.
        val adList = originAdList.filter { it is AdBlockModel && FortuneAdFilter.isVisible(it) }
        // Starts one background-image load per block, all at once inside this IO scope; each
        // drawable is stored on its own block by loadBlockBackground.
        val blockBgDeferredList = adList.filterIsInstance<AdBlockModel>().map { ad ->
            async { loadBlockBackground(ad) }
        }
        // Fortune data is requested only when hasBlockedFlag returns true for these four flags,
        // which are the same flags whose cards read fortuneData below.
        val fortuneDeferred = if (FortuneAdFilter.hasBlockedFlag(
                adList,
                "block_fortune_card",
                "block_fortune_card_bz",
                "block_fortune_daily_summery_card",
                "block_fortune_week_content_card"
            )
        ) {
            async { loadBaZiFortuneData() }
        } else {
            null
        }
        // The xi pan liu yun card needs two responses, so the xi pan request and the full chart
        // request both start together under this one check.
        val hasXiPanCard = FortuneAdFilter.hasBlockedFlag(adList, "bazi_index_xipan_liuyun")
        val xiPanDeferred = if (hasXiPanCard) {
            async { loadPaiPanDataXiPan() }
        } else {
            null
        }
        val xiPanTotalDeferred = if (hasXiPanCard) {
            async { loadPaiPanTotalData() }
        } else {
            null
        }


        // Waits for every image load before building cards, so blocks in the result already carry
        // their drawables; the returned values themselves are not kept here.
        blockBgDeferredList.forEach { it.await() }

        // Null either when no request was made or when the request returned null; both cases
        // disable the cards that need this data.
        val fortuneData = fortuneDeferred?.await()
        val xiPanData = xiPanDeferred?.await()
        val xiPanTotalData = xiPanTotalDeferred?.await()


        val finalList = ArrayList<Any>()
        adList.forEach { item ->
            when (item) {
                is AdBlockModel -> {
                    // Branches are tried in order, and a flag whose data condition fails falls
                    // through to else. For example, a "block_fortune_card" block with fortuneData
                    // null is added as the raw AdBlockModel rather than dropped.
                    when {
                        "block_fortune_card" == item.flag && fortuneData != null && contactArchive != null -> {
                            // Needs both fortune data and an archive; a null result from the
                            // builder adds nothing.
                            cardHelper?.buildFortuneCard(contactArchive!!, fortuneData, item)?.let { finalList.add(it) }
                        }

                        "block_fortune_daily_summery_card" == item.flag && fortuneData != null -> {
                            cardHelper?.buildDailySummaryCard(currentDayCalendar, fortuneData)?.let { finalList.add(it) }
                        }

                        "block_fortune_week_content_card" == item.flag && fortuneData != null -> {
                            cardHelper?.buildWeekCard(currentDayCalendar, fortuneData)?.let { finalList.add(it) }
                        }

                        "block_belnetor_and_lingqian_card" == item.flag -> {
                            finalList.add(FortuneAdFilter.buildBelneTorLingQianCard(currentDayCalendar))
                        }

                        "block_belnetor_card" == item.flag -> {
                            finalList.add(FortuneAdFilter.buildBelneTorCard(currentDayCalendar))
                        }

                        "block_hours_info_card" == item.flag -> {
                            finalList.add(FortuneAdFilter.buildHoursCard(currentDayCalendar))
                        }

                        "block_festival_remind_card" == item.flag -> {
                            finalList.add(FortuneAdFilter.buildFestivalRemindCard(currentDayCalendar))
                        }

                        "block_zw_bz_enter" == item.flag -> {
                            // Passes 1 on the target channel and 0 otherwise.
                            finalList.add(ConfigAdZwBzEnterCardBean(if (AppHolder.instance.isTargetChannel()) 1 else 0))
                        }

                        "block_qifutai_card" == item.flag -> {
                            finalList.add(FortuneAdFilter.buildQiFuTaiCard(item))
                        }

                        "home_title_bar" == item.flag -> {
                            FortuneAdFilter.parseStickyTitle(item)?.let { finalList.add(it) }
                        }

                        "home_current_archive_info" == item.flag -> {
                            // This branch matches on the flag alone, so without an archive the
                            // block adds nothing instead of reaching else.
                            contactArchive?.let { finalList.add(ConfigAdCurrentArchiveInfoCardBean(it)) }
                        }

                        "block_gm_zw_bz_analysis_enter" == item.flag -> {
                            val isShowVip = AppHolder.instance.isTargetChannel()
                            finalList.add(ConfigAdElreVanMingGeEnterCardBean(isShowVip, currentDayCalendar.get(Calendar.YEAR)))
                        }

                        "block_fortune_card_bz" == item.flag && fortuneData != null -> {
                            cardHelper?.buildBaZiCard(currentDayCalendar, fortuneData)?.let { finalList.add(it) }
                        }


                        "bazi_index_xipan_liuyun" == item.flag && xiPanData != null && xiPanTotalData != null -> {
                            // Both responses are required; if either is null, the raw block is
                            // kept through else.
                            FortuneAdFilter.buildXiPanLiuYunCard(xiPanData, xiPanTotalData)?.let { finalList.add(it) }
                        }

                        "index_hot_recommend_cs" == item.flag -> {
                            // A block without an adList adds nothing here.
                            item.adList?.let { finalList.add(ConfigAdHotRecommendCardBean(item.title, it)) }
                        }

                        "index_qifu_kaiyun_numbers" == item.flag -> {
                            // The first draw picks a start value in 500..999, and each later load
                            // adds 5..9; for example, 732 becomes 739 after a step of 7. Both
                            // draws are seeded with the current time.
                            if(kaiYunNumber==0){
                                val random= Random(System.currentTimeMillis())
                                kaiYunNumber=random.nextInt(500, 1000)
                            }else{
                                val random= Random(System.currentTimeMillis())
                                kaiYunNumber+=random.nextInt(5, 10)
                            }
                            finalList.add(ConfigAdQiFuKaiYunNumbersCardBean(kaiYunNumber))
                        }


                        else -> {
                            // Blocks with any other flag are kept unchanged in their original
                            // position.
                            finalList.add(item)
                        }
                    }
                }
            }
        }

        // Runs after assembly, so only blocks left as raw AdBlockModel items reach
        // filterAppCheckAds; converted card beans are skipped by the cast.
        finalList.forEach { item ->
            (item as? AdBlockModel)?.let { FortuneAdFilter.filterAppCheckAds(it) }

        }
        // Returned from the IO context, and onLoadData continues with it in the launch that called
        // generateAdData.
        return@withContext finalList
    }

    /**
     * 界面注册代码
     */
    fun registerCardBinders(activity: FragmentActivity, mFastListView: FastListView?, configAdAdapter: RAdapter) {
        // Without a list view nothing is registered, including the cardHelper binders.
        if (mFastListView != null) {
            configAdAdapter.register(
                ConfigAdBelneTorAndLingQianCardBean::class.java,
                BelneTorLingQianCard(activity)
            )
            configAdAdapter.register(
                ConfigAdBelneTorCardBean::class.java,
                BelneTorCardAdapter(activity)
            )
            configAdAdapter.register(
                ConfigAdHoursCardBean::class.java,
                HoursCardAdapter(activity)
            )
            configAdAdapter.register(
                ConfigAdFestivalRemindCardBean::class.java,
                FestivalRemindCardBinder(activity)
            )
            // Lets cardHelper set up binders for the fortune-type beans it builds in
            // generateAdData.
            cardHelper?.bindList(activity, mFastListView, configAdAdapter)
            configAdAdapter.register(ConfigAdZwBzEnterCardBean::class.java, BaziElrevanEnterCardAdapter(activity))
            configAdAdapter.register(ConfigAdQiFuTaiCardBean::class.java, ConfigAdQiFuTaiCardAdapter(activity))
            // Throws if the list view has no vRecyclerView, because the sticky title binder is
            // given that RecyclerView.
            configAdAdapter.register(StickyTitleListBean::class.java, StickyTitleBinder(activity, mFastListView.vRecyclerView!!))
            configAdAdapter.register(ConfigAdCurrentArchiveInfoCardBean::class.java, ArchiveCardAdapter(activity))
            configAdAdapter.register(ConfigAdElreVanMingGeEnterCardBean::class.java, AnalysisEnterCardAdapter(activity))
            configAdAdapter.register(ConfigAdBaZiXiPanLiuYunCardBean::class.java, BaziXiPanLiuYunCardAdapter(activity))
            configAdAdapter.register(ConfigAdQiFuKaiYunNumbersCardBean::class.java, TodayCountCardAdapter(activity))

            configAdAdapter.register(ConfigAdQiFuKaiYunNumbersCardBean::class.java, TodayCountCardAdapter(activity))
            configAdAdapter.register(ConfigAdHotRecommendCardBean::class.java, HotRecommendCardAdapter(activity))
        }

    }

    /**
     *  加载广告背景图
     */
    private suspend fun loadBlockBackground(item: AdBlockModel): Drawable? = suspendCancellableCoroutine { cont ->
        val safeResume: () -> Unit = {
            if (cont.isActive) cont.resume(null)
        }

        // A block whose extend is empty, or has an empty "blockBgUrl" value, resumes with null at
        // once, so the await in generateAdData does not wait on it.
        val extend = item.extend
        if (TextUtils.isEmpty(extend)) {
            safeResume()
            return@suspendCancellableCoroutine
        }
        val bgUrl = getStringByKey(extend, "blockBgUrl")
        if (bgUrl.isEmpty()) {
            safeResume()
            return@suspendCancellableCoroutine
        }

        // Loads with the application context, so the request is not tied to an activity's
        // lifecycle.
        Glide.with(AppContextHolder.instance.context).asDrawable().load(bgUrl)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The drawable is saved on the block before resuming, which is how the block
                    // carries its background into the final list.
                    item.setBlockBgDrawable(resource)
                    if (cont.isActive) cont.resume(resource)
                }

                // A failed load still resumes with null so that the await in generateAdData
                // completes.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    safeResume()
                }
            })

    }

    /**
     *  加载八字相关数据
     */
    private suspend fun loadBaZiFortuneData(): BaZiNewFortuneDataBean? = suspendCancellableCoroutine<BaZiNewFortuneDataBean?> { cont ->
        val baseFormat = "yyyy-MM-dd HH:mm:ss"
        // The isActive guard keeps a late or repeated callback from resuming a continuation that
        // is already finished or cancelled, which would throw.
        val safeResume: (BaZiNewFortuneDataBean?) -> Unit = {
            if (cont.isActive) cont.resume(it)
        }
        // With no archive no request is sent; the loader resumes with null and leaves the suspend
        // block.
        val archive = contactArchive ?: run {
            safeResume(null)
            return@suspendCancellableCoroutine
        }

        // Birth time is formatted with baseFormat and the request is made for currentDayCalendar;
        // whatever the callback delivers, null or not, becomes the result.
        BaZiApi.getBaZiNewFortune(
            archive.name,
            archive.getBirthFormatByFormatStr(baseFormat),
            archive.gender,
            currentDayCalendar
        ) { safeResume.invoke(it) }
    }

    /**
     * 加载系盘

     */
    private suspend fun loadPaiPanDataXiPan(): PaiPanDataXiPanBean? = suspendCancellableCoroutine<PaiPanDataXiPanBean?> {
        // Here the lambda's it is the continuation, so the guard reads it.isActive.
        val safeResume: (PaiPanDataXiPanBean?) -> Unit = { data ->
            if (it.isActive) it.resume(data)
        }

        val archive = contactArchive ?: run {
            safeResume(null)
            return@suspendCancellableCoroutine
        }
        // Uses the archive's professional-pan birthday, gender and region request strings, unlike
        // the fortune request, which formats the birth time itself.
        BaZiApi.getXiPan(
            archive.name, archive.professionalPanApiRequestBirthdayStr,
            archive.apiRequestGenderStr, archive.apiRequestAppRegionId
        ) { resultData -> safeResume(resultData) }
    }

    /**
     * 加载总盘

     */
    private suspend fun loadPaiPanTotalData(): PaiPanTotalDataBean? = suspendCancellableCoroutine<PaiPanTotalDataBean?> {
        // Same guarded resume as the xi pan loader.
        val safeResume: (PaiPanTotalDataBean?) -> Unit = { data ->
            if (it.isActive) it.resume(data)
        }
        val archive = contactArchive ?: run {
            safeResume(null)
            return@suspendCancellableCoroutine
        }
        // Takes the same inputs as getXiPan; generateAdData starts both together and builds the
        // card only if both return non-null.
        BaZiApi.getFullChart(
            archive.name, archive.professionalPanApiRequestBirthdayStr,
            archive.apiRequestGenderStr, archive.apiRequestAppRegionId
        ) { resultData -> safeResume.invoke(resultData) }

    }

}
