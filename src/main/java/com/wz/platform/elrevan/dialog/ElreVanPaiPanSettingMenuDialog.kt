/*
 * Shows a small popup menu below an anchor view with an explanation entry and, in advanced mode,
 * three toggles whose labels follow stored boolean settings. showAttached sets the advanced flag
 * and then builds and shows the popup through XPopup, and Content observes that flag to decide
 * which rows to draw. Each row dismisses the popup before running its handler. The toggle handlers
 * write the inverted setting to PanSettings and then report an index from 0 to 3 through
 * clickCallback.
 */
package com.wz.platform.elrevan.dialog

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.velviria.composedialog.core.CAttachPopupView
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import com.wz.platform.base.R as BaseR
import com.wz.platform.elrevan.R
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.util.UiUtils

class ElreVanPaiPanSettingMenuDialog(context: Context) : CAttachPopupView(context) {

    // Receives the index of the clicked menu item.
    var clickCallback: ((type: Int) -> Unit)? = null

    /**
     * The advanced flag is set before show() so that the first composition already includes or
     * omits the advanced rows. The vertical offset converts 10dp to pixels, and the popup is asked
     * to be destroyed on dismiss.
     */
    fun showAttached(attachView: View, isAdvanced: Boolean) {
        advancedVisible.value = isAdvanced
        XPopup.Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Bottom)
            .offsetY(UiUtils.dpToPx(context, 10f))
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    /**
     * Starts as false, so the advanced rows stay hidden unless showAttached passes true. Being
     * LiveData, it lets Content recompose when the value changes.
     */
    private val advancedVisible = MutableLiveData(false)

    private fun onStarryClick() {
        clickCallback?.invoke(0)
    }

    /**
     * Receives the value that was read when the row was composed and stores its negation. For
     * example, a stored false shows the simplicity label; clicking stores true, so the next
     * composition shows the complete label. Reports index 1.
     */
    private fun onEnableSimplicityClick(isEnableSimplicity: Boolean) {
        PanSettings.instance.putBoolean(
            "is_enable_simplicity_paipan", !isEnableSimplicity
        )
        clickCallback?.invoke(1)
    }

    /**
     * Same pattern for the shengchen key: stores the negation of the composed value, then reports
     * index 2.
     */
    private fun onHideShengchenClick(isHideShengchen: Boolean) {
        PanSettings.instance.putBoolean("is_hide_shengchen", !isHideShengchen)
        clickCallback?.invoke(2)
    }

    /**
     * Writes the inverse under the xingyao key, not the paipan key, then reports index 3.
     */
    private fun onEnableXingyaoClick(isEnableSimplicity: Boolean) {
        PanSettings.instance.putBoolean(
            "is_enable_simplicity_xingyao", !isEnableSimplicity
        )
        clickCallback?.invoke(3)
    }

    @Composable
    override fun Content() {
        // The observed value is nullable, which is why the check below compares with true.
        val isAdvanced = advancedVisible.observeAsValue()

        // The outer column has a fixed 100dp width, and the inner column centers each row inside a
        // white rounded card.
        Column(
            modifier = Modifier.width(100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(6.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                settingItem(stringResource(R.string.starry_explanation)) { onStarryClick() }

                if (isAdvanced == true) {
                    // A 1dp divider inset 20dp on each side, drawn only between the advanced rows.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp)
                            .height(height = 1.dp)
                            .background(Color(0xFFF1F2F6))
                    )
                    // Read directly during composition and not observed, so a later write does not
                    // recompose this menu; a click dismisses it anyway.
                    val isEnableSimplicity = PanSettings.instance.getBoolean(
                        "is_enable_simplicity_paipan", false
                    )
                    // The label names the action a click performs: when simplicity is enabled, it
                    // offers the complete view.
                    settingItem(
                        stringResource(if (isEnableSimplicity) R.string.complete_paipan else R.string.simplicity_paipan)
                    ) {
                        onEnableSimplicityClick(isEnableSimplicity)
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp)
                            .height(height = 1.dp)
                            .background(Color(0xFFF1F2F6))
                    )
                    val isHideShengchen =
                        PanSettings.instance.getBoolean("is_hide_shengchen", false)
                    settingItem(
                        stringResource(if (isHideShengchen) R.string.show_shengchen else R.string.hide_shengchen)
                    ) {
                        onHideShengchenClick(isHideShengchen)
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp)
                            .height(height = 1.dp)
                            .background(Color(0xFFF1F2F6))
                    )
                    val isEnableXinyaoSimplicity = PanSettings.instance.getBoolean(
                        "is_enable_simplicity_xingyao", false
                    )
                    settingItem(
                        stringResource(if (isEnableXinyaoSimplicity) R.string.complete_xinyao else R.string.simplicity_xinyao)
                    ) {
                        onEnableXingyaoClick(isEnableXinyaoSimplicity)
                    }
                }
            }
        }
    }

    @Composable
    fun settingItem(text: String, onClick: () -> Unit) {
        // Padding comes before background and click in the modifier chain, so the 15dp vertical
        // padding lies outside the clickable and white area.
        Text(
            text = text,
            modifier = Modifier
                .padding(top = 15.dp, bottom = 15.dp)
                .background(Color.White)
                .click {
                    // Dismisses first, so the handler's settings write and callback run after the
                    // popup has started closing.
                    dismiss()
                    onClick.invoke()
                },
            color = colorResource(id = BaseR.color.base_color_373),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
