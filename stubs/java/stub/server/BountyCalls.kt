// Stand-in for the bounty community's server (悬赏问答, 元宝, help tickets; api.BountyUrls), answered by LocalServer.
// It starts with the operator's data below (question categories with their sample questions, reward packages, the home
// banners, the help-ticket ways) and keeps what the app posts. A user is the request's "access-token" header (or
// access_token parameter); "" is a signed-out visitor.
//   GET  /community/home                 banners, tools and the categories
//   GET  /community/ask/category|package the categories / the reward packages (the help ticket's with the user's count)
//   POST /community/ask/save             a question (content, category_id, package_id, record_id, access, images[, ask_id]):
//                                        refused without content or with an unknown category or package; stored unpaid,
//                                        published at once when its package is a help ticket ("help") and the user holds
//                                        one (it is used up; refused without one); answers its ask_id
//   GET  /community/ask/first            whether the user asks for the first time; the first time, a help ticket is given
//   POST /community/coin/consume         pays an order (LocalServer's, by order_id) with the user's 元宝: refused when the
//                                        balance is below its amount; else the coins are taken and the question of its
//                                        extend_info's ask_id is published
//   GET  /community/ask/list             the published questions, newest first (category_id), 10 a page
//   GET  /community/ask/detail/ID        a question for the viewer: answer_status 4 for the asker, 2 answered, 1 watched,
//                                        3 full (10 answerers), else 0; collect; the archive (LocalServer's record)
//   GET  /community/comment/list         the answers of ask_id, or the replies under comment_id
//   POST /community/comment/save         an answer (comment_id "0") or a reply; the asker gets a message
//   POST /community/comment/accept       the asker accepts an answer: the question ends, the answerer earns its 元宝
//   POST /community/comment/support, /community/ask/watch, /community/ask/collect, /community/ask/invite
//   GET  /community/withdrawal/records  the user's withdrawals (paid out through the official account) and the total paid
//   GET  /community/coin/balance|detail, /community/record/question|reply|collection, /community/message/*,
//        /community/teacher/certified, POST /community/teacher/apply (refused when a field is empty), /community/config
//   GET  /community/teacher/info|answers a user's answers, accepted answers, rewards and introduction / the questions answered
//   POST /community/teacher/introduce    the signed-in user's introduction
//   POST /community/reward/user|comment  the user gives a teacher (an answer's author) coins: refused above the balance
//   POST /community/follow/add|cancel    the signed-in user follows a teacher (teacher_user_id) or stops; GET follow/status
//   GET  /community/teacher/praise       the chat room's teachers (ChatRoomCalls), the best rated first
// A test's own calls: setCoins(user, coins) (元宝 are bought through billing, which answers unpaid here),
// addWithdrawal(user, amount, status) (a withdrawal is asked for and paid out in the official account, not in the app).
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder

/**
 * Keeps every question, answer, balance, help ticket and follow in memory in this one shared
 * object; init and reset reload the operator JSON and empty all of it, and nothing else clears it,
 * so state persists across calls until reset. answer strips the /community/ prefix and picks a
 * handler by the rest of the path, returning an HTTP status paired with a body of code and msg,
 * plus data on success through ok; a path that matches no handler still answers 200 with an empty
 * list. Per-viewer flags such as watched, answered, collected and supported are kept as "user/id"
 * strings. A question stays out of the list, and out of detail for anyone but its asker, until its
 * paid flag is set, either by a help ticket in save or by consume. Questions, comments and
 * messages take their ids from one shared counter: comment ids carry a c prefix and message ids an
 * m prefix. ChatRoomCalls reads follows, fans and rewardsOf from here for its teacher page.
 */
