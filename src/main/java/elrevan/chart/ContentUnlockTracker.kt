package elrevan.chart

import analytics.Analytics
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject

object ContentUnlockTracker {
    fun trackUnlockSuccess(activity: FragmentActivity, product: String, period: String = "") {
        // Logs only when the activity was opened with entry source "elrevan_content_v2"; other
        // entries are ignored.
        if (activity.intent.getStringExtra("elrevan_entry_source") != "elrevan_content_v2") return
        Analytics.onEvent(
            "zw_content_unlock_success|命盤內容中心_解鎖成功",
            JSONObject()
                .put("source", "elrevan_content_v2")
                .put("product", product)
                .put("period", period)
                .toString()
        )
    }
}
