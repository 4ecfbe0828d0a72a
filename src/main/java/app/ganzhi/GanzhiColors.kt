/*
 * Picks a display color for one ganzhi character by its group of characters, using the group
 * colors only while the ganzhi color setting is on.
 */
package app.ganzhi

import androidx.compose.ui.graphics.Color
import com.velviria.elrevan.professionalpanlib.config.PanSettings

fun getGanzhiColor(key: String): Color {
    // The setting is read on every call, so a change applies to the next lookup; unlisted keys
    // stay black either way.
    val isEnable = PanSettings.getBoolean("is_enable_ganzhi_color")
    return when (key) {
        "甲", "乙", "寅", "卯" -> if (isEnable) Color(0xFF50B983) else Color.Black
        "丙", "丁", "巳", "午" -> if (isEnable) Color(0xFFF24A3E) else Color.Black
        "戊", "己", "辰", "戌", "丑", "未" -> if (isEnable) Color(0xFF946E3C) else Color.Black
        "庚", "辛", "申", "酉" -> if (isEnable) Color(0xFFF59B26) else Color.Black
        "\ud844\ude3c", "壬", "癸", "亥", "子" -> if (isEnable) Color(0xFF3A72CF) else Color.Black
        else -> Color.Black
    }
}
