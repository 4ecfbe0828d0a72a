/*
 * Builds a daily fortune screen as a Compose lazy list inside a pay-gated base fragment, stacking
 * an archive card, almanac card, day and week fortune, a compass strip, hour omens and an optional
 * footer. Each fortune card reads a nullable field of the view model and is left out while that
 * field is null. Data is loaded for the current archive on first lazy init and on every refresh.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import contact.archive.ui.ContactArchiveCard
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanBaseNeedPayFragment
import com.wz.platform.bazi.viewmodel.BaZiFortuneDailyViewModel
import calendar.CalendarCard
import app.bazi.fortune.FortuneDayCard
import fortune.HoursOmenCard
import fortune.BelneTorCompass
import app.bazi.fortune.WeekFortuneCard
import oms.mmc.compose.fast.ext.observeAsValue
import service.hub.ServiceHub

/**
 * The showFooter flag is fixed at construction and only decides whether a trailing placeholder
 * item is added.
 */
class BaZiFortuneDailyFragment(private val showFooter: Boolean = false) : BaZiPanBaseNeedPayFragment() {
  private val viewModel by viewModels<BaZiFortuneDailyViewModel>()

  @Composable
  private fun renderDayFortune(modifier: Modifier) {
    viewModel.dayFortune?.let { dayFortune ->
      // 日运
      FortuneDayCard(
        modifier = modifier,
        todayBean = dayFortune,
      )
    }
  }

  @Composable
  private fun renderWeekFortune(modifier: Modifier) {
    viewModel.weekFortune?.let { weekFortune ->
      // 周运
      WeekFortuneCard(
        modifier = modifier.padding(top = 20.dp),
        calendar = viewModel.calendar,
        weekBean = weekFortune,
      )
    }
  }

  @Composable
  private fun renderArchiveSection(modifier: Modifier) {
    // With no archive yet the composable returns before drawing anything, so the card is absent
    // rather than empty.
    val archive = archiveLiveData.observeAsValue() ?: return

    ContactArchiveCard(
      modifier = modifier,
      archive = archive,
      onChangeArchive = { goSelectArchive() },
    )
  }

  private fun openCompass() {
    // The safe call means nothing happens when the hub has no home service.
    ServiceHub.instance.homeService?.openHomeTab(_mActivity, "compass_index", "")
  }

  /**
   * Items appear in the order they are declared here, top to bottom.
   */
  private fun LazyListScope.buildLazyColumn() {
    item {
      renderArchiveSection(
        modifier = Modifier.fillMaxWidth(),
      )
    }
    item {
      renderAlmanacCard(
        modifier = Modifier.fillMaxWidth(),
      )
    }
    item {
      renderDayFortune(
        modifier = Modifier.fillMaxWidth(),
      )
    }
    item {
      renderWeekFortune(
        modifier = Modifier.fillMaxWidth(),
      )
    }
    item {
      renderBelneTor(
        modifier = Modifier.fillMaxWidth(),
      )
    }
    item {
      renderHoursOmen(
        modifier = Modifier.fillMaxWidth(),
      )
    }
    // The placeholder is appended after every card only when showFooter is true.
    if (showFooter) {
      item {
        PlaceholderItemHolder.placeholderItem(this)
      }
    }
  }

  @Composable
  private fun renderHoursOmen(modifier: Modifier) {
    viewModel.hoursOmen?.let { hoursOmen ->
      // 时辰吉凶
      HoursOmenCard(
        modifier = modifier.padding(top = 20.dp),
        calendar = viewModel.calendar,
        hoursOmen = hoursOmen,
      )
    }
  }

  @Composable
  private fun renderBelneTor(modifier: Modifier) {
    // The trailing lambda is the strip's click action, which opens the compass tab.
    viewModel.belneTor?.let { belneTor ->
      // 黄历条
      BelneTorCompass(
        modifier = modifier,
        calendar = viewModel.calendar,
        belneTor = belneTor,
      ) {
        openCompass()
      }
    }
  }

  @Composable
  private fun renderAlmanacCard(modifier: Modifier) {
    // This card and the compass strip both depend on belneTor, so they appear and disappear
    // together.
    viewModel.belneTor?.let { belneTor ->
      CalendarCard(
        modifier = modifier.padding(top = 10.dp),
        calendar = viewModel.calendar,
        belneTor = belneTor,
      )
    }
  }

  @Composable
  override fun Content() {
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.TopStart,
    ) {
      // The value is discarded; reading it ties Content to updateTime so the cards re-read the
      // view model's fields when it changes.
      viewModel.updateTime.observeAsValue()
      // LazyColumn
      LazyColumn(
        modifier = Modifier
          .fillMaxSize()
          .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
      ) {
        buildLazyColumn()
      }
    }
  }

  /**
   * The first lazy init is what triggers the initial load.
   */
  override fun onLazyInitView() {
    super.onLazyInitView()
    refreshData()
  }

  override fun refreshData() {
    super.refreshData()
    // Without an archive the method stops here, so no loading indicator is shown and no request is
    // made.
    val archive = archiveLiveData.value ?: return
    showLoading()
    // The loading indicator shown above is hidden only from this completion callback.
    viewModel.loadFortuneData(archive) {
      hideLoading()
    }
  }
}
