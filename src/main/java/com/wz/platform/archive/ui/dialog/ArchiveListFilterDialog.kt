/*
 * Shows a centered filter popup where the user picks genders and any of the eight four-pillar
 * slots, a stem and a branch for each of year, month, day and hour, then hands both back through
 * confirmCallback. Two LiveData fields hold the choices: selectedGender keeps a comma-joined flag
 * string and sizhuStatus keeps a SiZhuSelectStatusBean. Compose reads them with observeAsState, so
 * each write redraws the popup. Tapping a pillar cell calls openSelectView, which stores the
 * pillar index and the stem/branch kind in remembered state; applyPickedValue later reads those
 * same two values to decide which bean field to write. Reset puts both values back to empty, and
 * confirm dismisses the popup before reporting the current values.
 */
package com.wz.platform.archive.ui.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.SiZhuSelectStatusBean
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.ext.joinWithSeparator
import oms.mmc.R as OmsR
import oms.mmc.compose.fast.ext.click

/**
 * The caller supplies confirmCallback, which gets the gender string first and the pillar bean
 * second; it is invoked only from the confirm button.
 */
class ArchiveListFilterDialog(
    context: Context,
    private val confirmCallback: (String, SiZhuSelectStatusBean) -> Unit
) : CCenterPopupView(context) {

    // 用于更新和保存四柱选择的状态数据
    private val sizhuStatus = MutableLiveData<SiZhuSelectStatusBean>()

    // 用于记录选中的性别，多选时以逗号分隔
    private val selectedGender = MutableLiveData<String>("")

    /**
     * Lays out a fixed 315x420dp white card: the gender row and pillar panel stack in a Column,
     * while the reset/confirm row is a separate child of the outer Box aligned to its bottom, so
     * it stays pinned there whatever the Column's height.
     */
    @Composable
    override fun Content() {

        // Reading the LiveData through observeAsState makes this composable redraw whenever
        // onGenderSelected or onResetClick writes a new string; the fallback covers the nullable
        // state type.
        val gender = selectedGender.observeAsState().value ?: ""

        Box(
            modifier = Modifier
                .width(315.dp)
                .height(420.dp)
                .background(
                    color = colorResource(id = BaseR.color.white),
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(20.dp)
        ) {

            Column {


                // 性别标题
                Text(
                    stringResource(id = R.string.archive_input_tip_gender),
                    color = colorResource(id = BaseR.color.black),
                    fontSize = 16.sp
                )

                // 性别选择栏
                Row(
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .height(30.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each pair is a display label plus the flag stored in the gender string; the
                    // flag, not the label, is what GenderChip matches and toggles.
                    listOf(
                        Pair(stringResource(R.string.archive_input_tip_male), "male"),
                        Pair(stringResource(R.string.archive_input_tip_female), "female")
                    ).forEach { genderPair ->
                        GenderChip(
                            Modifier.padding(end = 15.dp),
                            genderPair.first,
                            genderPair.second,
                            gender
                        ) {
                            // The chip passes the whole recomputed gender string, not the single
                            // flag, so this replaces the stored value outright.
                            onGenderSelected(it)
                        }
                    }
                }



                // 四柱title
                Text(
                    stringResource(R.string.archive_list_filter_dialog_sizhu),
                    modifier = Modifier
                        .padding(top = 15.dp),
                    color = colorResource(id = BaseR.color.black),
                    fontSize = 16.sp
                )



                // 四柱选择栏
                SiZhuSelectPanel(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp)
                )





            }

            // 底部栏
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(50.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                // 重置按钮
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(end = 10.dp)
                        .weight(1f)
                        .background(
                            color = colorResource(id = BaseR.color.color_F1F2F6),
                            shape = RoundedCornerShape(25.dp)
                        )
                        .click {
                            // Clears both genders and every pillar slot in one tap.
                            onResetClick()
                        }
                ) {
                    Text(
                        stringResource(R.string.archive_list_filter_dialog_reset),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = colorResource(id = BaseR.color.base_color_373),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }


                // 确认按钮
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 10.dp)
                        .weight(1f)
                        .background(
                            color = colorResource(id = BaseR.color.base_theme_color),
                            shape = RoundedCornerShape(25.dp)
                        )
                        .click {
                            // Goes through onConfirmClick, which reads both LiveData values at the
                            // moment of the tap.
                            onConfirmClick()
                        }
                ) {
                    Text(
                        stringResource(R.string.archive_list_filter_dialog_confirm),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = colorResource(id = BaseR.color.white),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

            }

        }

    }


    /**
     * 四柱选择面板
     */
    @Composable
    private fun SiZhuSelectPanel(modifier: Modifier) {
        // 当前四柱选择的状态数据
        val bean = sizhuStatus.observeAsState().value ?: SiZhuSelectStatusBean()
        // 是否显示四柱选择弹窗
        val isShowingSelectView = remember { mutableStateOf(false) }
        // 是否为天干类型选择，True：天干， False：地支
        val showSelectViewIsTianGan = remember { mutableStateOf(true) }
        // 箭头对应的索引值
        val showSelectViewArrowIndex = remember { mutableIntStateOf(0) }

        // 打开选择弹窗：参数为柱的索引和是否为天干
        val clickBlock: (Int, Boolean) -> Unit = remember {
            { index, isTianGanSelect ->
                openSelectView(
                    showSelectViewIsTianGan,
                    showSelectViewArrowIndex,
                    isShowingSelectView,
                    index,
                    isTianGanSelect
                )
            }
        }

        // Box stacks its children, so the picker drawn later in this Box is laid over the pillar
        // columns instead of pushing them down.
        Box(modifier = modifier) {

            // 四柱选择部分
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {

                    // 流年
                    SiZhuColumn(
                        modifier = Modifier
                            .weight(1f),
                        bean,
                        "year"
                    ) {
                        // Each column forwards its own fixed index through one of these helpers; 0
                        // to 3 for year, month, day and hour must match the branches in
                        // applyPickedValue and the arrow offset.
                        onYearClicked(clickBlock, it)
                    }
                    // A 25dp spacer between pillar columns; the columns share the remaining width
                    // equally through weight(1f).
                    Box(
                        modifier = Modifier
                            .width(25.dp)
                    )

                    // 流月
                    SiZhuColumn(
                        modifier = Modifier
                            .weight(1f),
                        bean,
                        "month"
                    ) {
                        onMonthClicked(clickBlock, it)
                    }
                    Box(
                        modifier = Modifier
                            .width(25.dp)
                    )

                    // 流日
                    SiZhuColumn(
                        modifier = Modifier
                            .weight(1f),
                        bean,
                        "day"
                    ) {
                        onDayClicked(clickBlock, it)
                    }
                    Box(
                        modifier = Modifier
                            .width(25.dp)
                    )

                    // 流时
                    SiZhuColumn(
                        modifier = Modifier
                            .weight(1f),
                        bean,
                        "hour"
                    ) {
                        onHourClicked(clickBlock, it)
                    }

                }

            }


            // 天干、地支选择弹窗
            if (isShowingSelectView.value) {

                // The stem cells sit above the branch cells, so the overlay starts lower, at 100dp
                // instead of 60dp, when a branch cell was tapped, keeping the picker below the row
                // that opened it.
                val topPaddingValue = if (showSelectViewIsTianGan.value) {
                    60.dp
                } else {
                    100.dp
                }

                // The arrow moves 70dp per pillar plus a 20dp base; for the day pillar, index 2
                // gives 2 * 70 + 20 = 160dp, so it points roughly at the tapped column.
                val arrowMarginStart = (showSelectViewArrowIndex.intValue * 70 + 20).dp

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = topPaddingValue, end = 10.dp)
                        .paint(
                            painterResource(id = R.drawable.archive_filter_sizhu_picker_bg),
                            contentScale = ContentScale.FillBounds
                        )
                ) {

                    // The arrow is drawn first and the picker grid after it with 15dp top padding,
                    // so the grid sits below the arrow inside the same background.
                    Image(
                        painter = painterResource(id = R.drawable.archive_filter_sizhu_picker_arrow),
                        contentDescription = "",
                        modifier = Modifier.padding(start = arrowMarginStart).size(10.dp, 7.dp)
                    )


                    // The picker only knows whether to list stems or branches; which pillar is
                    // being edited is not passed in but read back from the remembered arrow index
                    // when a value is chosen.
                    SiZhuSelectPickerView(
                        modifier = Modifier.padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 10.dp),
                        isTianGan = showSelectViewIsTianGan.value
                    ) {
                        // Hands over the bean from the current composition together with the
                        // remembered states, so the write targets the slot that opened the picker.
                        applyPickedValue(
                            bean,
                            showSelectViewArrowIndex,
                            showSelectViewIsTianGan,
                            isShowingSelectView,
                            it
                        )
                    }


                }
            }
        }
    }

    /**
     * Writes the chosen value into the one bean field selected by the arrow index (0 year to 3
     * hour) and the stem/branch flag, turning the "-" entry into an empty string so the cell shows
     * as unset. An index outside 0..3 changes no field but still closes the picker and republishes
     * the bean. The bean is changed in place and then assigned back to sizhuStatus.
     */
    private fun applyPickedValue(
        bean: SiZhuSelectStatusBean,
        arrow: MutableIntState,
        isTianGan: MutableState<Boolean>,
        isShowingSelectView: MutableState<Boolean>,
        picked: String
    ) {
        val normalized = if (picked == "-") "" else picked
        when (arrow.intValue) {
            0 ->
                // 流年
                if (isTianGan.value) {
                    bean.yearGan = normalized
                } else {
                    bean.yearZhi = normalized
                }
            1 ->
                // 流月
                if (isTianGan.value) {
                    bean.monthGan = normalized
                } else {
                    bean.monthZhi = normalized
                }
            2 ->
                // 流日
                if (isTianGan.value) {
                    bean.dayGan = normalized
                } else {
                    bean.dayZhi = normalized
                }
            3 ->
                // 流时
                if (isTianGan.value) {
                    bean.hourGan = normalized
                } else {
                    bean.hourZhi = normalized
                }
        }
        isShowingSelectView.value = false
        sizhuStatus.value = bean
    }

    /**
     * The four handlers differ only in the fixed index they pass; isTianGan is true for the upper
     * stem cell and false for the lower branch cell, as SiZhuColumn reports it.
     */
    private fun onYearClicked(
        openSelect: (Int, Boolean) -> Unit,
        isTianGan: Boolean
    ) {
        openSelect(0, isTianGan)
    }

    private fun onMonthClicked(
        openSelect: (Int, Boolean) -> Unit,
        isTianGan: Boolean
    ) {
        openSelect(1, isTianGan)
    }

    private fun onDayClicked(
        openSelect: (Int, Boolean) -> Unit,
        isTianGan: Boolean
    ) {
        openSelect(2, isTianGan)
    }

    private fun onHourClicked(
        openSelect: (Int, Boolean) -> Unit,
        isTianGan: Boolean
    ) {
        openSelect(3, isTianGan)
    }

    /**
     * Sets the kind and index before turning the overlay on; the writes happen in one click
     * handler, so the recomposition that shows the overlay already sees the new position and list.
     */
    private fun openSelectView(
        isTianGan: MutableState<Boolean>,
        arrow: MutableIntState,
        isShowingSelectView: MutableState<Boolean>,
        index: Int,
        isTianGanSelect: Boolean
    ) {
        isTianGan.value = isTianGanSelect
        arrow.intValue = index
        isShowingSelectView.value = true
    }

    /**
     * Picks the title and the two values for one pillar by type; any string other than "year",
     * "month" or "day" falls through to the hour pillar. The upper cell reports true (stem) and
     * the lower cell false (branch) to clickCallback.
     */
    @Composable
    private fun SiZhuColumn(
        modifier: Modifier,
        bean: SiZhuSelectStatusBean,
        type: String,
        clickCallback: (Boolean) -> Unit
    ) {
        // Filled cells use the theme colour and unset cells use the light grey tag colour; both
        // are resolved once here and passed to each cell.
        val themeColor = colorResource(id = BaseR.color.base_theme_color_paid)
        val tagBg = colorResource(id = BaseR.color.color_F1F2F6)

        val (title, topText, botText) = when (type) {
            "year" -> Triple(
                stringResource(R.string.archive_list_filter_sizhu_year),
                bean.yearGan,
                bean.yearZhi
            )
            "month" -> Triple(
                stringResource(R.string.archive_list_filter_sizhu_month),
                bean.monthGan,
                bean.monthZhi
            )
            "day" -> Triple(
                stringResource(R.string.archive_list_filter_sizhu_day),
                bean.dayGan,
                bean.dayZhi
            )
            else -> Triple(
                stringResource(R.string.archive_list_filter_sizhu_hour),
                bean.hourGan,
                bean.hourZhi
            )
        }

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(title, color = colorResource(id = BaseR.color.base_color_999), fontSize = 15.sp)

            // 天干
            SiZhuCell(
                value = topText,
                filledBg = themeColor,
                emptyBg = tagBg,
                onClick = { clickCallback(true) }
            )

            // 地支
            SiZhuCell(
                value = botText,
                filledBg = themeColor,
                emptyBg = tagBg,
                onClick = { clickCallback(false) }
            )
        }
    }

    /**
     * An empty value means unset: it is drawn as "-" on the grey background with grey text, while
     * any other value gets the theme background and white text.
     */
    @Composable
    private fun SiZhuCell(
        value: String,
        filledBg: Color,
        emptyBg: Color,
        onClick: () -> Unit
    ) {
        val bg = if (value.isEmpty()) emptyBg else filledBg
        Box(
            modifier = Modifier
                .padding(top = 15.dp)
                .fillMaxWidth()
                .height(30.dp)
                .background(
                    color = bg,
                    shape = RoundedCornerShape(15.dp)
                )
                .click(onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = value.ifEmpty { "-" },
                color = colorResource(id = if (value.isEmpty()) BaseR.color.base_color_666 else BaseR.color.white),
                fontSize = 15.sp
            )
        }
    }

    @Composable
    private fun SiZhuSelectPickerView(
        modifier: Modifier,
        isTianGan: Boolean,
        clickCallback: (String) -> Unit
    ) {
        // Stems come from the tian_gan array and branches from the di_zhi array in the oms
        // resources; the list is rebuilt whenever the kind changes.
        val source = if (isTianGan) {
            stringArrayResource(id = OmsR.array.oms_mmc_tian_gan)
        } else {
            stringArrayResource(id = OmsR.array.oms_mmc_di_zhi)
        }
        // The trailing "-" entry lets the user clear a slot; applyPickedValue stores it as an
        // empty string.
        val valueItems = source.toMutableList().apply { add("-") }

        // The column count is half the entry count, rounded down; for example 13 entries give 6
        // columns and three rows, which the fixed 90dp height holds as three 30dp cells.
        LazyVerticalGrid(
            columns = GridCells.Fixed(valueItems.size / 2),
            modifier = modifier
                .fillMaxWidth()
                .height(90.dp)
        ) {
            populateValueItems(valueItems, clickCallback, this)
        }
    }

    /**
     * Takes the grid scope as a parameter so the item setup can live outside the composable; each
     * entry becomes a 30dp tappable cell that reports its exact text, including "-".
     */
    private fun populateValueItems(
        valueItems: List<String>,
        clickCallback: (String) -> Unit,
        scope: LazyGridScope
    ) {
        scope.items(valueItems) { value ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .clickable { clickCallback(value) },
                contentAlignment = Alignment.Center
            ) {
                Text(value, color = colorResource(id = BaseR.color.black), fontSize = 16.sp)
            }
        }
    }

    /**
     * 性别选择框
     */
    @Composable
    private fun GenderChip(
        modifier: Modifier,
        title: String,
        flag: String,
        currentSelectedGender: String,
        clickCallback: (String) -> Unit
    ) {
        // Membership is checked on the split flags rather than by substring, so a flag counts only
        // when it appears as a whole comma-separated element.
        val isSelected = currentSelectedGender.split(",").contains(flag)
        val backgroundColor = if (isSelected) {
            colorResource(id = BaseR.color.base_theme_color_paid)
        } else {
            colorResource(id = BaseR.color.base_color_f5)
        }

        val textColor = if (isSelected) {
            colorResource(id = BaseR.color.white)
        } else {
            colorResource(id = BaseR.color.base_color_666)
        }

        // Each chip is a fixed 70dp wide and fills the 30dp height of the gender row.
        Box(
            modifier =
                modifier
                    .width(70.dp)
                    .fillMaxHeight()
                    .background(color = backgroundColor, shape = RoundedCornerShape(15.dp))
                    .click {
                        toggleGenderFlag(currentSelectedGender, flag, clickCallback)
                    }
        ) {
            Text(
                title,
                modifier = Modifier
                    .align(Alignment.Center),
                color = textColor,
                fontSize = 15.sp
            )
        }
    }

    /**
     * Removes the flag if present or appends it otherwise, then hands the joined string to
     * clickCallback; it writes no state itself. Starting from "male", tapping female gives a list
     * holding male and female, and tapping male again takes male out of it.
     */
    private fun toggleGenderFlag(
        currentSelectedGender: String,
        flag: String,
        clickCallback: (String) -> Unit
    ) {
        // Splitting an empty string yields one empty element, so the first toggle starts from a
        // list that already holds "" before the new flag is added.
        val list = currentSelectedGender.split(",").toMutableList()


        if (list.contains(flag)) {
            // Removes only the first matching element of the list.
            list.remove(flag)
        } else {
            list.add(flag)
        }

        // 返回结果
        val result = list.joinWithSeparator(",")

        clickCallback(result)
    }


    /**
     * The only place chip clicks reach the LiveData; it stores whatever string the chip computed.
     */
    private fun onGenderSelected(value: String) {
        selectedGender.value = value
    }


    /**
     * 重置按钮点击事件
     */
    private fun onResetClick() {
        // Assigns a fresh bean instead of clearing the old one, so the panel gets a new instance
        // with every slot unset; whether the picker is open is remembered inside the panel and is
        // not touched here.
        selectedGender.value = ""
        sizhuStatus.value = SiZhuSelectStatusBean()
    }

    /**
     * 确认按钮点击事件
     */
    private fun onConfirmClick() {
        // The popup is dismissed before the callback runs, and both values fall back to empty
        // defaults if the LiveData holds nothing.
        dismiss()
        confirmCallback(selectedGender.value ?: "", sizhuStatus.value ?: SiZhuSelectStatusBean())
    }
}
