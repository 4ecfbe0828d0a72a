/*
 * Builds a two-page home screen: a ViewPager2 holding a purchase page and a personal page, kept in
 * step with a RadioGroup and a title bar whose right-hand action changes with the page. onCreate
 * reads the host activity's "data" extra into lampId before any view exists, so initView can pass
 * it to the purchase page. onCreate also registers a receiver for the update action. When that
 * broadcast arrives, the pager jumps to the second page, which refreshes, and a link may be
 * opened. The receiver is unregistered in onDestroy.
 */
package com.talvavan.elrevan.lib.system.ui.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.talvavan.mingdeng.MingDengService
import com.talvavan.mingdeng.fragment.BuyFragment
import com.talvavan.mingdeng.fragment.MyFragment
import com.talvavan.mingdeng.view.GuideDialog
import com.talvavan.mingdeng.view.VipBottomView
import pager.PagerItem
import oms.mmc.fastpager.adapter.FastPagerAdapter
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import org.json.JSONObject
import analytics.SystemHelper
import analytics.Analytics
import config.ApiClient
import link.LinkUtils

class MDMainFragment : Fragment() {
    private var viewPager: ViewPager2? = null
    private var myFragment: MyFragment? = null
    /**
     * Stays null when there is no host activity or its intent has no "data" extra.
     */
    private var lampId: String? = null
    private var updateReceiver: UpdateBroadcastReceiver? = null
    /**
     * Broadcasts must carry exactly this action string to reach UpdateBroadcastReceiver.
     */
    private val updateAction = "qifumingdeng_update"
    private var vipBottomView: VipBottomView? = null
    fun getMyFragment(): MyFragment? {
        return myFragment
    }

    fun getViewPager(): ViewPager2? {
        return viewPager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.onEvent(activity, "qfmd_qingdengge_diandeng_home")
        // Despite its name, this holds the extra's string, not an Intent. lampId is set only when
        // that string is non-null.
        val intent = if (activity != null && activity!!.intent != null) {
            activity!!.intent.getStringExtra("data")
        } else {
            null
        }
        if (intent != null) {
            lampId = if (activity != null && activity!!.intent != null) {
                activity!!.intent.getStringExtra("data")
            } else {
                null
            }
        }
        // Registration happens before onCreateView, so onReceive can run while viewPager and
        // myFragment are still null, which is why it reaches them with safe calls.
        registerUpdateReceiver()
        SystemHelper.init(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.activity_mdmain_home, container, false)
        initView(root)
        return root
    }

