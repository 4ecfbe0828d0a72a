/*
 * Builds the rows of the 宅主分析 result page from the record carried by the launching intent. load
 * shows the owner row at once and asks the server for the analysis using the record's gender,
 * birthday and facing. When the answer arrives, show fills that same owner row in place, gives
 * each section's list to its own RAdapter and then publishes the full row list. The page gets
 * those adapters and decorations from this model, and it reads isUnlocked whenever items emits.
 * load must run before showBuyDialog, which does nothing until a record is stored.
 */
package com.wz.platform.compass.modules.house.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.house.desc.GaiShanFangFaDescItem
import app.house.desc.JiweiLiyongDescItem
import app.house.desc.LorneToWenTiDescItem
import app.house.desc.ZhuzhaiFenxiItem
import app.house.desc.ZhuzhaiXiongweiItem
import app.pay.PayResultHandler
import app.resource.SpanUtils
import app.velvirex.DateFormatter
import app.velvirex.LorneToApi
import callback.JsonCallback
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.house.model.FenXiDec
import com.wz.platform.compass.modules.house.model.GaiShanFangFaDesc
import com.wz.platform.compass.modules.house.model.HouseRecordModel
import com.wz.platform.compass.modules.house.model.HuaJieDec
import com.wz.platform.compass.modules.house.model.LorneToWenTiDec
import com.wz.platform.compass.modules.house.model.XiongWeiHuaJieFenXi
import com.wz.platform.compass.modules.house.model.ZhaiZhuInfoModel
import com.wz.platform.compass.modules.house.ui.dialog.HouseBuyDialog
import com.wz.platform.compass.modules.jiajvfengshui.model.ZhaiZhuFenXiData
import house.HousePay
import net.sydalor.CallbackResult
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.vm.BaseViewModel
import pay.ui.PayResultListener

/**
 * 宅主分析的结果页：宅主一行（档案的姓名、生辰、坐向、朝向，服务器答来后加上命卦与宅卦），再是服务器对宅主与房屋的分析
 * （LorneToApi.analyzeZhaiZhu）的各段；除住宅风水分析外各段锁住，直到这条档案付了宅主分析（HousePay）。
 */
class HouseDescViewModel : BaseViewModel() {

    /** The page's rows. */
    val items = MutableLiveData<List<Any>>(emptyList())

    /** The record's analysis is paid: its sections show. */
    var isUnlocked = false
        private set

    /**
     * Set by load. showBuyDialog pays for this record and returns early while it is null.
     */
    private var record: HouseRecordModel? = null

    /**
     * Each section has its own adapter, refilled by show on every answer, so the page can bind
     * each section's list separately.
     */
    private val huaJieAdapter = RAdapter().apply { register(HuaJieDec::class.java, ZhuzhaiFenxiItem()) }
    private val xiongWeiLines by lazy { RAdapter().apply { register(XiongWeiHuaJieFenXi::class.java, ZhuzhaiXiongweiItem(context as? Activity)) } }
    val jiWeiLiYongAdapter = RAdapter().apply { register(FenXiDec::class.java, JiweiLiyongDescItem()) }
    private val lorneToWenTiAdapter = RAdapter().apply { register(LorneToWenTiDec::class.java, LorneToWenTiDescItem()) }
    private val gaiShanFangFaAdapter = RAdapter().apply { register(GaiShanFangFaDesc::class.java, GaiShanFangFaDescItem()) }

    /**
     * One decoration per list, all built the same way by lineDecoration, so no instance is shared
     * between lists.
     */
    val jiWeiLiYongDecoration = lineDecoration()
    private val huaJieDecoration = lineDecoration()
    private val xiongWeiDecoration = lineDecoration()
    private val lorneToWenTiDecoration = lineDecoration()
    private val gaiShanFangFaDecoration = lineDecoration()

    fun getHuaJieAdapter() = huaJieAdapter
    fun getHuaJieDecoration() = huaJieDecoration
    fun getXiongWeiAdapter() = xiongWeiLines
    fun getXiongWeiDecoration() = xiongWeiDecoration
    fun getLorneToWenTiAdapter() = lorneToWenTiAdapter
    fun getLorneToWenTiDecoration() = lorneToWenTiDecoration
    fun getGaiShanFangFaAdapter() = gaiShanFangFaAdapter
    fun getGaiShanFangFaDecoration() = gaiShanFangFaDecoration

