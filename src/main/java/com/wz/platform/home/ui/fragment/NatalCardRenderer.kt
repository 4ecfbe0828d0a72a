/*
 * Draws the natal-chart card from the ElreVanContentState supplied at construction, and sends
 * every click to the host fragment. From top to bottom it shows a header with a full-chart link,
 * then the chart widget (or a placeholder) beside three info rows. Below those come the traits
 * text, the tag chips, a retry button shown only in some cases, and a button that opens the natal
 * report. Each value is read from the state while the card composes, so what appears depends only
 * on that state.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.content.ElreVanContentSection
import com.wz.platform.elrevan.content.ElreVanReportTarget
import com.wz.platform.elrevan.content.ElreVanReportType
import com.wz.platform.elrevan.ui.composeLayout.mingShuWidget
import oms.mmc.compose.fast.ext.clickWithNoId
import elrevan.chart.ElreVanContentState

internal class NatalCardRenderer(
    private val state: ElreVanContentState,
    private val fragment: HomeElreVanContentFragment
) {
    @Composable
    fun renderNatalCard(columnScope: ColumnScope) {
        // Chart fields are read once into locals, so every part of this composition uses the same
        // values.
        val chart = state.chartDisplay
        val currentDecade = chart.currentDecade
        val natalWidgetData = state.natalDisplay.partTops
        val stars = chart.stars
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the title all leftover width, which pushes the full-chart link to
            // the end of the row.
            Text(
                text = stringResource(R.string.zw_content_chart),
                modifier = Modifier.weight(1f),
                color = getSecondaryColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            // This link and the widget box below both call openFullChart, so the full chart has
            // two entry points.
            Row(
                modifier = Modifier.clickWithNoId { openFullChart(fragment) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.zw_content_full_chart),
                    modifier = Modifier.padding(horizontal = 2.dp, vertical = 3.dp),
                    color = getTitleColor(),
                    fontSize = 12.sp
                )
                Icon(
                    painter = painterResource(R.drawable.archive_info_input_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp),
                    tint = getTitleColor()
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The Button role is on the outer box, so the widget and the placeholder share one
            // click target.
            Box(
                modifier = Modifier.clickable(role = Role.Button) { openFullChart(fragment) },
                contentAlignment = Alignment.TopStart
            ) {
                // When partTops is null, a placeholder of the same 120×140 size keeps the layout
                // unchanged.
                if (natalWidgetData != null) {
                    mingShuWidget(
                        natalWidgetData,
                        size = DpSize(120.dp, 140.dp)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(width = 120.dp, height = 140.dp)
                            .background(
                                color = getHighlightColor(),
                                shape = RoundedCornerShape(7.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.zw_content_unavailable),
                            color = getTitleColor(),
                            fontSize = 12.sp
                        )
                    }
                }
            }
            // Weight 1f gives this column the row width left after the 120 dp box and the 12 dp
            // gap.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A missing palace wins over the stars: if hasPalace is false, a dash shows even
                // when stars is set. For example, hasPalace true with stars "" gives the no-stars
                // text, while hasPalace true with non-blank stars puts those stars into the
                // stars-title string.
                val patternText = when {
                    !chart.hasPalace -> "—"
                    stars.isNotBlank() -> stringResource(R.string.zw_content_stars_title, stars)
                    else -> stringResource(R.string.zw_content_no_stars)
                }
                GetInfoBodyRow(
                    labelRes = R.string.zw_content_natal_pattern,
                    value = patternText
                )
                Spacer(Modifier.height(15.dp))
                GetInfoBodyRow(labelRes = R.string.zw_content_palace, value = chart.branch)
                Spacer(Modifier.height(15.dp))
                // A null currentDecade shows an empty value rather than hiding the row.
                GetInfoBodyRow(labelRes = R.string.zw_content_decade, value = currentDecade?.ageRange.orEmpty())
            }
        }
        Text(
            text = stringResource(R.string.zw_content_traits),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            color = getSecondaryColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        val traits = state.natalDisplay.traits
        // Traits that are empty or whitespace-only show the unavailable text, and long traits are
        // cut with an ellipsis after four lines.
        Text(
            text = traits.ifBlank { stringResource(R.string.zw_content_unavailable) },
            modifier = Modifier.padding(top = 10.dp),
            color = getSecondaryColor(),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )
        // This spacer is added even when there are no tags, so the gap before the buttons stays
        // the same either way.
        Spacer(Modifier.height(12.dp))
        val tags = state.natalDisplay.tags
        // An empty tag list emits no row at all.
        if (tags.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1f with fill = false caps each chip at an equal share of the row but lets
                // short tags stay narrow. With three tags, each gets at most a third of the width
                // left after two 7 dp gaps. Longer text is cut to one line with an ellipsis.
                tags.forEach { tag ->
                    Text(
                        text = tag,
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .background(
                                color = colorResource(R.color.color_E9EEFE),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = getAccentColor(),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        // Natal data is present but its traits text is missing: offer a reload
        if (state.natal != null && traits.isBlank()) {
            // The retry appears only when natal is non-null and the traits are blank. When natal
            // is null, the card shows the unavailable text with no retry.
            renderTextButton(R.string.zw_content_retry) {
                // The reload asks only for the NATAL section, so other sections are not reloaded.
                fragment.viewModel.reloadSection(ElreVanContentSection.NATAL)
            }
        }
        Spacer(Modifier.height(15.dp))
        // The report button is always shown, whether or not natal data or traits exist.
        renderArrowButton(R.string.zw_content_read_natal) {
            fragment.openReport(ElreVanReportTarget(ElreVanReportType.NATAL))
        }
    }
}
