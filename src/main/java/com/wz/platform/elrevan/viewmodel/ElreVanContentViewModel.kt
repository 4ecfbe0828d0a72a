/*
 * Drives a content screen for one contact archive. refresh() builds keys from the archive, the
 * content year and the current lunar year. When a key changes, it resets uiState and starts the
 * chart, natal and annual loads. Each load goes through loadSection, which takes a ticket from
 * requestTracker, serves decade and year charts from small caches when it can, marks the section
 * loading and calls ElreVanPanApi. Every callback then goes through updateSection, which ignores
 * results whose ticket is no longer current, applies the section's change and settles the loading
 * and failed sets.
 */
package com.wz.platform.elrevan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.elrevan.bean.ElreVanDataBean
import com.wz.platform.elrevan.content.ElreVanContentSection
import com.wz.platform.elrevan.content.ElreVanContentSection.CHART
import com.wz.platform.elrevan.content.ElreVanContentSection.DECADE_CHART
import com.wz.platform.elrevan.content.ElreVanContentSection.NATAL
import com.wz.platform.elrevan.content.ElreVanContentSection.YEAR
import com.wz.platform.elrevan.content.ElreVanContentSection.YEAR_CHART
import telsatra.pay.TelsatraPayManager
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.numerology.LunarConverter
import elrevan.api.ElreVanPanApi
import elrevan.chart.ChartInfoBuilder
import elrevan.chart.ReportCacheKey
import elrevan.chart.ReportTicketIssuer
import elrevan.chart.YearChartBuilder
import elrevan.chart.YearDisplay
import elrevan.chart.YearSelectionState
import elrevan.chart.ElreVanContentConfig
import elrevan.chart.ElreVanContentState
import elrevan.chart.ElreVanDecadeDisplay
import elrevan.chart.ElreVanTextHelper
import java.util.Calendar

class ElreVanContentViewModel : BaseViewModel() {
    /**
     * Pairs a fetched year chart with the display built from it, so a cache hit can restore both
     * without rebuilding.
     */
    private data class YearChartEntry(
        val chart: SanHePanDataBean,
        val display: YearDisplay
    )

    val archive = MutableLiveData<ContactArchive?>()
    val yearInfo = MutableLiveData(ElreVanContentConfig.LOADER.defaultElreVanContent())
    val uiState = MutableLiveData(ElreVanContentState())
    /**
     * Key of the last full refresh: profile key, content year and lunar year joined with "|", or
     * empty when there is no archive. An equal key lets refresh() skip the reset.
     */
    private var lastFullKey = ""
    /**
     * Every API callback is accepted only while its ticket passes isCurrent, so stale responses
     * never reach uiState.
     */
    private val requestTracker = ReportTicketIssuer()
    private val selectedIndexTracker = YearSelectionState()
    /**
     * Both caches are insertion-ordered, and eviction removes the first key. Re-putting an
     * existing key keeps its old position, so it can still be evicted first.
     */
    private val yearChartCache = LinkedHashMap<Int, YearChartEntry>()
    private val decadeChartCache = LinkedHashMap<Int, ElreVanDecadeDisplay>()
    /**
     * Set when a decade or year chart is wanted and cleared only by a full refresh. onChartLoaded
     * replays these once the main chart has arrived.
     */
    private var pendingDecadeRefresh = false
    private var pendingYearRefresh = false
    /**
     * Profile key of the last full refresh. Pending chart requests survive a refresh only when
     * this key is unchanged.
     */
    private var lastArchiveKey = ""
    private var lastCalendarKey = ""
    private var lunarYear = 0

    /**
     * Invalidates outstanding tickets before the view model goes away, so later callbacks fail
     * isCurrent.
     */
    override fun onCleared() {
        requestTracker.invalidate()
        super.onCleared()
    }

