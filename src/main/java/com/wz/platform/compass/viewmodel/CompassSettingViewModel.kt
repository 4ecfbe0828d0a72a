/*
 * Backs the compass tip settings page. Two toggles mirror flags from CompassSmartStore, and
 * settingList is filled by a config lookup under a fixed key. selectedIndex points at the entry
 * whose tipType matches the stored tip type. loadSettings must run before selectCurrentType can
 * have any effect, because selectCurrentType returns while the list is unset.
 */
package com.wz.platform.compass.viewmodel

import androidx.lifecycle.MutableLiveData
import config.ApiClient
import app.compass.store.CompassSmartStore
import com.wz.platform.compass.modules.smart.entity.CompassSettingBean
import com.wz.platform.compass.modules.smart.entity.CompassSettingDto
import oms.mmc.fast.vm.BaseViewModel

class CompassSettingViewModel : BaseViewModel() {

    val tipEnabled = MutableLiveData(false)

    val ruleEnabled =  MutableLiveData(false)

    val settingList: MutableLiveData<List<CompassSettingBean>> =
        MutableLiveData<List<CompassSettingBean>>()

    /**
     * Read once when the view model is created, so later changes in the store are not picked up
     * here.
     */
    private var currentType: String = CompassSmartStore.getInstance().tipType

    /**
     * -1 means that no entry is selected.
     */
    var selectedIndex: Int = -1

    private var lastIndex: Int = -1

    private var firstLoad: Boolean = true

    /**
     * Both refresh methods copy the store's current flag, so they must be called again after it
     * changes. Assigning value requires the main thread.
     */
    fun refreshRuleEnabled() {
        ruleEnabled.value = CompassSmartStore.getInstance().isNewCompassOpen
    }

    fun refreshTipEnabled() {
        tipEnabled.value = CompassSmartStore.getInstance().isSkyTenOpen
    }

    fun loadSettings() {
        val key = "V469_compass_setting_config"
        val value = "{\"list\":[{\"name\":\"分金提示\",\"tip_type\":\"fen_jin\"},{\"name\":\"二十四山宜忌\",\"tip_type\":\"er_shi_si_shan_yi_ji\"},{\"name\":\"金锁玉关\",\"tip_type\":\"jin_suo_yu_guan\"},{\"name\":\"纳甲辅星水法\",\"tip_type\":\"na_jia_fu_xing_shui_fa\"},{\"name\":\"二十四山向\",\"tip_type\":\"er_shi_si_shan_xiang\"},{\"name\":\"山水六十龙\",\"tip_type\":\"feng_shui_liu_shi_long\"},{\"name\":\"二十四位水法决\",\"tip_type\":\"er_shi_si_wei_shui_fa\"},{\"name\":\"二十四山砂水断语\",\"tip_type\":\"er_shi_si_shan_sha_shui\"},{\"name\":\"五行提示\",\"tip_type\":\"wu_xing\"},{\"name\":\"二十四山砂\",\"tip_type\":\"er_shi_si_shan_sha\"}]}"
        // The JSON literal is passed along with the key and lists ten name/tip_type entries. A
        // null result becomes an empty list, so observers never receive null.
        val dto = ApiClient.getInstance().getConfig(key, value, CompassSettingDto::class.java)
        val list = dto?.list ?: emptyList()
        settingList.value = list
        selectCurrentType(currentType)
    }

    fun selectCurrentType(curType: String) {
        val list = settingList.value ?: return
        // With tips switched off, nothing is selected, whatever the type.
        if (!CompassSmartStore.getInstance().isTipOpen) {
            selectedIndex = -1
            return
        }
        // Keeps the previous selection when no entry matches
        list.forEachIndexed { i, bean ->
            if (bean.tipType == curType) {
                selectedIndex = i
                return
            }
        }
    }
}
