/*
 * Binds one paid order to a list row and makes the row clickable. The title comes from the
 * parameters of the order's products, and the subtitle comes either from the two names of a
 * "hepan" order or from the single person's name, gender and formatted birthday. A tap with no
 * products fetches the order detail in the background for ONLINE-channel orders and opens the
 * returned page. A tap with products goes by the first product's id. The birthday helpers share
 * parseBirthday and isDefaultHour.
 */
package com.talvavan.elrevan.lib.system.holder

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.talvavan.pay.model.PayPointModel
import com.talvavan.pay.model.ResultModel
import com.talvavan.elrevan.lib.system.bean.OnlineDetailBean
import com.talvavan.elrevan.lib.system.repository.network.NetworkClient
import com.talvavan.elrevan.lib.system.repository.network.ResponseParser
import com.talvavan.elrevan.lib.system.v3pay.bean.ZwPayOrderModel
import lunar.LunarCalendarHelper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import payment.PayChannel
import app.resource.SpanUtils
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.web.WebIntentParams
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import org.json.JSONException
import org.json.JSONObject
import navigation.NavigationHelper
import binder.ItemBinder

/**
 * The Activity is used for string lookups, page navigation and the lifecycle check before opening
 * the browser.
 */
class OrderListItemBinder(private val context: Activity) :
    ItemBinder<ZwPayOrderModel>() {

    override fun getLayoutId(): Int {
        return R.layout.elrevan_layout_item_order
    }

    override fun onBindViewHolder(holder: RViewHolder, item: ZwPayOrderModel) {
        val textView: TextView = holder.getView(R.id.tv_order_name) as TextView
        val idView: TextView = holder.getView(R.id.tv_order_id) as TextView
        val timeView: TextView = holder.getView(R.id.tv_order_time) as TextView
        val contentView: TextView = holder.getView(R.id.tv_user_msg) as TextView
        textView.text = getOrderTitle(item, item.subject)
        idView.text = item.orderId
        timeView.text = item.paidAt
        val description: String? = getOrderDescription(item)
        // An empty or null description hides the message row instead of leaving a blank line.
        if (description != null && description.isNotEmpty()) {
            contentView.visibility = View.VISIBLE
            contentView.text = description
        } else {
            contentView.visibility = View.GONE
        }
        holder.itemView.setOnClickListener { view ->
            if (item.products.list.size == 0) {
                if (PayChannel.ONLINE == item.channel) {
                    openOnlineDetail(item)
                }
                return@setOnClickListener
            }
            val productId = item.products.list[0].id

            // Only the first product decides the target page, and only this one id has a page. Any
            // other id makes the tap do nothing.
            if ("102150013" == productId) {
                NavigationHelper.openPage(context, "he_pan_result", item.recordId)
            }
        }
    }

    private fun getOrderDescription(model: ZwPayOrderModel): String? {
        // The module name picks the text: "hepan" orders read name_a and name_b from the first
        // product's params JSON, and every other order describes the single record person.
        if (model.payModule.name == "hepan") {
            // 合盘预测处理逻辑
            val products: ResultModel<PayPointModel> = model.products
            if (products != null) {
                val list: List<PayPointModel>? = products.list
                if (list != null && list.isNotEmpty()) {
                    val item: PayPointModel = list[0]
                    val pivotModel = item.pivot
                    if (pivotModel != null) {
                        val params = pivotModel.params
                        if (!TextUtils.isEmpty(params)) {
                            try {
                                val jsonObject = JSONObject(params)
                                val nameA = jsonObject.optString("name_a")
                                val nameB = jsonObject.optString("name_b")
                                // Missing keys come back from optString as empty strings, so the
                                // tip is still built with blanks. Only malformed JSON drops
                                // through to the null return.
                                return SpanUtils.formatString(R.string.elrevan_order_hepan_tip, nameA, nameB)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                        }
                    }
                }
            }
            return null
        } else {
            // 单人预测处理逻辑
            val replyBean = model.recordAttributes
            val builder = StringBuilder()
            // Without a name there is no description at all, whatever the gender or birthday
            // fields hold.
            if (replyBean.name != null) {
                builder.append(replyBean.name)
                val gender = replyBean.gender
                // Any gender value other than "male", including null, gets the second label.
                if (gender == "male") {
                    builder.append(" ").append("男")
                } else {
                    builder.append(" ").append("女")
                }
                builder.append(" ")

                // Only the exact value "solar" uses the solar format. Null or any other calendar
                // type falls back to the lunar format.
                if ("solar" == replyBean.calendarType) {
                    // A null birthday is passed on as an empty string, which parseBirthday cannot
                    // parse, so the current time is shown instead.
                    builder.append(getBirthdaySolarString(context, replyBean.birthday ?: "", replyBean.defaultHour))
                } else {
                    builder.append(getBirthdayLunarString(context, replyBean.birthday ?: "", replyBean.defaultHour))
                }
                return builder.toString()
            }
        }
        return null
    }

    fun getBirthdayLunarString(
        context: Context,
        birthday: String?,
        defaultHour: String?
    ): String {
        var isDefaultHour = true
        defaultHour.let {
            // The flag passed on is true when defaultHour is null or is "yes".
            isDefaultHour = if (it != null) { this.isDefaultHour(it) } else {true}
        }
        // Returns the lunar-date prefix string followed by the helper's lunar date, with the
        // unknown-hour marker text removed.
        return context.getString(oms.mmc.fortunetelling.fate.ziweicore.R.string.elrevan_plug_date_lunar) + LunarCalendarHelper.getLunarDateString(
            context,
            parseBirthday(birthday),
            isDefaultHour
        ).replace("未知时辰", "")
    }

    fun getBirthdaySolarString(
        context: Context,
        birthday: String?,
        defaultHour: String?
    ): String {
        val builder = StringBuilder()

        var isDefaultHour = true
        defaultHour.let {
            // Same rule as the lunar version: a null defaultHour counts as a default hour, and
            // otherwise only "yes" does.
            isDefaultHour = if (it != null) { this.isDefaultHour(it) } else {true}
        }
        builder.append(context.getString(oms.mmc.fortunetelling.fate.ziweicore.R.string.elrevan_plug_date_calendar))
            .append(
                LunarCalendarHelper.getSolarDateString(
                    context,
                    parseBirthday(birthday),
                    isDefaultHour
                ).replace(
                    "未知时辰",
                    ""
                )
            )
        // Returns the calendar-date prefix followed by the solar date, with the same marker text
        // stripped.
        return builder.toString()
    }

    /**
     * Expects a compact 14-digit timestamp in the form year, month, day, hour, minute, second.
     */
    private fun parseBirthday(birthday: String?): Calendar {
        try {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            val date: Date = sdf.parse(birthday)
            val time: Long = date.getTime()

            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(time)

            return calendar
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Reached when parsing fails, so the caller formats the current moment instead of failing.
        return Calendar.getInstance()
    }

    fun isDefaultHour(defaultHour: String): Boolean {
        return "yes" == defaultHour
    }

    /**
     * Builds the title from the products' pivot params. Products without a pivot or with empty
     * params add nothing.
     */
    private fun getOrderTitle(model: ZwPayOrderModel, defaultTitle: String): String {
        var title = ""
        val list = model.products.list
        if (list != null && list.size > 0) {
            for (item in list) {
                val result = item.pivot
                if (result != null) {
                    val params = result.params
                    if (!TextUtils.isEmpty(params)) {
                        try {
                            val jsonObject = JSONObject(params)
                            val year = jsonObject.optString("year")
                            val yearCardId = jsonObject.optString("qian_id")
                            if (!TextUtils.isEmpty(year)) {
                                // Products that have a year are joined with the separator, so
                                // product A with year y1 and product B with year y2 give
                                // "y1A、y2B、", which is trimmed to "y1A、y2B" at the end.
                                title += year + item.name + "、"
                            } else if (!TextUtils.isEmpty(yearCardId)) {
                                // A lot id without a year ends the loop at once and ignores any
                                // title built so far.
                                return "$defaultTitle 第${yearCardId}签"
                            } else {
                                // Name-only products add no separator, so product A with year y1
                                // followed by a name-only product B gives "y1A、B".
                                title += item.name
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Malformed params still add the product name, so the title is not
                            // left empty because of one bad product.
                            title += item.name
                        }

                    }
                }
            }
        }
        return if (!TextUtils.isEmpty(title)) {
            // 去掉末尾多余的分隔符
            if (title.endsWith("、")) title.substring(0, title.length - 1) else title
        } else {
            // The subject is used when no product added anything to the title.
            defaultTitle
        }
    }

    private fun openOnlineDetail(model: ZwPayOrderModel) {
        // The request runs on the io scheduler and its result is handled on the main thread,
        // because the handler starts an Activity.
        NetworkClient.getInstance().fetchOrderDetail(OrderListItemBinder::class.java.simpleName, model.orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(reuslt: String) {
                    // The response can arrive after the screen has closed, so nothing is opened
                    // for a finishing or destroyed Activity.
                    if (context.isFinishing || context.isDestroyed) {
                        return
                    }
                    if (!TextUtils.isEmpty(reuslt)) {
                        val detailBean = ResponseParser.getInstance().parse(reuslt, OnlineDetailBean::class.java)
                        detailBean?.let {
                            detailBean.next?.let {
                                if (!TextUtils.isEmpty(it)) {
                                    // Only a non-empty next URL opens the browser.
                                    WebBrowserSupportActivity.goBrowser(context, WebIntentParams().apply { url = detailBean!!.next; channel = "zwds" }, WebBrowserSupportActivity::class.java)
                                }
                            }
                        }
                    }
                }
                // Errors are ignored, so a failed lookup leaves the tap with no visible effect.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }
}
