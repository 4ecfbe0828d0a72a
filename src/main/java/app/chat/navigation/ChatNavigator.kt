/*
 * Starts the chat and qimendunjia screens by building explicit Intents with string extras and
 * launching them at once from the given Context. Chat sessions are told apart by the
 * consultant_type and consultant_name extras. The qimendunjia screens take extra_time, and the
 * analysis screen also takes extra_gong_type. No state is kept between calls.
 */
package app.chat.navigation

import android.content.Context
import android.content.Intent
import app.resource.SpanUtils
import com.wz.platform.chat.R
import com.wz.platform.chat.ui.ChatSessionActivity
import com.wz.platform.chat.ui.ConsultantSelectActivity
import com.wz.platform.chat.ui.QimendunjiaAnalyseActivity
import com.wz.platform.chat.ui.QimendunjiaPanActivity

object ChatNavigator {

    /**
     * Both values are forwarded unchanged. Unlike openChatSessionByType, the type is not mapped
     * and the name is not looked up.
     */
    fun openChatSession(context: Context, consultantType: String, consultantName: String) {
        val intent = Intent(context, ChatSessionActivity::class.java).apply {
            putExtra("consultant_type", consultantType)
            putExtra("consultant_name", consultantName)
        }
        context.startActivity(intent)
    }

    /**
     * Any type other than "bazi" or "elrevan", including an empty one, opens the qimendunjia
     * consultant. The display name always comes from string resources.
     */
    fun openChatSessionByType(context: Context, consultantType: String) {
        // The match is case-sensitive: "bazi" yields ("bazi", the bazi name resource), while
        // "Bazi" falls through to qimendunjia.
        val (type, name) = when (consultantType) {
            "bazi" -> "bazi" to SpanUtils.getStringRes(R.string.ai_chat_consultant_bazi_name)
            "elrevan" -> "elrevan" to SpanUtils.getStringRes(R.string.ai_chat_consultant_elrevan_name)
            else -> "qimendunjia" to SpanUtils.getStringRes(R.string.ai_chat_consultant_qimen_name)
        }
        val intent = Intent(context, ChatSessionActivity::class.java).apply {
            putExtra("consultant_type", type)
            putExtra("consultant_name", name)
        }
        context.startActivity(intent)
    }

    fun openConsultantSelect(context: Context) {
        val intent = Intent(context, ConsultantSelectActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * time and gongType are passed as raw strings, so their format is up to the caller and the
     * target screen.
     */
    fun openQimendunjiaAnalyse(context: Context, time: String, gongType: String) {
        val intent = Intent(context, QimendunjiaAnalyseActivity::class.java).apply {
            putExtra("extra_time", time)
            putExtra("extra_gong_type", gongType)
        }
        context.startActivity(intent)
    }

    fun openQimendunjiaPan(context: Context, time: String) {
        val intent = Intent(context, QimendunjiaPanActivity::class.java).apply {
            // This uses the same extra_time key as openQimendunjiaAnalyse.
            putExtra("extra_time", time)
        }
        context.startActivity(intent)
    }
}
