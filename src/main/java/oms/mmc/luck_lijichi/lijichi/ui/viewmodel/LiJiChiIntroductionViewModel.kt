/*
 * Prepares the introduction screen: one coroutine fetches the compass list, keeps only the records
 * whose type is "1" or "2", publishes them to compassLiveData, and then builds the item list that
 * dataCallback receives. That list holds three banners, then a compass title, then a
 * LiJiChiRvBean. saveFirstCompass reads compassLiveData, so it does nothing until loadData has set
 * the value. checkPayment watches the settlement record separately.
 */
package oms.mmc.luck_lijichi.lijichi.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.compass3.CompassPicture
import app.compass4.CompassRepository
import app.resource.SpanUtils
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.modules.smart.entity.CompassChooseTitleBean
import com.wz.platform.pay.user.SettlementManager
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.luck_lijichi.lijichi.model.bean.LiJiChiIntroductionBannerBean
import oms.mmc.luck_lijichi.lijichi.model.bean.LiJiChiRvBean

class LiJiChiIntroductionViewModel : BaseViewModel() {

    // 数据回调
    var dataCallback: ((List<Any>) -> Unit)? = null

    // 罗盘类型
    val compassLiveData = MutableLiveData<List<CompassBean>>()

    /**
     * The record value is ignored, so the callback runs on every emission, whether or not the
     * record shows a payment.
     */
    fun checkPayment(owner: LifecycleOwner, callback: () -> Unit) {
        SettlementManager.getInstance().observeRecord("weldano_dorrorel", owner) {
            callback.invoke()
        }
    }

    fun loadData() {
        doUILaunch {
            // Awaiting right after async makes this a plain sequential load. The rest of the block
            // runs only after the repository callback resumes loadCompassList.
            val compassListTask = async { loadCompassList() }

            val compassList = compassListTask.await()

            val dataList = mutableListOf<Any>()

            val compassList1Type = mutableListOf<CompassBean>()
            compassList.forEach {
                // A record is kept only if its type string is exactly "1" or "2". Any other type,
                // including null, is dropped from both the LiveData and the list.
                if (it.type == "1" || it.type == "2") {
                    compassList1Type.add(it)
                }
            }
            // This is set before dataCallback fires, so saveFirstCompass can use the filtered list
            // once loading has finished.
            compassLiveData.value = compassList1Type


            val bannerItem1 = LiJiChiIntroductionBannerBean(
                R.drawable.lijichi_upload_picture,
                "upload"
            )
            val bannerItem2 = LiJiChiIntroductionBannerBean(
                R.drawable.lijichi_take_photo,
                "take_photo"
            )
            val bannerItem3 = LiJiChiIntroductionBannerBean(
                R.drawable.lijichi_history_record,
                "history"
            )
            // The order in which the items are added is the order in dataList: the three banners
            // first, then the title, then the compass row.
            dataList.add(bannerItem1)
            dataList.add(bannerItem2)
            dataList.add(bannerItem3)

            val compassChooseTitleBean = CompassChooseTitleBean(SpanUtils.getStringRes(R.string.lijichi_compass_title))
            dataList.add(compassChooseTitleBean)

            val lijichiRvBean = LiJiChiRvBean(false, compassList1Type)
            dataList.add(lijichiRvBean)

            dataCallback?.invoke(dataList)
        }

    }

    /**
     * Turns the repository's callback into a suspend call. The isActive check stops a late
     * callback from resuming a coroutine that was already cancelled.
     */
    private suspend fun loadCompassList(): List<CompassBean> {
        return suspendCancellableCoroutine { continuation ->
            CompassRepository.getInstance().loadCompassList("1", "", "19") {
                if (continuation.isActive) {
                    continuation.resume(it)
                }
            }
        }
    }

    /**
     * A picture is saved only when no image URL is stored yet. If compassLiveData is null or
     * empty, getOrNull(0) yields null and nothing is saved.
     */
    fun saveFirstCompass() {
        if (TextUtils.isEmpty(CompassPicture.getInstance().getImageUrl())) {
            compassLiveData.value?.getOrNull(0)?.let {
                CompassPicture.getInstance()
                    .savePicture(it.img, it.tag, it.typeToInt(), it.model)
            }
        }
    }
}
