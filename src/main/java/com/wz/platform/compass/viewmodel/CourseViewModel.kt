package com.wz.platform.compass.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import api.ApiUrls
import callback.JsonCallback
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.compass.bean.CourseBean
import com.wz.platform.pay.user.SettlementManager
import http.HttpClient
import net.sydalor.CallbackResult
import oms.mmc.fast.vm.BaseViewModel
import pay.ui.PayResultListener

/**
 * 罗盘课程：章节列表（课程服务）与是否已购（“first_course”解锁），购买走解锁流程
 */
class CourseViewModel : BaseViewModel() {

    val courseData = MutableLiveData<CourseBean?>()

    val isPurchased = MutableLiveData<Boolean>()

    fun loadData(callback: () -> Unit) {
        isPurchased.value = SettlementManager.getInstance().isUnlocked("first_course")
        HttpClient.get(ApiUrls.courseDorrorelUrl).execute(object : JsonCallback<CourseBean>() {
            override fun onSuccess(response: CallbackResult<CourseBean>?) {
                courseData.value = response?.body
                callback()
            }

            override fun onError(response: CallbackResult<CourseBean>?) {
                super.onError(response)
                callback()
            }
        })
    }

    fun purchase(activity: FragmentActivity) {
        SettlementManager.getInstance().unlock(activity, "first_course", object : PayResultListener {
            override fun onPaySuccess(order: PayOrderModel?, nextCouponId: String?) {
                isPurchased.value = true
            }

            override fun onPayFailed(order: PayOrderModel?, message: String?) {
            }
        })
    }
}
