package repository

import android.content.Context
import app.pay.api.PayApi
import callback.JsonCallback
import com.privira.hepan.bean.HePanRecordModel
import com.privira.hepan.bean.HePanResultBean
import com.talvavan.pay.model.ResultModel
import elrevan.api.ElreVanRemoteApi
import net.sydalor.CallbackResult
import oms.mmc.util.DeviceIdHelper
import user.UserSession

/** The 合盘's calls: the analysis of two people (the chart server) and the user's paid 合盘 records (the pay service). */
object HePanRepository {

    /** The pay service keeps a paid 合盘's two people as a record of this kind (HePanStartViewModel.goPayHePan). */
    private const val RECORD_ENTITY = "relation_contact"

    fun requestHePanResult(
        name: String, nameOther: String, gender: String, genderOther: String,
        birthday: String, birthdayOther: String, relation: Int, callback: JsonCallback<HePanResultBean>
    ) {
        ElreVanRemoteApi.postHePan(name, nameOther, gender, genderOther, birthday, birthdayOther, relation, callback)
    }

    /** The signed-in user's (else this device's) 合盘 records; a record stands there once its order is paid. */
    fun loadPaidRecords(context: Context, callback: (List<HePanRecordModel>) -> Unit) {
        val app = context.applicationContext
        val session = UserSession.getInstance()
        PayApi.buildRecordListRequest<ResultModel<HePanRecordModel>>(
            app, HePanRepository::class.java.simpleName, DeviceIdHelper.getDeviceSn(app), null,
            if (session.isLogin) session.userId else null, "hepan", RECORD_ENTITY, "asc", 1, Int.MAX_VALUE
        ).execute(object : JsonCallback<ResultModel<HePanRecordModel>>() {
            override fun onSuccess(result: CallbackResult<ResultModel<HePanRecordModel>>?) {
                callback(result?.body?.list.orEmpty())
            }
        })
    }
}
