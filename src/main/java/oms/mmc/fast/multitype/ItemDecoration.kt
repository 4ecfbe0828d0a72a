package oms.mmc.fast.multitype

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a list: [space] between items and edge margins around them. The type is
 * "linear_vertical_type", "linear_horizontal_type" or "grid_vertical_type".
 */
class ItemDecoration private constructor(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val type: String,
    private val spanCount: Int,
    private val space: Int
) : RecyclerView.ItemDecoration() {

    /** A linear list with the given outer margins. */
    constructor(left: Int, top: Int, right: Int, bottom: Int, type: String, space: Int) :
        this(left, top, right, bottom, type, 1, space)

    /** A grid of [spanCount] columns with [edgeHorizontal]/[edgeVertical] outer margins. */
    constructor(edgeHorizontal: Int, edgeVertical: Int, type: String, spanCount: Int, space: Int) :
        this(edgeHorizontal, edgeVertical, edgeHorizontal, edgeVertical, type, spanCount, space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val first = position == 0
        val last = position == count - 1
        when (type) {
            "linear_horizontal_type" -> outRect.set(if (first) left else space, top, if (last) right else 0, bottom)
            "grid_vertical_type" -> {
                val column = position % spanCount
                // Each cell gets the same share of the row's spacing, so all columns are equally wide.
                val share = (left + right + (spanCount - 1) * space) / spanCount
                val cellLeft = left + column * (space - share)
                val lastRow = position / spanCount == (count - 1) / spanCount
                outRect.set(cellLeft, if (position < spanCount) top else space, share - cellLeft, if (lastRow) bottom else 0)
            }
            else -> outRect.set(left, if (first) top else space, right, if (last) bottom else 0)
        }
    }
}
