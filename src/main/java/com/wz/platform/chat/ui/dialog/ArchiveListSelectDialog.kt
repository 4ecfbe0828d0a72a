/*
 * Shows a bottom popup in which the user picks one contact archive from ContactArchiveManager, or
 * taps a header button to add a new one. The companion show builds and displays the popup. Content
 * lays out a title row and a list area, and ArchiveListContent fills that area with either an
 * empty message or a lazy list. populateArchiveItems hands each archive to renderArchiveItem and
 * marks as current the archive whose recordId equals originArchiveId. Every action first dismisses
 * the popup or fires a callback, then does the other; the dialog keeps no state beyond its
 * constructor arguments.
 */
package com.wz.platform.chat.ui.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velviria.composedialog.core.CBottomPopupView
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R as BaseR
import com.wz.platform.chat.R

import app.archive.ContactArchiveManager
import oms.mmc.compose.fast.ext.click


/**
 * 描述 咨询档案选择弹窗
 */
class ArchiveListSelectDialog(
    context: Context,
    // 原始选中的咨询档案Id
    private val originArchiveId: String,
    // 点击添加档案按钮的回调
    private val clickAddArchiveCallback: Function0<Unit>,
    // 档案选中后的回调
    private val selectCallback: Function1<ContactArchive, Unit>
) : CBottomPopupView(context) {

    /**
     * Each call creates a fresh dialog from the given arguments and shows it right away, so
     * callers never hold the instance.
     */
    companion object {
        fun show(
            context: Context,
            originArchiveId: String,
            clickAddArchiveCallback: Function0<Unit>,
            selectCallback: Function1<ContactArchive, Unit>
        ) {
            ArchiveListSelectDialog(context, originArchiveId, clickAddArchiveCallback, selectCallback)
                .show()
        }
    }

    @Composable
    override fun Content() {
        // The sheet has a fixed height of 615dp however many archives exist; the list area below
        // the title takes whatever height is left through its weight.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(615.dp)
                .background(Color.White, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                .padding(horizontal = 15.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 咨询档案选择标题
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The title sits at the start of the same Box that holds the add button at the
                // end, so both share one row without a Row layout.
                Text(
                    text = stringResource(R.string.chat_archive_select_dialog_title),
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = colorResource(BaseR.color.base_color_333),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                // The add button is a 20dp circle with a 1dp pink outline, and the icon inside is
                // centred with 1dp of padding.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(20.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.base_elrevan_theme_pink_color),
                            shape = CircleShape
                        )
                        .click {
                            // The popup closes before the add callback runs, and that callback
                            // gets no archive, so the caller must open its own add flow.
                            dismiss()
                            clickAddArchiveCallback.invoke()
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painterResource(R.drawable.ai_chat_consult_archive_add),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center).padding(1.dp)
                    )
                }
            }
            // This 15dp gap is subtracted, together with the title height, before the weighted
            // list area gets its space.
            Spacer(Modifier.height(15.dp))
            // 档案列表
            ArchiveListContent(this)
        }
    }

    /**
     * 渲染档案列表
     */
    @Composable
    private fun ArchiveListContent(scope: ColumnScope) {
        // The list is read straight from the manager singleton while composing and drops every
        // archive with isExample set. For example, three archives with one example give two rows,
        // and a list made only of examples shows the empty state.
        val contactArchives = ContactArchiveManager.getInstance().contactArchives
            .filter { !it.isExample }
        // weight(1f) is only available inside ColumnScope, which is why the caller's scope is
        // passed in and applied with with(scope).
        Box(
            modifier = with(scope) { Modifier.fillMaxWidth().weight(1f) },
            contentAlignment = Alignment.TopStart
        ) {
            if (contactArchives.isEmpty()) {
                // 渲染空文案
                renderEmptyState()
            } else {
                // 渲染档案列表
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    populateArchiveItems(contactArchives, this)
                }
            }
        }
    }

    /**
     * This is not composable itself; it only registers one lazy item per archive in the given
     * LazyListScope. If no recordId matches originArchiveId, every row shows the switch button. If
     * several match, each of them shows as current.
     */
    private fun populateArchiveItems(
        archiveList: List<ContactArchive>,
        scope: LazyListScope
    ) {
        scope.items(archiveList) { archive ->
            // 点击整行：先回调选中档案，再关闭弹窗
            renderArchiveItem(archive, archive.recordId == originArchiveId, object : Function0<Unit> {
                // A tap on the whole row passes the archive to selectCallback first and closes the
                // popup afterwards.
                override fun invoke() {
                    selectCallback.invoke(archive)
                    dismiss()
                }
            })
        }
    }

    @Composable
    private fun renderEmptyState() {
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 16dp text padding adds to the column's 80dp top padding, so the message starts
            // 96dp below the top of the list area.
            Text(
                text = stringResource(R.string.chat_archive_empty_data),
                modifier = Modifier.padding(top = 16.dp),
                color = colorResource(BaseR.color.base_color_999),
                fontSize = 15.sp
            )
        }
    }

    /**
     * 渲染档案item
     */
    @Composable
    private fun renderArchiveItem(
        archive: ContactArchive,
        selected: Boolean,
        onClick: Function0<Unit>
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(65.dp)
                .background(Color(0xFFF5F5F5), RoundedCornerShape(8.dp))
                .click { onClick() }
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 档案信息
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Gender has only two cases: any archive whose isMale is false is labelled with
                // the female string.
                val genderStr = if (archive.isMale) stringResource(R.string.chat_archive_gender_male)
                else stringResource(R.string.chat_archive_gender_female)
                // The name and the gender label are joined with two spaces, for example "Name
                // male label".
                Text(
                    text = "${archive.name}  $genderStr",
                    color = colorResource(BaseR.color.base_color_333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                )
                // The solar birth text is inserted into a formatted string resource, so the
                // resource decides the label around it.
                Text(
                    text = stringResource(R.string.chat_archive_get_show_birthday, archive.solarBirthStr),
                    modifier = Modifier.padding(top = 9.dp),
                    color = colorResource(BaseR.color.base_color_999),
                    fontSize = 15.sp
                )
            }
            // 按钮展示逻辑
            var btnBg: Color
            var btnTextColor: Color
            var btnText: String
            // A current archive gets a grey 0xFFEEEEEE background, grey text and the current
            // label. Any other archive gets the chat theme colour, white text and the switch
            // label.
            if (selected) {
                btnBg = Color(0xFFEEEEEE)
                btnTextColor = colorResource(R.color.base_color_999)
                btnText = stringResource(R.string.chat_archive_select_dialog_current)
            } else {
                btnBg = colorResource(R.color.ai_chat_theme_color)
                btnTextColor = Color.White
                btnText = stringResource(R.string.chat_archive_select_dialog_switch)
            }
            // The pill button has its own click handler, separate from the row's click.
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .background(btnBg, RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp)
                    .click {
                        // The button closes the popup before calling selectCallback, the reverse
                        // of the row's order. It also fires for the archive that is already
                        // current, which hands the same archive back to the caller.
                        dismiss()
                        selectCallback.invoke(archive)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = btnText,
                    modifier = Modifier.align(Alignment.Center),
                    color = btnTextColor,
                    fontSize = 13.sp
                )
            }
        }
    }
}
