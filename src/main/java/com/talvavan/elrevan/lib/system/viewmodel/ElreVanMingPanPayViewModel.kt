/*
 * Runs the in-app purchase screen for the chart package. It fetches display prices for three
 * one-time products into LiveData. For a purchase, it builds service beans for the current contact
 * and wraps them in a decorator. It then builds the order content from that decorator and passes
 * it, with a product id, to the PayController. The contact is read once from UserManager when the
 * view model is created. payHelper must be assigned before a purchase does anything, and querySkus
 * and openVipPay need the context to be an Activity.
 */
package com.talvavan.elrevan.lib.system.viewmodel

import android.app.Activity
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import googlepay.GooglePayManager as BillingHelper
import com.talvavan.elrevan.lib.system.bean.ElrevanContactDecorator
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import user.UserManager
import com.wz.platform.home.controler.ContentJumper as ModuleRouter
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.base.utils.PriceFormatter
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import pay.PayController
import pay.VipChecker
import order.ServiceContentBuilder
import resource.ResourceUtils as StringResUtils
import com.talvavan.elrevan.lib.system.data.contact.ContactStore

/**
 * 紫微命盘支付 ViewModel
 * 紫微命盘内购支付
 */
class ElreVanMingPanPayViewModel : BaseViewModel() {

    /**
     * 紫微内购专用工具类
     */
    var payHelper: PayController? = null
    var titleText: String? = null
    /**
     * Captured only in init; if no contact is current at creation, pay returns without doing
     * anything.
     */
    private var contact: ElrevanContact? = null
    var subtitleText: String? = null
    var footerText: String? = null
    var noticeText: String? = null
    val allPrice: MutableLiveData<String> = MutableLiveData()
    val liunianPrice: MutableLiveData<String> = MutableLiveData()
    val vipPrice: MutableLiveData<String> = MutableLiveData()
    private val detailLiveData: MutableLiveData<String> = MutableLiveData()
    val skuDesc: MutableLiveData<String> = MutableLiveData()
    private var callback: ((Boolean)->Unit)? = null

    /**
     * 购买类型: 0 全部，1 流年
     */
    private var purchaseMode: Int = 0

    init {
        contact = UserManager.getInstance().getCurrentContact()
    }

