/*
 * Web page activity with its own layout. Its top bar gets a left close button that finishes the
 * page and a right refresh button that reloads the web fragment only while isFragRight is true.
 * The title comes from mTitle at setup and from each title the page reports, and status bar
 * styling follows onCreate.
 */
package com.velviria.bountycommunity.base

import android.os.Bundle
import android.view.View
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.utils.StatusBarUtils
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.fastlist.view.TopBarView

open class CommunityWebBrowserActivity : WebBrowserSupportActivity() {

    companion object {}

    override fun getLayoutImpl(): Int = R.layout.activity_community_web_frame_layout

    override fun initTopBarView() {
        val topBarView = findViewById<TopBarView>(R.id.oms_mmc_bottom_mmtopbarview)!!
        topBarView.clearButtons()
        topBarView.setLeftButtons(
            listOf(listOf(R.drawable.community_common_close, View.OnClickListener { finish() }))
        )
        topBarView.setRightButtons(
            listOf(
                listOf(
                    R.drawable.community_common_refresh, View.OnClickListener {
                        if (isFragRight) webFragment.reload()
                    }
                )
            )
        )
        jsCallbackTitle(mTitle)
    }

    override fun jsCallbackTitle(title: String?) {
        // A null title leaves the current one in place.
        if (title == null) return
        findViewById<TopBarView>(R.id.oms_mmc_bottom_mmtopbarview)!!.setTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.apply(this)
    }
}
