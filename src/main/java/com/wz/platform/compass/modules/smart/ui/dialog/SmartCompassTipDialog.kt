/*
 * Shows a centred popup with the detail of the compass tip that matches a heading. It is drawn at
 * creation from lastDegree and redrawn by later setDegree calls. setDegree fetches the tip on
 * first use and caches it on the CompassTip singleton. It then uses getTipData to pick the entry
 * for the degree and keeps one SmartCompassTipBean per rule identifier in tipMap, updated in
 * place. The isShown flag on CompassTip is held for each update, so overlapping calls return
 * early. The action button closes the popup and then opens the tip through MiniProgramLauncher.
 */
package com.wz.platform.compass.modules.smart.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.wz.platform.base.util.MiniProgramLauncher
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.entity.SmartCompassTipBean
import compass.CompassTip
import com.lxj.xpopup.XPopup
import app.compass2.SmartCompassRepository
import com.wz.platform.base.util.StatusBarHelper
import app.resource.setOnClickLambda

// ------------------------------ 智能罗盘提示弹框 ------------------------------

class SmartCompassTipDialog(context: Context, var lastDegree: Float) : CenterPopupView(context) {
    private var closeView: ImageView? = null
    private var titleView: TextView? = null
    private var digestView: TextView? = null
    private var contentScroll: NestedScrollView? = null
    private var contentView: TextView? = null
    private var btnView: TextView? = null

    override fun onCreate() {
        super.onCreate()
        closeView = findViewById(R.id.vCompassBlurClose)
        titleView = findViewById(R.id.vCompassBlurTitle)
        digestView = findViewById(R.id.vCompassBlurDigest)
        contentScroll = findViewById(R.id.vCompassBlurContentSV)
        contentView = findViewById(R.id.vCompassBlurContent)
        btnView = findViewById(R.id.vCompassBlurBtn)

        closeView?.setOnClickLambda {
            this@SmartCompassTipDialog.dismiss()
        }
        btnView?.setOnClickLambda {
            this@SmartCompassTipDialog.dismiss()

            MiniProgramLauncher.openSmartCompassTip(context)
        }

        // Views are bound by now, so the first draw uses the degree given to the constructor.
        setDegree(lastDegree)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_smart_compass_tip
    }

    fun showPopup() {
        // Height is capped at XPopupUtils.getAppHeight minus the status bar height.
        XPopup.Builder(context)
            .maxHeight(XPopupUtils.getAppHeight(context) - StatusBarHelper.getStatusBarHeight(context))
            .asCustom(this)
            .show()
    }

    fun setDegree(degree: Float) {
        this.lastDegree = degree
        val compassTip = CompassTip.getInstance()
        // isShown is set for the whole update and cleared on each exit, including the early
        // returns when no data matches, so a call made meanwhile, including during the fetch, does
        // nothing.
        if (compassTip.isShown) {
            return
        }
        compassTip.isShown = true
        if (compassTip.tip == null) {
            // On first use the tip is fetched, cached in compassTip.tip, and drawn in the callback
            // with the degree captured by this call.
            SmartCompassRepository.fetchCompassTip { tip ->
                compassTip.tip = tip

                val rule = tip.rule
                var holder = compassTip.tipMap[rule.identifier] 
                val dataList = compassTip.getTipData(degree, rule)
                // When getTipData finds no entry for the degree, or the entry has no detail, the
                // flag is cleared and the views keep their previous content.
                val dataHolder = dataList ?: kotlin.run {
                    compassTip.isShown = false
                    return@fetchCompassTip
                }
                val detailHolder = dataHolder.detail ?: kotlin.run {
                    compassTip.isShown = false
                    return@fetchCompassTip
                }
                val title = tip.title
                val tipText = dataHolder.tip
                val detailTitle = detailHolder.title
                val detailAbstract = detailHolder.abstract
                val detailContent = detailHolder.content
                // title and tip are stored on the bean, but only the detail title, abstract and
                // content reach the views.
                if (holder == null) {
                    holder = SmartCompassTipBean(title, tipText, detailTitle, detailAbstract, detailContent)
                    compassTip.tipMap[rule.identifier] = holder
                } else {
                    holder.title = title
                    holder.tip = tipText
                    holder.detailTitle = detailTitle
                    holder.abstract = detailAbstract
                    holder.content = detailContent
                }

                titleView?.text = holder.detailTitle

                // TextUtils.isEmpty treats null as empty, so a missing abstract hides the digest
                // view instead of leaving it blank.
                if (TextUtils.isEmpty(holder.abstract)) {
                    digestView?.let { it.visibility = View.GONE }
                } else {
                    digestView?.let { it.visibility = View.VISIBLE }
                    digestView?.text = holder.abstract
                }

                // The whole scroll container is hidden, so no empty scroll area remains when there
                // is no content.
                if (TextUtils.isEmpty(holder.content)) {
                    contentScroll?.let { it.visibility = View.GONE }
                } else {
                    contentScroll?.let { it.visibility = View.VISIBLE }
                    contentView?.text = holder.content
                }

                compassTip.isShown = false
            }
            return
        }

        // Cached path: the same steps as the callback above, run at once with the current degree.
        val tip = compassTip.tip!!
        val rule = tip.rule
        var holder = compassTip.tipMap[rule.identifier] 
        val dataList = compassTip.getTipData(degree, rule)
        val dataHolder = dataList ?: kotlin.run {
            compassTip.isShown = false
            return
        }

        val detailHolder = dataHolder.detail ?: kotlin.run {
            compassTip.isShown = false
            return
        }

        val title = tip.title
        val tipText = dataHolder.tip
        val detailTitle = detailHolder.title
        val detailAbstract = detailHolder.abstract
        val detailContent = detailHolder.content
        // Repeated updates for the same rule rewrite one bean instead of adding new ones.
        if (holder == null) {
            holder = SmartCompassTipBean(title, tipText, detailTitle, detailAbstract, detailContent)
            compassTip.tipMap[rule.identifier] = holder
        } else {
            holder.title = title
            holder.tip = tipText
            holder.detailTitle = detailTitle
            holder.abstract = detailAbstract
            holder.content = detailContent
        }

        // 顶部面板信息更新
        titleView?.text = holder.detailTitle

        // 摘要信息更新
        if (TextUtils.isEmpty(holder.abstract)) {
            digestView?.let { it.visibility = View.GONE }
        } else {
            digestView?.let { it.visibility = View.VISIBLE }
            digestView?.text = holder.abstract
        }

        // 内容部分更新
        if (TextUtils.isEmpty(holder.content)) {
            contentScroll?.let { it.visibility = View.GONE }
        } else {
            contentScroll?.let { it.visibility = View.VISIBLE }
            contentView?.text = holder.content
        }

        // Cleared last, after every view is updated, so the next call can run.
        compassTip.isShown = false
    }
}
