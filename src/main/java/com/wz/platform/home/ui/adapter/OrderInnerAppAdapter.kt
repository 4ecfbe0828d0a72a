/*
 * Binds one paid order to a list row that shows a built title, the order number, the creation time
 * and an optional archive description. Both the description and the click action depend on
 * recordEntityName, which selects one of two archive managers through loadArchive or
 * buildDescription. A click first tries handleSpecialOrder, which covers one product pair and
 * customer-service orders. Only when that returns false does openProductJump route through the
 * first product's location. The customer-service callback is the only mutable state and is set
 * from outside through setOnCustomerServiceListener.
 */
package com.wz.platform.home.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.archive.ContactArchiveManager
import app.archive.ContactArchiveManager2
import app.resource.getFormattedString
import app.resource.setOnClickLambda
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.base.ext.getQueryParam
import com.wz.platform.base.ext.joinWithSeparator
import com.wz.platform.base.ext.parseJsonObject
import com.wz.platform.home.R
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.util.HomeIntentHelper
import oms.mmc.fast.multitype.RViewHolder
import binder.ItemBinder

class OrderInnerAppAdapter(private val context: Context) : ItemBinder<PayOrderModel>() {

    /**
     * Receives the order id when a customer-service order is clicked; while null, such clicks do
     * nothing but still skip the product jump.
     */
    private var customerServiceCallback: ((String) -> Unit)? = null

    /**
     * The archive store is picked by recordEntityName. Any name other than "relation_contact" or
     * "lorvero" uses the contact lookup, and a missing record gives null.
     */
    private fun loadArchive(bean: PayOrderModel): Any? {
        return when {
            bean.recordEntityName == "relation_contact" -> ContactArchiveManager.instance.findRelationById(
                bean.recordId
            )
            bean.recordEntityName == "lorvero" -> ContactArchiveManager2.instance.findArchive(
                bean.recordId
            )
            else -> ContactArchiveManager.instance.findContactById(bean.recordId)
        }
    }

    /**
     * Builds the title by appending a month suffix and a year suffix, drawn from each product's
     * pivot params JSON, to the order subject; products without parseable params add nothing.
     */
    private fun buildSubject(bean: PayOrderModel) : String {
        var subject = bean.subject
        if (bean.products.list.isNotEmpty()) {
            val monthList = ArrayList<String>(bean.products.list.size)
            val yearList = ArrayList<String>(bean.products.list.size)
            var hasMonth = false
            var hasYear = false
            // Each list keeps distinct values in first-seen order, so products with months "3",
            // "3", "5" and no year give monthList [3, 5] and append only the month suffix.
            bean.products.list.forEach { product ->
                val json = product.pivot?.params.parseJsonObject()
                if (json != null) {
                    val month = json.optString("month", "")
                    val year = json.optString("year", "")
                    if (month.isNotEmpty()) {
                        if (!monthList.contains(month)) {
                            monthList.add(month)
                        }
                        hasMonth = true
                    }
                    if (year.isNotEmpty()) {
                        if (!yearList.contains(year)) {
                            yearList.add(year)
                        }
                        hasYear = true
                    }
                }
            }
            // The month suffix always comes before the year suffix, and an empty product list
            // leaves the subject unchanged.
            if (hasMonth) {
                subject = subject + "（月份：" + monthList.joinWithSeparator("、") + "）"
            }
            if (hasYear) {
                subject = subject + "（年份：" + yearList.joinWithSeparator("、") + "）"
            }
        }
        return subject
    }

    /**
     * 此方法定义是为了处理一些特殊的订单，如特殊的产品组合
     * */
    private fun handleSpecialOrder(bean: PayOrderModel) : Boolean {
        // The product pair check runs before the customer-service check, so an order matching both
        // opens the archive detail and never invokes the callback.
        val productList = bean.products.list
        if (productList != null) {
            val productIdArray = productList.map { it.id }
            // Both ids must be present, but the result is used only if the loaded record is a
            // ContactArchive; a relation, a lorvero record or a missing record falls through to
            // the customer-service check.
            if (productIdArray.contains("103670002") && productIdArray.contains("103670004")) {
                val contact = loadArchive(bean)
                if (contact is ContactArchive) {
                    HomeIntentHelper.goArchiveDetail(context, contact)
                    return true
                }
            }
        }
        //处理客服订单
        if (bean.payModule?.name == "app_cs") {
            // Returns true even when no callback is set, so bind never falls back to
            // openProductJump for these orders.
            customerServiceCallback?.invoke(bean.orderId)
            return true
        }
        return false
    }

