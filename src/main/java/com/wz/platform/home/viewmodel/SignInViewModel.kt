/*
 * Holds the sign-in screen's state in three LiveData fields: the sign-in calendar, the task list
 * and the user's golden-bean data, each filled by an HTTP GET through getHttpModel. getData
 * fetches all three in parallel and publishes them, while the refresh methods re-fetch a subset
 * one request after another. signIn posts the sign-in and works out the reward for the new streak
 * day from the signInData loaded earlier, then reloads the bean data and calendar. Task completion
 * goes either straight to the server as a POST with a task tag or, for a fixed set of tags, to
 * TaskManager.
 */
package com.wz.platform.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ApiUrls
import callback.JsonCallback
import com.talvavan.pay.model.HttpBaseModel
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.home.bean.GoldenBeanUserBean
import com.wz.platform.home.bean.GoldenTaskListBean
import com.wz.platform.home.bean.SignInResultBean
import com.wz.platform.home.bean.WeldaNoSignInBean
import convert.ClassTypeToken
import http.HttpClient
import kotlinx.coroutines.async
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.BaseViewModel
import net.sydalor.CallbackResult
import app.home.TaskManager
import com.google.gson.reflect.TypeToken

class SignInViewModel : BaseViewModel() {
    /**
     * Gson TypeToken subclass whose type is passed to ClassTypeToken; the other requests pass a
     * plain Class instead.
     */
    class GoldenBeanUserTypeToken : TypeToken<GoldenBeanUserBean>()

    class SignInResultTypeToken : TypeToken<SignInResultBean>()


    /**
     * 签到数据
     */
    val signInData = MutableLiveData<WeldaNoSignInBean?>()

    val taskListData = MutableLiveData<GoldenTaskListBean?>()

    val goldenUserData = MutableLiveData<GoldenBeanUserBean?>()


    fun getData(finishCallback: () -> Unit) {
        doUILaunch {
            val deferredGetGoldenCount  = async { getUserGoldenCount() }
            val deferredGetTaskListInfo = async { getGoldenTaskList() }
            val deferredGetSignInfo     = async { getUserSignInData() }
            // The three requests run at once, but results are published in a fixed order (sign-in,
            // tasks, bean data), and finishCallback runs only after all three are set.
            val weldaNoSignInBean       = deferredGetSignInfo.await()
            signInData.value = weldaNoSignInBean

            this@SignInViewModel.taskListData.value = deferredGetTaskListInfo.await()

            goldenUserData.value = deferredGetGoldenCount.await()

            finishCallback()
        }
    }


    private suspend fun getGoldenTaskList(): GoldenTaskListBean? {
        return getHttpModel<GoldenTaskListBean>(
            ApiUrls.getTasksUrl(),
            classTypeToken = ClassTypeToken(GoldenTaskListBean::class.java)
        ).data

    }

    private suspend fun getUserGoldenCount(): GoldenBeanUserBean? {

        return getHttpModel<GoldenBeanUserBean>(
            ApiUrls.getUserBeanUrl(),
            classTypeToken = ClassTypeToken(GoldenBeanUserTypeToken().type)
        ).data
    }


    private suspend fun getUserSignInData(): WeldaNoSignInBean? {
        return getHttpModel<WeldaNoSignInBean>(
            ApiUrls.getSignWeldanoUrl(),
            classTypeToken = ClassTypeToken(WeldaNoSignInBean::class.java)
        ).data

    }

    /**
     * Maps a streak length onto a 1..7 weekly day: 0 gives -1, 9 gives 2, and 7 or 14 give 7
     * rather than 0. A negative input keeps its negative remainder, so -3 gives -3.
     */
    fun getSignInDayIndex(currentDayIndex: Int): Int {
        if (currentDayIndex == 0) {
            return -1
        } else {
            val cDayIndex = currentDayIndex % 7
            return if (cDayIndex == 0) {

                7
            } else {

                cDayIndex
            }
        }
    }


    private class LoadingCallback(private val onLoadingCompleted: (Boolean, String) -> Unit) :
        JsonCallback<HttpBaseModel>() {
        /**
         * Calls super first, then reports failure with the message HttpErrorUtil extracts;
         * onSuccess does not call super and reports an empty message.
         */
        override fun onError(response: CallbackResult<HttpBaseModel>) {
            super.onError(response)
            val info = HttpErrorUtil.getErrorInfo(response)
            onLoadingCompleted(false, info.msg)
        }

        override fun onSuccess(response: CallbackResult<HttpBaseModel>) {
            onLoadingCompleted(true, "")
        }
    }


    fun reportTaskCompleted(tag: String, onLoadingCompleted: (Boolean, String) -> Unit) {

        // Not cached, so each call reaches the server; the outcome arrives through LoadingCallback
        // as (success, message).
        HttpClient.post<HttpBaseModel>(ApiUrls.getReceiveUrl())
            .cacheMode(CacheMode.NO_CACHE)
            .params("task_tag", tag)
            .execute(LoadingCallback(onLoadingCompleted))
    }

    /**
     * 签到
     */
    fun signIn(onLoadingCompleted: (Int?, String?) -> Unit) {
        doUILaunch {
            val resp = postHttpModel<SignInResultBean>(
                ApiUrls.getSignV2Url(),
                classTypeToken = ClassTypeToken(SignInResultTypeToken().type)
            )
            if (resp.isSuccessful) {
                //获取到数量
                val totalSeriesCount = resp.data?.data?.total_series_count ?: 0
                //计算出位置
                var index = getSignInDayIndex(totalSeriesCount)
                // Turns the 1-based day into a reward_list index: 9 days gives day 2, so index 1.
                // A count of 0 gives -2, which fails the range check and leaves count at 0.
                index--
                var count = 0
                // Reads the calendar loaded before this call; if it is still null the reward is
                // reported as 0.
                signInData.value?.let { signInData ->
                    if (index >= 0 && index < (signInData.reward_list?.size ?: 0)) {
                        count = signInData.reward_list!![index].bean_num
                    }
                }
                onLoadingCompleted(count, "")
            } else {
                onLoadingCompleted(null, resp.msg)
            }
            // Runs after the callback, on success and failure alike, so observers see fresh data
            // only after onLoadingCompleted returns.
            goldenUserData.value = getUserGoldenCount()
            signInData.value = getUserSignInData()
        }

    }

    fun reportTaskIfTracked(taskTag: String) {
        val targetTags = listOf(
            "everyday_use_once_qimendunjia",
            "first_ai",
            "get_once_welfare"
        )
        // Only these three tags reach TaskManager; any other tag is ignored.
        if (targetTags.contains(taskTag)) {
            TaskManager.getInstance().onTaskTriggered(taskTag)
        }
    }

    fun refreshUserGoldenAndTaskInfo(finishCallback: () -> Unit) {
        doUILaunch {
            // Unlike getData, these two requests run one after the other.
            val beanUser = getUserGoldenCount()
            goldenUserData.value = beanUser

            val taskListData = getGoldenTaskList()
            this@SignInViewModel.taskListData.value = taskListData

            finishCallback()

        }
    }

    fun refreshUserGoldenInfo() {
        doUILaunch {
            goldenUserData.value = getUserGoldenCount()

        }
    }
}
