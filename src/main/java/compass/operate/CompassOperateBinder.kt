/*
 * Maps an operate status to the label text and background drawable used by the compass and
 * background picker cells.
 */
package compass.operate

import android.widget.TextView
import app.resource.SpanUtils
import com.wz.platform.compass.R

/**
 * 根据操作类型设置文案与背景。
 * status: 0=解锁, 1=更换, 2=下载, 3=使用中
 */
fun TextView.applyOperateStyle(status: Int) {
    // Values outside 0 to 3 match no branch, so the view keeps whatever text and background it
    // already had; e.g. status 4 changes nothing.
    when (status) {
        0 -> {
            text = SpanUtils.getStringRes(R.string.compass_choose_operate_unlock)
            setBackgroundResource(R.drawable.compass_operate_bg_unlock)
        }
        1 -> {
            text = SpanUtils.getStringRes(R.string.compass_choose_operate_change)
            setBackgroundResource(R.drawable.compass_operate_bg_change)
        }
        2 -> {
            text = SpanUtils.getStringRes(R.string.compass_choose_operate_download)
            setBackgroundResource(R.drawable.compass_operate_bg_download)
        }
        3 -> {
            text = SpanUtils.getStringRes(R.string.compass_choose_operate_current)
            setBackgroundResource(R.drawable.compass_operate_bg_current)
        }
    }
}
