/*
 * Shows chart display options stored in PanSettings as rows of switches and saves each toggle as
 * soon as it happens. When the view is created, every row is found by id, and rows in the item
 * list are given this fragment as their listener. Then each switch is set from its stored int or
 * boolean key. Some rows form groups where each row writes its own value to one shared int key;
 * the other rows each own a boolean key. Any toggle marks the screen as changed, and leaving
 * through the back key or the back icon then finishes the host activity with RESULT_OK.
 */
package com.velviria.elrevan.professionalpanlib.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import com.wz.platform.elrevan.view.ElreVanPanCommonSettingView
import me.yokeyword.fragmentation.SupportFragment

/**
 * Acts as the check-change listener for every collected row, so onSwitchChecked is the only place
 * where a user toggle reaches PanSettings.
 */
class PanSettingFragment : SupportFragment(), ElreVanPanCommonSettingView.OnCheckChangeListener {


    /**
     * 设置项是否发生改变
     */
    private var settingChanged = false

    /**
     * 语言设置
     */
    private lateinit var itemLanguageZhCn: ElreVanPanCommonSettingView
    /**
     * Together with itemLanguageZhCn above, these three rows map to show_language_type values 0, 1
     * and 2. Restore treats a missing key as 2, so the auto row is checked the first time the
     * screen opens.
     */
    private lateinit var itemLanguageZhHK: ElreVanPanCommonSettingView
    private lateinit var itemLanguageAuto: ElreVanPanCommonSettingView

    /**
     * 命盘样式设置
     */
    private lateinit var itemPanTypeFeiXing: ElreVanPanCommonSettingView
    /**
     * The three rows write show_pan_type as 0 (FeiXing), 1 (SanHe) or 2 (SiHua). A missing key
     * restores as 1.
     */
    private lateinit var itemPanTypeSanHe: ElreVanPanCommonSettingView
    private lateinit var itemPanTypeSiHua: ElreVanPanCommonSettingView

    /**
     * 安天马（按年/按月）
     */
    private lateinit var itemAnTianMaByYear: ElreVanPanCommonSettingView
    /**
     * Both rows share the single boolean key an_tian_ma_by_year. Checking the by-year row stores
     * true and checking the by-month row stores false. Restore sets only the by-year switch from
     * that key.
     */
    private lateinit var itemAnTianMaByMonth: ElreVanPanCommonSettingView

    /**
     * 闰月处理方式
     */
    private lateinit var itemRunYueCurrentMonth: ElreVanPanCommonSettingView
    /**
     * The three rows write leap_month_type as 0, 1 or 2 in declaration order. A missing key
     * restores as 2, the middle-month row.
     */
    private lateinit var itemRunYueNextMonth: ElreVanPanCommonSettingView
    private lateinit var itemRunYueMiddleMonth: ElreVanPanCommonSettingView

    /**
     * 八字排盘类型
     */
    private lateinit var itemBaZiTypeCurrentDay: ElreVanPanCommonSettingView
    /**
     * The three rows write bazi_pan_type as 0, 1 or 2 in declaration order. A missing key restores
     * as 0, the current-day row.
     */
    private lateinit var itemBaZiTypeHalfNextDay: ElreVanPanCommonSettingView
    private lateinit var itemBaZiTypeNextDay: ElreVanPanCommonSettingView

    /**
     * 飞星
     */
    private lateinit var itemFeiXingShowShenSha: ElreVanPanCommonSettingView
    /**
     * Each FeiXing row owns its own boolean key and stores both checked and unchecked states.
     */
    private lateinit var itemFeiXingShowLaiYin: ElreVanPanCommonSettingView
    private lateinit var itemFeiXingShowMingGongSiHua: ElreVanPanCommonSettingView
    private lateinit var itemFeiXingShowColorfulZiHua: ElreVanPanCommonSettingView
    private lateinit var itemFeiXingShowBaZiDaYun: ElreVanPanCommonSettingView

