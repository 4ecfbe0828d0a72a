/*
 * Shows a yearly-reading purchase page: it loads a list of intro image addresses from remote
 * config, with a built-in JSON default, and stacks one full-width image per address. It then reads
 * the stored contact and the current user's contact, builds pay content for the current year only,
 * and starts the purchase when the pay text is tapped. The pay controller reports back through the
 * PayStateListener callbacks. On success it opens ElrevanAnalysisYearActivity for that year and
 * closes itself.
 */
package com.talvavan.elrevan.lib.system.ui.activity

import analysis.OnAnalysisListener
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvavan.elrevan.lib.system.bean.ElreVanPayIntroduceConfig
import com.talvavan.elrevan.lib.system.bean.ElrevanContactDecorator
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.ContactWrapper
import app.pay.api.JsonUtil
import image.ImageLoader
import imageloader.ImageLoaderListener
import com.talvavan.elrevan.lib.system.data.contact.ContactStore
import user.UserManager
import me.jessyan.autosize.utils.ScreenUtils
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ActivityElrevanYearPayBinding
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import oms.mmc.pay.MMCPayController
import callback.PayStateListener
import analytics.Analytics
import pay.PayController
import pay.VipChecker
import config.ApiClient
import toast.ToastUtil
import order.ServiceContentBuilder

/**
 * 流年支付
 */
