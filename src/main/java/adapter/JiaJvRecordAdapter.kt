/*
 * Binds one saved layout record to a list row and wires three actions to it. Tapping the name
 * opens a rename dialog whose result goes to LorneToApi.updateRecordName. Tapping the row opens
 * the result route with a Bundle built from the record. Long-pressing asks for confirmation and
 * then passes the record id to itemCallback. The adapter deletes and reloads nothing itself: it
 * hands the id to itemCallback and calls refreshCallback after a successful rename, so the owner
 * of the list does that work.
 */
package adapter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import callback.Action
import app.velvirex.LorneToApi
import app.resource.SpanUtils
import app.resource.TextViewUtils
import app.util.ToastUtils
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.JiajvItemJiajvRecordBinding
import com.wz.platform.compass.modules.jiajvfengshui.model.JiaJvRecordBean
import com.wz.platform.compass.modules.jiajvfengshui.ui.dialog.RecordSaveDialog
import com.lxj.xpopup.XPopup
import callback.RequestCallback
import net.sydalor.CallbackResult
import oms.mmc.fast.multitype.RViewHolder
import org.json.JSONException
import org.json.JSONObject
import binder.BaseBindingItem
import router.RouterNavigator

/**
 * activity hosts every popup and dialog this item opens. refreshCallback runs only when a rename
 * is reported as "ok". itemCallback gets a record id only after the user confirms deletion.
 */
class JiaJvRecordAdapter(
    private val activity: FragmentActivity,
    val refreshCallback: Action<Unit>,
    private val itemCallback: (Int) -> Unit
) : BaseBindingItem<JiaJvRecordBean, JiajvItemJiajvRecordBinding>() {

    override fun getLayoutRes(): Int = R.layout.jiajv_item_jiajv_record

    /**
     * When binding is null, only the name tap is skipped; the row tap and long press below are
     * still set.
     */
    override fun bindItem(binding: JiajvItemJiajvRecordBinding?, item: JiaJvRecordBean, holder: RViewHolder) {
        binding?.apply {
            setItem(item)
            //编辑档案记录
            TextViewUtils.setOnClickLambda(vRecordName) {
                // The id is captured now, so the dialog's later callback renames this row's
                // record.
                showSaveDialog(item.id)
            }
        }
        //点击
        TextViewUtils.setOnClickLambda(holder.itemView) { view ->
            openResultPage(item,view)
        }
        //长按
        holder.itemView.setOnLongClickListener { view ->
            XPopup.Builder(activity)
                .popupWidth(SpanUtils.dpToPxInt(345))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("温馨提醒", "确定要删除该档案记录吗？") {
                    // Back press and outside taps are disabled, so the popup closes only through
                    // its buttons, and only the confirm path reaches this call.
                    itemCallback(item.id)
                }
                .show()
            // Returning true consumes the long press, so the row's click handler does not also
            // fire.
            true
        }
    }

    //编辑档案名
    private fun editRecordName(id: Int, name: String) {
        val loading = XPopup.Builder(activity)
            .asLoading(SpanUtils.getStringRes(R.string.jiajv_record_editing))
        loading.show()
        // The loading popup is dismissed on each outcome handled below, whether error, bad JSON,
        // wrong status or null body.
        LorneToApi.updateRecordName(id, name, object : RequestCallback() {
            override fun onError(response: CallbackResult<String>?) {
                super.onError(response)
                loading.dismiss()
                ToastUtils.showRes(R.string.jiajv_edit_toast_text2)
            }

            override fun onSuccess(response: CallbackResult<String>?) {
                response?.body?.let {
                    try {
                        val jsonObject = JSONObject(it)
                        // optString yields an empty string for a missing key, so a response
                        // without "status" counts as a failure.
                        if ("ok" == jsonObject.optString("status")) {
                            ToastUtils.showText("编辑成功")
                            refreshCallback.invoke()
                        } else {
                            ToastUtils.showRes(R.string.jiajv_edit_toast_text2)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ToastUtils.showRes(R.string.jiajv_edit_toast_text2)
                    }
                    loading.dismiss()
                } ?: run {
                    loading.dismiss()
                    ToastUtils.showRes(R.string.jiajv_edit_toast_text2)
                }
            }
        })
    }

    private fun showSaveDialog(id: Int) {
        RecordSaveDialog(
            activity,
            SpanUtils.getStringRes(R.string.jiajv_edit_as_archives),
            SpanUtils.getStringRes(R.string.jiajv_input_zhaizhu_name_edit_record)
        ) { name ->
            editRecordName(id, name)
        }.show()
    }

    //跳转结果页
    private fun openResultPage(item: JiaJvRecordBean, view: View) {
        val bundle = Bundle()
        // A degree string such as "12.5" becomes 12.5f; a null or unparsable value falls back to
        // 0f.
        bundle.putFloat("degree", item.preciseDegrees?.toFloatOrNull()?:0f)
        bundle.putString("roomTypeList", item.houseContent)
        bundle.putBoolean("isUnlock",item.isPay)
        bundle.putInt("recordId",item.id)
        RouterNavigator.navigate("/jiajvfengshui/result", bundle)
    }
}
