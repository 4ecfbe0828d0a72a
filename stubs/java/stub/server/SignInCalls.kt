// Stand-in for the app's sign-in and golden-bean server (app.api.ApiUrls' /app_component/... calls), answered by
// LocalServer. The user is the account (AuthCalls.user) of the request's access token (the common parameter
// `access-token` that the app sends once signed in); without one the answer is code 401. The operator's data (the seven days' rewards, the tasks) is stored
// by a POST, as the other *Calls keep theirs:
//   POST /app_component/sign/rewards [{day, bean_num}, ...]   the rewards of days 1..7 of a streak
//   POST /app_component/weldano/bean/tasks {newUserTaskList:[task], dailyTaskList:[task]}   the tasks (name, tag,
//                                    beanNum, iconImage, contentType, content)
//   GET  /app_component/sign/v2/weldano  {isTodaySigned, signInDataNumber (the streak up to today or yesterday), reward_list}
//   POST /app_component/sign/v2      signs today once (else code 400): the streak's day reward is added to the beans;
//                                    {"data":{"total_series_count":streak}}
//   GET  /app_component/weldano/bean/user   {"data":{"numbers":beans}}
//   GET  /app_component/weldano/bean/log    {"data":{"list":[{title, created_at, action, nums}]}}, newest first, by page/size
//   GET  /app_component/weldano/bean/tasks  the tasks, each with the user's `completed` (0 open, 1 done, 2 rewarded)
//   POST /app_component/weldano/bean/completed/task task_tag   the task is done (1)
//   POST /app_component/weldano/bean/receive task_tag          a done task's beans are added (2); else code 400
//   POST /app_component/weldano/exchange/list/v2 [{name, tag, bean_num}]  what beans can be exchanged for (operator's data)
//   GET  /app_component/weldano/exchange/list/v2   {"data":[{name, tag}]}
//   POST /app_component/weldano/bean/exchange tag  the item's bean_num is taken from the beans; code 400 when they are fewer
//   POST /app_component/weldano/prize/list {daily, list:[{prize_id, prize_title, bean_num, rate}]}  the prize wheel
//                                    (operator's data): a user's draws a day and the prizes (rate: weight, default 1)
//   GET  /app_component/weldano/prize/list   {"data":[prizes]}
//   GET  /app_component/weldano/prize/user/number/count   {"data":{"totalCount":draws left today}}
//   POST /app_component/weldano/prize  draws once (code 400 with none left): a prize by its weight, its beans
//                                    added; {"data":{"prize_id":id}}
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal object SignInCalls {
    private class Account {
        val days = sortedSetOf<LocalDate>()
        val draws = HashMap<LocalDate, Int>()
        var beans = 0
        val log = ArrayList<JsonObject>()
        val tasks = HashMap<String, Int>()
    }

    private var rewards = JsonArray()
    private var tasks = JsonObject()
    private var prizes = JsonObject()
    private var exchanges = JsonArray()
    private val accounts = HashMap<String, Account>()

    fun reset() {
        rewards = JsonArray()
        tasks = JsonObject()
        prizes = JsonObject()
        exchanges = JsonArray()
        accounts.clear()
    }

    fun handles(path: String) = path.startsWith("/app_component/")

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String): Pair<Int, JsonElement> {
        when (path) {
            "/app_component/sign/rewards" -> {
                rewards = JsonParser.parseString(body).asJsonArray
                return 200 to reply(rewards)
            }
            "/app_component/weldano/prize/list" -> if (post) {
                prizes = JsonParser.parseString(body).asJsonObject
                return 200 to reply(prizes)
            } else {
                return 200 to reply(prizes.getAsJsonArray("list") ?: JsonArray())
            }
            "/app_component/weldano/bean/tasks" -> if (post) {
                tasks = JsonParser.parseString(body).asJsonObject
                return 200 to reply(tasks)
            }
            "/app_component/weldano/exchange/list/v2" -> if (post) {
                exchanges = JsonParser.parseString(body).asJsonArray
                return 200 to reply(exchanges)
            } else {
                return 200 to reply(JsonArray().apply {
                    exchanges.forEach { item -> add(JsonObject().apply { listOf("name", "tag").forEach { add(it, item.asJsonObject.get(it)) } }) }
                })
            }
        }
        val token = (params["access-token"] ?: params["X-ACCESS-TOKEN"])?.let(AuthCalls::user)
            ?: return 401 to JsonObject().apply { addProperty("code", 401); addProperty("msg", "请先登录") }
        val account = accounts.getOrPut(token) { Account() }
        val today = LocalDate.now()
        return when (path) {
            "/app_component/sign/v2/weldano" -> 200 to JsonObject().apply {
                addProperty("code", 200)
                addProperty("isTodaySigned", today in account.days)
                addProperty("signInDataNumber", streak(account, today).takeIf { it > 0 } ?: streak(account, today.minusDays(1)))
                add("reward_list", rewards.deepCopy())
            }
            "/app_component/sign/v2" -> {
                if (today in account.days) return 400 to JsonObject().apply { addProperty("code", 400); addProperty("msg", "今日已签到") }
                account.days += today
                val streak = streak(account, today)
                val reward = rewards.map { it.asJsonObject }.firstOrNull { it.get("day").asInt == (streak - 1) % 7 + 1 }
                reward?.get("bean_num")?.asInt?.takeIf { it > 0 }?.let { earn(account, "签到奖励", it) }
                200 to reply(JsonObject().apply { addProperty("total_series_count", streak) })
            }
            "/app_component/weldano/bean/user" -> 200 to reply(JsonObject().apply { addProperty("numbers", account.beans) })
            "/app_component/weldano/bean/log" -> {
                val size = params["size"]?.toIntOrNull() ?: 10
                val from = ((params["page"]?.toIntOrNull() ?: 1) - 1) * size
                200 to reply(JsonObject().apply {
                    add("list", JsonArray().apply { account.log.asReversed().drop(from).take(size).forEach { add(it.deepCopy()) } })
                })
            }
            "/app_component/weldano/bean/tasks" -> 200 to JsonObject().apply {
                addProperty("code", 200)
                listOf("newUserTaskList", "dailyTaskList").forEach { group ->
                    add(group, JsonObject().apply {
                        add("list", JsonArray().apply {
                            tasks.getAsJsonArray(group)?.forEach { task ->
                                add(task.deepCopy().asJsonObject.apply {
                                    addProperty("completed", account.tasks[get("tag").asString] ?: 0)
                                })
                            }
                        })
                    })
                }
            }
            "/app_component/weldano/bean/completed/task" -> {
                val tag = params["task_tag"].orEmpty()
                if (task(tag) != null && (account.tasks[tag] ?: 0) == 0) account.tasks[tag] = 1
                200 to reply(JsonObject())
            }
            "/app_component/weldano/bean/receive" -> {
                val tag = params["task_tag"].orEmpty()
                val task = task(tag)
                if (task == null || account.tasks[tag] != 1) {
                    return 400 to JsonObject().apply { addProperty("code", 400); addProperty("msg", "任务未完成") }
                }
                account.tasks[tag] = 2
                earn(account, task.get("name").asString, task.get("beanNum").asInt)
                200 to reply(JsonObject())
            }
            "/app_component/weldano/bean/exchange" -> {
                val item = exchanges.map { it.asJsonObject }.firstOrNull { it.get("tag").asString == params["tag"] }
                    ?: return 404 to JsonObject().apply { addProperty("code", 404); addProperty("msg", "没有这项兑换") }
                val cost = item.get("bean_num").asInt
                if (account.beans < cost) return 400 to JsonObject().apply { addProperty("code", 400); addProperty("msg", "金豆不足") }
                earn(account, item.get("name").asString, -cost)
                200 to reply(JsonObject())
            }
            "/app_component/weldano/prize/user/number/count" ->
                200 to reply(JsonObject().apply { addProperty("totalCount", drawsLeft(account, today)) })
            "/app_component/weldano/prize" -> {
                val list = prizes.getAsJsonArray("list")?.map { it.asJsonObject }.orEmpty()
                if (drawsLeft(account, today) <= 0 || list.isEmpty()) {
                    return 400 to JsonObject().apply { addProperty("code", 400); addProperty("msg", "今日抽奖次数已用完") }
                }
                account.draws[today] = (account.draws[today] ?: 0) + 1
                val weights = list.map { it.get("rate")?.asInt ?: 1 }
                var pick = random.nextInt(weights.sum().coerceAtLeast(1))
                val prize = list.first { pick -= weights[list.indexOf(it)]; pick < 0 }
                prize.get("bean_num")?.asInt?.takeIf { it > 0 }?.let { earn(account, prize.get("prize_title").asString, it) }
                200 to reply(JsonObject().apply { addProperty("prize_id", prize.get("prize_id").asInt) })
            }
            else -> 404 to JsonObject().apply { addProperty("code", 404); addProperty("msg", "no such call: $path") }
        }
    }

    private val random = java.util.Random()

    private fun drawsLeft(account: Account, day: LocalDate) = (prizes.get("daily")?.asInt ?: 0) - (account.draws[day] ?: 0)

    /** The consecutive signed days that end on [day]. */
    private fun streak(account: Account, day: LocalDate): Int {
        var count = 0
        while (day.minusDays(count.toLong()) in account.days) count++
        return count
    }

    private fun task(tag: String): JsonObject? = listOf("newUserTaskList", "dailyTaskList")
        .flatMap { tasks.getAsJsonArray(it)?.map { task -> task.asJsonObject }.orEmpty() }
        .firstOrNull { it.get("tag").asString == tag }

    private fun earn(account: Account, title: String, nums: Int) {
        account.beans += nums
        account.log += JsonObject().apply {
            addProperty("title", title)
            addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
            addProperty("action", if (nums < 0) "sub" else "add")
            addProperty("nums", Math.abs(nums))
        }
    }

    private fun reply(data: JsonElement) = JsonObject().apply {
        addProperty("code", 200)
        addProperty("msg", "success")
        add("data", data)
    }
}