object BountyCalls {
    private const val OPERATOR_DATA = """{
      "categories": [
        {"id": 1, "name": "事业", "icon_image": "", "is_need_upload_image": 0,
         "similar_problems": [{"content": "今年适合换工作吗？"}, {"content": "什么时候能升职？"}]},
        {"id": 2, "name": "感情", "icon_image": "", "is_need_upload_image": 0,
         "similar_problems": [{"content": "什么时候能遇到正缘？"}, {"content": "这段感情能长久吗？"}]},
        {"id": 3, "name": "财运", "icon_image": "", "is_need_upload_image": 0,
         "similar_problems": [{"content": "今年财运如何？"}]},
        {"id": 4, "name": "看相", "icon_image": "", "is_need_upload_image": 1, "similar_problems": []},
        {"id": 7, "name": "合婚", "icon_image": "", "is_need_upload_image": 0, "similar_problems": []}
      ],
      "packages": [
        {"id": 1, "title": "普通悬赏", "coin": "10.00", "is_default": 1, "allow_private": 0, "default_access": "public",
         "ask_duration": 172800, "welfare": [{"icon": "", "title": "48小时内回答"}]},
        {"id": 2, "title": "高额悬赏", "coin": "50.00", "is_default": 0, "allow_private": 1, "default_access": "private",
         "ask_duration": 259200, "welfare": [{"icon": "", "title": "72小时内回答"}, {"icon": "", "title": "可私密提问"}]},
        {"id": 3, "title": "求助券", "coin": "0.00", "type": "help", "is_default": 0, "allow_private": 0,
         "default_access": "public", "ask_duration": 172800, "extend": {"ask_help_coupon_count": 0}, "welfare": []}
      ],
      "min_word_number": 10,
      "banners": [{"image": "", "title": "悬赏问答", "url": ""}],
      "tools": [{"image": "", "title": "好评老师", "url": ""}, {"image": "", "title": "元宝充值", "url": ""}],
      "configs": {"obtain_ask_help_coupon_way": [
        {"title": "开通会员", "introduction": "会员每月赠送求助券", "button_text": "去开通", "android": {"content": "community_vip"}}
      ]}
    }"""
    private const val MAX_ANSWERERS = 10

    private lateinit var data: JsonObject
    private val questions = ArrayList<JsonObject>()
    private val comments = ArrayList<JsonObject>()
    private val coins = HashMap<String, Double>()
    private val income = HashMap<String, Double>()
    private val coinDetails = HashMap<String, JsonArray>()
    private val answered = HashSet<String>()
    private val watched = HashSet<String>()
    private val collected = HashSet<String>()
    private val supported = HashSet<String>()
    private val messages = ArrayList<JsonObject>()
    private val certified = HashMap<String, Int>()
    private val rewards = HashMap<String, Int>()
    private val introductions = HashMap<String, String>()
    private val firstAskGranted = HashSet<String>()
    private val helpTickets = HashMap<String, Int>()
    private val withdrawals = HashMap<String, JsonArray>()
    private val follows = HashSet<Pair<String, String>>()
    private var ids = 0

    init {
        reset()
    }

    fun reset() {
        data = JsonParser.parseString(OPERATOR_DATA).asJsonObject
        listOf(questions, comments, messages).forEach { it.clear() }
        listOf(answered, watched, collected, supported, firstAskGranted).forEach { it.clear() }
        coins.clear()
        income.clear()
        coinDetails.clear()
        certified.clear()
        rewards.clear()
        introductions.clear()
        helpTickets.clear()
        withdrawals.clear()
        follows.clear()
        ids = 0
    }

    /** A test's own call: the user's 元宝 (bought through billing, which answers unpaid here). */
    @JvmStatic
    fun setCoins(user: String, value: Double) {
        coins[user] = value
    }

    /** A test's own call: a withdrawal of [user] (status 0 in progress, 1 paid out, 2 failed). */
    @JvmStatic
    fun addWithdrawal(user: String, amount: String, status: Int) {
        withdrawals.getOrPut(user) { JsonArray() }.add(JsonObject().apply {
            addProperty("created_at", "2026-01-0${withdrawals.getValue(user).size() % 9 + 1} 10:00")
            addProperty("status", status)
            addProperty("amount", amount)
        })
    }

    /** Whether [user] follows [teacher]; the teacher's fans; the rewards the teacher was given (for the chat room's teacher page). */
    fun follows(user: String, teacher: String) = (user to teacher) in follows
    fun fans(teacher: String) = follows.count { it.second == teacher }
    fun rewardsOf(teacher: String) = rewards[teacher] ?: 0

    fun handles(path: String) = path.startsWith("/community/")

