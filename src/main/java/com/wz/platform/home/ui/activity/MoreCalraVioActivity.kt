/*
 * Ad-collection list page whose content is chosen by the "pageId" extra, which launch puts on the
 * intent. If the list has nothing to show, it displays the home_more_calravio string, and it sets
 * up the status bar after the base onCreate.
 */
package com.wz.platform.home.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wz.platform.home.R
import app.resource.getStringRes
import list.view.FastListConfig
import oms.mmc.bcpage.base.BaseAdCollectionActivity
import com.wz.platform.base.util.StatusBarHelper

class MoreCalraVioActivity : BaseAdCollectionActivity() {

    override fun getPageId(): String {
        // A missing extra gives an empty page id instead of null.
        return intent.getStringExtra("pageId") ?: ""
    }

    override fun onListConfigCreated(config: FastListConfig) {
        super.onListConfigCreated(config)
        config.emptyText = getStringRes(R.string.home_more_calravio)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setupStatusBar(this)
    }

    companion object launcher {

        /**
         * Callers pass only the page id, which getPageId reads back from the started activity's
         * intent.
         */
        fun launch(context: Context, pageId: String) {
            val intent = Intent(context, MoreCalraVioActivity::class.java)
            intent.putExtra("pageId", pageId)
            context.startActivity(intent)
        }
    }
}
