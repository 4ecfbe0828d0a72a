/*
 * Shows the chart display settings as a list of switch rows and writes each toggle straight into
 * PanSettings. When the view is created, bindViews looks up every row, collects the rows from the
 * grouped list and registers this fragment as their listener; applySwitchStates then copies the
 * stored values onto the switches. onSwitchChecked is the single write path: it raises the
 * settingChanged flag and stores the new value under the key that belongs to the row. Leaving
 * through the back key or the top bar's left area finishes the activity, with RESULT_OK set only
 * if at least one switch was toggled.
 */
package com.wz.platform.elrevan.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.view.ElreVanPanCommonSettingView
import me.yokeyword.fragmentation.SupportFragment
import oms.mmc.fastlist.view.TopBarView

/**
 * Receives every switch toggle through ElreVanPanCommonSettingView.OnCheckChangeListener and maps
 * each row to its PanSettings key.
 */
class ElreVanPanSettingFragment : SupportFragment(), ElreVanPanCommonSettingView.OnCheckChangeListener {

    /**
     * Becomes true on the first toggle and is never reset, so even toggling a switch back to its
     * old value still reports RESULT_OK on exit.
     */
    private var settingChanged = false

    /**
     * Three-way choice stored as show_pan_type: 0 for FeiXing, 1 for SanHe, 2 for SiHua.
     */
    private lateinit var itemPanTypeFeiXing: ElreVanPanCommonSettingView
    private lateinit var itemPanTypeSanHe: ElreVanPanCommonSettingView
    private lateinit var itemPanTypeSiHua: ElreVanPanCommonSettingView

    /**
     * Pair stored in one boolean, an_tian_ma_by_year: the year row writes true and the month row
     * writes false.
     */
    private lateinit var itemAnTianMaByYear: ElreVanPanCommonSettingView
    private lateinit var itemAnTianMaByMonth: ElreVanPanCommonSettingView

    /**
     * Independent FeiXing display toggles, each kept under its own boolean key.
     */
    private lateinit var itemFeiXingShowShenSha: ElreVanPanCommonSettingView
    private lateinit var itemFeiXingShowLaiYin: ElreVanPanCommonSettingView
    private lateinit var itemFeiXingShowMingGongSiHua: ElreVanPanCommonSettingView
    private lateinit var itemFeiXingShowColorfulZiHua: ElreVanPanCommonSettingView
    private lateinit var itemFeiXingShowBaZiDaYun: ElreVanPanCommonSettingView

    /**
     * Independent SanHe display toggles, each kept under its own boolean key.
     */
    private lateinit var itemSanHeShowSanFangSiZheng: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowXiaoXian: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowHuaGai: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowTianDe: ElreVanPanCommonSettingView
    private lateinit var itemSanHeBoShiByXian: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowTaiJi: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowZiHuaArrow: ElreVanPanCommonSettingView

    /**
     * YunYaoTotal is the master switch for the four rows below it, which it shows, hides and
     * clears in onSwitchChecked.
     */
    private lateinit var itemSanHeShowYunYaoTotal: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowYunYaoTianMa: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowYunYaoHuoXing: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowYunYaoHongLuanTianXi: ElreVanPanCommonSettingView
    private lateinit var itemSanHeShowYunYaoWenChangWenQu: ElreVanPanCommonSettingView

    /**
     * Independent SiHua display toggles, each kept under its own boolean key.
     */
    private lateinit var itemSiHuaShowShenSha: ElreVanPanCommonSettingView
    private lateinit var itemSiHuaShowRiGanSiHua: ElreVanPanCommonSettingView
    private lateinit var itemSiHuaShowSanTai: ElreVanPanCommonSettingView
    private lateinit var itemSiHuaShowBaZiDaYun: ElreVanPanCommonSettingView

    /**
     * Three-way choice stored as leap_month_type, with values 0, 1 and 2 in declaration order.
     */
    private lateinit var itemRunYueCurrentMonth: ElreVanPanCommonSettingView
    private lateinit var itemRunYueNextMonth: ElreVanPanCommonSettingView
    private lateinit var itemRunYueMiddleMonth: ElreVanPanCommonSettingView

    /**
     * Three-way choice stored as bazi_pan_type, with values 0, 1 and 2 in declaration order.
     */
    private lateinit var itemBaZiTypeCurrentDay: ElreVanPanCommonSettingView
    private lateinit var itemBaZiTypeHalfNextDay: ElreVanPanCommonSettingView
    private lateinit var itemBaZiTypeNextDay: ElreVanPanCommonSettingView

