/*
 * Lets a user claim a free VIP goods item. loadGoodsInfo reads the goodsFlag and couponCode extras
 * and looks up the item's title and cover in a remote config entry. The region comes from an
 * address dialog and is stored in the province, city and district fields. The name, phone and
 * street fields are validated and then shown in a confirmation dialog. Confirming posts the order,
 * and the result dialog finishes the activity with RESULT_OK.
 */
package com.wz.platform.home.ui.activity

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.base.ext.toJsonObject
import com.wz.platform.base.ui.activity.BaseWzFastActivity
import com.wz.platform.home.R
import com.wz.platform.home.databinding.ActivityVipGoodsFetchBinding
import com.wz.platform.home.ui.dialog.SelectAddressDialog
import com.wz.platform.home.ui.dialog.VipGoodsFetchResultDialog
import com.wz.platform.home.ui.dialog.VipGoodsInfoConfirmDialog
import app.resource.TextViewUtils
import org.json.JSONObject
import com.wz.platform.base.util.StatusBarHelper
import app.api.ApiUrls
import image.ImageLoader
import user.UserSession
import app.config3.AppHolder
import app.config4.ApiHosts
import http.HttpClient
import callback.JsonCallback
import net.sydalor.CallbackResult
import config.ApiClient

class VipGoodsFetchActivity : BaseWzFastActivity<ActivityVipGoodsFetchBinding>() {
    /**
     * Filled from the couponCode extra and sent as coupon_id; stays empty if that extra is
     * missing.
     */
    private var couponId: String = ""
    private var goodsTitle = ""
    private var goodsCover = ""
    /**
     * The three region fields are written only by a successful address pick. validateAndConfirm
     * requires all three to be non-empty, and submitOrder sends them as separate parameters.
     */
    private var province: String = ""
    private var city: String = ""
    private var district: String = ""

    private fun openAddressPicker() {
        SelectAddressDialog(this) { success, pickedProvince, pickedCity, pickedDistrict, street ->
            onAddressSelected(success, pickedProvince, pickedCity, pickedDistrict, street)
        }.show()
    }

    /**
     * When success is false nothing is written, so the previous selection and the field text stay.
     * Null parts are stored as empty strings.
     */
    private fun onAddressSelected(success: Boolean, pickedProvince: String?, pickedCity: String?, pickedDistrict: String?, street: String?) {
        if (success) {
            province = pickedProvince ?: ""
            city = pickedCity ?: ""
            district = pickedDistrict ?: ""
            // The display joins the parts with spaces, for example "A B C", while the confirmation
            // dialog joins them with no separator.
            getViewBinding().VipGoodsFetchEtAddress.text = StringBuilder("${pickedProvince} ${pickedCity} ${pickedDistrict}")
        }
    }

