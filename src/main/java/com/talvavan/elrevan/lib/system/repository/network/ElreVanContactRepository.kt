/*
 * Fetches the user's contacts from the network, then requests the VIP unlock data and adds the
 * purchased services to the matching contacts. Loading then merges the default contact into each
 * contact, saves the list to the local store and reads it back, drops the blocked digests and
 * delivers the result. The load runs on the given executor when there is one, which is then shut
 * down, or on the callback's own thread when there is none. On a network error only the error
 * callback and the executor shutdown run.
 */
package com.talvavan.elrevan.lib.system.repository.network

import com.talvavan.elrevan.lib.system.utils.AppState
import com.talvavan.elrevan.lib.system.utils.ContactMerger
import dh.ElreVanVipRepository
import request.RequestCallback
import request.RequestError
import com.talvavan.elrevan.lib.system.data.contact.ContactStore
import com.talvavan.elrevan.lib.system.data.contact.ContactCache
import user.UserManager
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import oms.mmc.fortunetelling.independent.elrevan.bean.Data
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import java.util.ArrayList
import java.util.concurrent.ExecutorService

object ElreVanContactRepository {

    // 加载联系人列表
    private fun loadContacts(
        mContacts: Contacts?,
        mDefaultContact: ElrevanContact?,
        callBack: (List<ElrevanContact>) -> Unit
    ) {
        // 合并默认联系人信息
        val list = mContacts?.contacts
        // Each fetched contact is merged with the saved default contact before it is stored.
        list?.forEach { elrevanContact ->
            ContactMerger.merge(mDefaultContact, elrevanContact)
        }

        // 查询联系人数据
        val newList = queryContacts2(mContacts)

        // 移除屏蔽的联系人
        val filterList = removeBlockedContacts(newList)

        // 回调展示
        callBack.invoke(filterList)

        // When nothing is left after filtering, the saved default contact is cleared after the
        // callback has run.
        if (filterList.size == 0) {
            UserManager.getInstance().setDefaultContact(null)
        }
    }


    // 获取联系人列表
    @JvmStatic
    fun getContactList(
        callback: (List<@JvmSuppressWildcards ElrevanContact>) -> Unit,
        handleErrorCallback: () -> Unit,
        executors: ExecutorService?,
        executorsShutdownCallBack: () -> Unit = {}
    ) {
        // 获取默认联系人
        val defaultContact = UserManager.getInstance().getDefaultContact()

        NetworkClient.getInstance().request(
            "requestSearchContacts",
            object : RequestCallback<Contacts> {
                override fun onError(error: RequestError?) {
                    handleErrorCallback.invoke()
                    if (executors != null) {
                        executors.shutdown()
                        executorsShutdownCallBack.invoke()
                    }
                }

                override fun onComplete() {
                    // empty
                }

                override fun onSuccess(data: Contacts?) {
                    // With the VIP's unlock records (the VIP server's answer), the persons are filled and loaded.
                    ElreVanVipRepository.requestVipFreeUnlockData {
                        // 填充服务数据
                        fillServices(it, data)

                        // 加载联系人
                        val future = if (executors != null) {
                            // The shutdown comes after the load inside the task, so the submitted
                            // work still finishes.
                            executors.submit(Runnable {
                                loadContacts(data, defaultContact, callback)
                                executors.shutdown()
                                executorsShutdownCallBack.invoke()
                            })
                        } else {
                            null
                        }


                        // Without an executor the load runs on the thread that delivered the VIP
                        // data.
                        if (future == null) {
                            loadContacts(data, defaultContact, callback)
                        }
                    }

                }
            }
        )
    }

    // 填充服务数据
    private fun fillServices(data: Data?, mContacts: Contacts?) {
        if (data == null) {
            return
        }

        // 将购买好的数据补充到服务列表中
        if (data.unlocked_records.isEmpty()) {
            return
        }

        // The services are added only when the unlock data has records and a comma-separated list
        // of unlocked contact ids is stored locally.
        val area = AppState.getInstance().getUnlockedContactIds()
        if (area.isEmpty()) {
            return
        }

        val idList = area.split(",")
        mContacts?.contacts?.forEach { elrevanContact ->
            idList.forEachIndexed { index, id ->
                if (elrevanContact.id == id) {
                    val list = ContactMerger.buildServices(record = ContactMerger.findRecord(index, data.records, id))
                    // Services are appended, so a contact whose id appears twice in the list gets
                    // the services twice.
                    elrevanContact.services.addAll(ArrayList(list))
                }
            }
        }

    }


    // 移除屏蔽的联系人
    private fun removeBlockedContacts(
        modelList: MutableList<ElrevanContact>
    ): MutableList<ElrevanContact> {
        // 移除screen_digest里面的命主数据
        val digests = ContactCache.getScreenDigests()
        if (digests.size > 0) {
            // Only the keys of the digest map are compared. A contact is removed when its non-null
            // contact_digest equals a key.
            for ((key) in digests) {
                var i = 0
                while (i < modelList.size) {
                    if (modelList[i]?.contact_digest != null && modelList[i]?.contact_digest == key) {
                        modelList.removeAt(i)
                        // Stepping back after removeAt makes the next check look at the element
                        // that moved into this slot, so consecutive matches are not skipped.
                        i--
                    }
                    i++
                }
            }
        }
        return modelList
    }

    // 查询联系人列表
    private fun queryContacts2(mContacts: Contacts?): MutableList<ElrevanContact> {
        // 保存获取的联系人到数据库
        ContactStore.getInstance().save(mContacts)
        // Saving comes first so the query returns the stored rows, including any fetched this
        // time.
        return ContactStore.getInstance().queryContacts()
    }

}