    private fun openProductJump(bean: PayOrderModel) {
        // Only the first product's location is used, and an order with no products or an empty
        // location does nothing on click.
        val productList = bean.products ?: return
        if (productList.list.isNullOrEmpty()) return
        val location = productList.list[0].location
        val pivot = productList.list[0].pivot
        if (location.isNullOrEmpty()) return
        val actionParam = location.getQueryParam("action_param")
        val action = location.getQueryParam("action")
        // A missing action or action_param query parameter becomes an empty string rather than
        // cancelling the jump.
        val jumpContentBean = JumpContentBean(action.orEmpty(), actionParam.orEmpty())
        // Whatever loadArchive returns, of any type, is attached, so ContentJumper receives a
        // contact, a relation or a lorvero archive depending on recordEntityName.
        val contact = loadArchive(bean)
        if (contact != null) {
            jumpContentBean.archiveInfo = contact
        }
        ContentJumper.instance.jumpByContent(context, jumpContentBean)
    }

    override fun getLayoutId(): Int = R.layout.item_order_inner_app

    override fun bind(holder: RViewHolder, item: PayOrderModel) {
        val tvTitle = holder.getView<TextView>(R.id.ItemOrderInnerAppTvTitle)
        val tvOrderNo = holder.getView<TextView>(R.id.ItemOrderInnerAppTvOrderNo)
        val tvOrderTimeValue = holder.getView<TextView>(R.id.ItemOrderInnerAppTvOrderTimeValue)
        val tvOrderExtraInfo = holder.getView<TextView>(R.id.ItemOrderInnerAppTvOrderExtraInfo)
        tvTitle.text = buildSubject(item)
        tvOrderNo.text = getFormattedString(R.string.order_no_tip, item.orderId)
        tvOrderTimeValue.text = item.createdAt
        // A null or empty description hides the extra-info line, and each bind sets the visibility
        // again for the recycled view.
        val orderExtraInfo = buildDescription(item)
        if (orderExtraInfo.isNullOrEmpty()) {
            tvOrderExtraInfo.visibility = View.GONE
        } else {
            tvOrderExtraInfo.visibility = View.VISIBLE
            tvOrderExtraInfo.text = orderExtraInfo
        }
        // The listener reads the bound item when clicked, so handleSpecialOrder and
        // openProductJump act on the order this row last showed.
        holder.itemView.setOnClickLambda {
            if (handleSpecialOrder(item).not()) {
                openProductJump(item)
            }
        }
    }

    /**
     * Unknown names and a missing relation archive give null, and a missing lorvero archive gives
     * "". All of these hide the line.
     */
    private fun buildDescription(item: PayOrderModel): String? {
        val recordId = item.recordId
        when {
            // A missing contact still returns a string because formatArchive turns null into "",
            // so the line is hidden.
            item.recordEntityName == "contact" -> {
                // 从联系人档案中获取记录
                return formatArchive(ContactArchiveManager.instance.findContactById(recordId))
            }
            item.recordEntityName == "relation_contact" -> {
                // 从合盘关系档案中获取记录
                val contact = ContactArchiveManager.instance.findRelationById(recordId)
                // The relation description has three lines: the relation type, then each of the
                // two archives; an absent relation flag is looked up as "".
                if (contact != null) {
                    val order = getFormattedString(
                        R.string.order_relation_type_tip,
                        HePanRelation.fromFlag(contact.relation ?: "").relationName
                    ) + "\n" +
                            formatArchive(contact.archive1) + "\n" +
                            formatArchive(contact.archive2)
                    return order
                }
            }
            item.recordEntityName == "lorvero" -> {
                // 从起名档案中获取记录
                val archive = ContactArchiveManager2.instance.findArchive(recordId)
                return if (archive != null) {
                    formatArchive(archive)
                } else {
                    ""
                }
            }
            // The "unique_cbg" and "unique" entries return the order's own description without any
            // archive lookup.
            item.recordEntityName == "unique_cbg" -> {
                return item.description
            }
            item.recordEntityName == "unique" -> {
                // 其他有关信息直接获取item.description
                return item.description
            }
        }
        return null
    }

    /**
     * Formats one archive as name, gender text and solar birth text on a single line, and returns
     * "" for null so callers can test for emptiness.
     */
    private fun formatArchive(contact: ContactArchive?): String {
        return if (contact != null) {
            "${contact.name} | ${contact.genderShowStr}【阳历:${contact.solarBirthStr}】"
        } else {
            ""
        }
    }

    /**
     * Replaces any earlier callback, and passing null turns off the customer-service action while
     * those orders still skip the product jump.
     */
    fun setOnCustomerServiceListener(callback: ((String) -> Unit)?) {
        customerServiceCallback = callback
    }

}
