/*
 * Base binder for contact-archive rows that keeps a manage-mode selection: a list of chosen
 * archives matched by recordId, which subclasses add to and remove from. Entering or leaving
 * manage mode, clearing and reloading all reset that list and redraw the whole adapter.
 */
package app.archive2

import android.content.Context
import app.archive.ContactArchiveManager
import binder.ItemBinder
import com.wz.platform.archive.bean.ContactArchive

abstract class ArchiveSelectionAdapter(private val context: Context) : ItemBinder<ContactArchive>() {
    /**
     * Selected archives, matched by recordId rather than equality; getItems returns this live
     * list.
     */
    private val items = ArrayList<ContactArchive>()
    private var isManagerMode = false
    var onArchiveCountChanged: (() -> Unit)? = null

    protected fun isManagerMode() = isManagerMode

    fun getItems() = items

    protected fun getItemList() = items

    fun reloadItems() {
        items.clear()
        // Selects every ContactArchive now shown by the adapter and skips rows of other types.
        adapter.items.forEach { if (it is ContactArchive) items.add(it) }
        adapter.notifyDataSetChanged()
    }

    protected fun isExistArchive(contactArchive: ContactArchive): Boolean {
        items.forEach {
            if (it.recordId == contactArchive.recordId) return true
        }
        return false
    }

    protected fun removeArchive(contactArchive: ContactArchive) {
        var found: ContactArchive? = null
        items.forEach {
            // found is overwritten on each pass, so only the last match is removed.
            if (it.recordId == contactArchive.recordId) found = it
        }
        found?.let { items.remove(it) }
    }

    fun clearItems() {
        items.clear()
        adapter.notifyDataSetChanged()
    }

    fun enterManageMode() {
        this.isManagerMode = true
        items.clear()
        adapter.notifyDataSetChanged()
    }

    fun exitManageMode() {
        this.isManagerMode = false
        items.clear()
        adapter.notifyDataSetChanged()
    }

    protected fun setDefaultArchive(contactArchive: ContactArchive) {
        ContactArchiveManager.getInstance().setSelectedArchive(contactArchive)
        adapter.notifyDataSetChanged()
    }
}
