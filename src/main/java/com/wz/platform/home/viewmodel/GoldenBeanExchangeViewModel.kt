/*
 * Runs the golden-bean exchange screen's two network actions. exchange posts the chosen tag to the
 * exchange endpoint and reports the outcome through the caller's lambda, via ExchangeCallback.
 * getGetExchangeList fetches the exchange list in a UI coroutine, rewrites each item's name with
 * TextConverter, then publishes the result to exchangeData.
 */
package com.wz.platform.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ApiUrls
import callback.JsonCallback
import com.talvavan.pay.model.HttpBaseModel
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.home.bean.TaskGoldenExchangeData
import http.HttpClient
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.util.TextConverter
import net.sydalor.CallbackResult

class GoldenBeanExchangeViewModel : BaseViewModel() {

    val exchangeData = MutableLiveData<TaskGoldenExchangeData>()

    class ExchangeCallback(
        private val onExchangeResult: (Boolean, String) -> Unit,
        private val exchangeContent: String,
    ) : JsonCallback<HttpBaseModel>() {
        override fun onSuccess(response: CallbackResult<HttpBaseModel>?) {
            // The lambda fires only when the body is non-null; a success with a null body calls
            // nothing, so the caller hears no result.
            if (response?.body != null){
                onExchangeResult.invoke(true, exchangeContent)
            }
        }

        override fun onError(response: CallbackResult<HttpBaseModel>?) {
            super.onError(response)
            // On failure the message from HttpErrorUtil replaces exchangeContent as the string
            // argument.
            onExchangeResult.invoke(false, HttpErrorUtil.getErrorInfo(response).msg!!)
        }
    }

    fun exchange(tag: String, exchangeContent: String, onExchangeResult: (Boolean, String) -> Unit) {
        val params = HttpParams()
        params.put("tag", tag)
        HttpClient.post(ApiUrls.getExchangeUrl())
            .params(params)
            .execute(ExchangeCallback(onExchangeResult, exchangeContent))
    }

    fun getGetExchangeList(finishCallback:()->Unit){
        doUILaunch {
            val exchangeListUrl = ApiUrls.getExchangeListUrl()
            val taskGoldenExchangeResponse =
                getHttpModel<TaskGoldenExchangeData>(exchangeListUrl)
            // Names are converted in place before publishing, so observers only ever see converted
            // names.
            taskGoldenExchangeResponse.data?.data?.forEach {
                it.name = TextConverter.convert(it.name)
            }
            // A response with null data publishes null to exchangeData.
            exchangeData.value = taskGoldenExchangeResponse.data
            // finishCallback runs only after exchangeData is set.
            finishCallback()
        }
    }
}
