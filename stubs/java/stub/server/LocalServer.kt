// Stand-in for the app's own servers (the `*.example` hosts): a small HTTP server on 127.0.0.1 that the runner and
// the tests start. start() sets the setting that LocalHosts reads, so the app's HTTP client sends those hosts here.
// Answers are computed from the request and from what earlier calls stored:
//   */api/forward_domain            host refresh (MMCHostManage): code "200" and the forwarding list stored by
//                                   POST /api/forward_domain (empty at first, so no host is replaced)
//   GET  /remote/config?key=K[&key=] remote config: {"code":200,"data":{K:V,...}} for the keys stored
//   POST /remote/config {K:V,...}    stores config values
//   GET  /bc/CODE                    BC (ad, splash, navigation, page) config for CODE: {"code":200,"data":{"code":CODE,"list":[...]}}
//   POST /bc/CODE [item,...]         stores that list
//   POST /order_app/orders (form)    the pay API's order: a new unpaid order (orderId, module, subject, user_id or
//                                   visitor_id, record_id, amount and originalAmount by PayCalls.price: 404 for an
//                                   unknown product; with its products, module, createdAt and record_attributes, the form's
//                                   entity_attributes), answered; only a test's own markPaid(orderId) pays it (paidAt), which adds
//                                   its products' services to its record (record_id, else a new record of entity_name
//                                   with entity_attributes for its owner: user_id, else the installation's device_sn) and
//                                   names that record as the order's recordId
//   GET  /order_app/orders[/ID]      one order, or {"list":[...]} of the stored orders matching user_id (else
//                                   device_sn), status and modules (comma lists), paged by page/per_page
//   GET  /order_app/pay/charge?order_id=O&channel_id=C  a wallet's pay info for that stored order (its id, the
//                                   channel, its amount); 404 for an unknown order
//   GET  /vip/user/new/find/v2       the user's VIP groups {"code":200,"data":[...]}: none unless a test stores some
//                                   (setVip(userId, [...]))
//   POST /order_app/records          saves a record (form: entity_name, attributes = the record's JSON, device_sn|user_id,
//                                    remarks, group_id, app_region_id, products); answers it with its new "id"
//   GET  /order_app/records          that owner's records of entity_name: {"list":[...],"meta":{"page":{"total_page":1}}}
//   POST /order_app/records/batch/delete  ids=a,b: deletes them; {"deleted":n}
//   POST /order_app/records/extension/ID  sets remarks/group_id/app_region_id of a record; answers the record
//   products, channels, coupons, installations  the pay service's catalogue (PayCalls)
//   /amulet/*, /bind/account         the amulet server (AmuletCalls)
//   /consult/*, /qimendunjia/*       the AI consult server (ConsultCalls)
//   /algorithm/v2/bazi/pan/*, fortune*, archive/analysis, hehun, hours, ...  the BaZi chart server (BaZiCalls)
//   /message/*                       the message server (MessageCalls)
//   /app_component/*                 sign-in, golden beans and tasks (SignInCalls)
//   /auth/*                          the sign-in service's accounts and sessions (AuthCalls); the other calls' user is
//                                    AuthCalls.user of the request's access token
//   /community/*                     the bounty community server (BountyCalls)
//   /algorithm/health/timestamp, /algorithm/v2/bazi/belnetor  the tools' hour and clothes calls (ToolsCalls)
//   GET  /api/check?device=ID        the test-device list (DeviceRegistrar): {"code":1} for a device added by
//                                    POST /api/check device=ID, else {"code":0}
//   /fengshuiluopan/zhaizhuindex, /contacts/upload  the house owners (ZhaiZhuCalls)
//   /jieyi/*                         the 解疑 server (JieYiCalls)
//   /chatroom/*                      the teacher chat room's server (ChatRoomCalls)
//   /baoku/apps, /feedback, /algorithm/v2/hdx, /cbg/*, /vip/unlock/surplus  the older editions' servers (OlderCalls)
//   /contacts, /contacts/delete       the old 紫微 library's contacts server (ContactsCalls)
//   POST /order/list (form: userId, else devicesn; importtype, page)  the old order server: the paid orders (above) of that
//                                   user (else device) whose module is importtype, 10 a page: {"status":1,"content":
//                                   {"current_page","total_page","lists":[{orderid, productname, paytime, importtype}]}}
//   /api/v2/lamp/list, /api/v2/user/lamp, /api/v2/list/user, /lamp/house/syncuserid  the lamp plug-in's server (LampCalls)
//   the ElreVan chart calls (ElreVanServer)
//   GET  any path ending .png, .jpg, .jpeg, .gif or .webp  a plain placeholder picture (PictureCalls)
// Every request is kept (requests()), so a test can check what the app sent.
// When the server starts it holds what the servers' operator configured (stubs/server-data.json: the BC pages, pay
// points, compass faces, background, introduction and course, amulets, the school's courses, the 宝库's apps and the app store's
// products); reset() forgets that too, so a test that resets stores its own data; startFresh() brings it back.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

