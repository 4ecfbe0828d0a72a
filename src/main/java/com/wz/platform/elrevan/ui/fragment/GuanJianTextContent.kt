/*
 * Shows the joined key-content list of one GoogViewBean as a single 15sp text in the base 333
 * color, with clicks handled by clickableWithToast.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.ext.clickableWithToast
import com.wz.platform.base.ext.joinText
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.bean.ElreVanLiuYueYunChengBean

class GuanJianTextContent(
  private val bean: ElreVanLiuYueYunChengBean.GoogViewBean,
) {

  @Composable
  fun Content() {
    // joinText runs twice, once for the shown text and once for the modifier, so both get the same
    // joined string; the toast label comes from R.string.key_effect.
    Text(
      text = bean.guanjianContent.joinText(),
      modifier = Modifier.clickableWithToast(
        text = bean.guanjianContent.joinText(),
        toastText = stringResource(id = R.string.key_effect),
      ),
      color = colorResource(id = BaseR.color.base_color_333),
      fontSize = 15.sp
    )
  }
}
