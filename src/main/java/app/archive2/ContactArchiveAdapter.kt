/*
 * Binds one contact archive per row, filling in the name, gender, shengXiao image, solar and lunar
 * birth text and four two-character stem-branch cells, and switches each row between two click
 * modes. Outside manage mode, the selected-status text makes the archive the default, the remark
 * text passes the item and its position to editExtraFunc, and the rest of the row calls the home
 * service's launchHome. In manage mode, the whole row toggles the archive in the inherited
 * selection list. Which row shows as the default is read from ContactArchiveManager on each bind.
 */
package app.archive2

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import app.ganzhi.getGanzhiColor
import app.archive.ContactArchiveManager
import app.resource.SpanUtils
import calendar.CalendarHelper
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.fast.multitype.RViewHolder
import service.hub.ServiceHub

class ContactArchiveAdapter(context: Context, private val editExtraFunc: (ContactArchive, Int) -> Unit) : ArchiveSelectionAdapter(context) {
    /**
     * Kept here because the base class holds the constructor's context in a private field that
     * this subclass cannot reach.
     */
    private val context2: Context = context
    private fun buildGanZhiSpannable(gan: String): SpannableString {
        // Takes the first two characters and stacks them on two lines, each coloured by
        // its five-element colour. For "AB" the text is "A\nB": span 0..1 colours A and span 2..3 colours B,
        // skipping the newline at index 1. Inputs shorter than two characters give empty text.
        // Characters past the second are dropped.
        return if (gan.length > 1) {
            val gan1 = gan[0].toString()
            val gan2 = gan[1].toString()
            val c1Color = getGanzhiColor(gan1).toArgb()
            val c2Color = getGanzhiColor(gan2).toArgb()
            SpannableString("$gan1\n$gan2").apply {
                setSpan(
                    ForegroundColorSpan(c1Color),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(c2Color),
                    2,
                    3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            SpannableString("")
        }
    }

    private fun onMangerClick(item: ContactArchive, ivManagerStatus: ImageView, view: View) {
        // Toggles the tick icon and the archive's place in the selection list; only this icon
        // changes, with no adapter refresh and no onArchiveCountChanged call.
        if (isExistArchive(item)) {
            ivManagerStatus.setImageResource(R.drawable.archive_list_manager_normal)
            removeArchive(item)
        } else {
            ivManagerStatus.setImageResource(R.drawable.archive_list_manager_selected)
            getItemList().add(item)
        }
    }

    private fun onItemClick(
        tvSelectedStatus: TextView,
        item: ContactArchive,
        tvExtraContent: TextView,
        holder: RViewHolder,
        view: View
    ) {
        // When a row is rebound in manage mode, listeners that an earlier bind set on the status
        // and remark views are not removed, so this guard keeps them inert.
        if (isManagerMode()) return
        // One listener serves both views, so the view that was clicked picks the action.
        if (view == tvSelectedStatus) {
            // setDefaultArchive stores the choice in ContactArchiveManager and redraws every row,
            // so the old default's label returns to normal on rebind.
            setDefaultArchive(item)
            onArchiveCountChanged?.invoke()
        } else if (view == tvExtraContent) {
            // adapterPosition is read at click time, so it follows moves made since bind; it is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            editExtraFunc(item, holder.adapterPosition)
        }
    }

    private fun onDetailClick(item: ContactArchive, view: View) {
        ServiceHub.getInstance().homeService?.launchHome(context2, item)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(holder: RViewHolder, item: ContactArchive) {
        // Views are looked up by id on each bind; each cast throws ClassCastException if the
        // layout uses a different view type.
        val ivManagerStatus = holder.getView<View>(R.id.ArchiveListItemIvManagerStatus) as ImageView
        val tvName = holder.getView<View>(R.id.ArchiveListItemTvName) as TextView
        val tvGender = holder.getView<View>(R.id.ArchiveListItemTvGender) as TextView
        val ivShengXiao = holder.getView<View>(R.id.ArchiveListItemIvShengXiao) as ImageView
        val tvSolarBirth = holder.getView<View>(R.id.ArchiveListItemTvSolarBirth) as TextView
        val tvLunarBirth = holder.getView<View>(R.id.ArchiveListItemTvLunarBirth) as TextView
        val tvSelectedStatus = holder.getView<View>(R.id.ArchiveListItemTvSelectedStatus) as TextView
        val tvExtraTip = holder.getView<View>(R.id.ArchiveListItemTvExtraTip) as TextView
        val tvExtraContent = holder.getView<View>(R.id.ArchiveListItemTvExtraContent) as TextView
        val tvExampleFlag = holder.getView<View>(R.id.ArchiveListItemTvExampleFlag) as TextView
        val tvArchiveYear = holder.getView<View>(R.id.ArchiveListItemTvBaZiYear) as TextView
        val tvArchiveMonth = holder.getView<View>(R.id.ArchiveListItemTvBaZiMonth) as TextView
        val tvArchiveDay = holder.getView<View>(R.id.ArchiveListItemTvBaZiDay) as TextView
        val tvArchiveHour = holder.getView<View>(R.id.ArchiveListItemTvBaZiHour) as TextView
        val ivRealimetimeFlag = holder.getView<View>(R.id.ArchiveListItemIvRealTimeFlag) as ImageView
        tvName.text = item.name
        tvSolarBirth.text = SpanUtils.getStringRes(R.string.archive_list_item_title_solar) + item.getSolarBirthStr()
        tvLunarBirth.text = SpanUtils.getStringRes(R.string.archive_list_item_title_lunar) + item.getLunarBirthStr()
        tvExtraContent.text = item.remarks
        tvGender.text =
            if (item.isMale) SpanUtils.getStringRes(R.string.archive_input_tip_male) else SpanUtils.getStringRes(R.string.archive_input_tip_female)
        ivShengXiao.setImageResource(CalendarHelper.shengXiaoRes(item.birthday))
        // Order matters: the i-th comma-separated part of archiveBaZiGanZhi goes to the i-th cell,
        // in the order year, month, day, hour.
        val tvArchiveGanZhiList: MutableList<TextView> = ArrayList()
        tvArchiveGanZhiList.add(tvArchiveYear)
        tvArchiveGanZhiList.add(tvArchiveMonth)
        tvArchiveGanZhiList.add(tvArchiveDay)
        tvArchiveGanZhiList.add(tvArchiveHour)
        val archiveBaZiGanZhi = item.archiveBaZiGanZhi
        // For "AB,CD,EF,GH", the year cell shows A over B, the month cell C over D, and so on; an
        // empty string leaves all four cells untouched.
        if (archiveBaZiGanZhi.isNotEmpty()) {
            val ganZhiArray = archiveBaZiGanZhi.split(",")
            for (i in ganZhiArray.indices) {
                val tv = tvArchiveGanZhiList[i]
                val gan = ganZhiArray[i]
                tv.text = buildGanZhiSpannable(gan)
            }
        }
        // Example archives hide the remark and its tip, so their remark can't be clicked for
        // editing.
        if (item.isExample()) {
            tvExampleFlag.visibility = View.VISIBLE
            tvExtraContent.visibility = View.GONE
            tvExtraTip.visibility = View.GONE
        } else {
            tvExampleFlag.visibility = View.GONE
            tvExtraContent.visibility = View.VISIBLE
            tvExtraTip.visibility = View.VISIBLE
        }
        // The real-time flag shows for any non-empty appRealTimeValue.
        if (item.appRealTimeValue.isNullOrEmpty()) {
            ivRealimetimeFlag.visibility = View.GONE
        } else {
            ivRealimetimeFlag.visibility = View.VISIBLE
        }
        // A disabled view does not fire its click listener, so the current default's label can't
        // be picked again.
        if (ContactArchiveManager.getInstance().isSelectedArchive(item)) {
            tvSelectedStatus.isEnabled = false
            tvSelectedStatus.text = SpanUtils.getStringRes(R.string.archive_list_item_selected)
        } else {
            tvSelectedStatus.isEnabled = true
            tvSelectedStatus.text = SpanUtils.getStringRes(R.string.archive_list_item_normal)
        }
        // Both branches set itemView's listener, so a recycled row never keeps the other mode's
        // row action.
        if (isManagerMode()) {
            ivManagerStatus.visibility = View.VISIBLE
            if (isExistArchive(item)) {
                ivManagerStatus.setImageResource(R.drawable.archive_list_manager_selected)
            } else {
                ivManagerStatus.setImageResource(R.drawable.archive_list_manager_normal)
            }
            holder.itemView.setOnClickListener { view -> onMangerClick(item, ivManagerStatus, view) }
        } else {
            ivManagerStatus.visibility = View.GONE
            val listener = View.OnClickListener { view -> onItemClick(tvSelectedStatus, item, tvExtraContent, holder, view) }
            tvSelectedStatus.setOnClickListener(listener)
            tvExtraContent.setOnClickListener(listener)
            // Clicks on the status and remark views go to their own listener and do not reach this
            // row listener.
            holder.itemView.setOnClickListener { view -> onDetailClick(item, view) }
        }
    }

    override fun getLayoutId(): Int = R.layout.item_archvie_list_archive
}
