/*
 * Drag view settings on top of BcConfigBase. Every field added here is a val with a fixed default:
 * dragging and edge snapping are on, and the view is anchored bottom-end with zero margins.
 */
package app.quatebex.config

import android.view.Gravity
import oms.mmc.bcview.R

/**
 * 拖动视图配置类
 */
class BcDragConfig : BcConfigBase() {
    val dragLayoutRes: Int = R.layout.view_bc_drag
    val closeIconRes: Int = R.drawable.bc_view_close

    val isDragEnabled: Boolean = true
    val isSnapToEdge: Boolean = true

    val gravity: Int = Gravity.BOTTOM or Gravity.END
    val marginLeft: Int = 0
    val marginTop: Int = 0
    val marginRight: Int = 0
    val marginBottom: Int = 0
}
