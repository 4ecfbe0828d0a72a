/*
 * Shows a four-tab pager of fortune pages (today, tomorrow, month, year) under a header with the
 * current contact archive's name and a gender avatar. The base pager activity drives it through
 * initConfig, initView, addPagerItems and initData. showArchive writes through the view fields
 * that initView looks up, so the header only changes once those are set. Tapping the avatar or the
 * name opens archive selection. The chosen archive goes into the header and is pushed to each page
 * fragment that is attached at that moment, while recordId keeps the shown archive's id for the
 * next selection.
 */
package com.wz.platform.home.ui.activity

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config3.AppHolder
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.base.ui.activity.BaseWzPagerActivity
import com.wz.platform.bazi.ui.fragment.BaZiFortuneMonthFragment
import com.wz.platform.bazi.ui.fragment.BaZiFortuneYearFragment
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanBaseNeedPayFragment
import com.wz.platform.common.ui.fragment.CommonNeedArchiveFragment
import com.wz.platform.home.R
import com.wz.platform.home.ui.fragment.CommonConfigAdFragment
import com.wz.platform.home.ui.fragment.HomeDailyFortuneFragment
import com.wz.platform.home.util.HomeIntentHelper
import com.wz.platform.elrevan.base.BaseWithNeedPayArchiveFragment
import com.wz.platform.elrevan.ui.fragment.ElreVanFortuneMonthFragment
import com.wz.platform.elrevan.ui.fragment.ElreVanFortuneYearFragment
import app.resource.getColorRes
import app.resource.getStringRes
import app.archive.ContactArchiveManager
import oms.mmc.fastlist.view.TopBarView
import pageconfig.PageConfig
import pager.PagerItem
import com.wz.platform.base.util.StatusBarHelper
import fortune.ui.TopBarHelper
import kotlin.collections.listOf

//运势
class HomeFortuneActivity : BaseWzPagerActivity() {

    /** 标题栏 */
    private var topBarView: TopBarView? = null

    /** 用户头像 */
    private var avatarView: ImageView? = null

    /** 档案名称 */
    private var nameView: TextView? = null

    /**
     * Id of the archive in the header, empty when none is shown; it is passed back as
     * originArchiveId when the selection page opens.
     */
    private var recordId = ""

    private fun onSelectArchiveClick(view: View) {
        // The selection result arrives as an Intent in the trailing lambda and is handed to
        // onArchiveSelected.
        ArchiveIntentHelper.goArchiveAddOrSelect(
            context = this,
            originArchiveId = recordId,
            fromType = "select_normal",
        ) { data -> onArchiveSelected(data) }
    }

    /** 选择了档案 */
    private fun onArchiveSelected(intent: Intent?) {
        // With no result Intent or no "archive" extra, the method returns and nothing in the
        // header or the pages changes.
        val archive = intent?.getSerializableExtra("archive") as ContactArchive? ?: return
        propagateArchive(archive)
    }

    private fun showArchive(archive: ContactArchive?) {
        // A null archive only clears recordId; the name and avatar keep whatever they last showed.
        recordId = archive?.recordId ?: ""
        archive?.let {
            nameView?.text = it.name
            // The avatar is picked from isMale alone: true gives the male drawable, anything else
            // the female one.
            val avatarResId = if (it.isMale) {
                com.wz.platform.archive.R.drawable.archive_avatar_male
            } else {
                com.wz.platform.archive.R.drawable.archive_avatar_female
            }
            avatarView?.setImageResource(avatarResId)
        }
    }

    private fun createFragments(): List<PagerItem> {
        val fragments = mutableListOf<PagerItem>()

        // 今日和明日使用通用的运势模块
        val fortuneFactory = HomeDailyFortuneFragment
        // Both daily pages are built from the same intent extras; the second call passes false and
        // is placed under the tomorrow tab below.
        val dailyFragmentToday = fortuneFactory.newInstance(intent.extras)
        val dailyFragmentTomorrow = fortuneFactory.newInstance(intent.extras, false)

        // 月份和年份，使用不同的逻辑
        val monthFragment: CommonNeedArchiveFragment
        val yearFragment: CommonNeedArchiveFragment
        // The target channel uses the ElreVan month and year pages. Every other channel uses BaZi.
        if (AppHolder.getLazyInstance().isTargetChannel()) {
            // Both branches produce CommonNeedArchiveFragment subclasses, so the argument and tab
            // code below does not depend on the channel.
            monthFragment = ElreVanFortuneMonthFragment()
            yearFragment = ElreVanFortuneYearFragment()
        } else {
            monthFragment = BaZiFortuneMonthFragment()
            yearFragment = BaZiFortuneYearFragment()
        }

        // Only the month and year pages get arguments here; the daily pages already received the
        // extras through newInstance.
        listOf(monthFragment, yearFragment).forEach { fragment ->
            attachArguments(fragment)
        }

        // The order of the adds fixes the tab positions 0 to 3, which selectTab and the eventIds
        // list in trackTabClick both rely on.
        fragments.add(
            PagerItem(
                dailyFragmentToday,
                getStringRes(R.string.home_fortune_total_tab_today),
                1
            )
        )
        fragments.add(
            PagerItem(
                dailyFragmentTomorrow,
                getStringRes(R.string.home_fortune_total_tab_tomorrow),
                2
            )
        )
        fragments.add(
            PagerItem(
                monthFragment,
                getStringRes(R.string.home_fortune_total_tab_month),
                3
            )
        )
        fragments.add(
            PagerItem(
                yearFragment,
                getStringRes(R.string.home_fortune_total_tab_year),
                4
            )
        )
        return fragments
    }

