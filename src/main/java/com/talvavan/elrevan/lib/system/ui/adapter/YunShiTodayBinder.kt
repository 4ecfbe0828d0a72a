/*
 * Builds a daily fortune card with five score rows and five lucky rows, and wires three of its
 * views to open other pages. Each bind clears both containers, inflates fresh rows, and stores
 * each row's views in viewCaches: slots 0–4 for score rows and 5–9 for lucky rows. If the item
 * carries a daily bean, bindScores then reads those slots. Each score row gets a grade label and a
 * bar drawable chosen by score range. A ProgressThread then animates the bar by posting one
 * message every 30 ms to a main-looper handler until the score is reached.
 */
package com.talvavan.elrevan.lib.system.ui.adapter

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.HandlerCompat
import androidx.fragment.app.FragmentActivity
import binder.BaseBindingItem
import com.talvavan.elrevan.lib.system.base.ViewCache
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanPanYearActivity
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.YunshiTodayCardItemBinding
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDailyYunChengBean
import oms.mmc.repository.dto.model.AdBlockModel
import common.ZiWeiPageRouter
import resource.ResourceUtils
import app.resource.TextViewUtils

class YunShiTodayBinder(val activity: FragmentActivity) : BaseBindingItem<AdBlockModel, YunshiTodayCardItemBinding>(){
    /**
     * Holds the views from the most recent addDayItems call; bindScores relies on slots 0–9 being
     * filled before it runs.
     */
    private var viewCaches = arrayOfNulls<ViewCache>(10)

