/*
 * Builds the fortune tab's list of blocks. It maps block flags to item binders, and on each load
 * it fetches user info, ad blocks, daily fortune data and home view data in parallel. It then
 * attaches each result as the ext of the block whose flag matches and passes the list to
 * updateList. The four loaders wrap callbacks or direct reads in suspendCancellableCoroutine so
 * that onLoadData can await them together. The daily request carries a tag that onCleared cancels.
 */
package com.talvavan.elrevan.lib.system.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewBinder
import com.talvavan.elrevan.lib.system.bean.YunShiUserBean
import com.talvavan.elrevan.lib.system.bean.ElreVanHomeViewBean
import com.talvavan.elrevan.lib.system.ui.adapter.UserMessageBinder
import com.talvavan.elrevan.lib.system.ui.adapter.YaoQianItemBinder
import com.talvavan.elrevan.lib.system.ui.adapter.YunShiLiuNianLiuYueBinder
import com.talvavan.elrevan.lib.system.ui.adapter.YunShiTodayBinder
import com.talvavan.elrevan.lib.system.utils.TimeUtils
import oms.mmc.fortunetelling.independent.elrevan.format.LunarTextFormatter
import net.sydalor.CallbackResult
import lunar.LunarCalendarHelper
import account.AccountHelper
import user.UserManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import java.util.Calendar
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDailyYunChengBean
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanCoreRequestManager
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdDataModel
import callback.JsonCallback
import ad.AdLoader
import oms.mmc.fortunetelling.independent.base.utils.PreferenceHelper
import org.json.JSONObject

class YunShiTabViewModel : BaseBCPageViewModel() {
    /**
     * Guards onLoadData against overlapping runs. It is set before the coroutine starts and
     * cleared when the coroutine ends. The loaders also clear it when there is no current contact
     * or the daily request fails.
     */
    private var loading = false

    companion object {
    }

    /**
     * Registers the same four binder classes that getItemBinderClass can return for layoutType 6
     * blocks.
     */
    override fun registerItemBinders(activity: FragmentActivity, binders: MutableList<ItemViewBinder<AdBlockModel, *>>) {
        binders.add(UserMessageBinder(activity))
        binders.add(YunShiTodayBinder(activity))
        binders.add(YaoQianItemBinder(activity, config))
        binders.add(YunShiLiuNianLiuYueBinder(activity))
    }

    /**
     * Starts from the base class's choice and overrides it only for layoutType 6 with a known
     * flag. For example, a layoutType 6 block flagged "yunshi_card" gets YunShiTodayBinder, while
     * a layoutType 6 block with any other flag keeps the base result.
     */
    override fun getItemBinderClass(item: AdBlockModel): KClass<out ItemViewBinder<AdBlockModel, *>> {
        var itemClass = super.getItemBinderClass(item)
        if (item.layoutType == 6) {
            when (item.flag) {
                "yunshi_user_message" -> {
                    itemClass = UserMessageBinder::class
                }

                "yunshi_card" -> {
                    itemClass = YunShiTodayBinder::class
                }

                "yunshi_huangdaxian_lingqian" -> {
                    itemClass = YaoQianItemBinder::class
                }

                "yunshi_liunian_banner" -> {
                    itemClass = YunShiLiuNianLiuYueBinder::class
                }
            }
        }
        return itemClass
    }

    override fun onLoadData(recyclerView: RecyclerView, requestType: Int) {
        // A call made while a load is running is dropped, not queued.
        if(loading) return
        loading = true;
        doUILaunch {
            // All four tasks start before the first await, so they run concurrently. Awaiting them
            // one after another still waits only as long as the slowest.
            val userBean = async { loadUserInfo() }
            val adTask = async { requestAdData() }
            val dailyTask = async { loadDailyYunCheng() }
            val homeViewTask = async { loadHomeView() }

            val userBeanData = userBean.await()
            val adData = adTask.await()
            val dailyYunChengData = dailyTask.await()
            val homeViewData = homeViewTask.await()

            // items is reused across loads, so it is cleared here to keep earlier blocks from
            // repeating.
            items.clear()

            // If the ad request returns null or no blocks, updateList receives an empty list.
            if (adData != null && adData.data.isNotEmpty()) {
                // Blocks keep the order the ad data gives them. Each known flag receives its
                // loader's result, possibly null, as ext. Blocks with other flags are added with
                // ext unchanged.
                for (item in adData.data) {
                    when (item.flag) {
                        "yunshi_liunian_banner" -> {
                            item.ext = homeViewData
                        }

                        "yunshi_user_message" -> {
                            item.ext = userBeanData
                        }

                        "yunshi_card" -> {
                            item.ext = dailyYunChengData
                        }

                        "yunshi_huangdaxian_lingqian" -> {
                            // this block needs no extra data
                        }
                    }
                    items.add(item)
                }
            }

            updateList(items)

            // Cleared only after updateList, so the next load cannot start while this list is
            // still being published.
            loading = false;
        }
    }

