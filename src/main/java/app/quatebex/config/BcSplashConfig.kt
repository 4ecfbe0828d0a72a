package app.quatebex.config

import android.graphics.Color
import android.widget.ImageView
import app.resource.dpToPxFloat
import oms.mmc.bcview.R
import oms.mmc.repository.dto.model.BCData

/**
 * 闪屏视图配置类
 */
class BcSplashConfig : BcConfigBase() {
    // ===== 布局和视图相关配置 =====

    val splashLayoutRes: Int = R.layout.view_bc_splash

    val imageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

    val cornerRadius: Int = 6

    val strokeColor: Int = Color.parseColor("#cccccc")

    val fillColor: Int = Color.parseColor("#3A61CD")

    /**
     * 3dp is converted to pixels at construction, while cornerRadius stays an unconverted 6.
     */
    val strokeWidth: Float = dpToPxFloat(3f)

    val urlMapper: ((String) -> String)? = null

    // ===== 事件处理相关配置 =====

    val onClickCallback: ((String, String) -> Unit)? = null

    /**
     * The only settable callback here; urlMapper and onClickCallback are fixed null. It gets the tapped entry, or
     * null when the splash ends without one.
     */
    var onDataCallback: ((BCData?) -> Unit)? = null
}