    /**
     * 进度控制
     */
    class ProgressThread(private val activity: FragmentActivity, private val mHandler: Handler, private val progressBar: ProgressBar?, private val target: Int) : Thread() {
        // Counts up from 1 and sends each value as the message's what, with the bar as obj. It
        // stops once the count reaches target, when the activity is finishing, or when
        // interrupted. For example, target 75 sends 75 messages over roughly 74 × 30 ms ≈ 2.2 s. A
        // target of 0 or less still sends one message, with value 1.
        override fun run() {
            var process = 0
            // Checked on every pass, so the thread ends soon after the activity starts finishing.
            while (!activity.isFinishing) {
                process++
                val msg = mHandler.obtainMessage(process, progressBar)
                msg.sendToTarget()
                if (process >= target) {
                    break
                }
                try {
                    // 暂停30毫秒
                    sleep(30)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }
    }

    override fun bindData(binding: YunshiTodayCardItemBinding?, item: AdBlockModel, holder: RViewHolder) {
        // item.ext is the day's ElreVanDailyYunChengBean, or null when there is no person or the chart
        // server failed: the card then shows its rows without scores.
        val bean = item.ext as? ElreVanDailyYunChengBean
        if (binding == null){
            return
        }

        TextViewUtils.setOnClickLambda(binding.liuyueBtn) {
            val provider = ZiWeiPageRouter
            provider.open(activity, provider.liuYuePage(), false)
        }
        TextViewUtils.setOnClickLambda(binding.liunianBtn) {
            val creation = Intent(activity, ElrevanPanYearActivity::class.java)
            creation.putExtras(ElrevanPanYearActivity.createArguments(ElreVanHomeActivity.HOT_LIU_YEAR, false, 1))
            activity.startActivity(creation)
        }
        TextViewUtils.setOnClickLambda(binding.todayCardView) {
            val provider = ZiWeiPageRouter
            provider.open(activity, provider.yunShiPage(), true)
        }
        // Rows are inflated anew on every bind, so clearing first keeps a rebound card from
        // stacking a second set of rows.
        binding.todayDataLayout.removeAllViews()
        binding.todayDataLayout2.removeAllViews()

        // 加載视图
        addDayItems(binding.todayDataLayout, binding.todayDataLayout2)
        // Must come after addDayItems, because bindScores reads the caches that call just stored.
        bean?.let { bindScores(it) }
    }

    /**
     * 布局资源id
     */
    override fun getLayoutId() = R.layout.yunshi_today_card_item


    /**
     * 加載视图
     *
     * @param dataLayout  滿意度部分
     * @param dataLayout2 幸運偏好部分
     */
    private fun addDayItems(dataLayout: ViewGroup, dataLayout2: ViewGroup) {
        // Each of these five titles becomes one score row, in this order, stored in slots 0–4.
        val analysisTitles = intArrayOf(R.string.elrevan_plug_day_marriage_analysis, R.string.elrevan_plug_day_career_analysis, R.string.elrevan_plug_day_wealth_analysis, R.string.elrevan_plug_day_health_analysis, R.string.elrevan_plug_day_complex_analysis)
        val luckyIcons = intArrayOf(R.drawable.elrevan_plug_day_item_color_icon, R.drawable.elrevan_plug_day_item_number_icon, R.drawable.elrevan_plug_day_item_food_icon, R.drawable.elrevan_plug_day_item_yi_icon, R.drawable.elrevan_plug_day_item_ji_icon)
        // Paired by index with luckyIcons, so both arrays must keep the same length and order.
        val luckyTitles = intArrayOf(
            R.string.elrevan_plug_day_color_analysis,
            R.string.elrevan_plug_day_number_analysis,
            R.string.elrevan_plug_day_food_analysis,
            R.string.elrevan_plug_day_adantage_factor,
            R.string.elrevan_plug_day_disadantage_factor
        )
        val inflater = LayoutInflater.from(activity)
        // 滿意度部分
        for (i in analysisTitles.indices) {
            // With a null parent, the inflated root's own layout_ attributes are not applied until
            // addView gives it default params.
            val layout = inflater.inflate(R.layout.elrevan_plug_daily_yuncheng_item, null)
            // The cache starts with new views; bindProgressDayItem then replaces the bar and the
            // grade text with the row's own views. luckyText stays unused for score rows.
            val cache = ViewCache(ProgressBar(activity), TextView(activity), TextView(activity))
            // -1 tells bindProgressDayItem to leave the row's icon as the layout defines it.
            bindProgressDayItem(layout, cache, -1, analysisTitles[i])
            dataLayout.addView(layout)
            viewCaches[i] = cache
        }
        // 幸運偏好部分
        for (i in luckyIcons.indices) {
            val layout = inflater.inflate(R.layout.elrevan_plug_daily_yuncheng_item2, null)
            val cache = ViewCache(ProgressBar(activity), TextView(activity), TextView(activity))
            bindLuckyDayItem(layout, cache, luckyIcons[i], luckyTitles[i])
            dataLayout2.addView(layout)
            // The offset keeps lucky rows after the five score rows, so i runs over slots 5–9.
            viewCaches[i + 5] = cache
        }
    }

    /**
     * 数据填充
     */
    private fun bindScores(mDailyYunCheng: ElreVanDailyYunChengBean) {
        // 滿意度
        val dailyInfoSize = 5
        // seft_info must hold at least five entries, or indexing throws here.
        for (i in 0 until dailyInfoSize) {
            // Each luckyValue picks the grade and the target the bar animates to.
            updateProgress(viewCaches[i], mDailyYunCheng.seft_info[i].luckyValue)
        }
        // 幸運偏好
        val luckSize = 5

        // lucky_info must likewise hold at least five entries.
        for (i in 0 until luckSize){
            // Lucky rows were stored from slot 5, so this offset lines up with them.
            showLuckyText(viewCaches[i + dailyInfoSize],mDailyYunCheng.lucky_info[i].luckyText)
        }
    }


    /**
     * 滿意度
     */
    private fun bindProgressDayItem(view: View, cache: ViewCache, resId1: Int, resId2: Int) {
        val resItemIcon = view.findViewById<ImageView>(R.id.day_item_icon)
        val resItemText = view.findViewById<TextView>(R.id.day_item_text)
        val bar = view.findViewById<ProgressBar>(R.id.day_item_progressBar)
        val yijiText = view.findViewById<TextView>(R.id.day_item_jixiong_text)
        // The grade text and the bar stay hidden until updateProgress runs, so without a bean only
        // the titles show.
        yijiText.visibility = View.INVISIBLE
        bar.visibility = View.INVISIBLE

        cache.progressBar = bar
        cache.yijiText = yijiText

        // -1 means no icon to set.
        if (resId1 != -1) {
            resItemIcon.setImageResource(resId1)
        }
        resItemText.setText(resId2)
    }

    /**
     * 设置 幸运偏好部分
     */
    private fun bindLuckyDayItem(view: View, cache: ViewCache, iconId: Int, resId1: Int) {
        val luckyItemIcon = view.findViewById<ImageView>(R.id.day_item_icon)
        val resItemTitle = view.findViewById<TextView>(R.id.day_item_title)
        val textText = view.findViewById<TextView>(R.id.day_item_text)
        resItemTitle.setText(resId1)
        luckyItemIcon.setImageResource(iconId)
        cache.luckyText = textText
    }

    /**
     * 根据分值设置吉凶等级，并启动进度条动画
     */
    private fun updateProgress(cache: ViewCache?, target: Int) {
        val jixiongText = cache?.yijiText
        val mProgressBar = cache?.progressBar

        // Bands are 80–100, 60–79, 40–59 and 20–39. Anything else, including negatives and values
        // over 100, falls to grade 0. For example, 65 gets xingxiang_3 and the bg_80 bar drawable.
        if (target >= 80 && target < 101) {
            jixiongText?.setText(R.string.elrevan_plug_day_xingxiang_4)
            jixiongText?.setBackgroundResource(R.drawable.elrevan_plug_day_xingxiang_4)
            mProgressBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.elrevan_plug_day_progressbar_bg_100)
        } else if (target >= 60 && target < 80) {
            jixiongText?.setText(R.string.elrevan_plug_day_xingxiang_3)
            jixiongText?.setBackgroundResource(R.drawable.elrevan_plug_day_xingxiang_3)
            mProgressBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.elrevan_plug_day_progressbar_bg_80)
        } else if (target >= 40 && target < 60) {
            jixiongText?.setText(R.string.elrevan_plug_day_xingxiang_2)
            jixiongText?.setBackgroundResource(R.drawable.elrevan_plug_day_xingxiang_2)
            mProgressBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.elrevan_plug_day_progressbar_bg_60)
        } else if (target >= 20 && target < 40) {
            jixiongText?.setText(R.string.elrevan_plug_day_xingxiang_1)
            jixiongText?.setBackgroundResource(R.drawable.elrevan_plug_day_xingxiang_1)
            mProgressBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.elrevan_plug_day_progressbar_bg_40)
        } else {
            jixiongText?.setText(R.string.elrevan_plug_day_xingxiang_0)
            jixiongText?.setBackgroundResource(R.drawable.elrevan_plug_day_xingxiang_0)
            mProgressBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.elrevan_plug_day_progressbar_bg_20)
        }

        // These views were hidden in bindProgressDayItem and are shown only once a score is known.
        jixiongText?.visibility = View.VISIBLE
        mProgressBar?.visibility = View.VISIBLE

        // The counting runs on a worker thread, so bar updates are routed through a main-looper
        // handler and run on the UI thread. Async messages are not held back by sync barriers.
        val handler = HandlerCompat.createAsync(Looper.getMainLooper(),
            Handler.Callback { msg: Message ->
                val process = msg.what
                // 獲取ProgressBar
                val progressBar = msg.obj as ProgressBar
                progressBar.progress = process
                true
            })
        // 启动线程
        val progressThread = ProgressThread(activity, handler, mProgressBar, target)
        progressThread.start()
    }

    /**
     * 设置文字内容
     */
    private fun showLuckyText(cache: ViewCache?, text: String) {
        // The safe calls make this a no-op when the slot or its luckyText is null.
        cache?.luckyText?.setText(text)
    }
}
