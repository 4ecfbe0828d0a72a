/*
 * Renders one bottom entry of an ElreVanLiuNianXiangPiBean as a composable object that is invoked
 * like a lambda, drawing its text and making it clickable.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.wz.platform.base.R
import com.wz.platform.base.ext.clickableWithHint
import com.wz.platform.elrevan.bean.ElreVanLiuNianXiangPiBean

internal class BottomTextItem(
    private val bottom: ElreVanLiuNianXiangPiBean.Bottom
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The text is shown at 15sp, and clickableWithHint gets that same text as its label and
        // the bean's title as its hint.
        Text(bottom.text, modifier = Modifier.clickableWithHint(text = bottom.text, hint = bottom.title), color = colorResource(R.color.base_color_333), fontSize = 15.sp)
    }
}
