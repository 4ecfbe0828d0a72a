package com.talvavan.mingdeng.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import analytics.Analytics
import com.talvavan.mingdeng.MingdengPluginHelper
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import user.UserSession

/** The lamp pages' VIP offer bar: its three lines and a join button that opens the host's VIP page; a VIP does not see it. */
class VipBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val lines = List(3) { TextView(context) }
    private var joinEvent: String? = null

    init {
        orientation = HORIZONTAL
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        lines.forEach { texts.addView(it) }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(Button(context).apply {
            setText(R.string.md_vip_join)
            setOnClickListener {
                joinEvent?.let { event -> Analytics.onEvent(context, event) }
                MingdengPluginHelper.getInstance().getLampEventHandle()?.goVip(context, "")
            }
        })
        refresh()
    }

    fun setContent(title: String, offer: String, saving: String) {
        listOf(title, offer, saving).forEachIndexed { i, text -> lines[i].text = text }
    }

    /** The event the join button reports. */
    fun setJoinBtnUmeng(event: String) {
        joinEvent = event
    }

    /** Shown unless the signed-in user is a VIP. */
    fun refresh() {
        visibility = if (UserSession.getInstance().isVip) GONE else VISIBLE
    }
}
