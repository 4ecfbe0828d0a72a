/*
 * Draws the god-of-wealth screen in Compose from CaiShenViewModel's score, lucky-colour and
 * fortune LiveData. initData starts the login observer and loads the candidates that
 * randomCandidate later draws from. The 迎财神 button runs the view model's add-fortune flow. When
 * that flow returns a record, the fragment reloads the record and opens YingCaiShenAgainDialog,
 * and the dialog's action calls yingCaiShen again, so the flow can be repeated from the dialog.
 */
package com.wz.platform.tools.caishen.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.lxj.xpopup.XPopup
import com.wz.platform.tools.R
import com.wz.platform.tools.caishen.viewmodel.CaiShenViewModel
import oms.mmc.compose.fast.base.BaseComposeFragment
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue

/**
 * 财神：今日财运分值、幸运色（选中档案的八字）、财神方位，迎财神加财运
 */
class CaiShenFragment : BaseComposeFragment() {

    private val viewModel: CaiShenViewModel by viewModels()

    override fun initData() {
        viewModel.observeLogin(requireActivity())
        viewModel.loadCandidates()
    }

    /**
     * A null record means no fortune was added, and nothing else happens. Otherwise the record is
     * reloaded so the score on screen updates, and the dialog shows the record's addScore.
     */
    private fun yingCaiShen() {
        viewModel.onAddCaiYunClick(requireActivity()) { record ->
            if (record == null) return@onAddCaiYunClick
            viewModel.loadRecord()
            XPopup.Builder(requireContext())
                .asCustom(YingCaiShenAgainDialog(requireContext(), record.addScore, viewModel.randomCandidate()) { yingCaiShen() }).show()
        }
    }

    @Composable
    override fun Content() {
        val score = viewModel.getScore().observeAsValue().orEmpty()
        Column(modifier = Modifier.fillMaxSize().background(Color(0xFF7A1E12)).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Unlike the texts, the icon comes from a plain call, so it shows the value at the
            // last recomposition.
            Image(painterResource(viewModel.getScoreIconRes()), null, Modifier.size(120.dp))
            Text(stringResource(R.string.caishen_today_score, score), Modifier.padding(top = 16.dp), fontSize = 18.sp,
                fontWeight = FontWeight.Bold, color = Color(0xFFFFD87A))
            // Tapping the lucky-colour line starts the archive flow, because the colour depends on
            // the selected archive's 八字.
            Text(stringResource(R.string.caishen_lucky_color, viewModel.getLuckyColorText().observeAsValue().orEmpty()),
                Modifier.padding(top = 12.dp).click { viewModel.onAddArchiveClick(requireActivity()) }, fontSize = 14.sp, color = Color.White)
            // Tapping the direction line asks the user to log in when needed.
            Text(stringResource(R.string.caishen_fortune_position, viewModel.getFortuneText().observeAsValue().orEmpty()),
                Modifier.padding(top = 8.dp).click { viewModel.loginIfNeeded(requireActivity()) }, fontSize = 14.sp, color = Color.White)
            Text(stringResource(R.string.caishen_ying), Modifier.padding(top = 24.dp).background(Color(0xFFFFD87A), RoundedCornerShape(22.dp))
                .click { yingCaiShen() }.padding(horizontal = 40.dp, vertical = 10.dp), fontSize = 17.sp, color = Color(0xFF7A1E12))
        }
    }
}
