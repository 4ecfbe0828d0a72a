/*
 * Shows a reward payment dialog for the user whose id is `tid`, built on `BaseOrderServerDialog`.
 * `onCreate` adds a reward info view that shows the price. `loadPayParams` first hands back pay
 * parameters that carry the amount and the target user. It then registers a result handler, which
 * shows a success toast and closes the dialog when payment succeeds.
 */
package com.velviria.chatroom.code.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.talvavan.pay.model.PayParams
import com.velviria.chatroom.R
import com.velviria.chatroom.databinding.ChatRoomOrderServerRewardInfoViewBinding
import json.ParamsEncoder
import app.util.ToastUtils
import app.resource.SpanUtils

class RewardOrderServerDialog(
    context: Context,
    val tid: String,
    price: Float
) : BaseOrderServerDialog(context, price) {

    override fun onCreate() {
        super.onCreate()
        // The reward view is inflated into the `flOtherInfo` container only when the base binding
        // and that container exist; otherwise no price is shown.
        getViewBinding()?.flOtherInfo?.let { flOtherInfo ->
            val binding =
                ChatRoomOrderServerRewardInfoViewBinding.inflate(LayoutInflater.from(context), flOtherInfo, true)
            DataBindingUtil.bind<ChatRoomOrderServerRewardInfoViewBinding>(binding.root)?.let {
                // The price appears in Float text form, for example 12.5f shows as "12.5" and 20f
                // as "20.0".
                it.setPrice(price.toString())
            }
        }
    }

    override fun loadPayParams(function2: ((Function1<@ParameterName(name = "result") Boolean, Unit>) -> Unit)?, payCallback: ((PayParams) -> Unit)) {
        // The pay parameters are delivered at once, before the result handler is registered below.
        payCallback.invoke(
            buildPayParams(price) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("_amount", price.toString())
                jsonObject.addProperty("consult_module", "teacher_reward")
                val params = JsonObject()
                params.addProperty("user_id", tid)
                // The user id is nested in its own JSON object, and that object is encoded into
                // the `params` field.
                jsonObject.addProperty("params", ParamsEncoder.encode(params))
                it.setParameters(jsonObject)
            })
        function2?.invoke { result ->
            if (result) {
                ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.chat_reward_success))
                dismiss()
            }
        }
    }
}