    /**
     * Backing list that each onLoadData run rebuilds and passes to updateList.
     */
    private val items = mutableListOf<Any>()

    /**
     * 加载用户信息
     */
    private suspend fun loadUserInfo(): YunShiUserBean? {
        // Resumes inside the block itself, so this never waits on a callback. A missing contact
        // yields null and also clears loading.
        return suspendCancellableCoroutine { continuation: Continuation<YunShiUserBean?> ->
            val currentContact: ElrevanContact? = UserManager.getInstance().getCurrentContact()
            if (currentContact == null) {
                loading = false
                continuation.resume(null)
            } else {
                // Gender 1 selects the first label; any other value selects the second.
                val userGender: String =
                    if (currentContact.gender == 1) "" else ""
                val name: String = currentContact.name
                val birthdayString: String =
                    currentContact.getBirthdaySolarString(activity)
                val isExample: Boolean = currentContact.isExample
                val user = YunShiUserBean(name, userGender, birthdayString, isExample)
                continuation.resume(user)
            }

        }
    }

    /**
     * 加载每日运程
     */
    private suspend fun loadDailyYunCheng(): ElreVanDailyYunChengBean? {
        return suspendCancellableCoroutine { continuation: Continuation<ElreVanDailyYunChengBean?> ->
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so March reads as 2 and becomes 3.
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            val contactsBean = UserManager.getInstance().getCurrentContact()
            if (contactsBean == null) {
                loading = false
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            val birthday = contactsBean.birthday
            // Keeps all but the last four characters of the stored birthday. For example, a
            // 12-character value keeps its first 8.
            val birthdayYMD = birthday.substring(0, birthday.length - 4)
            val sex =
                if (contactsBean.gender == 1) "male" else "female"
            val param = TimeUtils.formatDate(year, month, day)
            val context = activity
            // The request manager is given the activity cast to AppCompatActivity, and no request
            // is sent when activity is null.
            if (context != null) {
                // The tag passed last is the companion's class name, the same tag that onCleared
                // cancels.
                ElreVanCoreRequestManager.instance.getDoushuRequest(
                    context as AppCompatActivity,
                    contactsBean.name,
                    birthdayYMD,
                    sex,
                    0,
                    -1,
                    param,
                    ElreVanRequestType.dailyYunCheng.toString(),
                    YunShiTabViewModel.javaClass.name
                ).execute(object : JsonCallback<ElreVanDataBean>() {
                    // Cached data is routed through onSuccess and handled like a fresh response.
                    override fun onCacheSuccess(response: CallbackResult<ElreVanDataBean>) {
                        super.onCacheSuccess(response)
                        onSuccess(response)
                    }

                    // A failure resolves to null, so the await in onLoadData still completes. It
                    // also clears loading.
                    override fun onError(response: CallbackResult<ElreVanDataBean>) {
                        super.onError(response)
                        loading = false
                        continuation.resume(null)
                    }

                    // Resumes with only the dailyYunCheng part, and only when both the body and
                    // its data are present.
                    override fun onSuccess(response: CallbackResult<ElreVanDataBean>) {
                        val elreVanDataBean = response.body
                        if (elreVanDataBean == null) {
                            return
                        }
                        if (elreVanDataBean.data != null) {
                            continuation.resume(elreVanDataBean.data.dailyYunCheng)
                        }
                    }
                })
            }
        }
    }

    /**
     * 加载首页视图
     */
    private suspend fun loadHomeView(): ElreVanHomeViewBean {
        // Uses only local values and resumes at once. It formats today's lunar date as text and
        // reads a field from the JSON stored under "homeMainYear".
        return suspendCancellableCoroutine { continuation ->
            val currentDate = LunarTextFormatter.format(LunarCalendarHelper.toLunar(Calendar.getInstance()))
            // Stored text that is missing or is not valid JSON falls back to an empty object, so
            // the optString read below still runs.
            val homeMainYear = runCatching { JSONObject(PreferenceHelper.getString("homeMainYear", "")) }.getOrElse { JSONObject() }
            val mainYear = homeMainYear.optString("")
            continuation.resume(ElreVanHomeViewBean(currentDate, mainYear))
        }
    }


    /**
     * 请求广告数据
     */
    private suspend fun requestAdData(): AdDataModel? {
        // Bridges the AdLoader callback to a suspend call, and whatever model the callback
        // delivers, null included, becomes the result. AdLoader.isOpen is passed once as is and
        // once negated.
        return suspendCancellableCoroutine { continuation: Continuation<AdDataModel?> ->
            AdLoader.load(
                AdLoader.isOpen,
                "", AccountHelper.getInstance().getUserId(), !AdLoader.isOpen
            ) { adModel: AdDataModel? ->
                continuation.resume(adModel)
            }
        }
    }

    /**
     * Cancels requests tagged with this class name, which is the tag that loadDailyYunCheng
     * attaches to its request.
     */
    override fun onCleared() {
        super.onCleared()
        ElreVanCoreRequestManager.instance.cancelByTag(YunShiTabViewModel.javaClass.name)
    }
}
