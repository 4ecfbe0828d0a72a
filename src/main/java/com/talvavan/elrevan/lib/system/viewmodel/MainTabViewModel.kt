/*
 * Builds the home tab's list of ad blocks, with extra data attached to two of them. onLoadData
 * starts four suspend helpers at once: the fortune request, the ad fetch, the lunar-month bean and
 * the ad-open flag. It waits for all four, then rebuilds the shared list. getItemBinderClass and
 * registerItemBinders decide which binder draws each block. The isLoading flag stops loads from
 * overlapping. The Companion class name is used as the request tag, which lets onCleared cancel
 * the fortune request.
 */
package com.talvavan.elrevan.lib.system.viewmodel

import account.AccountHelper
import ad.AdLoader
import androidx.recyclerview.widget.RecyclerView
import android.text.SpannableStringBuilder
import androidx.fragment.app.FragmentActivity
import callback.JsonCallback
import com.drakeet.multitype.ItemViewBinder
import com.talvavan.elrevan.lib.system.bean.ElreVanHomeViewBean
import com.talvavan.elrevan.lib.system.bean.ElreVanTopYunShiBean
import com.talvavan.elrevan.lib.system.ui.adapter.UserMessageBinder
import com.talvavan.elrevan.lib.system.ui.adapter.ElreVanLiuYueBinder
import com.talvavan.elrevan.lib.system.utils.TimeUtils
import com.talvavan.elrevan.lib.system.utils.ElreVanTextUtils
import oms.mmc.fortunetelling.independent.elrevan.format.LunarTextFormatter
import org.json.JSONObject
import lunar.LunarCalendarHelper
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanCoreRequestManager
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdDataModel
import net.sydalor.CallbackResult
import oms.mmc.fortunetelling.independent.base.utils.PreferenceHelper
import user.UserManager
import pay.VipChecker
import java.util.ArrayList
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

class MainTabViewModel : BaseBCPageViewModel() {

    companion object {
        /**
         * Flag values of blocks that get custom binders and an ext payload; the same keys are
         * matched in getItemBinderClass and onLoadData.
         */
        private const val LIUYUE_HOME = "home_banner_liuyue"
        private const val USER_MESSAGE = "home_user_message"
    }

    /**
     * Reused across loads: cleared and refilled on each completed load, then handed to updateList.
     */
    private val list: MutableList<Any> = ArrayList()
    private var isLoading = false

    override fun getItemBinderClass(item: AdBlockModel): KClass<out ItemViewBinder<AdBlockModel, *>> {
        var binderClass = super.getItemBinderClass(item)
        // Only layoutType 6 blocks are rerouted. A USER_MESSAGE block with no current contact
        // keeps the binder chosen by the base class.
        if (item.layoutType == 6) {
            when (item.flag) {
                USER_MESSAGE -> {
                    if (UserManager.getInstance().getCurrentContact() != null) binderClass = UserMessageBinder::class
                }
                LIUYUE_HOME -> binderClass = ElreVanLiuYueBinder::class
            }
        }
        return binderClass
    }

    override fun registerItemBinders(activity: FragmentActivity, list: MutableList<ItemViewBinder<AdBlockModel, *>>) {
        // These binders are registered so the classes returned by getItemBinderClass can be
        // resolved.
        list.add(UserMessageBinder(activity))
        list.add(ElreVanLiuYueBinder(activity))
    }

    override fun onLoadData(recyclerView: RecyclerView, pageNo: Int) {
        // Drops calls made while a load is still running; the flag is cleared only after
        // updateList.
        if (isLoading) return
        isLoading = true
        doUILaunch {
            // The four helpers run concurrently inside the UI coroutine, so the total wait is
            // roughly the slowest one rather than the sum.
            val deferred1 = async { requestTopYunShi() }
            val deferred2 = async { requestAdData() }
            val liuYueTime = async { getLiuYueTime() }
            val isShowGoogleAd = async { isShowGoogleAd() }
            val topYunShi = deferred1.await()
            val ad = deferred2.await()
            val liuyue = liuYueTime.await()
            val showGoogleAd = isShowGoogleAd.await()
            list.clear()
            // A null or empty ad result leaves the list empty, and an empty list is still passed
            // to updateList.
            if (ad != null && ad.data.isNotEmpty()) {
                ad.data.forEach {
                    when (it.flag) {
                        USER_MESSAGE -> {
                            it.ext = topYunShi
                            list.add(it)
                        }
                        LIUYUE_HOME -> {
                            it.ext = liuyue
                            list.add(it)
                        }
                        else -> list.add(it)
                    }
                }
            }
            updateList(this@MainTabViewModel.list)
            isLoading = false
        }
    }

