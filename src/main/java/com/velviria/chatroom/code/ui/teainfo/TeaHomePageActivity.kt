/*
 * Shows a teacher's home page with two lists filled from TeaInfoViewModel: a fixed header list and
 * a scrolling content list, plus four tabs kept in step with the content list. onCreate reads the
 * teacher uid and starts loading. refreshCallback then pushes the view model's headerItems and
 * items into the two adapters, and pull-to-refresh, follow, intro and category changes all reuse
 * it. Tapping a tab scrolls the content list to a fixed position, and scrolling the list selects
 * the matching tab. The flags tabSelectLocked and scrollLocked keep each direction from setting
 * off the other.
 */
package com.velviria.chatroom.code.ui.teainfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.bean.MasterAnswerListBean
import com.velviria.bountycommunity.utils.StatusBarUtils
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.R
import com.velviria.chatroom.code.dialog.ConsultOrderServerDialog
import com.velviria.chatroom.code.ui.teainfo.item.NoDataViewBinder
import com.velviria.chatroom.code.ui.teainfo.item.SpaceViewBinder
import com.velviria.chatroom.code.ui.teainfo.item.TeaInfoCategoryViewBinder
import com.velviria.chatroom.code.ui.teainfo.item.TeaInfoContentViewBinder
import com.velviria.chatroom.code.ui.teainfo.item.TeaInfoServiceViewBinder
import com.velviria.chatroom.code.ui.teainfo.item.TeaInfoTopViewBinder
import com.velviria.chatroom.code.ui.teainfo.item.TeacherAnswerListItem
import com.velviria.chatroom.code.ui.teainfo.item.TeacherEvaluateListItem
import com.velviria.chatroom.code.ui.teainfo.model.NoDataModel
import com.velviria.chatroom.code.ui.teainfo.model.SerCategoryListResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaEvaListResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaInfoResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceListResult
import com.velviria.chatroom.code.viewModel.TeaInfoViewModel
import oms.mmc.fastlist.view.StatusView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import space.SpaceModel
import com.wz.platform.base.util.StatusBarHelper
import app.resource.dpToPxInt
import app.resource.spToPx
import app.resource.getStringRes
import app.resource.setOnClickLambda
import app.tabs.TabStyler
import analytics.Analytics
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import kotlin.math.abs

/**
 * Registered as an ARouter route so the page can be opened by path; the teacher id is read from
 * the CONSULT_UID string extra.
 */
@Route(path = "/chatroom/teacher_home")
class TeaHomePageActivity : AppCompatActivity() {

    private val statusView: StatusView by lazy { findViewById(R.id.statusView) }
    private val refreshView: SmartRefreshLayout by lazy { findViewById(R.id.refresh_view) }
    private val recyclerViewTop: RecyclerView by lazy { findViewById(R.id.recyclerview_top) }
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    private val giveView: TextView by lazy { findViewById(R.id.tv_give) }
    private val bottomLayout: RelativeLayout by lazy { findViewById(R.id.rlBottom) }
    private val consultView: TextView by lazy { findViewById(R.id.tv_consult) }
    private val tabLayout: TabLayout by lazy { findViewById(R.id.tab_layout) }

    private val teaInfoViewModel: TeaInfoViewModel by lazy {
        ViewModelProvider(this).get(TeaInfoViewModel::class.java)
    }

    private val topAdapter: RAdapter by lazy { RAdapter() }
    /**
     * Layout manager for the header list; vertical scrolling is disabled, see MyLayoutManager.
     */
    private val topLayoutManager: MyLayoutManager by lazy { MyLayoutManager(this) }
    private val adapter: RAdapter by lazy { RAdapter() }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Set just before a programmatic selectTab so that onTabSelected ignores that one call instead
     * of scrolling the list back.
     */
    private var tabSelectLocked = false
    /**
     * Set when the user taps a tab so the smooth scroll that follows does not re-select tabs part
     * way; any touch on the content list clears it.
     */
    private var scrollLocked = false
    /**
     * Tab index last derived from scrolling; onScrolled compares against it so selectTab runs only
     * when the index actually changes.
     */
    private var currentTab = 0

