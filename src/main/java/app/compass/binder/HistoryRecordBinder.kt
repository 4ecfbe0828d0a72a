/*
 * Binds one saved upload record as a list row, with a compass dial that cannot be touched and is
 * turned to the record's angle. A tap opens the result route with the record's image URL and that
 * same angle. A record with no image shows a toast and does not navigate. A long press asks for
 * confirmation and then deletes the record through HistoryRecordRepository, handing callback on
 * unchanged.
 */
package app.compass.binder

import android.app.Activity
import android.os.Bundle
import app.history.HistoryRecordRepository
import app.pay.ToastHelper
import app.resource.setOnClickLambda
import com.lxj.xpopup.impl.ConfirmPopupView
import com.wz.platform.common.view.CompassView
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ItemLijichiHistoryRecordBinding
import binder.BaseBindingItem
import router.RouterNavigator
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.luck_lijichi.lijichi.model.bean.HistoryRecord

class HistoryRecordBinder(
    private var mActivity: Activity,
    private var callback: () -> Unit
) : BaseBindingItem<HistoryRecord, ItemLijichiHistoryRecordBinding>() {
    override fun getLayoutId(): Int = R.layout.item_lijichi_history_record

    override fun bindItem(
        dataBinding: ItemLijichiHistoryRecordBinding?,
        item: HistoryRecord,
        holder: RViewHolder
    ) {
        dataBinding?.apply {
            setItem(item)
            setActivity(mActivity)
            val vCompassView = holder.getView<CompassView>(R.id.vCompassView)
            // The dial here only displays the stored angle.
            vCompassView.setIsNeedHandleTouchEvent(false)
            vCompassView.setCompassRes(R.drawable.lijichi_compass_bagua, false)
            // A non-empty precise string takes priority: "123.5" gives 123.5f, and "abc" gives 0f
            // rather than falling back to getDegrees(). A null or empty string uses getDegrees().
            val degree = if (item.getPreciseDegrees().isNullOrEmpty()) {
                item.getDegrees()
            } else {
                item.getPreciseDegrees()?.toFloatOrNull() ?: 0f
            }
            vCompassView.setDegrees(degree)

            holder.itemView.setOnClickLambda {
                // 跳转到结果页面
                if (item.getImgUrl().isEmpty()) {
                    ToastHelper.showToastText(mActivity, "该记录不可用")
                    return@setOnClickLambda
                }
                val args = Bundle()
                args.putString("ext_url", item.getImgUrl())
                // The angle sent is the one drawn in this row, so the result page shows the same
                // reading.
                args.putFloat("ext_degree", degree)
                RouterNavigator.navigate("/compass/lijichi_result", args)
            }
            holder.itemView.setOnLongClickListener {
                showDeleteDialog(item)
                // Returning true consumes the long press, so the click does not also run on
                // release.
                true
            }
        }
    }

    private fun showDeleteDialog(model: HistoryRecord) {
        // The confirm button runs deleteRecord and cancel runs the empty doNothing, so dismissing
        // the dialog leaves the record in place.
        ConfirmPopupView(mActivity, 0)
            .setTitleContent(
                "温馨提示",
                "确定删除上传记录吗？",
                ""
            )
            .setListener(
                { deleteRecord(model) },
                { doNothing() }
            ).show()
    }

    private fun deleteRecord(model: HistoryRecord) {
        // The id goes to the repository as a string, and callback is passed through as it is, so
        // the repository decides when it runs.
        HistoryRecordRepository.deleteHistoryRecord(mActivity, model.getId().toString(), callback)
    }

    private fun doNothing() {
    }

}