    fun answer(post: Boolean, path: String, params: Map<String, String>, user: String): Pair<Int, JsonElement> {
        val call = path.removePrefix("/community/")
        return when {
            call == "home" -> ok(JsonObject().apply {
                add("index_banners", data["banners"].deepCopy())
                add("guide_modules", data["tools"].deepCopy())
                add("ask_category", data["categories"].deepCopy())
            })
            call == "ask/category" -> ok(data["categories"].deepCopy())
            call == "ask/package" -> ok(data.getAsJsonArray("packages").deepCopy().onEach { pack ->
                pack.asJsonObject.getAsJsonObject("extend")?.addProperty("ask_help_coupon_count", helpTickets[user] ?: 0)
            })
            call == "config" -> ok(JsonObject().apply {
                addProperty("identifier", params["identifier"])
                add("config", data.getAsJsonObject("configs")[params["identifier"].orEmpty()]?.deepCopy())
            })
            call == "ask/save" -> save(params, user)
            call == "ask/list" -> ok(JsonObject().apply { add("list", page(params, questions.filter { it["paid"].asBoolean }
                .filter { q -> params["category_id"]?.let { q["category_id"].asString == it } ?: true }.reversed().map { listItem(it) })) })
            call == "ask/first" -> ok(JsonObject().apply {
                val first = user.isNotEmpty() && questions.none { it["_asker"].asString == user }
                addProperty("is_first_ask", if (first) 1 else 0)
                val granted = first && firstAskGranted.add(user)
                if (granted) helpTickets[user] = (helpTickets[user] ?: 0) + 1
                addProperty("is_receive_help_coupon", if (granted) 0 else 1)
            })
            call == "ask/noreply" -> ok(0)
            call == "ask/noreply/cancel" -> ok(true)
            call.startsWith("ask/detail/") -> detail(call.removePrefix("ask/detail/"), user)
            call == "ask/watch" -> question(params["ask_id"])?.let { watched += "$user/${it["id"]}"; ok(true) } ?: missing()
            call == "ask/collect" -> question(params["ask_id"])?.let {
                val key = "$user/${it["id"]}"
                if (!collected.remove(key)) collected += key
                ok(true)
            } ?: missing()
            call == "ask/invite" -> question(params["ask_id"])?.let { ok(true) } ?: missing()
            call == "comment/list" -> commentList(params, user)
            call == "comment/save" -> saveComment(params, user)
            call == "comment/accept" -> accept(params, user)
            call == "comment/support" -> comments.firstOrNull { it["id"].asString == params["comment_id"] }?.let {
                if (supported.add("$user/${it["id"]}")) it.addProperty("like", it["like"].asInt + 1)
                ok(true)
            } ?: missing()
            call == "coin/balance" -> ok(JsonObject().apply {
                addProperty("usable_coin", "%.2f".format(coins[user] ?: 0.0))
                addProperty("income_coin", "%.2f".format(income[user] ?: 0.0))
            })
            call == "coin/consume" -> consume(params, user)
            call == "coin/detail" -> ok(JsonObject().apply { add("list", coinDetails[user]?.deepCopy() ?: JsonArray()) })
            call == "coin/orders" -> ok(JsonObject().apply { add("list", JsonArray()) })
            call == "withdrawal/records" -> (withdrawals[user]?.map { it.asJsonObject } ?: emptyList()).let { list ->
                ok(JsonObject().apply {
                    addProperty("has_withdrawal", "%.2f".format(list.filter { it["status"].asInt == 1 }.sumOf { it["amount"].asDouble }))
                    add("content", JsonObject().apply { add("list", page(params, list.reversed())) })
                })
            }
            call.startsWith("record/") -> ok(JsonObject().apply { add("list", records(call.removePrefix("record/"), user)) })
            call == "message/list" -> ok(JsonObject().apply { add("list", JsonArray().apply { messages.filter { it["_to"].asString == user }.reversed().forEach { add(it.deepCopy()) } }) })
            call == "message/unread" -> ok(messages.count { it["_to"].asString == user && it["is_read"].asInt == 0 })
            call == "message/read" -> ok(messages.firstOrNull { it["id"].asString == params["ask_message_id"] }?.also { it.addProperty("is_read", 1) } != null)
            call == "teacher/certified" -> ok(JsonObject().apply { addProperty("state", certified[user] ?: 0) })
            call == "teacher/apply" -> {
                val fields = listOf("name", "mobile_wechat", "job", "job_expertise", "job_experience")
                if (user.isEmpty()) 400 to error(400, "请先登录")
                else if (fields.any { params[it].isNullOrBlank() }) 400 to error(400, "信息填写不全")
                else {
                    certified[user] = 1
                    ok(JsonObject().apply { addProperty("id", user); addProperty("state", 1) })
                }
            }
            call == "follow/add" || call == "follow/cancel" -> if (user.isEmpty()) 400 to error(400, "请先登录") else {
                val pair = user to params["teacher_user_id"].orEmpty()
                if (call == "follow/add") follows += pair else follows -= pair
                ok(JsonObject())
            }
            call == "teacher/praise" -> ok(ChatRoomCalls.praised())
            call == "follow/status" -> ok(JsonObject().apply { addProperty("is_follow", if (follows(user, params["teacher_user_id"].orEmpty())) 1 else 0) })
            call == "teacher/info" -> params["user_id"].orEmpty().let { id ->
                ok(JsonObject().apply {
                    addProperty("name", "用户$id")
                    addProperty("avatar", "")
                    addProperty("answer_num", comments.count { it["user_id"].asString == id && it["_root"].asString == "0" })
                    addProperty("accept_num", comments.count { it["user_id"].asString == id && it["is_accept"].asInt == 1 })
                    addProperty("reward_num", rewards[id] ?: 0)
                    addProperty("job_expertise", introductions[id].orEmpty())
                })
            }
            call == "teacher/answers" -> ok(JsonObject().apply { add("list", page(params, records("reply", params["user_id"].orEmpty()).map { it.asJsonObject })) })
            call == "teacher/introduce" -> if (user.isEmpty()) 400 to error(400, "请先登录") else {
                introductions[user] = URLDecoder.decode(params["job_expertise"].orEmpty(), "UTF-8")
                ok(JsonObject())
            }
            call == "reward/user" -> reward(user, params["reward_user_id"], params["coin"], "打赏老师")
            call == "reward/comment" -> reward(user, comments.firstOrNull { it["id"].asString == params["comment_id"] }?.get("user_id")?.asString, params["coin"], "打赏回答")
            else -> ok(JsonObject().apply { add("list", JsonArray()) })
        }
    }