    /**
     * Recomputes both unlock flags from the payment manager. The year flag is keyed by the content
     * year in yearInfo, not by the selected year. Does nothing until an archive and a state exist.
     */
    fun updateAnalysisState() {
        val value = archive.value ?: return
        val state = uiState.value ?: return
        setUiState(
            state.copy(
                natalUnlocked = TelsatraPayManager.getInstance()
                    .isServiceUnlocked(value, "elrevan_all_analysis"),
                yearUnlocked = TelsatraPayManager.getInstance()
                    .isItemUnlocked(value, "elrevan_year", yearInfo.value!!.year.toString()),
            )
        )
    }

    /**
     * DECADE_CHART needs a selected period and YEAR_CHART a selected year, otherwise nothing is
     * loaded. The ticket is taken before the cache check, so a cache hit also gets a fresh ticket.
     */
    fun loadSection(section: ElreVanContentSection) {
        val value = archive.value ?: return
        val period = uiState.value?.selectedPeriod
        if (section == DECADE_CHART && period == null) return
        val year = uiState.value?.selectedYear
        if (section == YEAR_CHART && year == null) return
        val ticket = requestTracker.issueTicket(section)
        val cachedYear = if (section == YEAR_CHART) year?.let { yearChartCache[it] } else null
        val cachedDecade = if (section == DECADE_CHART) {
            decadeChartCache[period!!.index]
        } else {
            null
        }
        val usingCache = cachedYear != null || cachedDecade != null
        var nextState = uiState.value!!
        // On a cache miss the copied fields become null, so the previous decade or year chart is
        // cleared while the new one loads.
        when (section) {
            YEAR_CHART -> {
                nextState = nextState.copy(
                    yearChart = cachedYear?.chart,
                    yearChartYear = if (cachedYear != null) year else null,
                    yearDisplay = cachedYear?.display,
                )
            }

            DECADE_CHART -> nextState = nextState.copy(
                decadeChartIndex = period?.index.takeIf { cachedDecade != null },
                decadeDisplay = cachedDecade,
            )

            else -> Unit
        }
        // A cache hit removes the section from loading and needs no request. A miss adds it.
        // Either way an earlier failure mark is cleared.
        val currentLoading = nextState.loading
        setUiState(
            nextState.copy(
                loading = if (usingCache) currentLoading - section else currentLoading + section,
                failed = nextState.failed - section,
            )
        )
        if (usingCache) return
        when (section) {
            ElreVanContentSection.CHART ->
                ElreVanPanApi.fetchSanHePan(value) { bean ->
                    onChartLoaded(ticket, section, period, year, bean)
                }

            ElreVanContentSection.DECADE_CHART ->
                ElreVanPanApi.fetchSanHePanByYear(value, period!!.index) { bean ->
                    onDecadeChartLoaded(ticket, period, section, year, bean)
                }

            // The year chart request uses the daXian index that YearChartBuilder derives from the
            // main chart currently in uiState, which may still be null.
            ElreVanContentSection.YEAR_CHART -> {
                val target = year!!
                val chart = uiState.value?.chart
                val daXianIndex = YearChartBuilder.buildTarget(chart, target).daXianIndex
                ElreVanPanApi.fetchSanHePanByYearAndMonth(value, target, daXianIndex) { bean ->
                    onYearChartLoaded(ticket, target, section, period, bean)
                }
            }

            NATAL ->
                ElreVanPanApi.fetchMingPanDetail(value) { bean ->
                    onNatalLoaded(ticket, section, period, year, bean)
                }

            // The annual load uses the content year from yearInfo, not the selected year.
            YEAR ->
                ElreVanPanApi.fetchLiuNianXiangPi(value, yearInfo.value!!.year) { bean ->
                    onAnnualLoaded(ticket, section, period, year, bean)
                }

        }
    }

