/*
 * Shows a one-page guide on white with 24 dp padding: a title, three explanatory lines and a
 * full-width confirm button, all taken from string resources and laid out top to bottom.
 */
package com.wz.platform.elrevan.ui.activity

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.elrevan.R
import settings.GuideSettings

/**
 * The chart's first-use guide: what the three charts show. Closing it with the button answers RESULT_OK to
 * ElreVanIntentHelper.goElreVanPanFirstUseGuide's caller; Back answers RESULT_CANCELED.
 */
class ElreVanPaiPanGuideActivity : BaseWzComposeActivity() {

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier.fillMaxSize().background(Color.White).padding(24.dp)
        ) {
            Text(stringResource(R.string.elrevan_paipan_guide_title), fontSize = 20.sp, color = Color(0xFF333333))
            Spacer(Modifier.height(16.dp))
            // The three lines come from a fixed list of string ids, each followed by a 12 dp gap.
            // Adding another chart's explanation means adding its id to this list.
            listOf(
                R.string.elrevan_paipan_guide_san_he,
                R.string.elrevan_paipan_guide_si_hua,
                R.string.elrevan_paipan_guide_fei_xing
            ).forEach {
                Text(stringResource(it), fontSize = 15.sp, color = Color(0xFF666666))
                Spacer(Modifier.height(12.dp))
            }
            Spacer(Modifier.height(24.dp))
            // setResult must run before finish so the caller receives RESULT_OK. The done flag is
            // written to GuideSettings before the screen leaves.
            Button(onClick = {
                GuideSettings.getInstance().setFirstUseGuideDone()
                setResult(Activity.RESULT_OK)
                finish()
            }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.elrevan_paipan_guide_confirm))
            }
        }
    }
}
