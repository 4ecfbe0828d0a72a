/*
 * View model for a master's profile screen that follows or unfollows a master, reads follow
 * status, loads profile info with answers, forwards rewards, and saves an introduction text. Each
 * network method starts a coroutine with doUILaunch, waits on getHttpModel or postHttpModel, and
 * reports through a callback supplied by the caller. The class declares no fields of its own.
 * Nested type tokens keep the full generic response types so the parser can build the HttpModel or
 * CommonRespBean wrappers.
 */
package com.velviria.bountycommunity.user.viewmodel

import androidx.fragment.app.FragmentActivity
import api.BountyUrls
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.bean.MasterAnswerListBean
import com.velviria.bountycommunity.bean.MasterAnswerListDataBean
import com.velviria.bountycommunity.bean.MasterFollowStatusBean
import com.velviria.bountycommunity.bean.MasterInfoBean
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import convert.ClassTypeToken
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.BaseViewModel
import com.google.gson.reflect.TypeToken
import app.resource.SpanUtils
import app.util.ToastUtils
import java.net.URLEncoder

class MasterCenterViewModel : BaseViewModel() {

    /**
     * Subclassing Gson's TypeToken keeps the full generic type HttpModel<Any>, which erasure would
     * otherwise lose at runtime.
     */
    class HttpModelTypeToken : TypeToken<HttpModel<Any>>()

    class FollowStatusTypeToken : TypeToken<HttpModel<MasterFollowStatusBean>>()


    /**
     * The follow flag picks the follow or unfollow endpoint, and both post the same
     * teacher_user_id parameter.
     */
    private suspend fun operateFollow(follow: Boolean, uid: String): Boolean {
        val url = if (follow) {
            BountyUrls.followUrl()
        } else {
            BountyUrls.unfollowUrl()
        }
        val params = HttpParams().apply {
            put("teacher_user_id", uid)
        }
        val type = HttpModelTypeToken().type
        val model = postHttpModel(url, params, classTypeToken = ClassTypeToken<HttpModel<Any>>(type))
        /**
         * Returns true only when the transport succeeded and the inner code is 200. A null body
         * compares unequal, so it yields false.
         */
        return model.isSuccessful && model.data?.code == 200
    }

    fun follow(follow: Boolean, uid: String, callback: () -> Unit) {
        doUILaunch {
            val result = operateFollow(follow, uid)
            // On failure no toast is shown and the callback is not invoked, so callers hear only
            // about successes.
            if (result) {
                if (follow) {
                    ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.community_follow_success))
                } else {
                    ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.community_unfollow_success))
                }
                callback()
            }
        }
    }

    /**
     * The callback runs only on a successful response with code 200. In that case a missing inner
     * data object reports false.
     */
    fun getFollowStatus(uid: String, callback: (Boolean) -> Unit) {
        doUILaunch {
            val url = BountyUrls.followStatusUrl()
            val params = HttpParams().apply {
                put("teacher_user_id", uid)
            }
            val type = FollowStatusTypeToken().type
            val model = getHttpModel(url, params, classTypeToken = ClassTypeToken<HttpModel<MasterFollowStatusBean>>(type))
            if (model.isSuccessful && model.data?.code == 200) {
                val followModel = model.data?.data
                callback(followModel?.isFollowed ?: false)
            }
        }
    }

    /**
     * These tokens extend ClassTypeToken directly, unlike the tokens above, which wrap a Gson
     * Type.
     */
    class MasterAnswerListTypeToken : ClassTypeToken<CommonRespBean<MasterAnswerListBean>>()

    class MasterInfoTypeToken : ClassTypeToken<CommonRespBean<MasterInfoBean>>()

    class IntroduceTypeToken : ClassTypeToken<CommonRespBean<String>>()

    /**
     * The two requests run one after the other, info first and then answers. Each result is
     * unwrapped on its own, so the callback gets null for any part whose body is missing, for
     * example null info with a loaded answer list.
     */
    fun getMasterData(masterId: String, finishCallback: (MasterInfoBean?, List<MasterAnswerListDataBean>?) -> Unit) {
        doUILaunch {
            val params = HttpParams().apply {
                put("user_id", masterId)
            }
            val httpModel = getHttpModel(BountyUrls.masterInfoUrl(), params, classTypeToken = MasterInfoTypeToken())

            val answerListParams = HttpParams().apply {
                // Only the first page is requested, so at most 200 answers reach the callback.
                put("size", "200") //拉取200条数据
                put("page", "1")
                put("user_id", masterId)
            }

            val answerListModel = getHttpModel(
                BountyUrls.masterAnswerListUrl(), answerListParams,
                classTypeToken = MasterAnswerListTypeToken()
            )

            val masterInfoBeanResp: CommonRespBean<MasterInfoBean>? = httpModel.data
            val masterInfoBean: MasterInfoBean? = masterInfoBeanResp?.data

            val answerListBeanResp: CommonRespBean<MasterAnswerListBean>? = answerListModel.data
            val answerListBean: MasterAnswerListBean? = answerListBeanResp?.data

            finishCallback(masterInfoBean, answerListBean?.list)
        }
    }

    fun rewardMaster(
        activity: FragmentActivity,
        masterUserId: String,
        rewardYuanBao: Int,
        callback: (Boolean, String) -> Unit,
    ) {
        // The second argument is the same reward-failure text whatever the result, so it only
        // carries meaning when the result is false.
        YuanBaoRepository.requestRewardMaster(activity, masterUserId, rewardYuanBao) { result: Boolean ->
            callback(result, SpanUtils.getStringRes(R.string.question_detail_reward_fail))
        }
    }

    fun saveMasterIntroduce(introduceContent: String, callback: (Boolean, String?) -> Unit) {
        doUILaunch {
            val params = HttpParams()
            // The text is URL-encoded as UTF-8 before it is sent, so a space becomes "+".
            params.put("job_expertise", URLEncoder.encode(introduceContent, "utf-8"))
            val httpModel = postHttpModel(BountyUrls.saveIntroduceUrl(), params, classTypeToken = IntroduceTypeToken())
            val result = httpModel.data
            // There are three outcomes. Code "200" gives (true, ""), any other code gives (false,
            // body msg), and no body gives (false, transport msg).
            if (result != null) {
                if (result.code == "200") {
                    callback(true, "")
                } else {
                    callback(false, result.msg)
                }
            } else {
                callback(false, httpModel.msg)
            }
        }
    }
}