    /**
     * If the tracker rejects the year for this birth year, nothing changes. Picking the already
     * selected year only retries the year chart. A new year is stored and flagged pending. If the
     * main chart is still loading, the load waits for onChartLoaded.
     */
    fun onYearSelected(year: Int) {
        val current = uiState.value ?: return
        val birthYear = current.birthYear ?: return
        if (!selectedIndexTracker.setBirthYear(year, birthYear)) return
        if (current.selectedYear == year) {
            refreshYearChart()
            return
        }
        setUiState(current.copy(selectedYear = year))
        pendingYearRefresh = true
        if (current.chart == null && ElreVanContentSection.CHART in current.loading) return
        loadSection(YEAR_CHART)
    }

    /**
     * If no period carries this index, selectedPeriod becomes null and loadSection returns without
     * a request. The pending flag still records the wish.
     */
    fun onDecadeSelected(index: Int) {
        val current = uiState.value ?: return
        val periods = current.chartDisplay.periods
        if (!selectedIndexTracker.selectPeriod(index, periods)) return
        if (current.selectedDecade == index) {
            refreshDecadeChart()
            return
        }
        val decade = periods.firstOrNull { it.index == index }
        setUiState(current.copy(selectedDecade = index, selectedPeriod = decade))
        pendingDecadeRefresh = true
        loadSection(DECADE_CHART)
    }

    /**
     * The lunar conversion reruns only when the calendar year, day of year or time zone differs
     * from the last call. Otherwise the cached lunarYear is returned.
     */
    private fun getLunarYear(now: Calendar): Int {
        val key = "${now.get(Calendar.YEAR)}-${now.get(Calendar.DAY_OF_YEAR)}-${now.timeZone.id}"
        if (key != lastCalendarKey) {
            val lunar = LunarConverter.solarToLunar(now)
            lunarYear = lunar.lunarYear
            lastCalendarKey = key
        }
        return lunarYear
    }

    fun refresh(archive: ContactArchive?, force: Boolean = false) {
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        val lunarYear = getLunarYear(now)
        var yearInfo = ElreVanContentConfig.LOADER.defaultElreVanContent()
        val birthYear = archive
            ?.let {
                Calendar.getInstance().apply { timeInMillis = it.birthday }[Calendar.YEAR]
            }
        // The default content year is replaced by the current calendar year, with campaign turned
        // off, when the birth year is after it or it is 2101 or later. Example: birth year 2030
        // with a default year of 2025 gives the current year.
        if (birthYear != null && (birthYear > yearInfo.year || yearInfo.year >= 2101)) {
            yearInfo = yearInfo.copy(year = currentYear, campaign = false)
        }
        val profileKey = archive?.let(ReportCacheKey::reportKey).orEmpty()
        val fullKey = archive?.let { "$profileKey|${yearInfo.year}|$lunarYear" }.orEmpty()
        val previousArchiveKey = lastArchiveKey
        // These are read before the pending flags are cleared below, so a chart the user asked for
        // is reloaded after a reset for the same profile.
        val shouldRefreshDecade = pendingDecadeRefresh && previousArchiveKey == profileKey
        val shouldRefreshYear = pendingYearRefresh && previousArchiveKey == profileKey
        val selectedYear = selectedIndexTracker
            .updateYear(
                profileKey = profileKey.takeIf { archive != null },
                year = yearInfo.year,
                birthYear = birthYear,
                currentYear = currentYear,
            )
        // The archive LiveData is reassigned when the key changes or a different instance arrives,
        // even if the key is equal.
        if (previousArchiveKey != profileKey || this.archive.value !== archive) {
            this.archive.value = archive
        }
        if (this.yearInfo.value != yearInfo) this.yearInfo.value = yearInfo
        // Same keys and no force: only the selected year and unlock flags are refreshed, and
        // caches, tickets and loaded data stay.
        if (fullKey == lastFullKey && !force) {
            setUiState(uiState.value!!.copy(selectedYear = selectedYear))
            updateAnalysisState()
            return
        }
        lastFullKey = fullKey
        lastArchiveKey = profileKey
        // A full reset: outstanding tickets are invalidated, both caches emptied and the state
        // rebuilt with only the profile and selection fields.
        requestTracker.invalidate()
        pendingDecadeRefresh = false
        pendingYearRefresh = false
        yearChartCache.clear()
        decadeChartCache.clear()
        setUiState(
            ElreVanContentState(
                profileKey = profileKey,
                birthYear = birthYear,
                lunarYear = lunarYear,
                selectedYear = selectedYear,
                selectedDecade = selectedIndexTracker.periodIndex,
            )
        )
        // With no archive the screen stays in the empty reset state and no request is made.
        if (archive == null) return
        updateAnalysisState()
        loadSection(CHART)
        loadSection(NATAL)
        loadSection(YEAR)
        if (shouldRefreshDecade) refreshDecadeChart()
        if (shouldRefreshYear) refreshYearChart()
    }

