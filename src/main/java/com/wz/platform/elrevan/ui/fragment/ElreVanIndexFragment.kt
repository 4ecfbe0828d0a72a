package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import com.wz.platform.elrevan.viewmodel.ElreVanIndexViewModel
import topbar.TopBar

/**
 * 紫微首页 (ElreVanIntentHelper.goIndex): the stored archives (ElreVanIndexViewModel, re-read on each return to the
 * screen); an archive opens its chart.
 */
class ElreVanIndexFragment : BaseLoadingComposeFragment() {
    private val viewModel by viewModels<ElreVanIndexViewModel>()

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    @Composable
    override fun Content() {
        val archives = viewModel.archiveList.observeAsState().value.orEmpty()
        Column(Modifier.fillMaxSize().background(Color.White)) {
            TopBar(title = stringResource(R.string.elrevan_index_title), backCallback = { activity?.finish() })
            if (archives.isEmpty()) EmptyState(Modifier.fillMaxWidth().padding(top = 80.dp))
            LazyColumn {
                items(archives) { archive ->
                    Column(Modifier.fillMaxWidth().clickable { ElreVanIntentHelper.goPaiPan(requireActivity(), archive) }.padding(16.dp, 12.dp)) {
                        Text(archive.name.orEmpty() + "  " + archive.genderShowStr, fontSize = 16.sp, color = Color(0xFF333333))
                        Text(archive.solarBirthStr, fontSize = 13.sp, color = Color(0xFF999999))
                    }
                }
            }
        }
    }
}
