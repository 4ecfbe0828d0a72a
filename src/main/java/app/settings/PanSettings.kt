/*
 * Holds the chart display settings in one lazily created shared instance. Each property is read
 * from SpUtils when the instance is built and written back through private save helpers in its
 * setter. Integer sort values are saved on every assignment, while Boolean flags return early when
 * the value is unchanged. The two line-layout settings are stored as JSON and fall back to
 * built-in default lists when nothing is stored or parsing yields null. resetToDefaults() covers
 * only the sort values and flags; the two layout settings have their own reset methods.
 */
package app.settings

import app.pay.api.JsonUtil
import com.velviria.bazi.bazipan.constant.enum_.PanSettingLiuNianSortEnum
import com.velviria.bazi.bazipan.constant.enum_.PanSettingPanMianSortEnum
import com.velviria.bazi.bazipan.constant.enum_.PanSettingSiZhuSortEnum
import com.wz.platform.base.util.SpUtils
import com.wz.platform.bazi.bean.PanSettingCommonItemInfo
import com.wz.platform.bazi.bean.PanSettingMingPanSetting
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum

/**
 * 排盘设置
 */
class PanSettings {

    /**
     * 盘面排序方式
     */
    var panMianSortValue: Int = SpUtils.getInt(
        "key_pan_mian_sort_value",
        PanSettingPanMianSortEnum.SI_ZHU_LIU_NIAN.value
    )
        set(value) {
            // The value is saved on every assignment, even when it equals the current one.
            field = value
            saveInt("key_pan_mian_sort_value", value)
        }

    /**
     * 流年排序方式
     */
    var liuNianSortValue: Int = SpUtils.getInt(
        "key_liu_nian_sort_value",
        PanSettingLiuNianSortEnum.MONTH_YEAR_DAYUN.value
    )
        set(value) {
            field = value
            saveInt("key_liu_nian_sort_value", value)
        }

    /**
     * 四柱排序方式
     */
    var siZhuSortValue: Int = SpUtils.getInt(
        "key_si_zhu_sort_value",
        PanSettingSiZhuSortEnum.Y_M_D_H.value
    )
        set(value) {
            field = value
            saveInt("key_si_zhu_sort_value", value)
        }

    /**
     * 四柱 颜色
     */
    var isShowSiZhuColor: Boolean = SpUtils.getBoolean("key_is_show_si_zhu_color", true)
        set(value) {
            // Returning before the save means that assigning the current value leaves storage
            // untouched. resetToDefaults() compensates for this with explicit saves.
            if (value == field) return
            field = value
            saveBoolean("key_is_show_si_zhu_color", value)
        }
    /**
     * 藏干 颜色
     */
    var isShowZangGanColor: Boolean = SpUtils.getBoolean("key_is_show_zang_gan_color", true)
        set(value) {
            if (value == field) return
            field = value
            saveBoolean("key_is_show_zang_gan_color", value)
        }
    /**
     * 大运/流年 颜色
     */
    var isShowDayunLiunianColor: Boolean = SpUtils.getBoolean("key_is_show_dayun_liunian_color", true)
        set(value) {
            if (value == field) return
            field = value
            saveBoolean("key_is_show_dayun_liunian_color", value)
        }

    /**
     * 大运盘 干支颜色
     */
    var isDayunPanShowGanzhiColor: Boolean = SpUtils.getBoolean("key_is_dayun_pan_show_ganzhi_color", true)
        set(value) {
            if (value == field) return
            field = value
            saveBoolean("key_is_dayun_pan_show_ganzhi_color", value)
        }

    /**
     * 流年盘 干支颜色
     */
    var isLiunianPanShowGanzhiColor: Boolean = SpUtils.getBoolean("key_is_liunian_pan_show_ganzhi_color", true)
        set(value) {
            if (value == field) return
            field = value
            saveBoolean("key_is_liunian_pan_show_ganzhi_color", value)
        }

    /**
     * 阴干是否斜体
     */
    var isYinGanItalic: Boolean = SpUtils.getBoolean("key_is_yin_gan_italic", true)
        set(value) {
            if (value == field) return
            field = value
            saveBoolean("key_is_yin_gan_italic", value)
        }
    /**
     * 年龄是否是虚岁
     */
    var isAgeSuSui: Boolean = SpUtils.getBoolean("key_is_age_su_sui", true)
        set(value) {
            if (value == field) return
            field = value
            saveBoolean("key_is_age_su_sui", value)
        }

    /**
     * 是否直接进入细盘
     */
    var isGoXiPanDirectly: Boolean = SpUtils.getBoolean("key_is_go_xi_pan_directly", true)
        set(value) {
            if (value == field) return
            field = value
            saveBoolean("key_is_go_xi_pan_directly", value)
        }

