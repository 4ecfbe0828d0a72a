/*
 * Turns a purchase type code into pay-point products and wraps them, with an optional coupon rule,
 * in a PayParams for the "bz_zw_integration" module. buildPayParams chooses the products for each
 * type, createProduct attaches a year or month parameter according to the pay-point id, and
 * createPayParams adds the context and app id taken from the app-wide holders.
 */
package app.pay2

import com.google.gson.JsonObject
import com.talvavan.pay.model.PayParams
import app.config3.AppHolder
import app.util.AppContextHolder
import java.util.Calendar

/**
 * 支付参数生成器
 */
object PayParamsBuilder {

    /**
     * 创建 PayParams
     */
    fun createPayParams(
        archiveRecordId: String,
        products: List<PayParams.Products>,
        module: String,
        couponRule: String
    ): PayParams {
        // The context and app id come from the shared holders rather than from the caller.
        val payParams = PayParams.genPayParams(
            AppContextHolder.getInstance().context,
            AppHolder.getLazyInstance().getAppConfig().appId,
            module,
            archiveRecordId,
            products
        )

        // An empty rule means no coupon, so the setter is skipped.
        if (couponRule.isNotEmpty()) {
            payParams.setCouponRule(couponRule)
        }

        return payParams
    }

    /**
     * 获取支付参数
     */
    fun buildPayParams(
        archiveRecordId: String,
        type: Int,
        montParams: String = "",
        yearParams: String = ""
    ): PayParams {
        val products: MutableList<PayParams.Products> = mutableListOf()
        var couponRule = ""

        // A type outside 0..9 matches no branch, so the PayParams is built with an empty product
        // list.
        when (type) {
            0 -> {
                products.add(createProduct("103670002", ""))
            }
            1 -> {
                products.add(createProduct("103670002", ""))
                products.add(createProduct("103670004", ""))
            }
            2 -> {
                products.add(createProduct("103670002", ""))
                products.add(createProduct("103670003", yearParams))
            }
            3 -> {
                products.add(createProduct("103670002", ""))
                products.add(createProduct("103670004", ""))
                val thisYear = Calendar.getInstance().get(Calendar.YEAR)

                // 所选年份晚于今年时，先加入今年的产品
                if ((yearParams.toIntOrNull() ?: thisYear) > thisYear) {
                    products.add(createProduct("103670003", thisYear.toString()))
                    products.add(createProduct("103670005", thisYear.toString()))
                }

                products.add(createProduct("103670003", yearParams))
                products.add(createProduct("103670005", yearParams))
                // This is the only type that sets a coupon rule.
                couponRule = "0728001"
            }
            4 -> {
                products.add(createProduct("103670004", ""))
            }
            5 -> {
                products.add(createProduct("103670004", ""))
                products.add(createProduct("103670005", yearParams))
            }
            6 -> {
                products.add(createProduct("103670001", montParams))
            }
            7 -> {
                products.add(createProduct("103670003", yearParams))
            }
            8 -> {
                products.add(createProduct("103670006", montParams))
            }
            9 -> {
                products.add(createProduct("103670005", yearParams))
            }
        }

        return createPayParams(archiveRecordId, products, "bz_zw_integration", couponRule)
    }

    fun createProduct(payPointId: String, params: String): PayParams.Products {
        val obj = JsonObject()
        val products = PayParams.Products(payPointId)
        // Only these four pay points carry a parameter: 003 and 005 get a year, and 001 and 006
        // get a month. Every other id keeps an empty JsonObject. An empty params string is still
        // added as an empty value.
        when (payPointId) {
            "103670005",
            "103670003" -> obj.addProperty("year", params)
            "103670006",
            "103670001" -> obj.addProperty("month", params)
        }
        products.parameters = obj
        return products
    }
}
