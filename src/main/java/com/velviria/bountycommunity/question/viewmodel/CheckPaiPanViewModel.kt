/*
 * Holds a record parsed from an intent and uses it to request two kinds of chart data, each
 * reported through a callback. Until loadFromIntent runs, recordModel is null, so onLoadData does
 * nothing and both getters pass null to their callbacks. onLoadData publishes a single item built
 * with the showBaZi flag and then invokes the close callback.
 */
package com.velviria.bountycommunity.question.viewmodel

import android.content.Intent
import bazi.BaZiPanApi
import com.talvavan.pay.model.RecordModel
import com.velviria.bountycommunity.bazi.bean.MingPanDataBean
import com.velviria.bountycommunity.bean.QuestionDetailPaiPanInfoBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import app.pay.api.JsonUtil
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import androidx.recyclerview.widget.RecyclerView
import app.pan.network.PanApi

class CheckPaiPanViewModel : BaseFastViewModel() {

    private var recordModel: RecordModel? = null
    private var closeCallback: (() -> Unit)? = null
    private var showBaZi: Boolean = true

    override fun onLoadData(recyclerView: RecyclerView, code: Int) {
        if (recordModel == null) return
        // The close callback runs only after the item is delivered, and nothing happens if no
        // callback was set.
        onLoadSuccess(listOf(QuestionDetailPaiPanInfoBean(null, true, showBaZi, null, null, false)))
        closeCallback?.invoke()
    }

    fun getUserBaZiPanInfo(callback: ((MingPanDataBean?) -> Unit)?) {
        recordModel?.let {
            // 去掉生日末尾两位
            val days = it.birthday.substring(0, it.birthday.length - 2)
            BaZiPanApi.getBaZiPan(
                it.name,
                days,
                it.gender
            ) { dataBean ->
                callback?.invoke(dataBean)
            }
        } ?: run {
            callback?.invoke(null)
        }
    }

    fun getUserElreVanPanInfo(callback: ((SanHePanDataBean?) -> Unit)?) {
        recordModel?.let {
            // 去掉生日末尾两位
            val days = it.birthday.substring(0, it.birthday.length - 2)
            // getSanHePan takes gender before the trimmed birthday, which is the reverse of the
            // getBaZiPan argument order.
            PanApi.getSanHePan(
                it.name,
                it.gender,
                days
            ) { dataBean ->
                callback?.invoke(dataBean)
            }
        } ?: run {
            callback?.invoke(null)
        }
    }

    fun loadFromIntent(intent: Intent) {
        recordModel = JsonUtil.fromJson(
            intent.getStringExtra("recordModel"),
            RecordModel::class.java
        )
        // showBaZi defaults to true when the extra is missing. Because only onLoadData reads it,
        // the intent must be loaded first.
        showBaZi = intent.getBooleanExtra("IS_SHOW_BA_ZI", true)
    }

    fun setCloseCallback(callback: (() -> Unit)?) {
        closeCallback = callback
    }
}
