/*
 * Draws a white rounded card for one ContactArchive: a header row with the name, a gender label
 * and an icon from CalendarHelper.shengXiaoRes, then solar and lunar birth date lines, and a tip
 * row for example archives. A 90 by 30 dp change pill sits over the top end corner and passes taps
 * to the caller's callback. The date strings and the icon are cached with remember, so they are
 * read again only when their keys change.
 */
package contact.archive.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wz.platform.archive.R as ArchiveR
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R as BaseR
import com.wz.platform.home.R

import oms.mmc.compose.fast.ext.click

import calendar.CalendarHelper

/**
 * The caller owns the archive and decides what onChangeArchive does. topPadding sets only the gap
 * above the card; the side insets stay at 15 dp.
 */
@Composable
fun ContactArchiveCard(
    archive: ContactArchive,
    onChangeArchive: () -> Unit,
    modifier: Modifier = Modifier,
    topPadding: Dp = 15.dp,
) {
    // All locale tags joined into one string act as a remember key, so a language change reloads
    // the date strings even when the birthday is unchanged.
    val languageTags = LocalConfiguration.current.locales.toLanguageTags()
    // This is recomputed only when the birthday or the locale tags change, not on every
    // recomposition.
    val solarSrcDateStr = remember(archive.birthday, languageTags) {
        archive.solarBirthStr
    }
    val lunarSrcDateStr = remember(archive.birthday, languageTags) {
        archive.lunarBirthStr
    }
    // This is keyed on birthday alone, so a locale change does not call shengXiaoRes again. The
    // result is used as the drawable resource for the header icon.
    val srcDateInfo = remember(archive.birthday) {
        CalendarHelper.shengXiaoRes(archive.birthday)
    }

    // Padding comes before background, so the rounded white background and all children sit inside
    // the 15 dp side insets. This puts the pill flush with the card's edge.
    Box(
        modifier = modifier
            .fillMaxWidth().padding(
                start = 15.dp, end = 15.dp, top = topPadding
            )
            .background(
                colorResource(id = R.color.white),
                RoundedCornerShape(10.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 90 dp end padding keeps this row clear of the 90 dp wide change pill that covers
            // the top end corner.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 90.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight and fill = false, the name takes only its own width, up to the space
                // left by the gender label and icon. A long name is cut to one ellipsized line
                // instead of pushing them out of the row.
                Text(
                    modifier = Modifier
                        .weight(1f, fill = false),
                    text = archive.name,
                    fontSize = 15.sp,
                    color = colorResource(id = BaseR.color.black),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )

                // The label is the male tip string when isMale is true and the female tip string
                // otherwise.
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp),
                    text = stringResource(if (archive.isMale) ArchiveR.string.archive_input_tip_male else ArchiveR.string.archive_input_tip_female),
                    fontSize = 15.sp,
                    color = colorResource(id = BaseR.color.base_color_666),
                )

                Image(
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .size(20.dp),
                    painter = painterResource(srcDateInfo),
                    contentDescription = null
                )
            }

            //阳历
            Text(
                modifier = Modifier
                    .padding(top = 6.dp),
                text = stringResource(id = ArchiveR.string.archive_list_item_title_solar)+"$solarSrcDateStr",
                fontSize = 13.sp,
                color = colorResource(id = BaseR.color.base_color_999),
            )

            //农历
            Text(
                modifier = Modifier
                    .padding(top = 6.dp),
                text = stringResource(id = ArchiveR.string.archive_list_item_title_lunar)+"$lunarSrcDateStr",
                fontSize = 13.sp,
                color = colorResource(id = BaseR.color.base_color_999),
            )

            // The tip row appears only for example archives. Otherwise the card ends after the
            // lunar date line.
            if (archive.isExample) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        modifier = Modifier.size(12.dp),
                        painter = painterResource(R.drawable.home_archive_info_binder_icon_example_tip),
                        contentDescription = null,
                    )
                    // weight(1f) gives the tip all the width beside the 12 dp icon, so long text
                    // wraps there. The Top alignment keeps the icon level with the first line.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 3.dp),
                        text = stringResource(R.string.home_archive_info_example_tips),
                        fontSize = 11.sp,
                        color = Color(0xFFF24A3E),
                    )
                }
            }
        }

        // The pill is 10 dp from the top, below the card's 10 dp rounded corner. Only its left
        // corners are rounded, so its right side meets the card's straight edge.
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 10.dp)
                .size(width = 90.dp, height = 30.dp)
                .background(
                    colorResource(id = R.color.color_E9EEFE),
                    shape = RoundedCornerShape(
                        topStart = 15.dp, topEnd = 0.dp,
                        bottomEnd = 0.dp, bottomStart = 15.dp
                    )
                )
                .click {
                    // The whole 90 by 30 dp pill is the tap target, not just its icon and text.
                    onChangeArchive()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(13.dp),
                painter = painterResource(R.drawable.home_archive_info_binder_icon_change),
                contentDescription = null,
            )

            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = stringResource(id = R.string.home_archive_info_change),
                color = colorResource(id = R.color.base_theme_color_paid),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
        }
    }
}