    /**
     * 注册回调
     *
     * @param callback 回调返回值为支付结果
     */
    fun registerCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }

    /**
     * 构建服务
     *
     * @return
     */
    private fun buildServices(): Collection<Contacts.ContactsBean.ServicesBean> {
        // Makes one ServicesBean for each entry in VipChecker.SERVICE_ITEMS, in the same order,
        // with no extend info.
        return ArrayList<Contacts.ContactsBean.ServicesBean>().apply {
            for (service in VipChecker.SERVICE_ITEMS) {
                val servicesBean = Contacts.ContactsBean.ServicesBean()
                servicesBean.service = service
                add(servicesBean)
            }
        }
    }

    /**
     * 构建年服务
     *
     * @param years 这一年的年，用于购买流年服务
     * @return
     */
    private fun buildYearServices(years: IntArray): Collection<Contacts.ContactsBean.ServicesBean> {
        // Makes one "elrevan_year" bean per year, storing that year as a decimal string in
        // extend_info. An array of two years gives two beans.
        val servicesBeans: MutableList<Contacts.ContactsBean.ServicesBean> =
            ArrayList<Contacts.ContactsBean.ServicesBean>()
        for (year in years) {
            val servicesBean = Contacts.ContactsBean.ServicesBean()
            servicesBean.service = "elrevan_year"

            //扩展信息
            val extendInfoBean =
                Contacts.ContactsBean.ServicesBean.ExtendInfoBean()
            extendInfoBean.year = year.toString()
            servicesBean.extend_info = extendInfoBean
            servicesBeans.add(servicesBean)
        }
        return servicesBeans
    }

    /**
     * 查询套餐
     *
     */
    fun querySkus() {
        // Asks the billing helper for three one-time ("inapp") products; billingResult is not
        // checked, so only the returned list drives the updates.
        BillingHelper.getInstance().queryProductDetails(context as Activity, listOf("elrevan_mingpan_all", "elrevan_mingpan_all_liunian_this_year", "elrevan_vip_pay"), "inapp") { billingResult, skuDetailsList ->
            for (skuDetails in skuDetailsList) {
                skuDetails?.let {
                    // Prices are formatted from micros. If a product has no one-time offer
                    // details, the posted string is "null", because toString is applied to the
                    // null result.
                    if (it.productId == "elrevan_mingpan_all") allPrice.postValue(it.oneTimePurchaseOfferDetails?.let { offer -> PriceFormatter.format(offer.priceAmountMicros) }.toString())
                    if (it.productId == "elrevan_mingpan_all_liunian_this_year") liunianPrice.postValue(it.oneTimePurchaseOfferDetails?.let { offer -> PriceFormatter.format(offer.priceAmountMicros) }.toString())
                    if (it.productId == "elrevan_vip_pay") vipPrice.postValue(it.oneTimePurchaseOfferDetails?.let { offer -> PriceFormatter.format(offer.priceAmountMicros) }.toString())
                    // Overwritten for every product in the list, so it ends up holding the
                    // currency code of the last product returned.
                    skuDesc.postValue(it.oneTimePurchaseOfferDetails?.priceCurrencyCode)
                }
            }
        }
    }

    /**
     * 紫微命盘支付-购买
     * 购买套餐: 全部
     */
    fun purchaseAll() {
        purchaseMode = 0
        // pay(false, false) keeps the product id "elrevan_mingpan_all" and adds only the base
        // services.
        pay(false,false)
    }

    /**
     * 紫微命盘支付-购买
     * 购买套餐: 流年
     */
    fun purchaseLiunian() {
        purchaseMode = 1
        // pay(false, true) adds a year service for ElreVanHomeActivity.currentYear in front of the
        // base services and switches the product id to the this-year product.
        pay(false,true)
    }

    /**
     * 内购-购买
     * 打开VIP付费页面
     *
     */
    fun openVipPay() {
        // Opens the "ljvip" module with an empty extra; the cast throws if the context is not an
        // Activity.
        ModuleRouter.instance.openModule((context as Activity), "ljvip","")
    }

    /**
     * 内购-购买
     *
     * @param isDiscount 是否优惠价格
     * @param logLiunian 是否购买流年
     */
    private fun pay(isDiscount: Boolean, logLiunian: Boolean) {
        // The product id starts from the discount flag and is replaced later if logLiunian is set.
        // For example, pay(false, true) starts at "elrevan_mingpan_all" and ends at
        // "elrevan_mingpan_all_liunian_this_year".
        var skuDetailItemName = if (isDiscount) "elrevan_mingpan_all_discount" else "elrevan_mingpan_all"
        if (contact == null) {
            return
        }
        val decorator = ElrevanContactDecorator(contact!!)

        // Order in the list is year services first, then the base services from buildServices.
        val serviceItemList = ArrayList<Contacts.ContactsBean.ServicesBean>()
        if (logLiunian) {
            serviceItemList.addAll(buildYearServices(intArrayOf(ElreVanHomeActivity.Companion.currentYear)))
            skuDetailItemName = "elrevan_mingpan_all_liunian_this_year"
        }
        serviceItemList.addAll(buildServices())

        val serviceTitle = StringResUtils.getString(R.string.elrevan_mingpan_all_title)
        // The services must be set on the decorator before ServiceContentBuilder reads it on the
        // next step, or the built content would lack them.
        decorator.setServices(serviceItemList)

        val combo = ServiceContentBuilder().build(decorator)
        // With no payHelper assigned, the method builds the content but starts no purchase.
        if (payHelper != null) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val contactWrapper = ContactStore.getInstance().getContact(sharedPreferences)
            val serviceName = if (logLiunian) {
                context?.getString(R.string.elrevan_mingpan_all_liunian_title)!!
            } else {
                context?.getString(R.string.elrevan_plug_analysis_title)!!
            }
            // The contact, the chosen product id and the built content go to the PayController,
            // which handles the billing flow from here.
            payHelper?.purchaseMingPan(contact, skuDetailItemName, combo)
        }
    }

}