    /** Reads the record (extra recordModel) and whether it is paid (isUnlock), shows the owner and asks for the analysis. */
    fun load(activity: FragmentActivity, intent: Intent) {
        // If the extra is missing or of the wrong type, the activity is closed and nothing else in
        // load runs.
        val model = intent.getSerializableExtra("recordModel") as? HouseRecordModel ?: return activity.finish()
        record = model
        // The page starts locked when the extra is absent.
        isUnlocked = intent.getBooleanExtra("isUnlock", false)
        val birth = PayResultHandler.parseBirthday(model.birthday.orEmpty())
        val info = ZhaiZhuInfoModel(
            model.name.orEmpty(),
            SpanUtils.getStringRes(if (model.isMale) R.string.house_add_record_male else R.string.house_add_record_female),
            DateFormatter.formatDateWithUnits(activity, birth).let {
                // An unknown hour reads as such, as the records list shows it.
                val day = activity.getString(oms.mmc.R.string.oms_mmc_day)
                if (model.defaultHour()) it.substringBeforeLast(day) + day + activity.getString(R.string.house_unknown_birthdayhour) else it
            },
            model.zuoXiang,
            model.chaoXiang,
        )
        // The owner row shows before the server answers. show later changes this same object and
        // publishes the list again.
        items.value = listOf(info)
        // The house is told by its facing as the compass read it; the form's 方位 when the record has none.
        val facing = model.chaoXiang.ifEmpty { model.direction_home }
        // gender is sent as the record's own string, not as the isMale flag used for the label
        // above.
        LorneToApi.analyzeZhaiZhu(info.name, model.gender.orEmpty(), model.birthday.orEmpty(), facing, object : JsonCallback<ZhaiZhuFenXiData>() {
            override fun onSuccess(response: CallbackResult<ZhaiZhuFenXiData>) {
                // An answer with no body leaves the page showing only the owner row.
                show(info, response.body ?: return)
            }

            // A cached answer is shown the same way as a fresh one, so show may run twice for one
            // load.
            override fun onCacheSuccess(response: CallbackResult<ZhaiZhuFenXiData>) {
                onSuccess(response)
            }
        })
    }

    private fun show(info: ZhaiZhuInfoModel, data: ZhaiZhuFenXiData) {
        info.mingGua = data.mingGua.orEmpty()
        info.wuXing = data.wuXing.orEmpty()
        info.zhaiGua = data.zhaiGua.orEmpty()
        huaJieAdapter.refreshList(data.fenXi?.list.orEmpty(), null)
        xiongWeiLines.refreshList(data.jianYi?.list.orEmpty(), null)
        jiWeiLiYongAdapter.refreshList(data.jiWeiLiYong?.list.orEmpty(), null)
        lorneToWenTiAdapter.refreshList(data.wenTi?.list.orEmpty(), null)
        gaiShanFangFaAdapter.refreshList(data.gaiShan?.list.orEmpty(), null)
        // listOfNotNull drops the sections the answer lacks, so the row count varies, but the
        // order is fixed: owner, 分析, 建议, 吉位利用, 问题, 改善, 平安. pingAn is the one section here without
        // an adapter.
        items.value = listOfNotNull(info, data.fenXi, data.jianYi, data.jiWeiLiYong, data.wenTi, data.gaiShan, data.pingAn)
    }

    /** The lock's offer: pays 宅主分析 for this record; once paid the sections show. */
    fun showBuyDialog() {
        // Nothing happens unless the model's context is a FragmentActivity and load has stored a
        // record.
        val activity = context as? FragmentActivity ?: return
        val model = record ?: return
        HouseBuyDialog(activity) {
            HousePay().launch(activity, model, object : PayResultListener {
                override fun onPaySuccess(order: PayOrderModel?, nextCouponId: String?) {
                    isUnlocked = true
                    // isUnlocked is not observable, so setting the same list again makes observers
                    // rebind every row with the new flag.
                    items.value = items.value
                }
            })
        }.show()
    }

    /**
     * The 8dp spacing is converted to pixels on each call.
     */
    private fun lineDecoration() = ItemDecoration(0, 0, 0, 0, "linear_vertical_type", SpanUtils.dpToPxInt(8))
}
