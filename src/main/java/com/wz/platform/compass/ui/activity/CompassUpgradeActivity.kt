/*
 * Upgrade intro screen. It shows text from remote config, falling back to a local string, with two
 * fixed phrases set in bold. A click on view c opens the market page.
 */
package com.wz.platform.compass.ui.activity

import android.graphics.Typeface
import android.text.SpannableString
import config.ApiClient
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzFastActivity
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.util.WebJumpHelper
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivityCompassUpgradeBinding
import oms.mmc.util.JsonUtils

@Route(path = "/compass/upgrade_intro")
class CompassUpgradeActivity : BaseWzFastActivity<ActivityCompassUpgradeBinding>() {

    override fun initView() {
        StatusBarHelper.applyImmersive(this)

        // The default JSON has an empty upgradeContent, so when there is no remote value the local
        // string is used.
        val config = ApiClient.getInstance().getKey(
            "V114_compass_upgrade_dialog_config", "{\"upgradeContent\":\"\"}"
        )
        var contentText: CharSequence = JsonUtils.getString(config, "upgradeContent", "")
        if (contentText.isEmpty()) {
            contentText = getString(R.string.compass_upgrade_intro)
        }

        // Both bold spans are applied to a SpannableString copy of the chosen text, whether that
        // text came from remote config or the local string.
        contentText = SpannableString(contentText).apply {
            val bold1 = getString(R.string.compass_upgrade_intro_bold1)
            SpanUtils.applyStyleSpan(this, bold1, Typeface.BOLD)

            val bold2 = getString(R.string.compass_upgrade_intro_bold2)
            SpanUtils.applyStyleSpan(this, bold2, Typeface.BOLD)
        }
        getViewBinding().d.text = contentText

        getViewBinding().c.setOnClickLambda {
            WebJumpHelper.openMarketPage(this)
        }
    }

    override fun createViewBinding(): ActivityCompassUpgradeBinding {
        return ActivityCompassUpgradeBinding.inflate(layoutInflater)
    }
}