    /**
     * 晚子时是否算次日
     */
    var isWanZiNextDay: Boolean = SpUtils.getBoolean("key_is_wan_zi_next_day", false)
        set(value) {
            if (value == field) return
            field = value
            saveBoolean("key_is_wan_zi_next_day", value)
        }

    /**
     * 是否显示点击弹窗
     */
    var isShowClickDialog: Boolean = SpUtils.getBoolean("key_is_show_click_dialog", true)
        set(value) {
            if (value == field) return
            field = value
            saveBoolean("key_is_show_click_dialog", value)
        }

    //*********************************************************************************
    // 命盘设置

    // 命盘选择 具体内容，未保存或解析失败时使用默认设置
    var mingPanSetting: PanSettingMingPanSetting = JsonUtil.fromJson(
        SpUtils.getString("key_ming_pan_setting", ""),
        PanSettingMingPanSetting::class.java
    ) ?: defaultMingPanSetting()
        set(newConfig) {
            // The field is replaced before serializing. Because toJson's result is forced non-null
            // with !!, a null from the serializer throws after the in-memory value has already
            // changed.
            field = newConfig
            saveString("key_ming_pan_setting", JsonUtil.toJson(newConfig)!!)
        }

    // 细盘选择 具体内容，未保存或解析失败时使用默认设置
    var xiPanSetting: PanSettingMingPanSetting = JsonUtil.fromJson(
        SpUtils.getString("key_xi_pan_setting", ""),
        PanSettingMingPanSetting::class.java
    ) ?: defaultXiPanSetting()
        set(newConfig) {
            // This follows the same pattern under its own key; a stored string that does not parse
            // yields defaultXiPanSetting() at construction.
            field = newConfig
            saveString("key_xi_pan_setting", JsonUtil.toJson(newConfig)!!)
        }

    /**
     * lazy uses Kotlin's default synchronized mode, so the first access to instance builds exactly
     * one PanSettings and reads every stored value at that moment.
     */
    companion object {
        //*********************************************************************************
        private val instanceLazy =
            lazy { PanSettings() }

        @JvmStatic
        val instance: PanSettings
            get() = instanceLazy.value
    }

    //*********************************************************************************

    fun resetToDefaults() {

        // Assigning through the setters updates the in-memory fields first; the integer setters
        // also save immediately.
        panMianSortValue = PanSettingPanMianSortEnum.SI_ZHU_LIU_NIAN.value
        liuNianSortValue = PanSettingLiuNianSortEnum.MONTH_YEAR_DAYUN.value
        siZhuSortValue = PanSettingSiZhuSortEnum.Y_M_D_H.value

        isShowSiZhuColor = true
        isShowZangGanColor = true
        isShowDayunLiunianColor = true
        isDayunPanShowGanzhiColor = true
        isLiunianPanShowGanzhiColor = true
        isYinGanItalic = true
        isAgeSuSui = true
        isGoXiPanDirectly = true
        isWanZiNextDay = false
        isShowClickDialog = true

        // These explicit saves write every key even when a Boolean setter skipped its save because
        // the value was unchanged. For example, a flag that was loaded from its default and never
        // stored gets written here, so storage ends up holding all thirteen reset values.
        saveBoolean("key_is_show_dayun_liunian_color", true)
        saveBoolean("key_is_dayun_pan_show_ganzhi_color", isDayunPanShowGanzhiColor)
        saveBoolean("key_is_liunian_pan_show_ganzhi_color", isLiunianPanShowGanzhiColor)
        saveBoolean("key_is_show_si_zhu_color", isShowSiZhuColor)
        saveBoolean("key_is_show_zang_gan_color", isShowZangGanColor)

        // The integer keys were already written by their setters above, so these are second writes
        // of the same values.
        saveInt("key_pan_mian_sort_value", panMianSortValue)
        saveInt("key_si_zhu_sort_value", siZhuSortValue)
        saveInt("key_liu_nian_sort_value", liuNianSortValue)
        saveBoolean("key_is_yin_gan_italic", isYinGanItalic)
        saveBoolean("key_is_age_su_sui", isAgeSuSui)
        saveBoolean("key_is_go_xi_pan_directly", isGoXiPanDirectly)
        saveBoolean("key_is_wan_zi_next_day", isWanZiNextDay)
        saveBoolean("key_is_show_click_dialog", isShowClickDialog)

    }

    //*******************************************************************************
    // 命盘 选择 重置

    // 重置 命盘 选择
    fun resetMingPanSetting() {
        // The setter serializes the default list and saves it, replacing any stored layout for
        // this key.
        mingPanSetting = defaultMingPanSetting()
    }

    // 重置 细盘 选择
    fun resetXiPanSetting() {
        xiPanSetting = defaultXiPanSetting()
    }

    //*********************************************************************************

    private fun saveInt(key: String, value: Int) {
        // Each helper writes straight through SpUtils; the key strings must match those read in
        // the property initializers, or a saved value will not be read back on the next
        // construction.
        SpUtils.putInt(key, value)
    }

