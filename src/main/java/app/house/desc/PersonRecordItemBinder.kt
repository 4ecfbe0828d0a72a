/*
 * Shows one saved house record as a list row and handles taps on it. bindData reads the record
 * model from the bean and fills the text fields and a paid or unpaid badge. A tap opens the
 * analysis route with the model and paid flag, then finishes the host activity. A long press asks
 * for confirmation, then deleteRecord sends the id to HouseApi.fetchHouse behind a loading popup.
 * On success it reports the row position through the constructor callback.
 */
package app.house.desc

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.house.HouseApi
import app.house.SelectedIdStore
import app.pay.PayResultHandler
import app.resource.SpanUtils
import app.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.talvavan.pay.model.RecordModel
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseItemPersonListBinding
import com.wz.platform.compass.modules.house.model.HouseRecordBean
import com.wz.platform.compass.modules.house.model.HouseRecordModel
import callback.RequestCallback
import net.sydalor.CallbackResult
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem
import router.RouterNavigator
import java.util.Calendar
import java.util.Locale

/**
 * callback receives the adapter position of a row whose record request succeeded, so the owner can
 * drop that row.
 */
class PersonRecordItemBinder(private val activity: Activity, val callback: (Int) -> Unit) : BaseBindingItem<HouseRecordBean, HouseItemPersonListBinding>() {

    override fun createBinding(context: Context, parent: ViewGroup): HouseItemPersonListBinding =
        HouseItemPersonListBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindData(binding: HouseItemPersonListBinding?, item: HouseRecordBean, holder: RViewHolder) {
        binding ?: return
        // If parsing yields null, an empty HouseRecordModel keeps binding and the click handlers
        // working on a non-null model.
        val model = item.parseRecordModel() ?: HouseRecordModel()
        // A model without an id takes the bean's id as text, so deleteRecord can still parse it;
        // bean id 42 with an empty model id gives model.id "42".
        if (TextUtils.isEmpty(model.id) && !TextUtils.isEmpty(item.id.toString())) {
            model.id = item.id.toString()
        }
        binding.tvYear.text = SpanUtils.getFormattedString(R.string.house_analysis_year, model.year)
        binding.tvName.text = model.name
        binding.tvBirthday.text = formatBirthday(activity, model.birthday, model.defaultHour())
        binding.tvZuoXiang.text = model.zuoXiang
        binding.tvChaoXiang.text = model.chaoXiang
        binding.tvCreatedAt.text = item.createdAt
        val isPay = item.isPay
        binding.tvPayStatus.visibility = View.VISIBLE
        if (isPay) {
            binding.tvPayStatus.text = SpanUtils.getStringRes(R.string.house_zhaizhu_pay)
            binding.tvPayStatus.setTextColor(Color.parseColor("#9196A1"))
            binding.tvPayStatus.setBackgroundResource(R.drawable.house_zhaizhu_pay_status_bg)
        } else {
            binding.tvPayStatus.text = SpanUtils.getStringRes(R.string.house_zhaizhu_not_pay)
            binding.tvPayStatus.setTextColor(Color.parseColor("#CE994F"))
            binding.tvPayStatus.setBackgroundResource(R.drawable.house_zhaizhu_not_pay_status_bg)
        }
        holder.itemView.setOnClickListener { view ->
            openAnalysis(isPay, model)
            activity.finish()
        }
        holder.itemView.setOnLongClickListener {
            // holder.layoutPosition is read when the long press happens, not at bind time.
            // Returning true consumes the event, so no click follows.
            showDeleteDialog(model, holder.layoutPosition)
            true
        }
    }

    /**
     * Returns an empty string for a null birthday; otherwise it formats the milliseconds from
     * PayResultHandler.parseBirthday as year, month and day, each followed by its suffix, then the
     * hour part.
     */
    private fun formatBirthday(context: Context?, birthday: String?, defaultHour: Boolean): String {
        val birthdayString = birthday ?: return ""
        val calendar = Calendar.getInstance().apply {
            timeInMillis = PayResultHandler.parseBirthday(birthdayString)
        }
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so index 2 prints as month 3.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // context must be non-null here; bindData always passes the binder's activity.
        val yearSuffix = context!!.getString(oms.mmc.R.string.oms_mmc_year)
        val monthSuffix = context.getString(oms.mmc.R.string.oms_mmc_month)
        val daySuffix = context.getString(oms.mmc.R.string.oms_mmc_day)
        val hourSuffix = context.getString(oms.mmc.R.string.oms_mmc_hour)
        val unknownHour = context.getString(R.string.house_unknown_birthdayhour)
        val baseFormat = "%d$yearSuffix%d$monthSuffix%d$daySuffix"
        val formattedDate = String.format(Locale.getDefault(), baseFormat, year, month, day)
        // A record with the default hour shows the "unknown hour" text instead of the hour
        val hourPart = if (!defaultHour) "$hour$hourSuffix" else unknownHour
        return formattedDate + hourPart
    }

    private fun openAnalysis(unlocked: Boolean, model: HouseRecordModel) {
        val bundle = Bundle().apply {
            putSerializable("recordModel", model)
            putBoolean("isUnlock", unlocked)
        }
        RouterNavigator.navigate("/house/analysisDesc", bundle)
    }

    /**
     * Only the positive button deletes. Cancel just dismisses, leaving the record and row as they
     * were.
     */
    private fun showDeleteDialog(model: RecordModel, position: Int) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.house_delete_dialog_title)
        builder.setMessage(R.string.house_delete_dialog_message)
        builder.setPositiveButton(R.string.house_delete_dialog_confirm) { dialog, which -> deleteRecord(model, position) }
        builder.setNegativeButton(R.string.house_delete_dialog_cancel) { dialog, which -> dialog.dismiss() }
        builder.create().show()
    }

    private fun deleteRecord(model: RecordModel?, position: Int) {
        // A null model, a null id or an id that is not an integer, such as "abc", returns before
        // any popup or request.
        val recordId = model?.id?.toIntOrNull() ?: return
        val loading = XPopup.Builder(activity).asLoading("正在操作，请稍候...")
        loading.show()
        HouseApi.fetchHouse(
            recordId,
            object : RequestCallback() {
                override fun onSuccess(response: CallbackResult<String>?) {
                    loading?.dismiss()
                    // Only a non-null successful response reports the position and removes the id
                    // from SelectedIdStore. Any other response shows the retry toast and keeps the
                    // row.
                    if (response != null && response.isSuccessful()) {
                        ToastUtils.showTextWithIcon("档案纪录已删除")
                        callback(position)
                        SelectedIdStore.instance.remove(recordId)
                    } else {
                        ToastUtils.showTextWithIcon("网络不好呢，稍候重试")
                    }
                }

                // The base handler runs first, then the popup closes. No toast or callback
                // follows, so the row stays.
                override fun onError(response: CallbackResult<String>?) {
                    super.onError(response)
                    loading?.dismiss()
                }
            }
        )
    }
}