    /**
     * 三合
     */
    private lateinit var itemSanHeControllerSimple: ElreVanPanCommonSettingView
    /**
     * Simple and Full write san_he_selector_type as 0 and 1, and a missing key restores as 0.
     * Every other SanHe row is an independent boolean flag.
     */
    private lateinit var itemSanHeControllerFull: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowSanFangSiZheng: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowXiaoXian: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowHuaGai: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowTianDe: ElreVanPanCommonSettingView
    private lateinit var itemSanHeBoShiByXian: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowTaiJi: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowZiHuaArrow: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowYunYaoTotal: ElreVanPanCommonSettingView
    /**
     * These four YunYao sub-rows are shown or hidden by itemSanHeShowYunYaoTotal, and they are
     * cleared when that row is turned off.
     */
    private lateinit var itemSanHeShowYunYaoTianMa: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowYunYaoHuoXing: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowYunYaoHongLuanTianXi: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowYunYaoWenChangWenQu: ElreVanPanCommonSettingView

    /**
     * 四化
     */
    private lateinit var itemSiHuaShowShenSha: ElreVanPanCommonSettingView
    /**
     * Each SiHua row owns a boolean key. Restore passes an explicit false default for three of
     * them and for the BoShi SanHe row.
     */
    private lateinit var itemSiHuaShowRiGanSiHua: ElreVanPanCommonSettingView
    private lateinit var itemSiHuaShowSanTai: ElreVanPanCommonSettingView
    private lateinit var itemSiHuaShowBaZiDaYun: ElreVanPanCommonSettingView

    /**
     * 布局所有ElreVanPanCommonSettingView
     */
    private val itemViews = mutableListOf<ElreVanPanCommonSettingView>()

    /**
     * 设置有改变时带结果结束Activity
     *
     * @return 设置项是否发生改变
     */
    private fun finishWithResult(): Boolean {
        // Does nothing unless a toggle has happened since the view was created. The flag is
        // returned even if no activity is attached, so callers still treat the event as handled.
        if (settingChanged) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        return settingChanged
    }

    /**
     * Returning true consumes the back event after the activity has been finished with a result.
     * With no changes, the default Fragmentation back handling runs instead.
     */
    override fun onBackPressedSupport(): Boolean {
        return if (finishWithResult()) {
            true
        } else super.onBackPressedSupport()
    }

