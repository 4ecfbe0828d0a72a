/*
 * Binds relation archives, with each row hosting a Compose RelationArchiveCard inside a
 * FrameLayout, and keeps its own manage-mode selection in the same way as the contact list.
 * Outside manage mode, a row click passes the archive to onClickArchive. In manage mode, a row
 * click toggles the archive in the selection list, matched by recordId. Mode changes, clearing and
 * reloading reset the selection and redraw every row.
 */
package app.archive2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import binder.ItemBinder
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.RelationArchive
import oms.mmc.fast.multitype.RViewHolder
import ui.RelationArchiveCard

class RelationArchiveAdapter(private val context: Context, private val onClickArchive: (RelationArchive) -> Unit) : ItemBinder<RelationArchive>() {
    /**
     * Archives picked in manage mode; getItems returns this live list.
     */
    private val items = ArrayList<RelationArchive>()
    private var isManagerMode = false

    // region manager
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

    fun clearItems() {
        items.clear()
        adapter.notifyDataSetChanged()
    }

    fun getItems() = items

    fun reloadItems() {
        items.clear()
        // Selects every RelationArchive row now shown.
        adapter.items.forEach { if (it is RelationArchive) items.add(it) }
        adapter.notifyDataSetChanged()
    }

    private fun removeArchive(contactArchive: RelationArchive) {
        var found: RelationArchive? = null
        items.forEach {
            // found keeps the last match, so only that entry is removed.
            if (it.recordId == contactArchive.recordId) found = it
        }
        found?.let { items.remove(it) }
    }

    private fun isExistArchive(contactArchive: RelationArchive): Boolean {
        items.forEach {
            if (it.recordId == contactArchive.recordId) return true
        }
        return false
    }

    private fun onMangerClick(item: RelationArchive, ivManagerStatus: ImageView, view: View) {
        // Only the icon changes here; the adapter is not notified.
        if (isExistArchive(item)) {
            ivManagerStatus.setImageResource(R.drawable.archive_list_manager_normal)
            removeArchive(item)
        } else {
            ivManagerStatus.setImageResource(R.drawable.archive_list_manager_selected)
            items.add(item)
        }
    }

    /**
     * The view argument is not used; only the archive is passed on.
     */
    private fun onItemClick(item: RelationArchive, view: View) {
        onClickArchive(item)
    }
    // endregion

    override fun getLayoutId(): Int = R.layout.item_relation_archvie_list_archive

    @SuppressLint("NotifyDataSetChanged")
    override fun bind(holder: RViewHolder, archive: RelationArchive) {
        val ivManagerStatus = holder.getView<View>(R.id.ArchiveListItemIvManagerStatus) as ImageView
        val flContentView = holder.getView<View>(R.id.ArchiveListItemFlContent) as FrameLayout
        // Rows are recycled, so the previous card is removed before a new one is added; without
        // this, each rebind would stack another card.
        flContentView.removeAllViews()
        // A new ComposeView is built on every bind, using the binder's context rather than the
        // parent view's.
        val composeView = ComposeView(context).apply {
            setContent {
                RelationArchiveCard(
                    modifier = Modifier.fillMaxWidth(),
                    relationArchive = archive
                )
            }
        }
        // Full width, with the height wrapping the card's content.
        flContentView.addView(composeView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        // Both branches replace the row listener, so a tap always matches the current mode.
        if (isManagerMode) {
            ivManagerStatus.visibility = View.VISIBLE
            if (isExistArchive(archive)) {
                ivManagerStatus.setImageResource(R.drawable.archive_list_manager_selected)
            } else {
                ivManagerStatus.setImageResource(R.drawable.archive_list_manager_normal)
            }
            holder.itemView.setOnClickListener {
                onMangerClick(archive, ivManagerStatus, it)
            }
        } else {
            ivManagerStatus.visibility = View.GONE
            holder.itemView.setOnClickListener {
                onItemClick(archive, it)
            }
        }
    }

}
