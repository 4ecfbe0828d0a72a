package com.wz.platform.chat.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.chat.R
import com.wz.platform.chat.vm.ChatMainViewModel
import oms.mmc.compose.fast.ext.clickableWithoutRipple

private fun noOpAction() = Unit

/**
 * Shows the current contact archive as a tappable strip, or a prompt to add one when there is
 * none.
 */
@Composable
private fun ChatArchiveBanner(
    viewModel: ChatMainViewModel,
) {
    // Example archives count as no archive, so they get the add tip, add icon and picker. Until
    // the LiveData emits, the value is null and the empty state shows.
    val currentArchive: ContactArchive? = viewModel.currentArchive.observeAsState().value
        ?.takeIf { !it.isExample }
    // Gives name, two spaces, gender, one space, then solar birth string, e.g. "Name  Male
    // 1990-01-01".
    val bannerText = currentArchive?.let { archive ->
        val genderText = if (archive.isMale) {
            stringResource(R.string.chat_archive_gender_male)
        } else {
            stringResource(R.string.chat_archive_gender_female)
        }
        "${archive.name}  $genderText ${archive.getSolarBirthStr()}"
    } ?: stringResource(R.string.chat_archive_empty_add_tip)
    // Icon and click action use the same null check as the text. Keep all three in step, or the
    // icon will not match what a tap opens.
    val bannerIcon = if (currentArchive != null) {
        R.drawable.ai_chat_consult_archive_change  // 有档案时显示"更换"图标
    } else {
        R.drawable.ai_chat_consult_archive_add      // 无档案时显示"添加"图标
    }
    val onClick: () -> Unit = if (currentArchive != null) {
        { viewModel.openArchiveList() }
    } else {
        { viewModel.openArchivePicker() }
    }
    // 外层：整个banner区域占满宽度
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFEBECFF))
        .padding(bottom = 8.dp),
      contentAlignment = Alignment.TopStart
    ) {
        // banner条本身：高度45dp，圆角背景加白色描边
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(Color(0xFFFFECF7), RoundedCornerShape(10.dp))
            .border(1.dp, Color.White, RoundedCornerShape(10.dp))
            .clickableWithoutRipple(onClick),
          contentAlignment = Alignment.TopStart
        ) {
            Text(
              text = bannerText,
              modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 15.dp),
              color = Color(0xFF333333),
              fontSize = 15.sp
            )

            Image(
              painter = painterResource(bannerIcon),
              contentDescription = "",
              modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 15.dp)
                .size(15.dp)
            )

        }
    }
}

private fun noOpStringPair(first: String, second: String) = Unit

private fun noOpListener() = Unit

private fun noOpCallback() = Unit

private fun noOpHandler() = Unit