    /** [payer] gives [coin] of its 元宝 to [receiver]: refused when the balance is below it. */
    private fun reward(payer: String, receiver: String?, coin: String?, title: String): Pair<Int, JsonElement> {
        val amount = coin?.toDoubleOrNull()?.takeIf { it > 0 } ?: return 400 to error(400, "打赏金额有误")
        if (receiver.isNullOrEmpty()) return missing()
        val balance = coins[payer] ?: 0.0
        if (balance < amount) return 400 to error(450002, "元宝不足")
        coins[payer] = balance - amount
        income[receiver] = (income[receiver] ?: 0.0) + amount
        rewards[receiver] = (rewards[receiver] ?: 0) + 1
        addCoinDetail(payer, title, "用户$receiver", 2, amount)
        addCoinDetail(receiver, "收到打赏", "用户$payer", 1, amount)
        return ok(true)
    }

    private fun save(params: Map<String, String>, user: String): Pair<Int, JsonElement> {
        val content = params["content"].orEmpty().trim()
        val category = data.getAsJsonArray("categories").map { it.asJsonObject }.firstOrNull { it["id"].asString == params["category_id"] }
        val pack = data.getAsJsonArray("packages").map { it.asJsonObject }.firstOrNull { it["id"].asString == params["package_id"] }
        if (content.isEmpty()) return 400 to error(450001, "问题内容不能为空")
        if (category == null || pack == null) return 400 to error(450003, "没有这个类别或套餐")
        val help = pack["type"]?.asString == "help" && params["ask_id"]?.let { question(it) }?.get("paid")?.asBoolean != true
        if (help && (helpTickets[user] ?: 0) <= 0) return 400 to error(450007, "求助券不足")
        val question = params["ask_id"]?.let { question(it) } ?: JsonObject().also {
            it.addProperty("id", ++ids)
            it.addProperty("_asker", user)
            it.addProperty("paid", false)
            it.addProperty("status", 1)
            it.addProperty("created_at", "2026-01-01 10:%02d".format(ids % 60))
            questions += it
        }
        question.addProperty("content", content)
        question.addProperty("category_id", category["id"].asInt)
        question.addProperty("category_name", category["name"].asString)
        question.addProperty("coin", pack["coin"].asString)
        pack["type"]?.let { question.add("label", it) }
        question.addProperty("record_id", params["record_id"].orEmpty())
        question.addProperty("access", params["access"] ?: "public")
        question.add("images", JsonArray().apply {
            params["images"]?.let { JsonParser.parseString(it).asJsonArray.forEach { image -> add(image.asJsonObject["url"]) } }
        })
        if (help) {
            helpTickets[user] = helpTickets[user]!! - 1
            question.addProperty("paid", true)
        }
        return ok(JsonObject().apply { addProperty("ask_id", question["id"].asInt) })
    }

