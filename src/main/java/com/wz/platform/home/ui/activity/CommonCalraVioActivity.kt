/*
 * Opens a screen whose content fragment is RecommendConfigAdFragment; launch starts it with a
 * pageId, top bar and back-icon flags, and a title in the Intent extras.
 */
package com.wz.platform.home.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.home.R
import com.wz.platform.home.ui.fragment.RecommendConfigAdFragment
import app.resource.getStringRes
import com.wz.platform.base.util.StatusBarHelper

/**
 * 单一页面容器：将 RecommendConfigAdFragment 作为唯一内容展示
 */
class CommonCalraVioActivity : BaseWzCommonActivity() {
    companion object launcher {
        fun launch(
            context: Context,
            pageId: String,
            title: String? = null,
        ) {
            val intent = Intent(context, CommonCalraVioActivity::class.java)
            val bundle = Bundle().apply {
                putString("pageId", pageId)
                putBoolean("isNeedShowTopBar", true)
                putBoolean("isNeedShowBackIcon", true)
                // 优先使用外部传入的标题，否则回退默认标题
                putString(
                    "title",
                    title ?: getStringRes(R.string.home_more_calravio_common_title)
                )
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun initStatusBar() {
        // StatusBarHelper runs after the base setup, so where both touch the same status bar
        // properties its settings are the ones left in place.
        super.initStatusBar()
        StatusBarHelper.setupStatusBar(this)
    }

    override fun getFragmentClass(): Class<*> {
        return RecommendConfigAdFragment::class.java
    }
}
