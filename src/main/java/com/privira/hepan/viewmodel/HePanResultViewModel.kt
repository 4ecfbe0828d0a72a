/*
 * Requests the compatibility result for two contacts and a named relation, then hands the payload
 * to a caller-supplied function. requestHePanResult maps each gender to "male" or "female" and the
 * relation name to an id through HePanRelation. It passes these to HePanRepository along with a
 * ResultCallback, which unwraps the response.
 */
package com.privira.hepan.viewmodel

import com.privira.hepan.bean.HePanData
import com.privira.hepan.bean.HePanResultBean
import com.wz.platform.archive.bean.HePanRelation
import net.sydalor.CallbackResult
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import callback.JsonCallback
import repository.HePanRepository

class HePanResultViewModel : BaseViewModel() {

    class ResultCallback(val callback: (result: HePanData) -> Unit) : JsonCallback<HePanResultBean>() {
        /**
         * Only onSuccess is overridden, and the caller's function runs only when the result, its
         * body and body.data are all non-null; otherwise it is never called.
         */
        override fun onSuccess(data: CallbackResult<HePanResultBean>?) {
            val result = data?.body
            if (result != null) {
                result.data?.let { callback.invoke(it) }
            }
        }
    }

    fun genderName(gender: Int): String {
        // For example, 1 gives "male", while 0, 2 or -1 all give "female".
        return if (gender == 1) "male" else "female"
    }


    fun requestHePanResult(
        contactYour: ElrevanContact,
        contactOther: ElrevanContact,
        relationName: String,
        callback: (result: HePanData) -> Unit
    ) {
        contactOther.gender
        val relation = HePanRelation.fromName(relationName).id
        HePanRepository.requestHePanResult(
            contactYour.name,
            contactOther.name,
            genderName(contactYour.gender),
            genderName(contactOther.gender),
            contactYour.birthday,
            contactOther.birthday,
            relation,
            ResultCallback(callback)
        )
    }
}
