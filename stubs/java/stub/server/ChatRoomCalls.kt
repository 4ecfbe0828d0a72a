// Stand-in for the teacher chat room's server (api.ChatRoomUrls' chatroom.example), answered by LocalServer. It keeps
// what a test stores and what the app posts; a user is the request's "access-token" header.
//   POST /chatroom/teachers {teacher}          stores a teacher: user_id, name, avatar, intro, rating, job_tags [{title,
//                                              type}], service_number, service_duration,
//                                              evaluate_number, status ("online"/"offline"), free_chat_number ("-1" for
//                                              no limit), services [{id, name, amount, intro, category_id, status}]
//   GET  /chatroom/teacher/consult_info        the teacher's card for the user (teacher_user_id, search_user_id): its
//                                              counts, whether it serves, whether the user is that teacher, the free
//                                              chats left; 404 for an unknown teacher
//   POST /chatroom/welcome                     the teacher's welcome to a chat (to_user_id): 200, or 404 when unknown
//   POST /chatroom/teacher/service             the teacher (the user) sends one of its services (teacher_service_id)
//   GET  /chatroom/service/category            the service categories (the operator's, below)
//   GET  /chatroom/service/list                a teacher's (user_id) services of category_id (0: all) and status ("all")
//   POST /chatroom/service/status              sets one of the user's services online or offline
//   POST /chatroom/consult/create              a consult of a service (teacher_service_id): its consult_id, unpaid
//                                              ("created"), to be paid within PAY_MINUTES
//   GET  /chatroom/teacher/info                a teacher's page (user_id): the stored teacher's name, avatar, intro,
//                                              rating, job_tags, service_number; status 1 while "online"; the
//                                              community's follows (is_follow for the user, fans_number) and rewards
//   POST /chatroom/teacher/intro               the teacher (the user) sets its introduction (intro); 404 for a non-teacher
//   GET  /chatroom/teacher/evaluates           a teacher's (user_id) evaluated consults, newest first (page, page_size)
//   GET  /chatroom/order/list|teacher_list     the user's consults / the consults of the user's services, newest first,
//                                              of one status ("all"; page, page_size)
//   POST /chatroom/order/remind_evaluate       the teacher (the user) reminds a consult's (consult_id) buyer to evaluate
//   POST /chatroom/evaluate/delete             the buyer (the user) deletes the evaluation (evaluate_id) of a consult
//   GET  /chatroom/reward/list                 the 元宝 amounts a teacher can be rewarded with (the operator's, below)
//   GET|POST /chatroom/quick_reply/list|add|edit|delete   the user's quick replies (content; quick_reply_id)
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal object ChatRoomCalls {
    private val CATEGORIES = listOf(0 to "全部", 1 to "八字", 2 to "紫微", 3 to "合婚")
    private const val PAY_MINUTES = 30L
    private val TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val REWARDS = listOf("6" to "小小心意", "18" to "感谢指点", "66" to "六六大顺", "188" to "一路发")
    private val teachers = LinkedHashMap<String, JsonObject>()
    private val consults = ArrayList<JsonObject>()
    private val quickReplies = LinkedHashMap<String, MutableList<JsonObject>>()
    private var lastId = 0

    fun reset() {
        teachers.clear()
        consults.clear()
        quickReplies.clear()
    }

    fun handles(path: String) = path.startsWith("/chatroom/")

    /** The teachers, the best rated first, as the community's praise list reads them (PraiseTeaInfo). */
    fun praised() = JsonArray().apply {
        teachers.values.sortedByDescending { it.get("rating")?.asDouble ?: 0.0 }.forEach { t ->
            add(JsonObject().apply {
                addProperty("userId", t.get("user_id").asString)
                listOf("name", "avatar", "intro").forEach { k -> t.get(k)?.let { add(k, it) } }
                add("jobTags", t.get("job_tags") ?: JsonArray())
            })
        }
    }

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String, user: String): Pair<Int, JsonElement> {
        fun ok(data: JsonElement? = null) = 200 to JsonObject().apply {
            addProperty("code", 200)
            addProperty("msg", "success")
            data?.let { add("data", it) }
        }
        fun refused(status: Int, msg: String) = status to JsonObject().apply {
            addProperty("code", status)
            addProperty("msg", msg)
        }
        return when (path) {
            "/chatroom/teachers" -> JsonParser.parseString(body).asJsonObject.let {
                teachers[it.get("user_id").asString] = it
                ok()
            }
            "/chatroom/teacher/consult_info" -> {
                val teacher = teachers[params["teacher_user_id"]] ?: return refused(404, "没有这位老师")
                ok(JsonObject().apply {
                    listOf("user_id", "name", "avatar", "service_number", "service_duration", "evaluate_number", "status")
                        .forEach { k -> teacher.get(k)?.let { add(k, it) } }
                    addProperty("is_teacher", if (user.isNotEmpty() && user == teacher.get("user_id").asString) 1 else 0)
                    add("user", JsonObject().apply {
                        addProperty("user_id", params["search_user_id"].orEmpty())
                        add("surplus_chat_number", teacher.get("free_chat_number") ?: JsonParser.parseString("\"-1\""))
                    })
                })
            }
            "/chatroom/welcome" -> if (teachers.containsKey(params["to_user_id"])) ok() else refused(404, "没有这位老师")
            "/chatroom/teacher/service" ->
                if (services(user).any { it.get("id").asString == params["teacher_service_id"] }) ok() else refused(404, "没有这项服务")
            "/chatroom/service/category" -> ok(JsonObject().apply {
                add("list", JsonArray().apply {
                    CATEGORIES.forEach { (id, name) -> add(JsonObject().apply { addProperty("id", id); addProperty("name", name) }) }
                })
            })
            "/chatroom/service/list" -> {
                val category = params["category_id"]?.toIntOrNull() ?: 0
                val status = params["status"] ?: "all"
                ok(JsonObject().apply {
                    add("list", JsonArray().apply {
                        services(params["user_id"].orEmpty()).filter {
                            (category == 0 || it.get("category_id")?.asInt == category) &&
                                (status == "all" || it.get("status")?.asString == status)
                        }.forEach { add(it.deepCopy()) }
                    })
                })
            }
            "/chatroom/service/status" -> services(user).firstOrNull { it.get("id").asString == params["teacher_service_id"] }
                ?.let { it.addProperty("status", params["status"]); ok() } ?: refused(404, "没有这项服务")
            "/chatroom/consult/create" -> {
                val service = teachers.values.flatMap { services(it.get("user_id").asString) }
                    .firstOrNull { it.get("id").asString == params["teacher_service_id"] } ?: return refused(404, "没有这项服务")
                val consult = JsonObject().apply {
                    addProperty("consult_id", "consult_${++lastId}")
                    addProperty("teacher_service_id", service.get("id").asString)
                    addProperty("user_id", user)
                    addProperty("status", "created")
                    val now = java.time.LocalDateTime.now()
                    addProperty("created_at", now.format(TIME))
                    addProperty("payment_deadline", now.plusMinutes(PAY_MINUTES).format(TIME))
                }
                consults += consult
                ok(consult.deepCopy())
            }
            "/chatroom/teacher/info" -> {
                val teacher = teachers[params["user_id"]] ?: return refused(404, "没有这位老师")
                ok(JsonObject().apply {
                    listOf("user_id", "name", "avatar", "intro", "rating", "job_tags", "service_number").forEach { k -> teacher.get(k)?.let { add(k, it) } }
                    addProperty("status", if (teacher.get("status")?.asString == "online") 1 else 0)
                    val id = teacher.get("user_id").asString
                    addProperty("is_follow", BountyCalls.follows(user, id))
                    addProperty("fans_number", BountyCalls.fans(id))
                    addProperty("reward_number", BountyCalls.rewardsOf(id))
                })
            }
            "/chatroom/teacher/intro" -> teachers[user]?.let { it.addProperty("intro", params["intro"].orEmpty()); ok() } ?: refused(404, "没有这位老师")
            "/chatroom/teacher/evaluates" -> ok(JsonObject().apply {
                add("list", page(params, consults.filter { teacherOf(it) == params["user_id"] && it.has("evaluate") }.reversed().map { c ->
                    c.getAsJsonObject("evaluate").deepCopy().apply {
                        add("evaluate_cate", JsonObject().apply { addProperty("name", service(c)?.get("name")?.asString.orEmpty()) })
                    }
                }))
            })
            "/chatroom/order/list", "/chatroom/order/teacher_list" -> {
                val mine = if (path.endsWith("teacher_list")) consults.filter { teacherOf(it) == user } else consults.filter { it.get("user_id").asString == user }
                val status = params["status"] ?: "all"
                ok(JsonObject().apply {
                    add("list", page(params, mine.filter { status == "all" || it.get("status").asString == status }.reversed().map(::order)))
                })
            }
            "/chatroom/order/remind_evaluate" -> consults.firstOrNull { it.get("consult_id").asString == params["consult_id"] && teacherOf(it) == user }
                ?.let { ok() } ?: refused(404, "没有这个订单")
            "/chatroom/evaluate/delete" -> consults.firstOrNull {
                it.get("user_id").asString == user && it.getAsJsonObject("evaluate")?.get("id")?.asString == params["evaluate_id"]
            }?.let { it.remove("evaluate"); ok() } ?: refused(404, "没有这条评价")
            "/chatroom/reward/list" -> ok(JsonObject().apply {
                add("list", JsonArray().apply {
                    REWARDS.forEach { (number, label) -> add(JsonObject().apply { addProperty("number", number); addProperty("label", label) }) }
                })
            })
            "/chatroom/quick_reply/list" -> ok(JsonObject().apply {
                add("list", JsonArray().apply { quickReplies[user].orEmpty().forEach { add(it.deepCopy()) } })
            })
            "/chatroom/quick_reply/add" -> {
                val content = params["content"].orEmpty()
                if (content.isBlank()) return refused(400, "内容不能为空")
                quickReplies.getOrPut(user) { ArrayList() } += JsonObject().apply {
                    addProperty("id", ++lastId)
                    addProperty("content", content)
                }
                ok()
            }
            "/chatroom/quick_reply/edit" -> quickReplies[user].orEmpty().firstOrNull { it.get("id").asString == params["quick_reply_id"] }
                ?.let { it.addProperty("content", params["content"].orEmpty()); ok() } ?: refused(404, "没有这条快捷回复")
            "/chatroom/quick_reply/delete" ->
                if (quickReplies[user]?.removeIf { it.get("id").asString == params["quick_reply_id"] } == true) ok() else refused(404, "没有这条快捷回复")
            else -> refused(404, "no such call: $path")
        }
    }

    private fun service(consult: JsonObject) = teachers.values.flatMap { services(it.get("user_id").asString) }
        .firstOrNull { it.get("id").asString == consult.get("teacher_service_id").asString }

    private fun teacherOf(consult: JsonObject) = teachers.values.firstOrNull { t ->
        services(t.get("user_id").asString).any { it.get("id").asString == consult.get("teacher_service_id").asString }
    }?.get("user_id")?.asString

    /** A consult as an order row: the service, its buyer and teacher, its times and evaluation. */
    private fun order(consult: JsonObject) = JsonObject().apply {
        val service = service(consult)
        val teacher = teachers[teacherOf(consult)]
        addProperty("id", consult.get("consult_id").asString)
        addProperty("server_name", service?.get("name")?.asString.orEmpty())
        addProperty("amount", service?.get("amount")?.asString ?: "0")
        listOf("status", "created_at", "payment_deadline", "service_deadline", "evaluate").forEach { k -> consult.get(k)?.let { add(k, it) } }
        add("user", JsonObject().apply { addProperty("user_id", consult.get("user_id").asString) })
        add("teacher", JsonObject().apply { listOf("user_id", "name", "avatar").forEach { k -> teacher?.get(k)?.let { add(k, it) } } })
    }

    private fun page(params: Map<String, String>, items: List<JsonElement>) = JsonArray().apply {
        val size = (params["page_size"] ?: params["size"])?.toIntOrNull() ?: 10
        val from = ((params["page"]?.toIntOrNull() ?: 1) - 1) * size
        items.drop(from).take(size).forEach { add(it) }
    }

    private fun services(teacherId: String): List<JsonObject> =
        teachers[teacherId]?.getAsJsonArray("services")?.map { it.asJsonObject } ?: emptyList()
}