    /**
     * Must run before restoreSwitchStates and before any listener event, because every row field
     * is lateinit. Reading one earlier throws UninitializedPropertyAccessException. Each id must
     * exist in fragment_pan_setting or the assignment fails at runtime.
     */
    private fun bindViews(rootView: View) {
        itemLanguageZhCn = rootView.findViewById(R.id.PanSettingLanguageZhCN)
        itemLanguageZhHK = rootView.findViewById(R.id.PanSettingLanguageZhHK)
        itemLanguageAuto = rootView.findViewById(R.id.PanSettingLanguageAuto)
        itemPanTypeFeiXing = rootView.findViewById(R.id.PanSettingEnterStyleFeiXing)
        itemPanTypeSanHe = rootView.findViewById(R.id.PanSettingEnterStyleSanHe)
        itemPanTypeSiHua = rootView.findViewById(R.id.PanSettingEnterStyleSiHua)
        itemAnTianMaByYear = rootView.findViewById(R.id.PanSettingAnXingByYear)
        itemAnTianMaByMonth = rootView.findViewById(R.id.PanSettingAnXingByMonth)
        itemFeiXingShowShenSha = rootView.findViewById(R.id.PanSettingFeiXingShowShenSha)
        itemFeiXingShowLaiYin = rootView.findViewById(R.id.PanSettingFeiXingShowLaiYin)
        itemFeiXingShowMingGongSiHua = rootView.findViewById(R.id.PanSettingFeiXingShowMingGongSiHua)
        itemFeiXingShowColorfulZiHua = rootView.findViewById(R.id.PanSettingFeiXingShowColorfulZiHua)
        itemFeiXingShowBaZiDaYun = rootView.findViewById(R.id.PanSettingFeiXingShowBaZiDaYun)
        itemSanHeControllerSimple = rootView.findViewById(R.id.PanSettingSanHeControllerSimple)
        itemSanHeControllerFull = rootView.findViewById(R.id.PanSettingSanHeControllerFull)
        itemSanHeShowSanFangSiZheng = rootView.findViewById(R.id.PanSettingSanHeShowSanFangSiZheng)
        itemSanHeShowXiaoXian = rootView.findViewById(R.id.PanSettingSanHeShowXiaoXian)
        itemSanHeShowHuaGai = rootView.findViewById(R.id.PanSettingSanHeShowHuaGai)
        itemSanHeShowTianDe = rootView.findViewById(R.id.PanSettingSanHeShowTianDe)
        itemSanHeBoShiByXian = rootView.findViewById(R.id.PanSettingSanHeBoShiByXian)
        itemSanHeShowTaiJi = rootView.findViewById(R.id.PanSettingSanHeShowTaiJi)
        itemSanHeShowZiHuaArrow = rootView.findViewById(R.id.PanSettingSanHeShowZiHuaArrow)
        itemSanHeShowYunYaoTotal = rootView.findViewById(R.id.PanSettingSanHeShowYunYao)
        itemSanHeShowYunYaoTianMa = rootView.findViewById(R.id.PanSettingSanHeShowYunYaoTianMa)
        itemSanHeShowYunYaoHuoXing = rootView.findViewById(R.id.PanSettingSanHeShowYunYaoHuoXing)
        itemSanHeShowYunYaoHongLuanTianXi = rootView.findViewById(R.id.PanSettingSanHeShowYunYaoHongLuanTianXi)
        itemSanHeShowYunYaoWenChangWenQu = rootView.findViewById(R.id.PanSettingSanHeShowYunYaoWenChangWenQu)
        itemSiHuaShowShenSha = rootView.findViewById(R.id.PanSettingSiHuaShowShenSha)
        itemSiHuaShowRiGanSiHua = rootView.findViewById(R.id.PanSettingSiHuaShowRiGanSiHua)
        itemSiHuaShowSanTai = rootView.findViewById(R.id.PanSettingSiHuaShowSanTai)
        itemSiHuaShowBaZiDaYun = rootView.findViewById(R.id.PanSettingSiHuaShowBaZiDaYun)
        itemRunYueCurrentMonth = rootView.findViewById(R.id.PanSettingRunYueCurrentMonth)
        itemRunYueNextMonth = rootView.findViewById(R.id.PanSettingRunYueNextMonth)
        itemRunYueMiddleMonth = rootView.findViewById(R.id.PanSettingRunYueMiddleMonth)
        itemBaZiTypeCurrentDay = rootView.findViewById(R.id.PanSettingBaZiTypeCurrentDay)
        itemBaZiTypeHalfNextDay = rootView.findViewById(R.id.PanSettingBaZiTypeHalfNextDay)
        itemBaZiTypeNextDay = rootView.findViewById(R.id.PanSettingBaZiTypeNextDay)
        // The boolean expression is used only for short-circuiting. If finishWithResult reports a
        // change, the activity is already finished with RESULT_OK. Otherwise the right side
        // finishes it with no result set. The expression's value is discarded.
        rootView.findViewById<View>(R.id.PanSettingIvBack).setOnClickListener { finishWithResult() || activity?.finish() != null }
        // 为itemViews赋值并设置OnCheckChangeListener监听
        val settingsRootView = rootView.findViewById<LinearLayout>(R.id.PanSettingLlItemsList)
        // Only ElreVanPanCommonSettingView items exactly two levels down are collected: direct children
        // of a LinearLayout that is itself a direct child of PanSettingLlItemsList. Items placed
        // directly in the list, or nested deeper, get no listener.
        val childCount = settingsRootView.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childItem = settingsRootView.getChildAt(i)
                if (childItem is LinearLayout) {
                    val subChildSize = childItem.childCount
                    if (subChildSize > 0) {
                        for (j in 0 until subChildSize) {
                            val subChild = childItem.getChildAt(j)
                            if (subChild is ElreVanPanCommonSettingView) {
                                itemViews.add(subChild)
                            }
                        }
                    }
                }
            }
        }
        // Rows that were bound above but not collected here never call back, so toggling them
        // would not be saved. Each collected row also receives the list root through
        // setupRootParentView.
        itemViews.forEach { itemView ->
            itemView.setupRootParentView(settingsRootView)
            itemView.onCheckChangeListener = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false for attachToRoot leaves attaching the inflated view to the fragment
        // machinery.
        return inflater.inflate(R.layout.fragment_pan_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first so that the lateinit fields and listeners exist before restore
        // writes switch states into them.
        bindViews(view)
        restoreSwitchStates()
    }

    /**
     * Copies stored values into the switches. For each int group, only the row matching the stored
     * value is checked. A value outside the handled range, such as 5 for show_pan_type, matches no
     * branch and leaves every row in that group as the view left it. Boolean rows are set directly
     * from their keys.
     */
    private fun restoreSwitchStates() {
        itemAnTianMaByYear.setSwitchChecked(PanSettings.instance.getBoolean("an_tian_ma_by_year"))
        // Example: with no stored show_language_type, the default of 2 selects the auto-language
        // row.
        when (PanSettings.instance.getInt("show_language_type", 2)) {
            0 -> itemLanguageZhCn.setSwitchChecked(true)
            1 -> itemLanguageZhHK.setSwitchChecked(true)
            2 -> itemLanguageAuto.setSwitchChecked(true)
            else -> {
            }
        }
        when (PanSettings.instance.getInt("show_pan_type", 1)) {
            0 -> itemPanTypeFeiXing.setSwitchChecked(true)
            1 -> itemPanTypeSanHe.setSwitchChecked(true)
            2 -> itemPanTypeSiHua.setSwitchChecked(true)
            else -> {
            }
        }
        when (PanSettings.instance.getInt("leap_month_type", 2)) {
            0 -> itemRunYueCurrentMonth.setSwitchChecked(true)
            1 -> itemRunYueNextMonth.setSwitchChecked(true)
            2 -> itemRunYueMiddleMonth.setSwitchChecked(true)
            else -> {
            }
        }
        when (PanSettings.instance.getInt("bazi_pan_type", 0)) {
            0 -> itemBaZiTypeCurrentDay.setSwitchChecked(true)
            1 -> itemBaZiTypeHalfNextDay.setSwitchChecked(true)
            2 -> itemBaZiTypeNextDay.setSwitchChecked(true)
            else -> {
            }
        }
        // This group has only two values, so a stored 2 or higher checks neither Simple nor Full.
        when (PanSettings.instance.getInt("san_he_selector_type", 0)) {
            0 -> itemSanHeControllerSimple.setSwitchChecked(true)
            1 -> itemSanHeControllerFull.setSwitchChecked(true)
            else -> {
            }
        }
        // From here on, each boolean key maps one-to-one to a switch, using the same key strings
        // that onSwitchChecked writes.
        itemFeiXingShowShenSha.setSwitchChecked(PanSettings.instance.getBoolean("fei_xing_pan_is_show_shen_sha"))
        itemFeiXingShowLaiYin.setSwitchChecked(PanSettings.instance.getBoolean("fei_xing_pan_is_show_lai_yin"))
        itemFeiXingShowBaZiDaYun.setSwitchChecked(PanSettings.instance.getBoolean("fei_xing_pan_is_show_ba_zi_da_yun"))
        itemFeiXingShowMingGongSiHua.setSwitchChecked(PanSettings.instance.getBoolean("fei_xing_pan_is_show_ming_gong_si_hua"))
        itemFeiXingShowColorfulZiHua.setSwitchChecked(PanSettings.instance.getBoolean("fei_xing_pan_is_show_colorful_zihua"))
        itemSanHeShowSanFangSiZheng.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_show_sanfang_sizheng"))
        itemSanHeShowXiaoXian.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_show_xiao_xian"))
        itemSanHeShowHuaGai.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_show_hua_gai"))
        itemSanHeShowTianDe.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_show_tian_de"))
        itemSanHeBoShiByXian.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_boshibyxian", false))
        itemSanHeShowTaiJi.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_show_taiji"))
        itemSanHeShowZiHuaArrow.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_show_zihuaarrow"))
        // The total switch is restored here, but the visibility of its four sub-rows is changed
        // only when onSwitchChecked handles this row.
        itemSanHeShowYunYaoTotal.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_show_yunyao_total"))
        itemSanHeShowYunYaoTianMa.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_show_yunyao_tianma"))
        itemSanHeShowYunYaoHuoXing.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_show_yunyao_huoxing"))
        itemSanHeShowYunYaoHongLuanTianXi.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_show_yunyao_hongluantianxi"))
        itemSanHeShowYunYaoWenChangWenQu.setSwitchChecked(PanSettings.instance.getBoolean("san_he_pan_is_show_yunyao_wenchangwenqu"))
        itemSiHuaShowShenSha.setSwitchChecked(PanSettings.instance.getBoolean("si_hua_pan_is_show_shen_sha"))
        itemSiHuaShowSanTai.setSwitchChecked(PanSettings.instance.getBoolean("si_hua_pan_is_show_santai", false))
        itemSiHuaShowRiGanSiHua.setSwitchChecked(PanSettings.instance.getBoolean("si_hua_pan_is_show_rigansihua", false))
        itemSiHuaShowBaZiDaYun.setSwitchChecked(PanSettings.instance.getBoolean("si_hua_pan_is_show_bazidayun", false))
    }

    /**
     * Any event sets settingChanged, including an uncheck, so even a toggle that is later undone
     * makes leaving return RESULT_OK. Rows are matched by comparison against the bound fields. An
     * event from a row that matches no branch still marks the screen as changed but writes
     * nothing.
     */
    override fun onSwitchChecked(itemView: ElreVanPanCommonSettingView?, isChecked: Boolean) {
        super.onSwitchChecked(itemView, isChecked)
        settingChanged = true
        // Group rows are saved only when they become checked, so an uncheck event from a group row
        // leaves its int key untouched. Example: checking itemLanguageZhHK stores
        // show_language_type = 1, and a later uncheck of the same row keeps 1. Group rows match
        // nothing in the second chain below.
        if (isChecked) {
            if (itemView == itemLanguageZhCn) {
                PanSettings.instance.putInt("show_language_type", 0)
            } else if (itemView == itemLanguageZhHK) {
                PanSettings.instance.putInt("show_language_type", 1)
            } else if (itemView == itemLanguageAuto) {
                PanSettings.instance.putInt("show_language_type", 2)
            } else if (itemView == itemAnTianMaByYear) {
                PanSettings.instance.putBoolean("an_tian_ma_by_year", true)
            } else if (itemView == itemAnTianMaByMonth) {
                PanSettings.instance.putBoolean("an_tian_ma_by_year", false)
            } else if (itemView == itemRunYueCurrentMonth) {
                PanSettings.instance.putInt("leap_month_type", 0)
            } else if (itemView == itemRunYueNextMonth) {
                PanSettings.instance.putInt("leap_month_type", 1)
            } else if (itemView == itemRunYueMiddleMonth) {
                PanSettings.instance.putInt("leap_month_type", 2)
            } else if (itemView == itemBaZiTypeCurrentDay) {
                PanSettings.instance.putInt("bazi_pan_type", 0)
            } else if (itemView == itemBaZiTypeHalfNextDay) {
                PanSettings.instance.putInt("bazi_pan_type", 1)
            } else if (itemView == itemBaZiTypeNextDay) {
                PanSettings.instance.putInt("bazi_pan_type", 2)
            } else if (itemView == itemPanTypeFeiXing) {
                PanSettings.instance.putInt("show_pan_type", 0)
            } else if (itemView == itemPanTypeSanHe) {
                PanSettings.instance.putInt("show_pan_type", 1)
            } else if (itemView == itemPanTypeSiHua) {
                PanSettings.instance.putInt("show_pan_type", 2)
            } else if (itemView == itemSanHeControllerSimple) {
                PanSettings.instance.putInt("san_he_selector_type", 0)
            } else if (itemView == itemSanHeControllerFull) {
                PanSettings.instance.putInt("san_he_selector_type", 1)
            }
        }
        // Flag rows store isChecked for both states, so each event writes the current switch value
        // to exactly one key.
        if (itemView == itemFeiXingShowShenSha) {
            PanSettings.instance.putBoolean("fei_xing_pan_is_show_shen_sha", isChecked)
        } else if (itemView == itemFeiXingShowLaiYin) {
            PanSettings.instance.putBoolean("fei_xing_pan_is_show_lai_yin", isChecked)
        } else if (itemView == itemFeiXingShowBaZiDaYun) {
            PanSettings.instance.putBoolean("fei_xing_pan_is_show_ba_zi_da_yun", isChecked)
        } else if (itemView == itemFeiXingShowMingGongSiHua) {
            PanSettings.instance.putBoolean("fei_xing_pan_is_show_ming_gong_si_hua", isChecked)
        } else if (itemView == itemFeiXingShowColorfulZiHua) {
            PanSettings.instance.putBoolean("fei_xing_pan_is_show_colorful_zihua", isChecked)
        } else if (itemView == itemSanHeShowSanFangSiZheng) {
            PanSettings.instance.putBoolean("san_he_pan_is_show_sanfang_sizheng", isChecked)
        } else if (itemView == itemSanHeShowHuaGai) {
            PanSettings.instance.putBoolean("san_he_pan_is_show_hua_gai", isChecked)
        } else if (itemView == itemSanHeShowTianDe) {
            PanSettings.instance.putBoolean("san_he_pan_is_show_tian_de", isChecked)
        } else if (itemView == itemSanHeBoShiByXian) {
            PanSettings.instance.putBoolean("san_he_pan_is_boshibyxian", isChecked)
        } else if (itemView == itemSanHeShowTaiJi) {
            PanSettings.instance.putBoolean("san_he_pan_is_show_taiji", isChecked)
        } else if (itemView == itemSanHeShowXiaoXian) {
            PanSettings.instance.putBoolean("san_he_pan_is_show_xiao_xian", isChecked)
        } else if (itemView == itemSanHeShowZiHuaArrow) {
            PanSettings.instance.putBoolean("san_he_pan_is_show_zihuaarrow", isChecked)
        } else if (itemView == itemSanHeShowYunYaoTotal) {
            PanSettings.instance.putBoolean("san_he_pan_is_show_yunyao_total", isChecked)
            // VISIBLE when checked and GONE when unchecked. GONE also removes the sub-rows from
            // layout, so no blank gap is left in the list.
            val vis: Int
            if (isChecked) {
                vis = View.VISIBLE
            } else {
                vis = View.GONE
            }
            // Shows a bottom divider under the total row only while the sub-rows below it are
            // visible.
            itemSanHeShowYunYaoTotal.setBottomLineShow(isChecked)
            itemSanHeShowYunYaoTianMa.visibility = vis
            itemSanHeShowYunYaoHuoXing.visibility = vis
            itemSanHeShowYunYaoHongLuanTianXi.visibility = vis
            itemSanHeShowYunYaoWenChangWenQu.visibility = vis
            // Turning the master off clears all four sub-item keys and unchecks their switches, so
            // hidden items never stay stored as shown. Turning it back on writes nothing, so the
            // sub-items reappear unchecked, matching their stored keys.
            if (!isChecked) {
                itemSanHeShowYunYaoTianMa.setSwitchChecked(false)
                itemSanHeShowYunYaoHuoXing.setSwitchChecked(false)
                itemSanHeShowYunYaoHongLuanTianXi.setSwitchChecked(false)
                itemSanHeShowYunYaoWenChangWenQu.setSwitchChecked(false)
                // Writing isChecked here always stores false, because this block runs only when
                // the total row was just turned off.
                PanSettings.instance.putBoolean("san_he_pan_is_show_yunyao_tianma", isChecked)
                PanSettings.instance.putBoolean("san_he_pan_is_show_yunyao_huoxing", isChecked)
                PanSettings.instance.putBoolean("san_he_pan_is_show_yunyao_hongluantianxi", isChecked)
                PanSettings.instance.putBoolean("san_he_pan_is_show_yunyao_wenchangwenqu", isChecked)
            }
        } else if (itemView == itemSanHeShowYunYaoTianMa) {
            // The sub-row branches save only the row that was toggled. They do not touch the total
            // key, so a sub-row can be saved as true while the total stays false if its row is
            // toggled while hidden.
            PanSettings.instance.putBoolean("san_he_pan_is_show_yunyao_tianma", isChecked)
        } else if (itemView == itemSanHeShowYunYaoHuoXing) {
            PanSettings.instance.putBoolean("san_he_pan_is_show_yunyao_huoxing", isChecked)
        } else if (itemView == itemSanHeShowYunYaoHongLuanTianXi) {
            PanSettings.instance.putBoolean("san_he_pan_is_show_yunyao_hongluantianxi", isChecked)
        } else if (itemView == itemSanHeShowYunYaoWenChangWenQu) {
            PanSettings.instance.putBoolean("san_he_pan_is_show_yunyao_wenchangwenqu", isChecked)
        } else if (itemView == itemSiHuaShowShenSha) {
            PanSettings.instance.putBoolean("si_hua_pan_is_show_shen_sha", isChecked)
        } else if (itemView == itemSiHuaShowSanTai) {
            PanSettings.instance.putBoolean("si_hua_pan_is_show_santai", isChecked)
        } else if (itemView == itemSiHuaShowRiGanSiHua) {
            PanSettings.instance.putBoolean("si_hua_pan_is_show_rigansihua", isChecked)
        } else if (itemView == itemSiHuaShowBaZiDaYun) {
            PanSettings.instance.putBoolean("si_hua_pan_is_show_bazidayun", isChecked)
        }
    }
}
