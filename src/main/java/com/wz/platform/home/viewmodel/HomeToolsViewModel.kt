/*
 * Supplies the tools page with an ad list, a contact-archive snapshot and the time that snapshot
 * was taken. Both refresh paths first load ad slot 668. Only after an enabled
 * wzplatfrom_tools_list entry is found do they refresh contacts. refreshTools reads
 * ContactArchiveManager's current list directly, while refreshToolsWithCallback first asks the
 * manager to load contacts.
 */
package com.wz.platform.home.viewmodel

import analytics.Analytics
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.repository.dto.model.AdContentModel
import ad.AdRequest
import user.UserSession

/**
 * 工具页面的 ViewModel
 */
class HomeToolsViewModel : BaseViewModel() {

    private val contacts = MutableLiveData<List<ContactArchive>>()
    private val toolsAds = MutableLiveData<List<AdContentModel>>()
    private val lastUpdateTime = MutableLiveData<Long>()

    /**
     * 根据指定分组 ID 从全量 contacts 中按需计算并返回子列表。
     *
     * @param groupId 分组 ID，为 "1" 时返回全量列表。
     */
    fun getContactsByGroup(groupId: String): List<ContactArchive> {
        // A null contacts value is treated as empty; for example, with groups "1", "2", "2" and
        // groupId "2" two entries are returned, while groupId "1" returns all three.
        val all = contacts.value ?: emptyList()
        return if (groupId == "1") all
        else all.filter { it.groupId == groupId }
    }

    fun getToolsAds() = toolsAds

    fun getLastUpdateTime() = lastUpdateTime

    fun onAdClick(activity: FragmentActivity, adContentModel: AdContentModel) {
        // Tracking is skipped for a null or empty trackPoint, but the jump happens regardless.
        adContentModel.trackPoint?.let {
            if (it.isNotEmpty()) {
                Analytics.track("calravio_ad_click", it)
            }
        }
        ContentJumper.instance.handleAdClick(activity, adContentModel)
    }

    /**
     * 工具列表数据刷新。
     * 拉取广告后刷新档案数据。
     */
    fun refreshTools() {
        loadAd { reloadContacts() }
    }

    /**
     * 工具列表数据刷新。
     * 拉取广告后同步档案并完成回调。
     *
     * @param callback 全部数据加载完成后的回调
     */
    fun refreshToolsWithCallback(callback: () -> Unit) {
        loadAd {
            syncContacts(callback)
        }
    }

    fun refreshContactData() {
        contacts.value = ContactArchiveManager.getInstance().contactArchives
        // Stamped on every call, even when the contact list is unchanged.
        lastUpdateTime.value = System.currentTimeMillis()
    }

    /**
     * 拉取工具页面广告
     * 使用 wzplatfrom_tools_list 作为 flag 来提取数据
     */
    private fun loadAd(callback: () -> Unit) {
        AdRequest.loadAd(
            BCPageConfig.instance, "668",
            UserSession.getInstance().getLocationCode()
        ) { adDataModel ->
            adDataModel?.data?.forEach {
                // Contacts are refreshed only from here, so if no entry matches, neither refresh
                // path updates contacts nor runs its callback.
                if (it.isEnableType && it.flag == "wzplatfrom_tools_list") {
                    toolsAds.value = it.adList
                    callback.invoke()
                }
            }
        }
    }

    private fun reloadContacts() {
        refreshContactData()
    }

    private fun syncContacts(callback: () -> Unit) {
        ContactArchiveManager.getInstance().loadContacts {
            refreshContactData()
            callback.invoke()
        }
    }
}