    private fun saveString(key: String, value: String) {
        SpUtils.putString(key, value)
    }

    private fun saveBoolean(key: String, value: Boolean) {
        SpUtils.putBoolean(key, value)
    }

    //************************************************************************
    // 默认选择

    private fun defaultMingPanSetting(): PanSettingMingPanSetting {
        // Builds twelve items whose first argument runs 0 to 11 in add order. The last three pass
        // isCanSort = false, while the first nine use the constructor's default for that
        // parameter.
        val data: MutableList<PanSettingCommonItemInfo> = mutableListOf()
        // 主星
        data.add(PanSettingCommonItemInfo(0, PaiPanLineInfoEnum.LINE_ZHU_XING.flag))
        // 四柱八字
        data.add(PanSettingCommonItemInfo(1, PaiPanLineInfoEnum.LINE_SIZHU_BAZI.flag))
        // 藏干
        data.add(PanSettingCommonItemInfo(2, PaiPanLineInfoEnum.LINE_ZANG_GAN.flag))
        // 副星
        data.add(PanSettingCommonItemInfo(3, PaiPanLineInfoEnum.LINE_FU_XING.flag))
        // 星运
        data.add(PanSettingCommonItemInfo(4, PaiPanLineInfoEnum.LINE_XING_YUN.flag))
        // 自坐
        data.add(PanSettingCommonItemInfo(5, PaiPanLineInfoEnum.LINE_ZI_ZUO.flag))
        // 空亡
        data.add(PanSettingCommonItemInfo(6, PaiPanLineInfoEnum.LINE_KONG_WANG.flag))
        // 纳音
        data.add(PanSettingCommonItemInfo(7, PaiPanLineInfoEnum.LINE_NA_YIN.flag))
        // 神煞
        data.add(PanSettingCommonItemInfo(8, PaiPanLineInfoEnum.LINE_SHEN_SHA.flag))
        // 天干提示
        data.add(
            PanSettingCommonItemInfo(
                9,
                PaiPanLineInfoEnum.LINE_TIPS_TIAN_GAN.flag,
                isCanSort = false
            )
        )
        // 地支提示
        data.add(
            PanSettingCommonItemInfo(
                10,
                PaiPanLineInfoEnum.LINE_TIPS_DI_ZHI.flag,
                isCanSort = false
            )
        )
        // 古籍
        data.add(PanSettingCommonItemInfo(11, PaiPanLineInfoEnum.LINE_GUJI.flag, isCanSort = false))

        return PanSettingMingPanSetting(data)
    }

    /**
     * Unlike defaultMingPanSetting, this method is public and builds eleven items numbered 0 to
     * 10. It has no LINE_FU_XING or LINE_GUJI entry, adds LINE_QIYUN_JIAOYUN at 8, and marks the
     * last three with isCanSort = false.
     */
    fun defaultXiPanSetting(): PanSettingMingPanSetting {
        val data: MutableList<PanSettingCommonItemInfo> = mutableListOf()
        // 主星
        data.add(PanSettingCommonItemInfo(0, PaiPanLineInfoEnum.LINE_ZHU_XING.flag))
        // 四柱八字
        data.add(PanSettingCommonItemInfo(1, PaiPanLineInfoEnum.LINE_SIZHU_BAZI.flag))
        // 藏干
        data.add(PanSettingCommonItemInfo(2, PaiPanLineInfoEnum.LINE_ZANG_GAN.flag))
        // 星运
        data.add(PanSettingCommonItemInfo(3, PaiPanLineInfoEnum.LINE_XING_YUN.flag))
        // 自坐
        data.add(PanSettingCommonItemInfo(4, PaiPanLineInfoEnum.LINE_ZI_ZUO.flag))
        // 空亡
        data.add(PanSettingCommonItemInfo(5, PaiPanLineInfoEnum.LINE_KONG_WANG.flag))
        // 纳音
        data.add(PanSettingCommonItemInfo(6, PaiPanLineInfoEnum.LINE_NA_YIN.flag))
        // 神煞
        data.add(PanSettingCommonItemInfo(7, PaiPanLineInfoEnum.LINE_SHEN_SHA.flag))
        // 起运交运
        data.add(
            PanSettingCommonItemInfo(
                8,
                PaiPanLineInfoEnum.LINE_QIYUN_JIAOYUN.flag,
                isCanSort = false
            )
        )
        // 天干提示
        data.add(
            PanSettingCommonItemInfo(
                9,
                PaiPanLineInfoEnum.LINE_TIPS_TIAN_GAN.flag,
                isCanSort = false
            )
        )
        // 地支提示
        data.add(
            PanSettingCommonItemInfo(
                10,
                PaiPanLineInfoEnum.LINE_TIPS_DI_ZHI.flag,
                isCanSort = false
            )
        )
        return PanSettingMingPanSetting(data)
    }

}
