// Stand-in for the sign-in service's server (com.velviria.talvavan.login.http.AuthApi's /auth/... calls), answered by
// LocalServer. The sign-in service is not rebuilt: a phone number with any code that is not empty signs in.
//   POST /auth/user/quick (ciphertext {phone} or phone, code)  signs in by phone: that phone's account, made on its
//                                  first sign-in (user_id, nickname 用户 and the phone's last four digits, no VIP), gets
//                                  a new session {"data":{access_token, refresh_token, expires_in, user_id}}; code 400
//                                  without a phone or a code
//   GET  /auth/user/info (header access_token)  the session's user {"data":{user_id, nickname, mobile, vip false}};
//                                  401 for a token it did not give
//   POST /auth/token (header access_token, refresh_token)  a new session for the same account; 401 for an unknown pair
// user(token) is the account that a session's token belongs to, for the other calls (a token it did not give stays as
// it is, as the tests' own sessions are).
package stub.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.UUID

internal object AuthCalls {
    private class Account(val id: String, val phone: String)
    private class Session(val account: Account, val refresh: String)

    private const val EXPIRES_IN = 7 * 24 * 3600L
    private val accounts = LinkedHashMap<String, Account>()
    private val sessions = HashMap<String, Session>()

    fun reset() {
        accounts.clear()
        sessions.clear()
    }

    fun handles(path: String) = path.startsWith("/auth/")

    fun user(token: String): String = sessions[token]?.account?.id ?: token

    fun answer(path: String, params: Map<String, String>, token: String): Pair<Int, JsonElement> = when (path) {
        "/auth/user/quick" -> {
            val phone = params["phone"] ?: params["ciphertext"]?.let {
                JsonParser.parseString(String(Base64.getDecoder().decode(it))).asJsonObject.get("phone")?.asString
            }
            if (phone.isNullOrBlank() || params["code"].isNullOrBlank()) refused(400, "请输入手机号和验证码")
            else start(accounts.getOrPut(phone) { Account("${100000 + accounts.size + 1}", phone) })
        }
        "/auth/user/info" -> sessions[token]?.account?.let { account ->
            200 to reply(JsonObject().apply {
                addProperty("user_id", account.id)
                addProperty("nickname", "用户" + account.phone.takeLast(4))
                addProperty("mobile", account.phone)
                addProperty("vip", false)
            })
        } ?: refused(401, "请先登录")
        "/auth/token" -> sessions[token]?.takeIf { it.refresh == params["refresh_token"] }?.let {
            sessions.remove(token)
            start(it.account)
        } ?: refused(401, "请先登录")
        else -> refused(404, "no such call: $path")
    }

    private fun start(account: Account): Pair<Int, JsonElement> {
        val token = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        sessions[token] = Session(account, refresh)
        return 200 to reply(JsonObject().apply {
            addProperty("access_token", token)
            addProperty("refresh_token", refresh)
            addProperty("expires_in", EXPIRES_IN)
            addProperty("user_id", account.id)
        })
    }

    private fun refused(code: Int, msg: String) = code to JsonObject().apply { addProperty("code", code); addProperty("msg", msg) }

    private fun reply(data: JsonElement) = JsonObject().apply {
        addProperty("code", 200)
        addProperty("msg", "success")
        add("data", data)
    }
}