    /**
     * Single toggle stored as is_enable_ganzhi_color.
     */
    private lateinit var itemGanZhiColor: ElreVanPanCommonSettingView

    /**
     * Rows found by the two-level scan in bindViews; each one is wired to the shared root list and
     * to this listener.
     */
    private val itemViews = ArrayList<ElreVanPanCommonSettingView>()

    /**
     * Returns settingChanged so that the back handler can tell whether this method already closed
     * the activity. The activity calls are null-safe, so a detached fragment does nothing but
     * still returns the flag.
     */
    private fun finishIfChanged(): Boolean {
        if (settingChanged) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        return settingChanged
    }

    /**
     * Must run before applySwitchStates and before any toggle, because every lateinit row field is
     * assigned here and reading one earlier throws UninitializedPropertyAccessException.
     */
    private fun bindViews(view: View) {
        itemPanTypeFeiXing = view.findViewById(R.id.PanSettingEnterStyleFeiXing)
        itemPanTypeSanHe = view.findViewById(R.id.PanSettingEnterStyleSanHe)
        itemPanTypeSiHua = view.findViewById(R.id.PanSettingEnterStyleSiHua)

        itemAnTianMaByYear = view.findViewById(R.id.PanSettingAnXingByYear)
        itemAnTianMaByMonth = view.findViewById(R.id.PanSettingAnXingByMonth)

        itemFeiXingShowShenSha = view.findViewById(R.id.PanSettingFeiXingShowShenSha)
        itemFeiXingShowLaiYin = view.findViewById(R.id.PanSettingFeiXingShowLaiYin)
        itemFeiXingShowMingGongSiHua = view.findViewById(R.id.PanSettingFeiXingShowMingGongSiHua)
        itemFeiXingShowColorfulZiHua = view.findViewById(R.id.PanSettingFeiXingShowColorfulZiHua)
        itemFeiXingShowBaZiDaYun = view.findViewById(R.id.PanSettingFeiXingShowBaZiDaYun)

        itemSanHeShowSanFangSiZheng = view.findViewById(R.id.PanSettingSanHeShowSanFangSiZheng)
        itemSanHeShowXiaoXian = view.findViewById(R.id.PanSettingSanHeShowXiaoXian)
        itemSanHeShowHuaGai = view.findViewById(R.id.PanSettingSanHeShowHuaGai)
        itemSanHeShowTianDe = view.findViewById(R.id.PanSettingSanHeShowTianDe)
        itemSanHeBoShiByXian = view.findViewById(R.id.PanSettingSanHeBoShiByXian)
        itemSanHeShowTaiJi = view.findViewById(R.id.PanSettingSanHeShowTaiJi)
        itemSanHeShowZiHuaArrow = view.findViewById(R.id.PanSettingSanHeShowZiHuaArrow)
        itemSanHeShowYunYaoTotal = view.findViewById(R.id.PanSettingSanHeShowYunYao)
        itemSanHeShowYunYaoTianMa = view.findViewById(R.id.PanSettingSanHeShowYunYaoTianMa)
        itemSanHeShowYunYaoHuoXing = view.findViewById(R.id.PanSettingSanHeShowYunYaoHuoXing)
        itemSanHeShowYunYaoHongLuanTianXi = view.findViewById(R.id.PanSettingSanHeShowYunYaoHongLuanTianXi)
        itemSanHeShowYunYaoWenChangWenQu = view.findViewById(R.id.PanSettingSanHeShowYunYaoWenChangWenQu)

        itemSiHuaShowShenSha = view.findViewById(R.id.PanSettingSiHuaShowShenSha)
        itemSiHuaShowRiGanSiHua = view.findViewById(R.id.PanSettingSiHuaShowRiGanSiHua)
        itemSiHuaShowSanTai = view.findViewById(R.id.PanSettingSiHuaShowSanTai)
        itemSiHuaShowBaZiDaYun = view.findViewById(R.id.PanSettingSiHuaShowBaZiDaYun)

        itemRunYueCurrentMonth = view.findViewById(R.id.PanSettingRunYueCurrentMonth)
        itemRunYueNextMonth = view.findViewById(R.id.PanSettingRunYueNextMonth)
        itemRunYueMiddleMonth = view.findViewById(R.id.PanSettingRunYueMiddleMonth)

        itemBaZiTypeCurrentDay = view.findViewById(R.id.PanSettingBaZiTypeCurrentDay)
        itemBaZiTypeHalfNextDay = view.findViewById(R.id.PanSettingBaZiTypeHalfNextDay)
        itemBaZiTypeNextDay = view.findViewById(R.id.PanSettingBaZiTypeNextDay)
        itemGanZhiColor = view.findViewById(R.id.PanSettingGanZhiColor)

        // Each row must sit in a LinearLayout that is a direct child of this list. A row placed
        // directly in the list, or nested one level deeper, is not collected and gets no listener.
        val llItemRootParentView = view.findViewById<LinearLayout>(R.id.PanSettingLlItemsList)
        // Walks two levels only: the group layouts, then the children of each group. For example,
        // a list with two groups of three rows each yields six entries.
        for (i in 0 until llItemRootParentView.childCount) {
            val childView = llItemRootParentView.getChildAt(i)
            if (childView is LinearLayout) {
                for (j in 0 until childView.childCount) {
                    val groupChildView = childView.getChildAt(j)
                    if (groupChildView is ElreVanPanCommonSettingView) {
                        itemViews.add(groupChildView)
                    }
                }
            }
        }

        // Every collected row gets the same root list and the same listener. This is what routes
        // all toggles to onSwitchChecked, whichever row fired them.
        itemViews.forEach {
            it.setupRootParentView(llItemRootParentView)
            it.onCheckChangeListener = this
        }
    }

