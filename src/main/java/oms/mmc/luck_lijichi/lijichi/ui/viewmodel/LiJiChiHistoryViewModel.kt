/*
 * Loads one page of history records through the repository, keeps only those whose picUrl is
 * non-empty, and passes the filtered list to onLoadSuccess.
 */
package oms.mmc.luck_lijichi.lijichi.ui.viewmodel

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryRecordRepository
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.luck_lijichi.lijichi.model.bean.HistoryRecord

class LiJiChiHistoryViewModel : BaseFastViewModel() {

    override fun onLoadData(recyclerView: RecyclerView, page: Int) {
        HistoryRecordRepository.fetchHistoryRecords(page) { result ->
            val list = ArrayList<HistoryRecord>()
            // 只保留有图片的记录
            result.data.forEach {
                if (!TextUtils.isEmpty(it.picUrl)) {
                    list.add(it)
                }
            }
            // The list holds only the filtered records, so it can be empty even when the page
            // returned data.
            onLoadSuccess(list, Int.MAX_VALUE)
        }
    }
}