    /**
     * The same finish callback is passed whether success is true or false.
     */
    private fun showResultDialog(success: Boolean) {
        VipGoodsFetchResultDialog(this, success) {
            finishWithSuccess()
        }.showDialog()
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Order parameters: the region comes from the picker fields, while area and order_type are
     * fixed values.
     */
    private fun submitOrder(username: String, phone: String, address: String) {
        val params = HttpParams()
        params.put("username", username)
        params.put("tel", phone)
        params.put("area", "1")
        params.put("province", province)
        params.put("city", city)
        params.put("district", district)
        params.put("address", address)
        params.put("order_type", 6)
        params.put("channel", AppHolder.Companion.getInstance().getAppConfig().channel)
        params.put("coupon_id", couponId)
        params.put("userId", UserSession.getInstance().getUserId())

        // Each of the two callbacks calls dismiss, so the loading indicator is cleared on both the
        // error path and the success path.
        showLoading()
        val baseUrl = ApiHosts.apiUrl
        // The headers are computed from the API host, the POST method name and the order path, so
        // they must use the same path as the request below.
        val headers = ApiHosts.buildHeaders(baseUrl, HttpMethod.POST.toString(), ApiUrls.getOrderShopUrl())
        HttpClient.post(ApiUrls.getOrderShopUrl())
            .headers(headers)
            .params(params)
            .execute(object : JsonCallback<CommonRespBean<JSONObject>>() {
                override fun onError(result: CallbackResult<CommonRespBean<JSONObject>>?) {
                    super.onError(result)
                    dismiss()
                    onSubmitResult(false)
                }

                // Reaching onSuccess is not enough on its own: a null result or one that is not
                // isSuccessful is reported as a failure.
                override fun onSuccess(result: CallbackResult<CommonRespBean<JSONObject>>?) {
                    dismiss()
                    onSubmitResult(result != null && result.isSuccessful)
                }
            })
    }

    private fun onSubmitResult(success: Boolean) {
        showResultDialog(success)
    }

    /**
     * The checks run in order: name, phone, then address. The first empty value shows its toast
     * and stops. Only emptiness is tested, so whitespace-only input passes.
     */
    private fun validateAndConfirm() {
        val username = getViewBinding().VipGoodsFetchEtName.text.toString()
        if (username.isEmpty()) {
            showToastRes(this, R.string.goods_fetch_empty_name)
            return
        }
        val phone = getViewBinding().VipGoodsFetchEtPhone.text.toString()
        if (phone.isEmpty()) {
            showToastRes(this, R.string.goods_fetch_empty_phone)
            return
        }
        val address = getViewBinding().VipGoodsFetchEtDetailAddress.text.toString()
        // The address toast also covers a missing province, city or district, which only the
        // picker can fill.
        if (address.isEmpty() || province.isEmpty() || city.isEmpty() || district.isEmpty()) {
            showToastRes(this, R.string.goods_fetch_empty_address)
            return
        }
        // Nothing is submitted until the user confirms in this dialog.
        VipGoodsInfoConfirmDialog(
            this, goodsCover, goodsTitle, username, phone,
            province + city + district, address
        ) {
            onConfirmed(username, phone, address)
        }.showDialog()
    }

    private fun onConfirmed(username: String, phone: String, address: String) {
        submitOrder(username, phone, address)
    }

    private fun onAddressClick(view: View) {
        openAddressPicker()
    }

    private fun onConfirmClick(view: View) {
        validateAndConfirm()
    }

    /**
     * Both extras are required; if either is missing, the method returns and the screen keeps its
     * empty title, price and cover.
     */
    private fun loadGoodsInfo() {
        val goodsFlag = intent.getStringExtra("goodsFlag") ?: return
        val couponCode = intent.getStringExtra("couponCode") ?: return
        // couponId is set before the config lookup, so it is kept even when the goods entry is not
        // found.
        couponId = couponCode

        // The second argument is the default JSON used for the lookup; the !! throws if getConfig
        // returns null.
        val json = ApiClient.getInstance().getConfig(
            "vip_goods_fetch_config",
            "{\"wudiqian\":{\"title\":\"五帝钱\",\"coverUrl\":\"https://images.example/image/aac456ad-9ae0-4662-bde9-1da5897ce173.png\"}}"
        )!!
        // If the JSON cannot be parsed or has no object under goodsFlag, the method stops before
        // showing any goods details.
        val configs = toJsonObject(json) ?: return
        val goods = configs.optJSONObject(goodsFlag) ?: return

        goodsTitle = goods.optString("title")
        getViewBinding().VipGoodsFetchTvTitle.text = goodsTitle

        val price = SpannableString("¥ 0")
        // The span covers index 0 to 1, the currency sign only, and shrinks it to half size next
        // to the "0".
        price.setSpan(RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        getViewBinding().VipGoodsFetchTvPrice.text = price

        // optString gives an empty string when coverUrl is absent, and the placeholder drawable is
        // passed to the loader.
        goodsCover = goods.optString("coverUrl")
        ImageLoader.getInstance().loadImage(this, goodsCover, getViewBinding().VipGoodsFetchIvCover, BaseR.drawable.base_common_place_holder)
    }

    override fun initData() {
        super.initData()
        loadGoodsInfo()
    }

    override fun initView() {
        StatusBarHelper.setup(this)
        TextViewUtils.setOnClickLambda(getViewBinding().VipGoodsFetchEtAddress) {
            onAddressClick(it)
        }
        TextViewUtils.setOnClickLambda(getViewBinding().VipGoodsFetchTvConfirm) {
            onConfirmClick(it)
        }
    }

    override fun createViewBinding(): ActivityVipGoodsFetchBinding {
        return ActivityVipGoodsFetchBinding.inflate(layoutInflater)
    }
}
