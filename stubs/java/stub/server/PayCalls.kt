// Stand-in for the pay service's catalogue, answered by LocalServer (which keeps the orders):
//   POST /order_app/products/ID {name, amount, originAmount[, iapList, service]}  stores a pay point (the service's
//                                    catalogue; none at first); service: the service a paid order of it adds to its record
//   GET  /order_app/products/A-B       the pay point of those products: names joined, amounts summed, the first's store
//                                      products (iapList); 404 if one is unknown
//   GET  /order_app/apps/APP/channels  the pay ways the pay SDK takes: Alipay and WeChat {"list":[...]}
//   POST /order_app/coupons?user_id=U&app_id=A [coupon,...]  stores that user's coupons of that app
//   GET  /order_app/coupons|user_coupons?user_id=U&app_id=A   those coupons, a JSON list
//   POST /order_app/installations      a new installation of the form's device_sn {"id":...}
//   POST /order_app/shop/order/v3      a goods order (order_type 6) for one of the userId's coupons (coupon_id), with the
//                                      recipient's username, tel and address; each coupon fetches its goods once (400 else)
// An order's price (price()) is its products' (or custom_amount), less its coupon (coupon_id = one of the user's
// coupons' scope.couponId): a "discount" coupon keeps discount tenths, another saves its "save".
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal object PayCalls {
    private val products = HashMap<String, JsonObject>()
    private val coupons = HashMap<String, JsonArray>()
    private val installations = HashMap<String, String?>()
    private val shopOrders = ArrayList<Map<String, String>>()

    fun handles(path: String) = path.startsWith("/order_app/products/") || path.startsWith("/order_app/apps/")
        || path == "/order_app/coupons" || path == "/order_app/user_coupons" || path == "/order_app/installations"
        || path == "/order_app/shop/order/v3"

    fun reset() {
        products.clear()
        coupons.clear()
        installations.clear()
        shopOrders.clear()
    }

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String): Pair<Int, JsonElement> = when {
        path == "/order_app/shop/order/v3" -> shopOrder(params)
        path == "/order_app/installations" -> 200 to JsonObject().apply {
            addProperty("id", "installation_${installations.size + 1}".also { installations[it] = params["device_sn"] })
        }
        path.startsWith("/order_app/apps/") -> 200 to JsonObject().apply {
            add("list", JsonArray().apply {
                add(channel("1", "支付宝", "alipay_app"))
                add(channel("2", "微信支付", "wechat_app"))
            })
        }
        path.startsWith("/order_app/products/") && post -> {
            val id = path.removePrefix("/order_app/products/")
            products[id] = JsonParser.parseString(body).asJsonObject.apply { addProperty("id", id) }
            200 to products.getValue(id).deepCopy()
        }
        path.startsWith("/order_app/products/") -> point(path.removePrefix("/order_app/products/").split('-'))
            ?.let { 200 to it } ?: (404 to JsonObject().apply { addProperty("msg", "no such product") })
        else -> {
            val key = "${params["user_id"]}/${params["app_id"]}"
            if (post) coupons[key] = JsonParser.parseString(body).asJsonArray
            200 to (coupons[key]?.deepCopy() ?: JsonArray())
        }
    }

    /** amount, originalAmount and subject of an order made with this form, null if a product is unknown. */
    fun price(form: Map<String, String>): JsonObject? {
        val ids = JsonParser.parseString(form["products"] ?: "[]").asJsonArray.map { it.asJsonObject.get("id").asString }
        val point = point(ids) ?: return null
        val price = form["custom_amount"]?.toFloatOrNull() ?: point.get("amount").asFloat
        val coupon = coupons.filterKeys { it.startsWith("${form["user_id"]}/") }.values.flatMap { list -> list.map { it.asJsonObject } }
            .firstOrNull { form["coupon_id"] != null && it.getAsJsonObject("scope")?.get("couponId")?.asString == form["coupon_id"] }
        val amount = when {
            coupon == null -> price
            coupon.get("type")?.asString == "discount" -> price * coupon.get("discount").asFloat / 10f
            else -> price - (coupon.get("save")?.asFloat ?: 0f)
        }
        return JsonObject().apply {
            addProperty("amount", amount.coerceAtLeast(0f))
            addProperty("originalAmount", point.get("originAmount").asFloat)
            addProperty("subject", form["subject"] ?: point.get("name").asString)
        }
    }

    /** The device an installation was made for. */
    fun device(installationId: String?): String? = installations[installationId]

    /** The services that the products of an order made with this form unlock. */
    fun services(form: Map<String, String>): List<String> = JsonParser.parseString(form["products"] ?: "[]").asJsonArray
        .mapNotNull { products[it.asJsonObject.get("id").asString]?.get("service")?.asString }

    /** The order's products {"list":[...]}: each stored pay point with its parameters in the order (pivot.params). */
    fun orderProducts(form: Map<String, String>): JsonObject = JsonObject().apply {
        add("list", JsonArray().apply {
            JsonParser.parseString(form["products"] ?: "[]").asJsonArray.forEach { item ->
                val product = item.asJsonObject
                add((products[product.get("id").asString] ?: return@forEach).deepCopy().apply {
                    add("pivot", JsonObject().apply { product.get("parameters")?.let { addProperty("params", it.toString()) } })
                })
            }
        })
    }

    private fun point(ids: List<String>): JsonObject? {
        val items = ids.map { products[it] ?: return null }
        return JsonObject().apply {
            addProperty("id", ids.joinToString("-"))
            addProperty("name", items.joinToString("+") { it.get("name").asString })
            addProperty("amount", items.sumOf { it.get("amount").asDouble }.toFloat())
            addProperty("originAmount", items.sumOf { (it.get("originAmount") ?: it.get("amount")).asDouble }.toFloat())
            items.firstOrNull()?.get("iapList")?.let { add("iapList", it) }
        }
    }

    private fun channel(id: String, name: String, mark: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
        addProperty("mark", mark)
    }

    private fun shopOrder(form: Map<String, String>): Pair<Int, JsonElement> {
        val couponId = form["coupon_id"].orEmpty()
        val owned = coupons.filterKeys { it.startsWith("${form["userId"]}/") }.values.flatMap { list -> list.map { it.asJsonObject } }
            .any { couponId.isNotEmpty() && it.getAsJsonObject("scope")?.get("couponId")?.asString == couponId }
        val filled = listOf("username", "tel", "province", "city", "district", "address").all { !form[it].isNullOrEmpty() }
        val used = shopOrders.any { it["coupon_id"] == couponId }
        if (!owned || !filled || used || form["order_type"] != "6") {
            return 400 to JsonObject().apply { addProperty("code", "400"); addProperty("msg", "coupon not usable") }
        }
        shopOrders.add(form)
        return 200 to JsonObject().apply { addProperty("code", "200"); addProperty("msg", "shop_${shopOrders.size}") }
    }
}
