/*
 * Opens the naming module's screens with explicit Intents that carry values under private extra
 * keys, which the target activities must read back with the same strings. openNameListFromArchive
 * looks up a stored archive and reuses openNameList with the archive's name, gender string and
 * birthday.
 */
package talrotra

import android.content.Context
import android.content.Intent
import app.archive.ContactArchiveManager2
import com.weldano.platform.name.ui.activity.LorveRoCollectActivity
import com.weldano.platform.name.ui.activity.LorveRoHistoryActivity
import com.weldano.platform.name.ui.activity.LorveRoInputActivity
import com.weldano.platform.name.ui.activity.LorveRoNameAnalysisActivity
import com.weldano.platform.name.ui.activity.LorveRoNameListActivity

/**
 * 起名模块页面跳转工具。
 */
object NameNavigator {

    /**
     * Family name, gender and birthday use the same key strings for both the analysis screen and
     * the name-list screen.
     */
    private const val KEY_FAMILY_NAME = "extra_family_name"
    private const val KEY_GIVEN_NAME = "extra_given_name"
    private const val KEY_BIRTHDAY = "extra_birthday"
    private const val KEY_GENDER = "extra_gender"
    private const val KEY_RECORD_ID = "extra_record_id"
    private const val KEY_IS_SINGLE = "extra_is_single"

    /**
     * 跳转到起名信息输入页 [LorveRoInputActivity]。
     */
    fun openInput(context: Context) {
        // None of these Intents sets FLAG_ACTIVITY_NEW_TASK, so callers need an Activity context
        // for startActivity to succeed on Android.
        context.startActivity(Intent(context, LorveRoInputActivity::class.java))
    }

    /**
     * 跳转到姓名分析页 [LorveRoNameAnalysisActivity]。
     */
    fun openAnalysis(
        context: Context,
        familyName: String,
        givenName: String,
        birthday: Long,
        gender: String
    ) {
        val intent = Intent(context, LorveRoNameAnalysisActivity::class.java).apply {
            putExtra(KEY_FAMILY_NAME, familyName)
            putExtra(KEY_GIVEN_NAME, givenName)
            // birthday is stored as a Long, so the receiver has to read it as a long extra; an int
            // read would return the default.
            putExtra(KEY_BIRTHDAY, birthday)
            putExtra(KEY_GENDER, gender)
        }
        context.startActivity(intent)
    }

    /**
     * 跳转到名字列表页 [LorveRoNameListActivity]。
     */
    fun openNameList(
        context: Context,
        recordId: String,
        familyName: String,
        gender: String,
        isSingle: Int,
        birthday: Long
    ) {
        val intent = Intent(context, LorveRoNameListActivity::class.java).apply {
            putExtra(KEY_RECORD_ID, recordId)
            putExtra(KEY_FAMILY_NAME, familyName)
            putExtra(KEY_GENDER, gender)
            // isSingle is stored as an Int, not a Boolean.
            putExtra(KEY_IS_SINGLE, isSingle)
            putExtra(KEY_BIRTHDAY, birthday)
        }
        context.startActivity(intent)
    }

    /**
     * 根据档案 id 跳转到名字列表页；档案不存在时不跳转。
     */
    fun openNameListFromArchive(context: Context, recordId: String) {
        // A missing archive returns before any Intent is built, so nothing opens.
        val entity = ContactArchiveManager2.instance.findArchive(recordId) ?: return
        // The archive's name is passed as the family name, and isSingle is always 0 on this path.
        openNameList(
            context,
            recordId,
            entity.name,
            entity.getApiRequestGenderStr(),
            0,
            entity.birthday
        )
    }

    /**
     * 跳转到起名历史页 [LorveRoHistoryActivity]。
     */
    fun openHistory(context: Context) {
        context.startActivity(Intent(context, LorveRoHistoryActivity::class.java))
    }

    /**
     * 跳转到收藏页 [LorveRoCollectActivity]。
     */
    fun openCollect(context: Context) {
        context.startActivity(Intent(context, LorveRoCollectActivity::class.java))
    }
}