    /**
     * 单独请求运势信息
     */
    private suspend fun requestTopYunShi() = suspendCancellableCoroutine<ElreVanTopYunShiBean?> { continuation ->
        val elrevanContact = UserManager.getInstance().getCurrentContact()
        // With no contact there is nothing to request, so null is returned at once and
        // USER_MESSAGE blocks get a null ext.
        if (elrevanContact == null) {
            isLoading = false
            continuation.resume(null)
        } else {
            val birthday = elrevanContact.birthday
            // Drops the last four characters, so a 12-character birthday becomes its first 8; a
            // birthday shorter than 4 characters would throw here.
            val birth = birthday.substring(0, birthday.length - 4)
            // Only gender 1 maps to "male"; every other value is sent as "female".
            val sex = if (elrevanContact.gender == 1) "male" else "female"
            val time = TimeUtils.formatDate(Calendar.getInstance())
            // Tagged with Companion.javaClass.name, the same tag onCleared cancels by.
            ElreVanCoreRequestManager.instance.getDoushuRequest(
                activity, elrevanContact.name, birth, sex, 0, -1, time,
                ElreVanRequestType.dailyYunCheng.toString(), Companion.javaClass.name
            )
                .execute(object : JsonCallback<ElreVanDataBean>() {
                    override fun onCacheSuccess(response: CallbackResult<ElreVanDataBean>) {
                        super.onCacheSuccess(response)
                        // A cached body is handled exactly like a network result.
                        onSuccess(response)
                    }

                    override fun onError(response: CallbackResult<ElreVanDataBean>) {
                        super.onError(response)
                        isLoading = false
                        // On failure the caller still gets a bean: male icon, not VIP, and empty
                        // summary and detail text, so the banner can still render.
                        val yunShiBean = ElreVanTopYunShiBean(
                            R.drawable.elrevan_plug_male,
                            false,
                            elrevanContact.isExample,
                            SpannableStringBuilder(),
                            SpannableStringBuilder(),
                        )
                        continuation.resume(yunShiBean)
                    }

                    override fun onSuccess(response: CallbackResult<ElreVanDataBean>) {
                        val body = response.body
                        body?.let {
                            val drawableId = if (elrevanContact.gender == 1) {
                                R.drawable.elrevan_plug_male
                            } else {
                                R.drawable.elrevan_plug_female
                            }
                            val yunCheng = body.data.dailyYunCheng
                            val summary = ElreVanTextUtils.buildSummary(activity, yunCheng, elrevanContact)
                            val detail = ElreVanTextUtils.buildDetail(activity, yunCheng, elrevanContact)
                            // Example contacts never show as VIP, whatever the VIP check returns.
                            val isVip = VipChecker.getInstance().isVip(elrevanContact) && !elrevanContact.isExample
                            // Detail and summary are passed to the constructor in that order.
                            val yunShiBean = ElreVanTopYunShiBean(drawableId, isVip, elrevanContact.isExample, detail, summary)
                            continuation.resume(yunShiBean)
                        }
                    }
                })
        }
    }

    /**
     * 请求广告信息
     */
    private suspend fun requestAdData() = suspendCancellableCoroutine<AdDataModel?> { continuation ->
        AdLoader.load(
            AdLoader.isOpen,
            "",
            AccountHelper.getInstance().getUserId(),
            !AdLoader.isOpen
        ) {
            // Resumes with whatever the loader delivers, which may be null; onLoadData handles the
            // null case.
            continuation.resume(it)
        }
    }

    /**
     * 是否显示谷歌广告
     * */
    private suspend fun isShowGoogleAd() = suspendCancellableCoroutine<Boolean> {
        // Resumes immediately with the current flag, so this never suspends.
        it.resume(AdLoader.isOpen)
    }

    /**
     * 获取流月信息
     */
    private suspend fun getLiuYueTime() = suspendCancellableCoroutine<ElreVanHomeViewBean?> {
        // Today's date is converted to the lunar calendar and then formatted as text.
        val dateLimit = LunarTextFormatter.format(LunarCalendarHelper.toLunar(Calendar.getInstance()))
        // A missing or malformed stored string falls back to an empty JSON object, so the bean is
        // always built.
        val json = runCatching { JSONObject(PreferenceHelper.getString("homeMainYear", "")) }.getOrElse { JSONObject() }
        val dabove = json.optString("")
        it.resume(ElreVanHomeViewBean(dateLimit, dabove))
    }


    override fun onCleared() {
        super.onCleared()
        // Cancels pending fortune requests when the view model is destroyed, so their callbacks no
        // longer run against it.
        ElreVanCoreRequestManager.instance.cancelByTag(Companion.javaClass.name)
    }

}