    private fun consume(params: Map<String, String>, user: String): Pair<Int, JsonElement> {
        val payer = params["access_token"]?.takeIf { it.isNotEmpty() } ?: user
        val (form, order) = LocalServer.order(params["order_id"].orEmpty()) ?: return missing()
        val amount = order["amount"].asDouble
        val balance = coins[payer] ?: 0.0
        if (balance < amount) return 400 to error(450002, "元宝不足")
        coins[payer] = balance - amount
        val askId = form["extend_info"]?.let { JsonParser.parseString(it).asJsonObject["ask_id"]?.asString }
        question(askId)?.addProperty("paid", true)
        addCoinDetail(payer, "悬赏提问", question(askId)?.get("content")?.asString.orEmpty(), 2, amount)
        return ok(JsonObject().apply {
            addProperty("order_id", params["order_id"])
            addProperty("usable_coin", "%.2f".format(coins[payer]))
        })
    }

    private fun detail(id: String, user: String): Pair<Int, JsonElement> {
        val question = question(id)?.takeIf { it["paid"].asBoolean || it["_asker"].asString == user } ?: return missing()
        val key = "$user/$id"
        val answerers = comments.filter { it["_ask"].asString == id && it["_root"].asString == "0" }.map { it["user_id"].asString }.toSet()
        val status = when {
            question["_asker"].asString == user -> 4
            key in answered -> 2
            key in watched -> 1
            answerers.size >= MAX_ANSWERERS -> 3
            else -> 0
        }
        val info = listItem(question).apply {
            addProperty("id", id)
            addProperty("asker_user_id", question["_asker"].asString)
            addProperty("answer_status", status)
            addProperty("collect", if (key in collected) 1 else 0)
            addProperty("players_number", answerers.size)
            addProperty("min_word_number", data["min_word_number"].asInt)
            add("images", question["images"].deepCopy())
        }
        val record = LocalServer.record(question["record_id"].asString)
        return ok(JsonObject().apply {
            add("question_info", info)
            add("record", record ?: JsonObject())
            addProperty("record_entity_name", record?.get("_entity")?.asString ?: "")
            add("latest_comments", JsonArray().apply {
                comments.filter { it["_ask"].asString == id && it["_root"].asString == "0" }.takeLast(5).forEach { add(comment(it, user, question)) }
            })
        })
    }

    private fun commentList(params: Map<String, String>, user: String): Pair<Int, JsonElement> {
        val question = question(params["ask_id"]) ?: return missing()
        val root = params["comment_id"] ?: "0"
        val list = comments.filter { it["_ask"].asString == question["id"].asString && it["_root"].asString == root }
        return ok(JsonObject().apply { add("list", page(params, list.map { comment(it, user, question) })) })
    }

    private fun saveComment(params: Map<String, String>, user: String): Pair<Int, JsonElement> {
        val question = question(params["ask_id"]) ?: return missing()
        val id = question["id"].asString
        val content = URLDecoder.decode(params["content"].orEmpty(), "UTF-8").trim()
        if (content.isEmpty()) return 400 to error(450004, "内容不能为空")
        val target = params["comment_id"]?.takeIf { it != "0" }?.let { cid -> comments.firstOrNull { it["id"].asString == cid } }
        if (target == null) {
            if (question["_asker"].asString == user) return 400 to error(450005, "不能回答自己的问题")
            if (question["status"].asInt != 1) return 400 to error(450006, "问题已结束")
        }
        val root = target?.let { if (it["_root"].asString == "0") it else comments.first { c -> c["id"].asString == it["_root"].asString } }
        comments += JsonObject().apply {
            addProperty("id", "c${++ids}")
            addProperty("_ask", id)
            addProperty("_root", root?.get("id")?.asString ?: "0")
            addProperty("user_id", user)
            addProperty("nickname", if (user.isEmpty()) "游客" else "用户$user")
            addProperty("content", content)
            addProperty("created_at", "2026-01-01 12:%02d".format(ids % 60))
            addProperty("like", 0)
            addProperty("is_accept", 0)
            target?.let { add("_reply_to", it["id"]) }
        }
        if (root == null) {
            answered += "$user/$id"
            question.addProperty("comments_number", (question["comments_number"]?.asInt ?: 0) + 1)
            messages += JsonObject().apply {
                addProperty("id", "m${++ids}")
                addProperty("_to", question["_asker"].asString)
                addProperty("type", 0)
                addProperty("title", "你的问题有了新回答")
                addProperty("content", content)
                addProperty("is_read", 0)
                add("ask", JsonObject().apply { addProperty("id", id); addProperty("content", question["content"].asString) })
            }
        }
        return ok(true)
    }

