/*
 * Lists the saved archives as tappable cards under a title bar, each showing a name and a solar
 * birth text. The list is reloaded on every onResume, so archives added or edited on other screens
 * appear on return. Content observes the view model's archives and redraws when they arrive.
 * Tapping a card opens that archive's chart from the hosting activity.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.bazi.R
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.bazi.viewmodel.BaZiIndexViewModel
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar

/** 八字排盘 (ContentJumper's bazi_index): the saved archives from BaZiIndexViewModel; a tap opens that archive's chart. */
class BaZiIndexFragment : BaseLoadingComposeFragment() {
    private val viewModel by viewModels<BaZiIndexViewModel>()

    override fun onResume() {
        super.onResume()
        // This runs on each resume, not just once, so returning from another screen refreshes the
        // list.
        viewModel.loadArchives()
    }

    @Composable
    override fun Content() {
        // A null list counts as empty.
        val archives = viewModel.archives.observeAsValue().orEmpty()
        Column(Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
            TopBar(title = stringResource(R.string.bazi_index_title), backCallback = { activity?.finish() })
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 15.dp)) {
                // The empty state is drawn only for an empty list, and the loop below then draws
                // nothing.
                if (archives.isEmpty()) EmptyState(Modifier.fillMaxWidth().padding(top = 60.dp))
                archives.forEach { archive ->
                    Column(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White, RoundedCornerShape(8.dp))
                        .click { BaZiIntentHelper.goPaiPan(requireActivity(), archive) }.padding(15.dp)) {
                        Text(archive.name, fontSize = 16.sp, color = Color(0xFF333333))
                        // A missing birth text shows as an empty line.
                        Text(archive.solarBirthStr.orEmpty(), Modifier.padding(top = 4.dp), fontSize = 13.sp, color = Color(0xFF999999))
                    }
                }
            }
        }
    }
}
