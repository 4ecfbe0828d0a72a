package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.json.JSONObject

/** Opens a module's page the way a deep link does: the launcher's ACTION_VIEW with ?modulename=PAGE&data={"record_id":ID}. */
object NavigationHelper {

    @JvmStatic
    fun openPage(context: Context, page: String, recordId: String?) {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val data = JSONObject().put("record_id", recordId ?: "").toString()
        val uri = Uri.parse("${context.packageName}://open").buildUpon()
            .appendQueryParameter("modulename", page).appendQueryParameter("data", data).build()
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).setComponent(launcher.component))
    }
}