    private fun accept(params: Map<String, String>, user: String): Pair<Int, JsonElement> {
        val question = question(params["ask_id"]) ?: return missing()
        if (question["_asker"].asString != user) return 403 to error(403, "只有提问者可以采纳")
        if (question["status"].asInt != 1) return 400 to error(450006, "问题已结束")
        val answer = comments.firstOrNull { it["id"].asString == params["comment_id"] && it["_root"].asString == "0" } ?: return missing()
        answer.addProperty("is_accept", 1)
        question.addProperty("status", 2)
        val reward = question["coin"].asString.toDoubleOrNull() ?: 0.0
        val answerer = answer["user_id"].asString
        income[answerer] = (income[answerer] ?: 0.0) + reward
        addCoinDetail(answerer, "回答被采纳", question["content"].asString, 1, reward)
        return ok(true)
    }

    private fun comment(c: JsonObject, user: String, question: JsonObject): JsonObject = JsonObject().apply {
        listOf("id", "user_id", "nickname", "content", "created_at", "like", "is_accept").forEach { add(it, c[it]) }
        val asker = question["_asker"].asString == user
        val open = question["status"].asInt == 1
        val accepted = comments.any { it["_ask"].asString == question["id"].asString && it["is_accept"].asInt == 1 }
        addProperty("accept_type", 1)
        addProperty("is_support", if ("$user/${c["id"].asString}" in supported) 1 else 0)
        addProperty("root_comment_count", comments.count { it["_root"].asString == c["id"].asString })
        addProperty("accept_button", if (asker && open && !accepted) "open" else "close")
        addProperty("reward_button", if (asker && c["user_id"].asString != user) "open" else "close")
        addProperty("reply_button", "open")
        addProperty("probe_button", if (asker) "open" else "close")
        addProperty("is_question_owner", if (c["user_id"].asString == question["_asker"].asString) 1 else 0)
        c["_reply_to"]?.let { to -> comments.firstOrNull { it["id"].asString == to.asString }?.let { add("reply", comment(it, user, question)) } }
    }

    private fun listItem(q: JsonObject) = JsonObject().apply {
        listOf("id", "category_id", "category_name", "content", "coin", "label", "status", "created_at").forEach { k -> q[k]?.let { add(k, it) } }
        addProperty("comments_number", q["comments_number"]?.asInt ?: 0)
        addProperty("is_top", "0")
    }

    private fun records(kind: String, user: String) = JsonArray().apply {
        val mine = when (kind) {
            "question" -> questions.filter { it["_asker"].asString == user }
            "reply" -> questions.filter { q -> comments.any { it["_ask"].asString == q["id"].asString && it["user_id"].asString == user } }
            else -> questions.filter { "$user/${it["id"].asString}" in collected }
        }
        mine.forEach { q ->
            add(listItem(q).apply {
                addProperty("ask_id", q["id"].asInt)
                addProperty("comment_number", q["comments_number"]?.asInt ?: 0)
                addProperty("record_entity_name", "contact")
                add("record", LocalServer.record(q["record_id"].asString) ?: JsonObject())
            })
        }
    }

    private fun addCoinDetail(user: String, title: String, about: String, mode: Int, number: Double) {
        coinDetails.getOrPut(user) { JsonArray() }.add(JsonObject().apply {
            addProperty("title", title)
            addProperty("sub_title", about)
            addProperty("created_at", "2026-01-01")
            addProperty("mode", mode)
            addProperty("number", "%.2f".format(number))
        })
    }

    private fun question(id: String?): JsonObject? = questions.firstOrNull { it["id"].asString == id }

    private fun page(params: Map<String, String>, items: List<JsonObject>): JsonArray {
        val size = params["size"]?.toIntOrNull() ?: params["page_size"]?.toIntOrNull() ?: 10
        val from = ((params["page"]?.toIntOrNull() ?: 1) - 1) * size
        return JsonArray().apply { items.drop(from).take(size).forEach { add(it.deepCopy()) } }
    }

    private fun ok(data: Any?): Pair<Int, JsonElement> = 200 to JsonObject().apply {
        addProperty("code", 200)
        addProperty("msg", "success")
        when (data) {
            is JsonElement -> add("data", data)
            is Number -> addProperty("data", data)
            is Boolean -> addProperty("data", data)
            else -> add("data", null)
        }
    }

    private fun error(code: Int, msg: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
    }

    private fun missing(): Pair<Int, JsonElement> = 404 to error(404, "not found")
}