    private fun selectInitialTab() {
        // 0 is the default and the pager already starts there, so nothing is done; other values go
        // to selectTab, which ignores any that are out of range.
        val tabIndex = intent.getIntExtra("tabIndex", 0)
        if (tabIndex != 0) {
            selectTab(tabIndex)
        }
    }

    private fun onSignInClick() = HomeIntentHelper.goSignIn(this)

    private fun onDrawPrizeClick(view: View) = HomeIntentHelper.goDrawPrize(this)

    override fun initView() {
        super.initView()

        StatusBarHelper.setupImmersive(this)
        StatusBarHelper.setupStatusBar(this)

        // The page background is set on the pager container, and the header views below are also
        // searched for inside it.
        getPagerContainer()?.setBackgroundColor(getColorRes(com.wz.platform.base.R.color.base_color_f5))
        topBarView = getPagerContainer()?.findViewById(R.id.vTopBarView)
        avatarView = getPagerContainer()?.findViewById(R.id.vUserAvatar)
        nameView = getPagerContainer()?.findViewById(R.id.vUserName)
        // This must run after the three lookups, because it attaches listeners to the fields they
        // fill; a view that was not found gets no listener.
        bindClickListeners()

        topBarView?.let {
            TopBarHelper.addLeftAction(it, R.drawable.home_sign_in_ic) {
                onSignInClick()
            }
        }

        // Unlike the header views, the draw-prize button is looked up on the whole activity.
        findViewById<View>(R.id.ivDrawPrize).setOnClickListener {
            onDrawPrizeClick(it)
        }
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.setLayoutId(R.layout.activity_home_fortune_total)
        TopBarHelper.applyTopBarStyle(config)
        // Pages further than one step from the current tab may not be attached, and
        // propagateArchive skips fragments that are not added.
        config.setOffscreenPageLimit(1)
        // The listener receives the selected page index and passes it straight to the analytics
        // tracking.
        config.setOnPageSelectedListener {
            trackTabClick(it)
        }
    }

    override fun addPagerItems(pages: MutableList<PagerItem>) {
        pages.addAll(createFragments())
    }

    override fun initData() {
        super.initData()
        // The initial tab is selected before the archive is loaded, and the archive only goes into
        // the header here, not into the pages.
        selectInitialTab()
        loadInitialArchive()
    }

    /**
     * Indexes outside the current page count are ignored, so with four pages 4 or -1 does nothing;
     * false switches pages without the scroll animation.
     */
    fun selectTab(index: Int) {
        val size = getPagerItems()?.size ?: 0
        if (index in 0 until size) {
            getViewPager()?.setCurrentItem(index, false)
        }
    }

    private fun trackTabClick(index: Int) {
        // Entries line up with tab positions, so selecting index 2 (month) sends the liuyue event
        // string, which is passed whole, including the text after '|'.
        val eventIds = listOf(
            "v102_shouye_yunshi_jinri|运势分析的今日模块展示",
            "v102_shouye_yunshi_mingri|运势分析的明日模块展示",
            "v102_shouye_yunshi_liuyue|运势分析的流月模块展示",
            "v102_shouye_yunshi_liunian|运势分析的流年模块展示",
        )
        if (index in eventIds.indices) {
            Analytics.onEvent(eventIds[index])
        }
    }

    /**
     * The header is updated first, then each added and not detached fragment is updated by its
     * type; `when` runs only the first matching branch, and fragments of other types are left as
     * they are.
     */
    private fun propagateArchive(archive: ContactArchive) {
        showArchive(archive)
        getPagerItems()?.forEach { page ->
            val pageFragment = page.fragment
            if (pageFragment.isAdded && !pageFragment.isDetached) {
                when (pageFragment) {
                    is BaZiPanBaseNeedPayFragment -> {
                        // The archive is set before requestRefresh so the refresh works with the
                        // new archive.
                        pageFragment.setArchive(archive)
                        pageFragment.requestRefresh()
                    }

                    is CommonConfigAdFragment -> pageFragment.updateArchive(archive)
                    is BaseWithNeedPayArchiveFragment -> {
                        // These three calls run in this order: update the archive, then
                        // onPayCompleted, then prepareArchiveContent.
                        pageFragment.updateArchive(archive)
                        pageFragment.onPayCompleted()
                        pageFragment.prepareArchiveContent()
                    }
                }
            }
        }
    }

    /**
     * Copies the intent extras into a new Bundle, or starts from an empty one when there are none,
     * so putting the flag does not change the intent's extras and each fragment gets its own
     * arguments.
     */
    private fun attachArguments(fragment: Fragment) {
        (intent.extras?.let { Bundle(it) } ?: Bundle()).apply {
            putBoolean("isShowTopUserInfoView", false)
        }.let { fragment.setArguments(it) }
    }

    private fun loadInitialArchive() {
        // An "archive" extra wins over the manager's selected archive; if both are null,
        // showArchive leaves the header untouched.
        val archive = intent.extras?.getSerializable("archive") as ContactArchive?
            ?: ContactArchiveManager.getInstance().selectedArchive
        showArchive(archive)
    }

    private fun bindClickListeners() {
        // One listener is shared, so the avatar and the name both open archive selection.
        val listener: View.OnClickListener = View.OnClickListener { v -> onSelectArchiveClick(v) }
        avatarView?.setOnClickListener(listener)
        nameView?.setOnClickListener(listener)
    }

}
