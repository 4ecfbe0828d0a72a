/*
 * Bottom sheet for choosing a question category, and also a status for users whose community
 * identity is 1. Both RecyclerViews use the same kind of item binder. Each binder reports the
 * previous and new selected positions, which the dialog keeps in categoryPosition and
 * selectedStatus. The confirm button closes the sheet and passes both values to callback; for
 * other identities the status is null. showNow will not open the sheet when the category list is
 * empty.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean
import com.velviria.bountycommunity.question.adapter.BountyCategoryItemBinder
import com.velviria.bountycommunity.utils.CommunityPrefs
import app.resource.dpToPxInt
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter

class BountyQuestionCategoryDialog(
    context: Context,
    private var categoryPosition: Int,
    var list: List<BountyQuestionAskCategoryBean>,
    var callback: (Int?, Int?) -> Unit
) : BottomPopupView(context) {

    /**
     * Starting highlighted row for the status list. It is only passed to the binder and never
     * changed here.
     */
    private var statusPosition = 0
    /**
     * Status row the user picks. It starts at 0, so confirming without a tap reports the first
     * status.
     */
    private var selectedStatus = 0

    override fun onCreate() {
        super.onCreate()
        val tvBountyCategoryBtn = findViewById<TextView>(R.id.tvBountyCategoryBtn)
        val rvBountyCategory = findViewById<RecyclerView>(R.id.vBountyCategoryRv)
        val vBountyCategoryStatusGroup = findViewById<Group>(R.id.vBountyCategoryStatusGroup)
        val vBountyCategoryStatusRv = findViewById<RecyclerView>(R.id.vBountyCategoryStatusRv)
        tvBountyCategoryBtn.setOnClickLambda {
            dismiss()
            // The identity is read again at click time instead of reusing the value checked in
            // onCreate.
            if (CommunityPrefs.getCurrentCommunityIdentity() == 1) {
                callback.invoke(categoryPosition, selectedStatus)
            } else {
                callback.invoke(categoryPosition, null)
            }
        }
        rvBountyCategory.addItemDecoration(
            ItemDecoration(
                0,
                0,
                "grid_vertical_type",
                4,
                dpToPxInt(15)
            )
        )
        val adapter = RAdapter()
        // The binder starts by highlighting categoryPosition. When the user taps row 2 after row
        // 0, it calls back with (0, 2). Both rows are redrawn so the old highlight clears and the
        // new one appears, and categoryPosition becomes 2.
        adapter.register(BountyQuestionAskCategoryBean::class.java, BountyCategoryItemBinder(categoryPosition) { previousPosition, selectedPosition ->
            adapter.notifyItemChanged(previousPosition)
            adapter.notifyItemChanged(selectedPosition)
            categoryPosition = selectedPosition
        })
        rvBountyCategory.adapter = adapter
        adapter.refreshList(list, null)
        if (CommunityPrefs.getCurrentCommunityIdentity() == 1) {
            vBountyCategoryStatusGroup.isVisible = true
            // The two status entries are built here with ids 0 and 1 in that order. selectedStatus
            // records the row position, not the id, and with this order the two are equal.
            val statusList = ArrayList<BountyQuestionAskCategoryBean>()
            statusList.add(BountyQuestionAskCategoryBean(0, ""))
            statusList.add(BountyQuestionAskCategoryBean(1, ""))
            val statusAdapter = RAdapter()
            statusAdapter.register(BountyQuestionAskCategoryBean::class.java, BountyCategoryItemBinder(statusPosition) { previousPosition, selectedPosition ->
                statusAdapter.notifyItemChanged(previousPosition)
                statusAdapter.notifyItemChanged(selectedPosition)
                selectedStatus = selectedPosition
            })
            vBountyCategoryStatusRv.adapter = statusAdapter
            statusAdapter.refreshList(statusList, null)
        } else {
            vBountyCategoryStatusGroup.isVisible = false
        }
    }

    override fun showNow() {
        // With no categories the sheet never opens, so neither onCreate nor callback is reached.
        if (list.isNullOrEmpty()) return
        super.showNow()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bounty_question_category
    }

}