    /**
     * Copies the stored settings onto the switches; it only sets switch states and never writes to
     * PanSettings itself. The listeners attached in bindViews are already in place, so if
     * setSwitchChecked reports to its listener, this initial load also passes through
     * onSwitchChecked.
     */
    private fun applySwitchStates() {
        // Only the year row is set from the stored boolean; the month row is never set in this
        // method.
        itemAnTianMaByYear.setSwitchChecked(PanSettings.getBoolean("an_tian_ma_by_year"))

        // For the three-way choices, only the stored option is switched on. A missing key falls
        // back to the given default, here 1, which turns on SanHe. A stored value outside 0..2
        // matches no branch, so no row in that group is switched on.
        when (PanSettings.getInt("show_pan_type", 1)) {
            0 -> itemPanTypeFeiXing.setSwitchChecked(true)
            1 -> itemPanTypeSanHe.setSwitchChecked(true)
            2 -> itemPanTypeSiHua.setSwitchChecked(true)
        }

        // A missing key defaults to 2, which turns on the middle-month row.
        when (PanSettings.getInt("leap_month_type", 2)) {
            0 -> itemRunYueCurrentMonth.setSwitchChecked(true)
            1 -> itemRunYueNextMonth.setSwitchChecked(true)
            2 -> itemRunYueMiddleMonth.setSwitchChecked(true)
        }

        // A missing key defaults to 0, which turns on the current-day row.
        when (PanSettings.getInt("bazi_pan_type", 0)) {
            0 -> itemBaZiTypeCurrentDay.setSwitchChecked(true)
            1 -> itemBaZiTypeHalfNextDay.setSwitchChecked(true)
            2 -> itemBaZiTypeNextDay.setSwitchChecked(true)
        }

        itemFeiXingShowShenSha.setSwitchChecked(PanSettings.getBoolean("fei_xing_pan_is_show_shen_sha"))
        itemFeiXingShowLaiYin.setSwitchChecked(PanSettings.getBoolean("fei_xing_pan_is_show_lai_yin"))
        itemFeiXingShowBaZiDaYun.setSwitchChecked(PanSettings.getBoolean("fei_xing_pan_is_show_ba_zi_da_yun"))
        itemFeiXingShowMingGongSiHua.setSwitchChecked(PanSettings.getBoolean("fei_xing_pan_is_show_ming_gong_si_hua"))
        itemFeiXingShowColorfulZiHua.setSwitchChecked(PanSettings.getBoolean("fei_xing_pan_is_show_colorful_zihua"))

        itemSanHeShowSanFangSiZheng.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_show_sanfang_sizheng"))
        itemSanHeShowXiaoXian.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_show_xiao_xian"))
        itemSanHeShowHuaGai.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_show_hua_gai"))
        itemSanHeShowTianDe.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_show_tian_de"))
        // A few keys pass false explicitly, while the others rely on the default of the
        // one-argument getBoolean.
        itemSanHeBoShiByXian.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_boshibyxian", false))
        itemSanHeShowTaiJi.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_show_taiji"))
        itemSanHeShowZiHuaArrow.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_show_zihuaarrow"))
        itemSanHeShowYunYaoTotal.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_show_yunyao_total"))
        itemSanHeShowYunYaoTianMa.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_show_yunyao_tianma"))
        itemSanHeShowYunYaoHuoXing.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_show_yunyao_huoxing"))
        itemSanHeShowYunYaoHongLuanTianXi.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_show_yunyao_hongluantianxi"))
        itemSanHeShowYunYaoWenChangWenQu.setSwitchChecked(PanSettings.getBoolean("san_he_pan_is_show_yunyao_wenchangwenqu"))

        itemSiHuaShowShenSha.setSwitchChecked(PanSettings.getBoolean("si_hua_pan_is_show_shen_sha"))
        itemSiHuaShowSanTai.setSwitchChecked(PanSettings.getBoolean("si_hua_pan_is_show_santai", false))
        itemSiHuaShowRiGanSiHua.setSwitchChecked(PanSettings.getBoolean("si_hua_pan_is_show_rigansihua", false))
        itemSiHuaShowBaZiDaYun.setSwitchChecked(PanSettings.getBoolean("si_hua_pan_is_show_bazidayun", false))

        itemGanZhiColor.setSwitchChecked(PanSettings.getBoolean("is_enable_ganzhi_color"))
    }

