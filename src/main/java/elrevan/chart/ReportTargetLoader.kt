/*
 * Restores a serialized report target from a saved Bundle only when its stored key matches the key
 * recomputed for this archive under the current settings.
 */
package elrevan.chart

import android.os.Bundle
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.elrevan.content.ElreVanReportTarget

object ReportTargetLoader {
    fun loadTarget(cached: Bundle?, archive: ContactArchive): ElreVanReportTarget? {
        val cachedProfile = cached?.getString("elrevan_report_profile")
        // A null bundle gives a null stored key, which never equals a hex key, so null is
        // returned.
        if (cachedProfile != ReportCacheKey.reportKey(archive)) return null
        // A stored value of the wrong type also yields null.
        return cached?.getSerializable("elrevan_report_target") as? ElreVanReportTarget
    }
}
