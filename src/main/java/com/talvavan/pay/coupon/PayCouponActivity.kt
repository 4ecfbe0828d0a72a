/*
 * Lists the order user's coupons from the coupon service, keeps those whose scope threshold the
 * passed price reaches, and returns the tapped one as JSON; without the params extra the page just
 * closes and sets no result.
 */
package com.talvavan.pay.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.pay.api.JsonUtil
import app.pay.api.PayApi
import com.talvavan.pay.R
import com.talvavan.pay.model.CouponModel
import com.talvavan.pay.model.PayParams

/**
 * The pay page's coupon choice: the user's coupons of the order's coupon app whose threshold the
 * price (KEY_PRICE) reaches; the one tapped goes back as JSON under KEY_MODEL.
 */
class PayCouponActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.pay_coupon_title)
        val listView = ListView(this)
        setContentView(listView)
        val params = intent.getSerializableExtra(PayParams.INTENT_PARAMS) as PayParams? ?: return finish()
        val price = intent.getFloatExtra("KEY_PRICE", 0f)
        val currency = intent.getStringExtra("KEY_CURRENCY").orEmpty()
        // A null list reads as empty and a coupon without scope as threshold 0, so for price 30
        // thresholds 0 and 30 stay and 50 goes. Row positions index coupons directly because the
        // labels are mapped from that same list in order.
        PayApi.fetchCoupons(this, TAG, params.userId, params.couponAppId, params.couponRule,
            params.couponExtend, params.couponExtend2) { list ->
            val coupons = list.orEmpty().filter { (it.scope?.amount ?: 0f) <= price }
            listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                coupons.map { "${it.name}  ${describe(it, currency)}" })
            listView.setOnItemClickListener { _, _, position, _ ->
                setResult(Activity.RESULT_OK, Intent().putExtra("KEY_MODEL", JsonUtil.toJson(coupons[position])))
                finish()
            }
        }
    }

    /**
     * A save of 5 in USD reads "-USD5.0", since the float prints with its decimal.
     */
    private fun describe(coupon: CouponModel, currency: String): String =
        if (coupon.type == "discount") "${coupon.discount}折" else "-$currency${coupon.save}"

    companion object {
        private const val TAG = "PayCouponActivity"
    }
}
