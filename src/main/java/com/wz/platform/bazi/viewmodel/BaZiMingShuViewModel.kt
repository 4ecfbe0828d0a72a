/*
 * Holds the state of the fate-book screen: the chosen parent menu and sub tab, the tab and menu
 * labels, the AI analysis result and the purchase-based unlock flags. selectTab derives the parent
 * menu from a sub-tab key and sets both values. getSubTabCount and getMenuGroupType then read
 * those values back as numbers. requestAnalysis fills analysisTotal and errorMessage before
 * calling its callback. loadAnalysis looks the contact up again in the archive manager, asks the
 * pay manager whether the full analysis is unlocked, and writes the result into the readiness and
 * unlock LiveData.
 */
package com.wz.platform.bazi.viewmodel

import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import app.bazi.panel.CommentSettings
import app.repository.BaZiApi
import app.resource.SpanUtils
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.ArchiveAnalysisTotalBean
import telsatra.pay.TelsatraPayManager
import oms.mmc.fast.vm.BaseViewModel
import java.util.Calendar

/**
 * 命书 ViewModel
 */
class BaZiMingShuViewModel : BaseViewModel() {

    /** 数据是否已准备完成 */
    val dataReady = MutableLiveData<Boolean>()

    /** AI 分析报告数据 */
    val analysisTotal = MutableLiveData<ArchiveAnalysisTotalBean?>()

    /** 分析接口错误信息 */
    val errorMessage = MutableLiveData<String?>(null)

    /** 当前选中的父菜单类型标识 */
    val menuType = MutableLiveData("benming")

    /** 当前选中的子 tab */
    val selectedSubTab = MutableLiveData("xingge")

    /** 子 tab 数量 */
    fun getSubTabCount(): Int {
        // Keyed on the sub tab, not the parent menu. The default "xingge", any key not listed here
        // (such as "dayun" or "caiyun") and a null value all return 0. For example, "shiye" gives
        // 2.
        return when (selectedSubTab.value) {
            "mingge" -> 1
            "minggong" -> 2
            "zongjie" -> 3
            "liunian" -> 1
            "ganqing" -> 1
            "shiye" -> 2
            "jiankang" -> 3
            else -> 0
        }
    }

    /**
     * 获取当前选中的菜单分组类型
     * @return yinyuan_fugui 为 1，fortune 为 2，其余为 0
     */
    fun getMenuGroupType(): Int {
        // The codes match the positions in getTabItems: benming 0, yinyuan_fugui 1, fortune 2. Any
        // other or null value also gives 0.
        return when (menuType.value) {
            "yinyuan_fugui" -> 1
            "fortune" -> 2
            else -> 0
        }
    }

    /**
     * 根据分类标识获取对应的菜单列表
     * @param typeTag 分类标识
     * @return 该分类下的菜单项列表，每项为 Pair(标识, 显示名称)
     */
    fun getMenuItems(typeTag: String): List<Pair<String, String>> {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Each list's keys are the same ones selectTab maps back to this typeTag, so a picked item
        // always lands in the matching parent menu. An unknown tag gives an empty list.
        return when (typeTag) {
            "benming" -> listOf(
                "xingge" to SpanUtils.getStringRes(R.string.archive_mingshu_menu_xingge),
                "mingge" to SpanUtils.getStringRes(R.string.archive_mingshu_menu_mingge),
                "minggong" to SpanUtils.getStringRes(R.string.minggong_shishen_full_title),
                "zongjie" to SpanUtils.getStringRes(R.string.archive_mingshu_menu_zongjie)
            )
            "fortune" -> listOf(
                "dayun" to SpanUtils.getStringRes(R.string.archive_mingshu_menu_dayun),
                "liunian" to SpanUtils.getStringRes(R.string.archive_mingshu_menu_shinian)
            )
            "yinyuan_fugui" -> listOf(
                "caiyun" to SpanUtils.getStringRes(R.string.archive_mingshu_menu_caifu),
                "ganqing" to SpanUtils.getStringRes(R.string.archive_mingshu_menu_ganqing),
                "shiye" to SpanUtils.getStringRes(R.string.archive_mingshu_menu_shiye),
                "jiankang" to SpanUtils.getStringRes(R.string.archive_mingshu_menu_jiankang)
            )
            else -> emptyList()
        }
    }

    /**
     * 请求档案分析接口
     * @param archive 档案实体
     * @param finishCallback 完成回调
     */
    fun requestAnalysis(archive: ContactArchive, finishCallback: () -> Unit) {
        // The callback assigns analysisTotal on every reply, so a failed request replaces an
        // earlier report with null.
        BaZiApi.getArchiveAnalysis(
            archive.name,
            archive.getApiRequestGenderStr(),
            archive.getApiRequestBirthdayStr(),
            archive.getAppRealTimeRegionId()
        ) { bean, error ->
            analysisTotal.value = bean
            // The error is written only on failure, and a successful reply does not reset it.
            // Observers should check analysisTotal first.
            if (bean == null) {
                errorMessage.value = error
            }
            // The callback runs after both LiveData updates, on success and failure alike.
            finishCallback()
        }
    }

    companion object

    /**
     * 获取顶部 Tab 列表
     */
    fun getTabItems(): List<Pair<String, String>> {
        // The first element of each pair is the key stored in menuType and read by
        // getMenuGroupType and getMenuItems. The second element is the shown label.
        return listOf(
            "benming" to SpanUtils.getStringRes(R.string.bazi_mingshu_tab_type_benming),
            "yinyuan_fugui" to SpanUtils.getStringRes(R.string.bazi_mingshu_tab_type_yinyuan),
            "fortune" to SpanUtils.getStringRes(R.string.bazi_mingshu_tab_type_fortune)
        )
    }

    /** 姻缘部分的解锁状态（八字全盘分析已购买） */
    val yinYuanUnlocked = MutableLiveData<Boolean>()

    /** 八字全盘分析的状态 */
    val analysisReady = MutableLiveData<Boolean>()

    /**
     * 刷新分析状态
     * @param mContact 八字相关档案信息
     */
    fun loadAnalysis(mContact: ContactArchive?) {
        // A null archive looks up the id "". When the manager finds no contact, the method returns
        // and all three LiveData keep their old values.
        val contact = ContactArchiveManager.getInstance().findContactById(mContact?.recordId ?: "") ?: return
        val telsatraPayManager = TelsatraPayManager.instance
        // This one purchase check drives both analysisReady and yinYuanUnlocked, so the two always
        // hold the same value after a load.
        val analysisResult = telsatraPayManager.isServiceUnlocked(contact, "bazi_all_analysis")
        analysisReady.value = analysisResult
        yinYuanUnlocked.value = analysisResult
        // dataReady comes from the comment settings, not from the purchase state.
        dataReady.value = CommentSettings.getInstance().isCommentSuccess()
    }

    /**
     * 选择 Tab
     *
     * @param originTab 选中的子 Tab 标识
     */
    fun selectTab(originTab: String) {
        // An unknown key falls back to "benming", but selectedSubTab still gets the raw key, so
        // getSubTabCount returns 0 for it.
        val type = when (originTab) {
            "xingge", "mingge", "minggong", "zongjie" -> "benming"
            "caiyun", "ganqing", "shiye", "jiankang" -> "yinyuan_fugui"
            "dayun", "liunian" -> "fortune"

            else -> "benming"
        }
        // menuType is set before selectedSubTab, so an observer of the sub tab already sees the
        // matching parent menu.
        menuType.value = type
        selectedSubTab.value = originTab
    }
}