    /**
     * Shared completion handler for every load. When isRefresh is true it ends the pull-to-refresh
     * spinner and, if there is no header data, shows the empty state. Whenever header data exists,
     * both adapters are reloaded from the view model. A call with isRefresh false and no header
     * data changes nothing on screen.
     */
    private val refreshCallback: (Boolean) -> Unit = { isRefresh ->
        if (isRefresh) {
            refreshView.finishRefresh()
        }

        if (teaInfoViewModel.headerItems.isEmpty()) {
            if (isRefresh) {
                statusView.showEmpty()
            }
        } else {
            topAdapter.refreshList(teaInfoViewModel.headerItems, null)
            adapter.refreshList(teaInfoViewModel.items, null)
            statusView.showContent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.apply(this)
        setContentView(R.layout.chat_room_activity_tea_home_page)

        initView()
        setupRecyclerViews()
        registerAdapters()

        // The loading view stays up until refreshCallback swaps in content or the empty view.
        statusView.showLoading()
        // The uid is kept in the view model so later reloads, follow and chat reuse it; a missing
        // extra falls back to "0".
        teaInfoViewModel.uid = intent.getStringExtra("CONSULT_UID") ?: "0"
        teaInfoViewModel.loadTeaInfo(teaInfoViewModel.uid, refreshCallback)

        Analytics.track("V110_chat_teacher_main|老师页面")
    }

    private fun setupRecyclerViews() {
        recyclerView.apply {
            itemAnimator = null
            layoutManager = this@TeaHomePageActivity.layoutManager
            adapter = this@TeaHomePageActivity.adapter

            addItemDecoration(
                ItemDecoration(
                    0,
                    dpToPxInt(20),
                    0,
                    dpToPxInt(20),
                    "linear_vertical_type",
                    dpToPxInt(15)
                )
            )

            addScrollListener()
            // Any touch hands control back to the user: scrollLocked clears so scrolling updates
            // the tabs again, and returning false leaves the event to the RecyclerView.
            setOnTouchListener { _, _ ->
                scrollLocked = false
                false
            }
        }

        recyclerViewTop.apply {
            itemAnimator = null
            layoutManager = topLayoutManager
            adapter = topAdapter
            // With nested scrolling off and MyLayoutManager refusing vertical scroll, this header
            // list never scrolls on its own.
            isNestedScrollingEnabled = false
        }
    }

    private fun initView() {
        refreshView.setOnRefreshListener { teaInfoViewModel.loadTeaInfo(teaInfoViewModel.uid, refreshCallback) }

        // Teachers get no reward or chat bar. For other users the click handlers read teaInfo and
        // uid at click time, so they use whatever the latest load stored.
        if (UserIdentityManager.getInstance().isTeacher()) {
            bottomLayout.visibility = View.GONE
        } else {
            bottomLayout.visibility = View.VISIBLE
            giveView.setOnClickLambda {
                CommunityIntentHelper.rewardTeacher(teaInfoViewModel.teaInfo)
            }
            consultView.setOnClickLambda {
                Analytics.trackWithValue("V114_chat_click|用户点击私聊", "老师主页")
                CommunityIntentHelper.goChatWithUser(this, teaInfoViewModel.uid)
                Analytics.track("V110_chat_teacher_main_call|老师页面-底部私聊")
            }
        }

        val tabStyler = TabStyler(tabLayout, this) { config ->
            config.indicatorDrawable = R.drawable.chat_tea_info_tab_i_layer
            config.useLayerIndicator = true
            config.indicatorFullWidth = false
            config.normalTextSize = spToPx(16f)
            config.selectedTextSize = spToPx(16f)
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // This is a programmatic select from onScrolled, so the flag is reset and the list
                // is not scrolled.
                if (tabSelectLocked) {
                    tabSelectLocked = false
                    return
                }

                scrollLocked = true
                tabStyler.applySelection(tab.position)

                // Maps tab index to content position as 0→0, 1→1, 2→3, 3→4. Position 2 belongs to
                // the second tab, which getCurrentTabIndex mirrors.
                when (tab.position) {
                    0 -> scrollToTab(0)
                    1 -> scrollToTab(1)
                    2 -> scrollToTab(3)
                    3 -> scrollToTab(4)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        // The first addTab on an empty TabLayout selects that tab and runs the listener above, so
        // scrollLocked is already true before the user first touches the list.
        addTabItem(tabStyler, getStringRes(R.string.chat_introduce))
        addTabItem(tabStyler, getStringRes(R.string.chat_server))
        addTabItem(tabStyler, getStringRes(R.string.chat_answer))
        addTabItem(tabStyler, getStringRes(R.string.chat_comment))

        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        val holderView = findViewById<View>(R.id.holderView)
        // lp is captured once here and changed in place by updateHolderHeight on each offset
        // change.
        val lp = holderView.layoutParams as LinearLayout.LayoutParams

        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            updateHolderHeight(statusBarHeight, lp, holderView, appBarLayout, verticalOffset)
        }
    }

    private fun updateHolderHeight(
        statusBarHeight: Int,
        lp: LinearLayout.LayoutParams,
        holderView: View,
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        val range = appBarLayout.getTotalScrollRange()
        // verticalOffset runs from 0 when expanded down to -range when collapsed, so the holder
        // grows with the collapse fraction. Example: statusBarHeight = 120, range = 300,
        // offset = -150 gives a height of 60.
        val holderHeight = abs((statusBarHeight * (verticalOffset * 1.0f / range)).toInt())
        // Laid out again only when the height changes: the app bar tells its offset on every layout.
        if (lp.height != holderHeight) {
            lp.height = holderHeight
            holderView.layoutParams = lp
        }
    }

    private fun registerAdapters() {
        topAdapter.register(
            TeaInfoResult::class.java,
            TeaInfoTopViewBinder { isFollow ->
                teaInfoViewModel.follow(!isFollow, teaInfoViewModel.uid) {
                    teaInfoViewModel.reloadTeaInfoAfterFollow(teaInfoViewModel.uid, refreshCallback)
                    val intent = Intent()
                    intent.putExtra("REFRESH_FOLLOW_STATUS", !isFollow)
                    setResult(Activity.RESULT_OK, intent)
                }
            }
        )

        adapter.register(
            TeaInfoResult::class.java,
            TeaInfoContentViewBinder {
                // The view model applies the intro change and reports back through the shared
                // refreshCallback.
                teaInfoViewModel.changeIntro(refreshCallback)
            }
        )
        // The category binder gets teaInfo through a lambda, so it reads the value current at bind
        // time rather than the one at registration.
        adapter.register(
            SerCategoryListResult::class.java,
            TeaInfoCategoryViewBinder(
                { teaInfoViewModel.teaInfo },
                { category ->
                    teaInfoViewModel.changeCategory(category, refreshCallback)
                }
            )
        )
        adapter.register(
            TeaServiceListResult::class.java,
            TeaInfoServiceViewBinder { item ->
                ConsultOrderServerDialog(this, item).showPopup()
            }
        )
        adapter.register(NoDataModel::class.java, NoDataViewBinder())
        adapter.register(MasterAnswerListBean::class.java, TeacherAnswerListItem(this))
        adapter.register(TeaEvaListResult::class.java, TeacherEvaluateListItem())

        adapter.register(SpaceModel::class.java, SpaceViewBinder())
    }

    /**
     * scrollToPosition only brings the item into view, which when jumping down often leaves it at
     * the bottom edge. After the next layout pass, alignToPosition slides it up to the top.
     */
    private fun scrollToTab(index: Int) {
        recyclerView.scrollToPosition(index)
        recyclerView.post {
            alignToPosition(index)
        }
    }

    private fun alignToPosition(position: Int) {
        // If no view exists at that position yet, nothing is scrolled.
        val view = layoutManager.findViewByPosition(position) ?: return
        val top = view.top
        // Scrolls in one direction only: an item already at or above the top edge is left where it
        // is. Example: top = 240 scrolls the list up by 240 px.
        if (top > 0) {
            recyclerView.smoothScrollBy(0, top)
        }
    }

    private fun addScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Ignored while a tab tap is driving the scroll.
                if (scrollLocked) return

                val index = getCurrentTabIndex()
                if (currentTab != index) {
                    currentTab = index
                    // The flag brackets selectTab because the listener runs synchronously.
                    // Resetting it afterwards also covers a tab that is already selected, where
                    // onTabSelected is not called and would never clear it.
                    tabSelectLocked = true
                    tabLayout.selectTab(tabLayout.getTabAt(currentTab))
                    tabSelectLocked = false
                }
            }
        })
    }

    // Maps the first visible content item to the tab it belongs to.
    private fun getCurrentTabIndex(): Int {
        // Position 0 maps to tab 0, positions 1 and 2 to tab 1, and 3 to tab 2. Anything later,
        // including -1 when nothing is visible, maps to tab 3.
        return when (layoutManager.findFirstVisibleItemPosition()) {
            0 -> 0
            1, 2 -> 1
            3 -> 2
            else -> 3
        }
    }

    private fun addTabItem(tabStyler: TabStyler, title: String) {
        // The tab's view is built through TabStyler before the tab joins the layout.
        val tab = tabStyler.tabLayout.newTab()
        tabStyler.createTabView(tab, title)
        tabStyler.tabLayout.addTab(tab)
    }

    /**
     * Layout manager for the header list; it refuses vertical scrolling, so drags on the header
     * never scroll it.
     */
    class MyLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean = false
    }
}