object LocalServer {
    data class Call(val method: String, val host: String, val path: String, val query: Map<String, List<String>>, val body: String)

    private var server: HttpServer? = null
    private val calls = CopyOnWriteArrayList<Call>()
    private val config = JsonObject()
    private val bc = HashMap<String, JsonArray>()
    private var hosts = JsonArray()
    private val orders = ArrayList<Pair<Map<String, String>, JsonObject>>()
    private val vips = HashMap<String, JsonArray>()
    private val records = ArrayList<JsonObject>()
    private var recordIds = 0
    private val devices = HashSet<String>()

    /** Starts the server once (on a free port) and points the app's hosts at it; returns its address. */
    @JvmStatic
    fun start(): String {
        var fresh = false
        val address = synchronized(this) {
            val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
                it.createContext("/") { exchange -> answer(exchange) }
                it.start()
                server = it
                fresh = true
            }
            "http://127.0.0.1:${running.address.port}".also { System.setProperty(LocalHosts.SETTING, it) }
        }
        if (fresh) loadOperatorData(address) // its POSTs are answered on the server's thread, outside this lock
        return address
    }

    /** As start(), and a server already running holds again only what it holds when it starts (the operator's data). */
    @JvmStatic
    fun startFresh(): String {
        val running = synchronized(this) { server != null }
        val address = start()
        if (running) {
            reset()
            loadOperatorData(address)
        }
        return address
    }

    /** POSTs body to path on the server (started if it is not), as a test stores data; answers the response code. */
    @JvmStatic
    fun post(path: String, body: String): Int = post(start(), path, body)

    private fun post(address: String, path: String, body: String): Int =
        (java.net.URL(address + path).openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
            responseCode.also { disconnect() }
        }

    /** Stores what the servers' operator configured (stubs/server-data.json): each store is a POST to its path. */
    private fun loadOperatorData(address: String) {
        val file = java.io.File("stubs/server-data.json").takeIf { it.isFile } ?: return
        val data = JsonParser.parseString(file.readText()).asJsonObject
        data.getAsJsonArray("stores").map { it.asJsonObject }.forEach { store ->
            post(address, store.get("post").asString, store.get("body").toString())
        }
        calls.clear()
        data.getAsJsonArray("play").map { it.asJsonObject }.forEach {
            com.android.billingclient.api.BillingClient.TestStore.addProduct(it.get("productId").asString,
                it.get("type").asString, it.get("name").asString, it.get("priceMicros").asLong, it.get("currency").asString)
        }
    }

    /** Forgets what earlier calls stored and the requests seen. */
    @JvmStatic
    @Synchronized
    fun reset() {
        calls.clear()
        config.entrySet().map { it.key }.forEach { config.remove(it) }
        bc.clear()
        hosts = JsonArray()
        orders.clear()
        records.clear()
        recordIds = 0
        vips.clear()
        devices.clear()
        PayCalls.reset()
        AmuletCalls.reset()
        ConsultCalls.reset()
        CompassCalls.reset()
        ZhaiZhuCalls.reset()
        ToolsCalls.reset()
        ElreVanServer.reset()
        MessageCalls.reset()
        SignInCalls.reset()
        AuthCalls.reset()
        OlderCalls.reset()
        JieYiCalls.reset()
        ChatRoomCalls.reset()
        BountyCalls.reset()
        ContactsCalls.reset()
        LampCalls.reset()
    }

    /** A test's own call: the order is paid. */
    @JvmStatic
    @Synchronized
    fun markPaid(orderId: String) {
        val (form, order) = orders.first { it.second.get("orderId").asString == orderId }
        order.addProperty("status", "paid")
        order.addProperty("paidAt", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
        val owner = form["user_id"] ?: PayCalls.device(form["installation_id"]) ?: return
        val record = records.firstOrNull { it.get("id").asString == form["record_id"] && it.get("_owner").asString == owner }
            ?: (form["entity_attributes"]?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject } ?: return).asJsonObject.also {
                it.addProperty("id", "${++recordIds}")
                it.addProperty("_owner", owner)
                it.addProperty("_entity", form["entity_name"])
                records += it
            }
        order.addProperty("recordId", record.get("id").asString)
        val services = record.getAsJsonObject("services") ?: JsonObject().also { record.add("services", it) }
        val list = services.getAsJsonArray("list") ?: JsonArray().also { services.add("list", it) }
        PayCalls.services(form).forEach { name -> list.add(JsonObject().apply { addProperty("name", name); addProperty("orderId", orderId) }) }
    }

    /** A test's own call: the user's VIP groups (the VIP service's answer). */
    @JvmStatic
    @Synchronized
    fun setVip(userId: String, groups: JsonArray) {
        vips[userId] = groups
    }

    @JvmStatic
    fun requests(): List<Call> = calls.toList()

    /** An order the pay service made (its form and the order), for the community's 元宝 payment. */
    internal fun order(orderId: String): Pair<Map<String, String>, JsonObject>? =
        orders.firstOrNull { it.second.get("orderId").asString == orderId }

    /** A stored record (an archive), with its entity name in "_entity". */
    internal fun record(id: String): JsonObject? = records.firstOrNull { it.get("id").asString == id }?.deepCopy()?.apply { remove("_owner") }

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val path = exchange.requestURI.path
        val query = parseQuery(exchange.requestURI.rawQuery)
        val host = exchange.requestHeaders.getFirst(LocalHosts.ORIGINAL_HOST)
            ?: exchange.requestHeaders.getFirst("Host") ?: ""
        val post = exchange.requestMethod != "GET"
        calls += Call(exchange.requestMethod, host, path, query, body)
        if (PictureCalls.handles(path)) {
            val png = PictureCalls.answer(path)
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
            return
        }
        val (status, reply) = synchronized(this) {
            when {
                path.endsWith("/api/forward_domain") -> {
                    if (post) hosts = JsonParser.parseString(body).asJsonArray
                    200 to JsonObject().apply {
                        addProperty("code", "200")
                        addProperty("msg", "success")
                        add("data", JsonObject().apply { add("list", hosts.deepCopy()) })
                    }
                }
                path == "/remote/config" -> {
                    if (post) JsonParser.parseString(body).asJsonObject.entrySet().forEach { config.add(it.key, it.value) }
                    val keys = query["key"] ?: config.keySet().toList()
                    200 to ok(JsonObject().apply { keys.forEach { k -> config.get(k)?.let { add(k, it) } } })
                }
                path.startsWith("/bc/") -> {
                    val code = path.removePrefix("/bc/")
                    if (post) bc[code] = JsonParser.parseString(body).asJsonArray
                    200 to ok(JsonObject().apply {
                        addProperty("code", code)
                        add("list", bc[code]?.deepCopy() ?: JsonArray())
                    })
                }
                path == "/order_app/orders" && post -> {
                    val form = parseQuery(body).mapValues { it.value.last() }
                    val order = (PayCalls.price(form) ?: return@synchronized 404 to JsonObject().apply {
                        addProperty("msg", "no such product")
                    }).apply {
                        addProperty("orderId", "order_${orders.size + 1}")
                        addProperty("status", "unpaid")
                        listOf("module", "subject", "description").forEach { k -> form[k]?.let { addProperty(k, it) } }
                        form["record_id"]?.let { addProperty("recordId", it) }
                        add("record_attributes", form["entity_attributes"]?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject } ?: JsonObject())
                        form["entity_name"]?.let { addProperty("recordEntityName", it) }
                        add("payModule", JsonObject().apply { addProperty("name", form["module"]) })
                        add("products", PayCalls.orderProducts(form))
                        addProperty("createdAt", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
                    }
                    orders += form to order
                    200 to order.deepCopy()
                }
                path.startsWith("/order_app/orders/") -> {
                    val id = path.removePrefix("/order_app/orders/")
                    orders.firstOrNull { it.second.get("orderId").asString == id }?.let { 200 to it.second.deepCopy() }
                        ?: (404 to JsonObject().apply { addProperty("msg", "no order $id") })
                }
                path == "/order_app/pay/charge" -> orders.firstOrNull { it.second.get("orderId").asString == query["order_id"]?.firstOrNull() }
                    ?.let { (_, order) -> 200 to JsonObject().apply {
                        addProperty("order_id", order.get("orderId").asString)
                        addProperty("channel_id", query["channel_id"]?.firstOrNull())
                        addProperty("amount", order.get("amount").asFloat)
                    } } ?: (404 to JsonObject().apply { addProperty("msg", "no such order") })
                path == "/order_app/orders" -> 200 to page(query, orders.filter { (form, order) ->
                    owner(form, query) && query.listed("status", order.get("status").asString)
                        && query.listed("modules", form["module"] ?: "")
                }.map { it.second })
                path == "/vip/user/new/find/v2" ->
                    200 to JsonObject().apply {
                        addProperty("code", 200)
                        add("data", vips[query["user_id"]?.firstOrNull()]?.deepCopy() ?: JsonArray())
                    }
                path == "/api/check" -> {
                    val device = params(query, body)["device"].orEmpty()
                    if (post) devices += device
                    200 to JsonObject().apply { addProperty("code", if (device in devices) 1 else 0) }
                }
                path.startsWith("/order_app/records") -> answerRecords(path, if (post) parseQuery(body) else query)
                path == "/order/list" -> 200 to oldOrders(params(query, body))
                PayCalls.handles(path) -> PayCalls.answer(post, path, params(query, body), body)
                AmuletCalls.handles(path) -> AmuletCalls.answer(post, path, params(query, body), body)
                BaZiCalls.handles(path) -> BaZiCalls.answer(path, params(query, body))
                CompassCalls.handles(path) -> CompassCalls.answer(post, path, params(query, body), body)
                ZhaiZhuCalls.handles(path) -> ZhaiZhuCalls.answer(post, path, params(query, body), body)
                NameCalls.handles(path) -> NameCalls.answer(path, params(query, body))
                ToolsCalls.handles(path) -> ToolsCalls.answer(post, path, params(query, body), body)
                MessageCalls.handles(path) -> MessageCalls.answer(post, path, params(query, body), body)
                SignInCalls.handles(path) -> SignInCalls.answer(post, path, params(query, body), body)
                AuthCalls.handles(path) -> AuthCalls.answer(path, params(query, body), exchange.requestHeaders.getFirst("access_token").orEmpty())
                BountyCalls.handles(path) -> BountyCalls.answer(post, path, params(query, body), AuthCalls.user(exchange.requestHeaders.getFirst("access-token").orEmpty()))
                ConsultCalls.handles(path) -> ConsultCalls.answer(post, path, params(query, body), body, config)
                OlderCalls.handles(path) -> OlderCalls.answer(post, path, params(query, body), body)
                ContactsCalls.handles(path) -> ContactsCalls.answer(post, path, params(query, body))
                LampCalls.handles(path) -> LampCalls.answer(post, path, params(query, body), body) { id -> order(id)?.second?.get("status")?.asString == "paid" }
                JieYiCalls.handles(path) -> JieYiCalls.answer(post, path, params(query, body), body)
                ChatRoomCalls.handles(path) -> ChatRoomCalls.answer(post, path, params(query, body), body, AuthCalls.user(exchange.requestHeaders.getFirst("access-token").orEmpty()))
                else -> ElreVanServer.answer(path, if (post && !body.startsWith("[")) query + parseQuery(body) else query, if (post) body else null) ?: 404 to JsonObject().apply {
                    addProperty("code", 404)
                    addProperty("msg", "no such call: ${exchange.requestMethod} $host$path")
                }
            }
        }
        val bytes = reply.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The old order server's page of paid orders of a user (else a device) of one kind (importtype: the order's module). */
    private fun oldOrders(form: Map<String, String>): JsonObject {
        val user = form["userId"].orEmpty()
        val paid = orders.filter { (order, answer) ->
            answer.get("status").asString == "paid" && order["module"] == form["importtype"] &&
                if (user.isNotEmpty()) order["user_id"] == user else order["device_sn"] == form["devicesn"]
        }.map { it.second }
        val page = form["page"]?.toIntOrNull() ?: 1
        val totalPage = maxOf(1, (paid.size + 9) / 10)
        return JsonObject().apply {
            addProperty("status", 1)
            add("content", JsonObject().apply {
                addProperty("current_page", page)
                addProperty("total_page", totalPage)
                add("lists", JsonArray().apply {
                    paid.drop((page - 1) * 10).take(10).forEach { order ->
                        add(JsonObject().apply {
                            addProperty("orderid", order.get("orderId").asString)
                            addProperty("productname", order.getAsJsonObject("products").getAsJsonArray("list")
                                .joinToString("+") { it.asJsonObject.get("name").asString })
                            addProperty("paytime", order.get("paidAt")?.asString)
                            addProperty("importtype", form["importtype"])
                        })
                    }
                })
            })
        }
    }

    /** The stored item belongs to the asker: the same user_id, or with no user the same device_sn. */
    private fun owner(form: Map<String, String>, query: Map<String, List<String>>): Boolean {
        val user = query["user_id"]?.firstOrNull()
        return if (!user.isNullOrEmpty()) form["user_id"] == user else form["device_sn"] == query["device_sn"]?.firstOrNull()
    }

    /** No filter, or value is one of the filter's comma-separated items. */
    private fun Map<String, List<String>>.listed(key: String, value: String): Boolean =
        this[key]?.firstOrNull()?.split(',')?.contains(value) ?: true

    private fun page(query: Map<String, List<String>>, items: List<JsonObject>): JsonObject {
        val perPage = query["per_page"]?.firstOrNull()?.toIntOrNull() ?: 20
        val from = ((query["page"]?.firstOrNull()?.toIntOrNull() ?: 1) - 1) * perPage
        return JsonObject().apply {
            add("list", JsonArray().apply { items.drop(from).take(perPage).forEach { add(it.deepCopy()) } })
        }
    }

    /** The records of the pay service: each kept with its owner (user_id, else device_sn) and entity_name. */
    private fun answerRecords(path: String, form: Map<String, List<String>>): Pair<Int, JsonObject> {
        fun arg(key: String) = form[key]?.firstOrNull().orEmpty()
        val owner = arg("user_id").ifEmpty { arg("device_sn") }
        fun extension(record: JsonObject) = record.getAsJsonObject("extension") ?: JsonObject().also { record.add("extension", it) }
        fun applyExtension(record: JsonObject) {
            arg("remarks").takeIf { it.isNotEmpty() }?.let { extension(record).addProperty("remarks", it) }
            arg("app_region_id").takeIf { it.isNotEmpty() }?.let { extension(record).addProperty("appRegionId", it) }
            arg("products").takeIf { it.isNotEmpty() }?.let { extension(record).addProperty("producesJsonStr", it) }
            arg("group_id").takeIf { it.isNotEmpty() }?.let { record.add("groupInfo", JsonObject().apply { addProperty("groupId", it) }) }
        }
        return when {
            path == "/order_app/records/batch/delete" -> {
                val ids = arg("ids").split(',').filter { it.isNotEmpty() }
                val gone = records.filter { it.get("id").asString in ids && it.get("_owner").asString == owner }
                records.removeAll(gone.toSet())
                200 to JsonObject().apply { addProperty("deleted", gone.size) }
            }
            path.startsWith("/order_app/records/extension/") -> {
                val id = path.removePrefix("/order_app/records/extension/")
                val record = records.firstOrNull { it.get("id").asString == id && it.get("_owner").asString == owner }
                    ?: return 404 to JsonObject().apply { addProperty("msg", "no record $id") }
                applyExtension(record)
                200 to withoutOwner(record)
            }
            form.containsKey("attributes") -> {
                val record = JsonParser.parseString(arg("attributes")).asJsonObject
                record.addProperty("id", "${++recordIds}")
                record.addProperty("_owner", owner)
                record.addProperty("_entity", arg("entity_name"))
                applyExtension(record)
                records += record
                200 to withoutOwner(record)
            }
            else -> 200 to JsonObject().apply {
                add("list", JsonArray().apply {
                    records.filter { it.get("_owner").asString == owner && it.get("_entity").asString == arg("entity_name") }
                        .forEach { add(withoutOwner(it)) }
                })
                add("meta", JsonObject().apply { add("page", JsonObject().apply { addProperty("total_page", 1) }) })
            }
        }
    }

    private fun withoutOwner(record: JsonObject) = record.deepCopy().apply { remove("_owner"); remove("_entity") }

    private fun ok(data: JsonObject) = JsonObject().apply {
        addProperty("code", 200)
        addProperty("msg", "success")
        add("data", data)
    }

    /** The request's parameters: the query's, and a form body's. */
    private fun params(query: Map<String, List<String>>, body: String): Map<String, String> =
        (query + if (body.startsWith("{") || body.startsWith("[")) emptyMap() else parseQuery(body)).mapValues { it.value.first() }

    private fun parseQuery(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val i = it.indexOf('=')
            val k = if (i < 0) it else it.substring(0, i)
            val v = if (i < 0) "" else it.substring(i + 1)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }.groupBy({ it.first }, { it.second })
}
