/*
 * Keeps two values in preferences through SpUtils: the selected archive's record id and whether
 * the example archive was dismissed. All callers share one lazy instance.
 */
package ve

import com.wz.platform.base.util.SpUtils

/**
 * 档案的本地设置：当前选中的命主与示例档案是否已被删除
 */
class ArchiveSettings : SpUtils() {
    /**
     * An empty string means nothing is selected.
     */
    var selectedRecordId: String
        get() = getData("archive_selected_record_id", "")
        set(value) { putString("archive_selected_record_id", value) }

    var isExampleDismissed: Boolean
        get() = getBoolean("archive_example_dismissed", false)
        set(value) { putBoolean("archive_example_dismissed", value) }

    companion object {
        val instance: ArchiveSettings by lazy { ArchiveSettings() }
    }
}