    /**
     * The flag is set first, so an early return while the main chart loads is retried from
     * onChartLoaded. The load is skipped when no decade is selected, one is already loading, or
     * the shown display already matches the selected decade.
     */
    fun refreshDecadeChart() {
        pendingDecadeRefresh = true
        val current = uiState.value ?: return
        if (
            current.chart == null &&
            ElreVanContentSection.CHART in current.loading
        ) {
            return
        }
        val decade = current.selectedDecade ?: return
        if (DECADE_CHART in current.loading) return
        if (
            current.decadeDisplay != null &&
            current.decadeChartIndex == decade
        ) {
            return
        }
        loadSection(DECADE_CHART)
    }

    /**
     * Same pattern as refreshDecadeChart. The load is skipped when the year chart already on
     * screen belongs to the selected year.
     */
    fun refreshYearChart() {
        pendingYearRefresh = true
        val current = uiState.value ?: return
        if (
            current.chart == null &&
            ElreVanContentSection.CHART in current.loading
        ) {
            return
        }
        if (ElreVanContentSection.YEAR_CHART in current.loading) return
        if (
            current.yearChart != null &&
            current.yearChartYear == current.selectedYear
        ) {
            return
        }
        loadSection(YEAR_CHART)
    }

    /**
     * Compares by equality, so observers are not notified when a copy equals the current state.
     */
    private fun setUiState(state: ElreVanContentState) {
        if (uiState.value != state) uiState.value = state
    }

    private fun onNatalLoaded(
        ticket: ReportTicketIssuer.Ticket,
        section: ElreVanContentSection,
        period: SanHeDaYunBean?,
        year: Int?,
        data: ElreVanDataBean?,
    ) {
        // The natal section counts as loaded only when the response carries a non-null data field.
        updateSection(
            ticket = ticket,
            section = section,
            period = period,
            year = year,
            hasData = data?.data != null,
        ) { current ->
            current.copy(
                natal = data,
                natalDisplay = ChartInfoBuilder.buildDetailSummary(data),
            )
        }
    }

    private fun onAnnualLoaded(
        ticket: ReportTicketIssuer.Ticket,
        section: ElreVanContentSection,
        period: SanHeDaYunBean?,
        year: Int?,
        data: ElreVanDataBean?,
    ) {
        updateSection(
            ticket = ticket,
            section = section,
            period = period,
            year = year,
            hasData = data?.data != null,
        ) { current -> current.copy(annual = data, yearPreviews = ElreVanTextHelper.buildSummaries(data)) }
    }

    /**
     * The period tracker gets the new period list with the chart's current decade as fallback. Its
     * resulting index picks selectedDecade and the matching period.
     */
    private fun onChartLoaded(
        ticket: ReportTicketIssuer.Ticket,
        section: ElreVanContentSection,
        period: SanHeDaYunBean?,
        year: Int?,
        data: SanHePanDataBean?,
    ) {
        updateSection(
            ticket = ticket,
            section = section,
            period = period,
            year = year,
            hasData = data != null,
        ) { current ->
            val display = ChartInfoBuilder.buildPalaceSummary(data, lunarYear)
            selectedIndexTracker.updatePeriodIndex(display.periods, display.currentDecade?.index)
            val selectedDecade = selectedIndexTracker.periodIndex
            val selectedPeriod = display.periods.firstOrNull { it.index == selectedDecade }
            current.copy(
                chart = data,
                chartDisplay = display,
                selectedDecade = selectedDecade,
                selectedPeriod = selectedPeriod,
            )
        }
        // Runs after updateSection, so the chart is in uiState and CHART has left loading.
        // Otherwise both refresh calls would return early. This also runs when the chart response
        // was empty.
        if (requestTracker.isCurrent(ticket)) {
            if (pendingDecadeRefresh) refreshDecadeChart()
            if (pendingYearRefresh) refreshYearChart()
        }
    }