@Route(path = "/library_elrevan2014/year_pay")
class ElreVanYearPayActivity : BaseFastActivity<ActivityElrevanYearPayBinding>(), PayStateListener,
    OnAnalysisListener {
    private var payPresenter: PayController? = null
    private lateinit var preferences: SharedPreferences
    private var contactWrapper: ContactWrapper? = null
    private var contact: ElrevanContact? = null
    private var screenWidth: Int = 0
    /**
     * Set once, from the first image that loads, and then reused for every later image so they all
     * share one scale.
     */
    private var imageScale = 1f // 图片展示比例，相对于原图而言的放大比例，图片太大的时候缩小，太小的时候放大。

    override fun initView() {

        screenWidth = ScreenUtils.getScreenSize(this)[0] // 宽度调整

        // The second argument is the fallback JSON, used when the remote key has no value.
        val config = JsonUtil.fromJson(
            ApiClient.getInstance().getString(
                "liunian_pay_img",
                "{\"liunian_img\":[\"https://images.example/other/85414bfef80b40-750x2000.webp\",\"https://images.example/other/3e1d92f2cdf52e-750x1361.webp\",\"https://images.example/other/be6f39d7720897-750x1524.webp\",\"https://images.example/other/258a35c53f3985-750x1433.webp\",\"https://images.example/other/01dd289e170074-750x1302.webp\"]}"
            ), ElreVanPayIntroduceConfig::class.java
        )

        config.liunian.also {
            // An empty list skips the layout rebuild, so no intro images are added.
            if (it.isNotEmpty()) {
                showIntroImages(it)
            }
        }

        Analytics.register(this)

        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        contactWrapper = ContactStore.getInstance().getContact(preferences)
        // The activity passes itself three times, as context and as both listener types it
        // implements.
        payPresenter = PayController(this, this, this)

        contact = UserManager.getInstance().getCurrentContact()
        // Returning here leaves the pay text without a click listener, so tapping it does nothing
        // until the page is reopened with a contact selected.
        if (contact == null) {
            ToastUtil.show(this, "请选择一个用户档案")
            return
        }

        val years = intArrayOf(ElreVanHomeActivity.currentYear)

        // Passing false means the VipChecker default services are left out, so the content holds
        // only the current-year service.
        val serviceContent = buildServiceContent(contact!!, false)

        viewBinding.payYearText.setOnClickListener {
            startPay(years, "liunian_this_year_new", serviceContent, it)
        }
    }

    private fun startPay(
        years: IntArray,
        serviceId: String,
        serviceContent: MMCPayController.ServiceContent,
        it: View
    ) {
        // The safe call skips the purchase if the controller is null. It is set in initView before
        // any click can happen.
        payPresenter?.purchaseLiuNian(contact, years, serviceId, serviceContent)
    }

    private fun buildServiceContent(
        contact: ElrevanContact, withDefaultServices: Boolean
    ): MMCPayController.ServiceContent {
        // 只取当年
        val years = intArrayOf(ElreVanHomeActivity.currentYear)
        // Year services come first. Default services, when requested, are appended after them.
        val services = mutableListOf<Contacts.ContactsBean.ServicesBean>()

        services.addAll(buildYearServices(years))

        if (withDefaultServices) { // 需要时添加默认包含的服务
            services.addAll(buildDefaultServices())
        }

        // The decorator wraps the contact so that the chosen service list is carried into the
        // builder's pay content.
        val elrevanContact = ElrevanContactDecorator(contact)
        elrevanContact.services = services

        return ServiceContentBuilder().build(elrevanContact)
    }

    /**
     * 默认包含的服务
     */
    private fun buildDefaultServices(): MutableCollection<Contacts.ContactsBean.ServicesBean> {
        val list = mutableListOf<Contacts.ContactsBean.ServicesBean>()

        // Each service item becomes its own bean, with only its service field set.
        VipChecker.SERVICE_ITEMS.forEach {
            list.add(Contacts.ContactsBean.ServicesBean().apply {
                service = it
            })
        }

        return list
    }

    /**
     * 构建所要支付的年份服务
     */
    private fun buildYearServices(years: IntArray): MutableCollection<Contacts.ContactsBean.ServicesBean> {
        val list = mutableListOf<Contacts.ContactsBean.ServicesBean>()

        years.forEach {
            list.add(Contacts.ContactsBean.ServicesBean().apply {
                // One "elrevan_year" entry per year, with the year stored as a string in
                // extend_info.
                service = "elrevan_year"

                extend_info = Contacts.ContactsBean.ServicesBean.ExtendInfoBean().also { extend ->
                    extend.year = it.toString()
                }
            })
        }
        return list
    }

    private fun showIntroImages(list: List<String>) {
        // Clearing first stops a second call from stacking duplicate images.
        viewBinding.imageListLayout.removeAllViews()

        list.forEach {
            val view = View.inflate(
                this, R.layout.elrevan_view_pay_introduce_img, null
            ) as ImageView
            // Views are added in list order before any load finishes, so the on-screen order
            // follows the list even if the loads complete in a different order.
            viewBinding.imageListLayout.addView(view)
            // 加载图片
            loadImage(it, view)
        }
    }

    private fun loadImage(url: String, imageView: ImageView) {
        ImageLoader.getInstance().loadBitmap(
            this, url, object : ImageLoaderListener {
                override fun onFailed() {

                }

                override fun onSuccess(resource: Bitmap) { // resource：原图
                    // 宽度为全屏宽度，计算高度
                    if (imageScale == 1f) {
                        // Example: a 1080 px wide screen and a 750 px wide bitmap give a scale of
                        // 1.44. A bitmap 2000 px high then gets a height of 2880 px. If a scale
                        // works out to exactly 1, the check runs again on the next load.
                        imageScale = screenWidth / resource.width.toFloat()
                    }
                    val params = imageView.layoutParams
                    // An inflated view with no parent has no layout params until it is added, so
                    // this depends on the addView call made earlier.
                    if (params != null) {
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = (resource.height * imageScale).toInt()
                        imageView.layoutParams = params
                    }
                    imageView.setImageBitmap(resource)
                }
            })
    }

    override fun onAnalysisFinished() {

    }

    override fun onComplete() {
    }

    override fun createViewBinding(): ActivityElrevanYearPayBinding {
        return ActivityElrevanYearPayBinding.inflate(layoutInflater)
    }


    override fun onPaySuccess(orderId: String) {
        val item = ElreVanHomeActivity.currentYear
        // The year passed on is read from ElreVanHomeActivity at the time of success, not taken
        // from the years array that was paid for.
        val bundle = ElrevanAnalysisYearActivity.createArgs(item)
        val intent = Intent(this, ElrevanAnalysisYearActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        // Finishing removes the pay page from the back stack, so Back from the analysis screen
        // does not return here.
        finish()
    }

    override fun onPayError() {

    }

    override fun onPayCancel() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