    private fun initView(root: View) {
        viewPager = root.findViewById(R.id.viewPager)
        vipBottomView = root.findViewById(R.id.vipView)
        vipBottomView?.setContent("会员免费点亮90天任意灯", "祈福许愿 全场7折", "立省¥68")
        val lampBuy: RadioButton = root.findViewById(R.id.lampBuy)
        val lampCenter: RadioButton = root.findViewById(R.id.lampCenter)
        val toolTitleView: TextView = root.findViewById(R.id.qfmdTitleNameView)
        val ivTitleLeft = root.findViewById<ImageView>(R.id.qfmdTitleLeftView)
        ivTitleLeft.visibility = View.GONE
        // This runs before the adapter is set below, so it reflects the pager's starting position,
        // not a page the user chose.
        if (viewPager != null && viewPager!!.currentItem == 0) {
            vipBottomView?.setJoinBtnUmeng("明灯_首页_VIP购买：v1024_qfmd_sy_vip")
        } else {
            vipBottomView?.setJoinBtnUmeng("明灯_灯_点灯_VIP:v1024_mingdeng_vip")
        }
        val fragmentList: MutableList<Fragment> = ArrayList()
        val titleId = arrayOf(getString(R.string.md_qingdengge), getString(R.string.md_gongdengge))
        myFragment = MyFragment()
        fragmentList.add(BuyFragment.getInstance(lampId))
        fragmentList.add(myFragment!!)
        val listData: MutableList<PagerItem> = ArrayList<PagerItem>()
        // The second argument is the page title and the Long is the item id, matching the
        // positions 0 and 1 that the page callback and radio buttons use.
        listData.add(PagerItem(BuyFragment.getInstance(lampId), titleId[0], 0L))
        listData.add(PagerItem(myFragment!!, titleId[1], 1L))
        // With no activity, the pager gets a null adapter and shows no pages.
        val adapter = if (activity != null) {
            FastPagerAdapter(activity!!, listData)
        } else {
            null
        }
        viewPager!!.adapter = adapter
        val titleRightView: TextView = root.findViewById(R.id.qfmdTitleRightView)
        titleRightView.visibility = View.VISIBLE
        titleRightView.setText(R.string.md_shuoming)
        // On page 0 this same button later gets onGuideTitleClick, which does the same thing. Both
        // open the guide dialog.
        titleRightView.setOnClickListener { onTitleRightClick(it) }
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    lampBuy.isChecked = true
                    lampCenter.isChecked = false
                    toolTitleView.text = getString(R.string.md_qingdengge)
                    titleRightView.visibility = View.VISIBLE
                    titleRightView.setText(R.string.md_shuoming)
                    titleRightView.setOnClickListener { onGuideTitleClick(it) }
                } else {
                    Analytics.onEventWithLabel(activity, "qfmd_qingdengge_diandeng_click", "点击我的明灯")
                    lampBuy.isChecked = false
                    lampCenter.isChecked = true
                    toolTitleView.text = getString(R.string.md_gongdengge)
                    // Reads the "mingdeng_right_url" setting through ApiClient. The inline JSON is
                    // the default, and it enables an "在线明灯" entry.
                    val jsonObjectString = ApiClient.getInstance()
                        .getValue(
                            activity,
                            "mingdeng_right_url",
                            "{\"isShow\":true,\"title\":\"在线明灯\",\"url\":\"https://lamp.example/xuyuandiandeng/index.html\"}"
                        )
                    val jsonObject: JSONObject
                    try {
                        jsonObject = JSONObject(jsonObjectString)
                        val isShow = jsonObject.optBoolean("isShow")
                        // The entry shows only when the JSON's isShow is true and the service also
                        // allows it. A missing isShow reads as false.
                        if (isShow && MingDengService.getInstance().isRightEntryEnabled()) {
                            titleRightView.visibility = View.VISIBLE
                            titleRightView.text = jsonObject.getString("title")
                            // The listener keeps this parsed object, so the URL used on click is
                            // the one read when the page was selected.
                            titleRightView.setOnClickListener { openOnlineLamp(jsonObject, it) }
                        } else {
                            titleRightView.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        val lampButtonGroup: RadioGroup = root.findViewById(R.id.lampButtonGroup)
        // This listener and the page callback feed each other. A tap here changes the page, and a
        // swipe checks a button there. That check also fires this listener, so the lampBuy event
        // can be logged on swipes to page 0 too.
        lampButtonGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.lampBuy) {
                Analytics.onEvent(
                    activity?.applicationContext,
                    "明灯_首页_请灯阁：v1024_qfmd_sy_qingdengge"
                )
                viewPager!!.currentItem = 0
            } else {
                viewPager!!.currentItem = 1
            }
        }
        MingDengService.getInstance().onHomeShown()
    }

    private fun openLinkFromBroadcast(context: Context?, data: String?) {
        MingDengService.getInstance().getUrlHandler().openUrl(activity, data)
    }

    /**
     * Opens the configured URL only when the service provides a URL handler. Otherwise the click
     * does nothing.
     */
    private fun openOnlineLamp(jsonObject: JSONObject, view: View?) {
        if (MingDengService.getInstance().getUrlHandler() != null) {
            Analytics.onEventWithLabel(activity, "qfmd_qingdengge_diandeng_click", "点击在线明灯")
            MingDengService.getInstance().getUrlHandler()
                .openUrl(activity, jsonObject.optString("url"))
        }
    }

    private fun onGuideTitleClick(view: View?) {
        openGuideDialog()
    }

    private fun onTitleRightClick(view: View?) {
        openGuideDialog()
    }

    private fun openGuideDialog() {
        if (activity != null) {
            Analytics.onEventWithLabel(activity, "qfmd_qingdengge_diandeng_click", "点击说明")
            val dialog = GuideDialog(activity!!, 0, true)
            // Stretches the dialog to the full display width.
            val display = requireActivity().windowManager.defaultDisplay
            val lp: WindowManager.LayoutParams = dialog.getWindow()!!.attributes
            lp.width = display.width
            dialog.getWindow()!!.setAttributes(lp)
            // Back presses and outside touches cannot close the dialog, so it has to dismiss
            // itself.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    private fun registerUpdateReceiver() {
        val filter = IntentFilter(updateAction)
        val receiver = UpdateBroadcastReceiver()
        updateReceiver = receiver
        activity?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            ContextCompat.registerReceiver(it, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate and uses the same activity.
        activity?.unregisterReceiver(updateReceiver)
    }

    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Page 1 is MyFragment, so the user lands on the list that refreshData reloads.
            viewPager?.currentItem = 1
            myFragment?.refreshData()
            // The "needDaoLiang" extra defaults to false, so broadcasts without it only switch
            // pages and refresh.
            if (intent.getBooleanExtra("needDaoLiang", false)) {
                LinkUtils.open(activity) { context, data ->
                    openLinkFromBroadcast(context, data)
                }
            }
            MingDengService.getInstance().onLampUpdated()
        }
    }

    override fun onResume() {
        super.onResume()
        // The VIP banner refreshes on every resume, so it reflects changes made on other screens,
        // such as after a purchase.
        vipBottomView?.refresh()
    }
}