    private fun onDecadeChartLoaded(
        ticket: ReportTicketIssuer.Ticket,
        period: SanHeDaYunBean,
        section: ElreVanContentSection,
        year: Int?,
        data: SanHePanDataBean?,
    ) {
        // The transform runs only when hasData is true, which requires a non-empty shiErGong, so
        // data!! below cannot fail.
        if (!requestTracker.isCurrent(ticket)) return
        updateSection(
            ticket = ticket,
            section = section,
            period = period,
            year = year,
            hasData = data?.shiErGong?.isNotEmpty() == true,
        ) {
            val display = ChartInfoBuilder.buildDecadePage(data!!, period)
            decadeChartCache[period.index] = display
            // Keep at most five cached charts, dropping the oldest.
            if (decadeChartCache.size > 5) decadeChartCache.remove(decadeChartCache.keys.first())
            it.copy(
                decadeChartIndex = period.index,
                decadeDisplay = display,
            )
        }
    }

    private fun onYearChartLoaded(
        ticket: ReportTicketIssuer.Ticket,
        year: Int,
        section: ElreVanContentSection,
        period: SanHeDaYunBean?,
        data: SanHePanDataBean?,
    ) {
        if (!requestTracker.isCurrent(ticket)) return
        updateSection(
            ticket = ticket,
            section = section,
            period = period,
            year = year,
            hasData = data?.shiErGong?.isNotEmpty() == true,
        ) {
            // The summary is built against the main chart currently in the state, which can be
            // null.
            val display = ChartInfoBuilder.buildChartSummary(data!!, year, it.chart)
            yearChartCache[year] = YearChartEntry(data, display)
            // Keep at most five cached charts, dropping the oldest.
            if (yearChartCache.size > 5) yearChartCache.remove(yearChartCache.keys.first())
            it.copy(
                yearChart = data,
                yearChartYear = year,
                yearDisplay = display,
            )
        }
    }

    /**
     * hasCurrentPage is judged before the transform, for the exact period or year that was
     * requested. An empty response marks the section failed only when nothing matching is shown.
     * Example: with decade 3 displayed, an empty reply for period 3 leaves failed untouched, while
     * one for period 4 adds DECADE_CHART to failed.
     */
    private fun updateSection(
        ticket: ReportTicketIssuer.Ticket,
        section: ElreVanContentSection,
        period: SanHeDaYunBean?,
        year: Int?,
        hasData: Boolean,
        transform: (ElreVanContentState) -> ElreVanContentState,
    ) {
        if (!requestTracker.isCurrent(ticket)) return
        val current = uiState.value!!
        // This when has no else branch, so it must list every section for the code to compile.
        val hasCurrentPage = when (section) {
            ElreVanContentSection.CHART -> current.chart != null
            DECADE_CHART -> current.decadeDisplay != null && current.decadeChartIndex == period?.index
            NATAL -> current.natal != null
            YEAR_CHART -> current.yearChart != null && current.yearChartYear == year
            YEAR -> current.annual != null
        }
        // Without data the state is kept as is, and only the loading and failed sets change.
        val nextState = if (hasData) transform(current) else current
        setUiState(
            nextState.copy(
                loading = nextState.loading - section,
                failed = if (hasData || hasCurrentPage) {
                    nextState.failed - section
                } else {
                    nextState.failed + section
                },
            )
        )
    }

}
