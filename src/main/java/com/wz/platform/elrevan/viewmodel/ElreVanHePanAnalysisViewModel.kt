/*
 * Posts two contacts' names, genders and birthdays with a type code to the remote API, and
 * publishes the parsed result bean through hePanResult.
 */
package com.wz.platform.elrevan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.wz.platform.archive.bean.ContactArchive
import com.privira.hepan.bean.HePanResultBean
import callback.JsonCallback
import net.sydalor.CallbackResult
import oms.mmc.fast.vm.BaseViewModel
import elrevan.api.ElreVanRemoteApi

class ElreVanHePanAnalysisViewModel : BaseViewModel() {
    val hePanResult = MutableLiveData<HePanResultBean?>()

    fun loadHePan(contactYour: ContactArchive, contactOther: ContactArchive,type: Int) {
        val genderName1 = contactOther.getGender()

        ElreVanRemoteApi.postHePan(contactYour.name, contactOther.name,
                contactYour.apiRequestGenderStr, contactOther.apiRequestGenderStr,
                contactYour.getApiRequestBirthdayStr(), contactOther.getApiRequestBirthdayStr(),
            type, object : JsonCallback<HePanResultBean>() {
                override fun onError(result: CallbackResult<HePanResultBean>?) {
                    super.onError(result)
                }

                // A null result or body leaves hePanResult unchanged, so observers keep the last
                // successful value; errors go only to the base callback.
                override fun onSuccess(result: CallbackResult<HePanResultBean>?) {
                    result?.body?.let {
                        hePanResult.value = it
                    }
                }
            })
    }

}
