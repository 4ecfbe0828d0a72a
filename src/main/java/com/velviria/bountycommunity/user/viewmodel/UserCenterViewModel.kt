/*
 * Fetches a user's answer list over HTTP and builds chart data from a record. Each result goes to
 * a callback rather than being returned. The list request runs inside doUILaunch. The two chart
 * methods pass the record's details to PanApi or BaZiPanApi and forward whatever comes back.
 */
package com.velviria.bountycommunity.user.viewmodel

import api.BountyUrls
import bazi.BaZiPanApi
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.bazi.bean.MingPanDataBean
import com.velviria.bountycommunity.bean.CommonRecordInfoBean
import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.MasterAnswerListBean
import com.velviria.bountycommunity.bean.MasterAnswerListDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fast.vm.model.Response
import app.pan.network.PanApi

class UserCenterViewModel : BaseViewModel() {

    fun getUserData(userId: String, finishCallback: (List<MasterAnswerListDataBean>?) -> Unit) {
        doUILaunch {
            val params = HttpParams().apply {
                put("user_id", userId)
                // Only the first page, of at most 200 entries, is requested.
                put("page", "1")
                put("page_size", "200")
            }
            val respBean: Response<CommonRespBean<MasterAnswerListBean>> = getHttpModel(
                url = BountyUrls.getApiUrl(),
                params = params,
                classTypeToken = MasterAnswerListTypeToken()
            )
            // This is null if any wrapper level is missing, so the callback then gets null rather
            // than an empty list.
            val data: List<MasterAnswerListDataBean>? = respBean.data?.data?.list
            finishCallback.invoke(data)
        }
    }

    fun getUserElreVanPanInfo(bean: CommonRecordInfoBean?, callback: ((SanHePanDataBean?) -> Unit)?) {
        if (bean != null) {
            // The callback is called only from inside this lambda, so nothing is reported unless
            // getEffectiveInfo runs it.
            bean.getEffectiveInfo { name, gender, birthday ->
                PanApi.getSanHePan(name, gender, birthday) { info ->
                    callback?.invoke(info)
                }
            }
        } else {
            // A missing record still reports back, with null.
            callback?.invoke(null)
        }
    }

    fun getUserBaZiPanInfo(bean: CommonRecordInfoBean?, callback: ((MingPanDataBean?) -> Unit)?) {
        if (bean != null) {
            // Unlike getSanHePan, this call takes the birthday before the gender.
            bean.getEffectiveInfo { name, gender, birthday ->
                BaZiPanApi.getBaZiPan(name, birthday, gender) { info ->
                    callback?.invoke(info)
                }
            }
        } else {
            callback?.invoke(null)
        }
    }

}