    /**
     * The view is matched by equality against the bound row fields. A null or unknown view matches
     * no branch and saves nothing, but the flag below is still raised.
     */
    override fun onSwitchChecked(view: ElreVanPanCommonSettingView?, isChecked: Boolean) {
        // Runs the listener interface's own implementation first, before any settings are written.
        super.onSwitchChecked(view, isChecked)

        // Set before any branch runs, so every callback counts as a change, including one from a
        // row that maps to no key.
        settingChanged = true

        // Single-choice items are only saved when switched on
        if (isChecked) {
            // For the single-choice groups only the row being turned on writes a value. Turning a
            // row off writes nothing, so the stored choice stays with the row that was last
            // switched on.
            when (view) {
                itemAnTianMaByYear -> PanSettings.putBoolean("an_tian_ma_by_year", true)
                itemAnTianMaByMonth -> PanSettings.putBoolean("an_tian_ma_by_year", false)

                itemRunYueCurrentMonth -> PanSettings.putInt("leap_month_type", 0)
                itemRunYueNextMonth -> PanSettings.putInt("leap_month_type", 1)
                itemRunYueMiddleMonth -> PanSettings.putInt("leap_month_type", 2)

                itemBaZiTypeCurrentDay -> PanSettings.putInt("bazi_pan_type", 0)
                itemBaZiTypeHalfNextDay -> PanSettings.putInt("bazi_pan_type", 1)
                itemBaZiTypeNextDay -> PanSettings.putInt("bazi_pan_type", 2)

                itemPanTypeFeiXing -> PanSettings.putInt("show_pan_type", 0)
                itemPanTypeSanHe -> PanSettings.putInt("show_pan_type", 1)
                itemPanTypeSiHua -> PanSettings.putInt("show_pan_type", 2)
            }
        }

        // Every independent toggle stores isChecked, so both turning it on and turning it off are
        // saved. Single-choice rows fall through this block without a match.
        when (view) {
            itemFeiXingShowShenSha -> PanSettings.putBoolean("fei_xing_pan_is_show_shen_sha", isChecked)
            itemFeiXingShowLaiYin -> PanSettings.putBoolean("fei_xing_pan_is_show_lai_yin", isChecked)
            itemFeiXingShowBaZiDaYun -> PanSettings.putBoolean("fei_xing_pan_is_show_ba_zi_da_yun", isChecked)
            itemFeiXingShowMingGongSiHua -> PanSettings.putBoolean("fei_xing_pan_is_show_ming_gong_si_hua", isChecked)
            itemFeiXingShowColorfulZiHua -> PanSettings.putBoolean("fei_xing_pan_is_show_colorful_zihua", isChecked)

            itemSanHeShowSanFangSiZheng -> PanSettings.putBoolean("san_he_pan_is_show_sanfang_sizheng", isChecked)
            itemSanHeShowHuaGai -> PanSettings.putBoolean("san_he_pan_is_show_hua_gai", isChecked)
            itemSanHeShowTianDe -> PanSettings.putBoolean("san_he_pan_is_show_tian_de", isChecked)
            itemSanHeBoShiByXian -> PanSettings.putBoolean("san_he_pan_is_boshibyxian", isChecked)
            itemSanHeShowTaiJi -> PanSettings.putBoolean("san_he_pan_is_show_taiji", isChecked)
            itemSanHeShowXiaoXian -> PanSettings.putBoolean("san_he_pan_is_show_xiao_xian", isChecked)
            itemSanHeShowZiHuaArrow -> PanSettings.putBoolean("san_he_pan_is_show_zihuaarrow", isChecked)
            // The master switch shows or hides its four sub-rows and also toggles its own bottom
            // line.
            itemSanHeShowYunYaoTotal -> {
                PanSettings.putBoolean("san_he_pan_is_show_yunyao_total", isChecked)
                val visibility = if (isChecked) View.VISIBLE else View.GONE
                itemSanHeShowYunYaoTotal.setBottomLineShow(isChecked)
                itemSanHeShowYunYaoTianMa.visibility = visibility
                itemSanHeShowYunYaoHuoXing.visibility = visibility
                itemSanHeShowYunYaoHongLuanTianXi.visibility = visibility
                itemSanHeShowYunYaoWenChangWenQu.visibility = visibility
                // Turning the master switch off also clears the four sub-rows, both on screen and
                // in storage. These writes are made directly rather than relying on callbacks from
                // setSwitchChecked, so the stored values end up false either way.
                if (!isChecked) {
                    itemSanHeShowYunYaoTianMa.setSwitchChecked(false)
                    itemSanHeShowYunYaoHuoXing.setSwitchChecked(false)
                    itemSanHeShowYunYaoHongLuanTianXi.setSwitchChecked(false)
                    itemSanHeShowYunYaoWenChangWenQu.setSwitchChecked(false)
                    // isChecked is always false inside this branch, so each of these keys is
                    // stored as false.
                    PanSettings.putBoolean("san_he_pan_is_show_yunyao_tianma", isChecked)
                    PanSettings.putBoolean("san_he_pan_is_show_yunyao_huoxing", isChecked)
                    PanSettings.putBoolean("san_he_pan_is_show_yunyao_hongluantianxi", isChecked)
                    PanSettings.putBoolean("san_he_pan_is_show_yunyao_wenchangwenqu", isChecked)
                }
            }
            itemSanHeShowYunYaoTianMa -> PanSettings.putBoolean("san_he_pan_is_show_yunyao_tianma", isChecked)
            itemSanHeShowYunYaoHuoXing -> PanSettings.putBoolean("san_he_pan_is_show_yunyao_huoxing", isChecked)
            itemSanHeShowYunYaoHongLuanTianXi -> PanSettings.putBoolean("san_he_pan_is_show_yunyao_hongluantianxi", isChecked)
            itemSanHeShowYunYaoWenChangWenQu -> PanSettings.putBoolean("san_he_pan_is_show_yunyao_wenchangwenqu", isChecked)

            itemSiHuaShowShenSha -> PanSettings.putBoolean("si_hua_pan_is_show_shen_sha", isChecked)
            itemSiHuaShowSanTai -> PanSettings.putBoolean("si_hua_pan_is_show_santai", isChecked)
            itemSiHuaShowRiGanSiHua -> PanSettings.putBoolean("si_hua_pan_is_show_rigansihua", isChecked)
            itemSiHuaShowBaZiDaYun -> PanSettings.putBoolean("si_hua_pan_is_show_bazidayun", isChecked)

            itemGanZhiColor -> PanSettings.putBoolean("is_enable_ganzhi_color", isChecked)
        }
    }

    /**
     * When something has changed, the activity is finished here and the back event is consumed.
     * Otherwise the event goes on to the default SupportFragment handling.
     */
    override fun onBackPressedSupport(): Boolean {
        return finishIfChanged() || super.onBackPressedSupport()
    }

    /**
     * The layout is inflated without attaching it, because the fragment framework adds the
     * returned view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_elrevan_pan_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rows are bound before the stored states are applied, so every lateinit field is
        // assigned before applySwitchStates reads it.
        bindViews(view)
        applySwitchStates()

        val topBarView = view.findViewById<TopBarView>(R.id.vTopBarView)
        // The top bar's left area always finishes the activity. It sets RESULT_OK first only when
        // settingChanged is true, which mirrors the effect of finishIfChanged.
        topBarView.leftContainer.setOnClickListener {
            if (settingChanged) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else {
                activity?.finish()
            }
        }
    }
}
