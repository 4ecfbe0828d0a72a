/*
 * Exposes the HePan feature as a HePanService behind an ARouter route. It caches the paid records
 * loaded by the repository, reports to AppState whether any exist, and opens the start or result
 * screens. refreshHePanList fills the records list that goHePanResult later searches, so a result
 * opens only for an id from the latest load. Screen data is passed in Intent extras under keys the
 * receiving fragment reads back.
 */
package com.privira.hepan.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvavan.elrevan.lib.system.utils.AppState
import com.privira.hepan.bean.HePanRecordModel
import com.wz.platform.archive.bean.HePanRelation
import com.privira.hepan.ui.activity.HePanResultActivity
import com.privira.hepan.ui.activity.HePanStartActivity
import repository.HePanRepository
import service.HePanService

@Route(path = "/hepan/main")
class HePanServiceImpl : HePanService {
    /**
     * Shared between the load callback and goHePanResult; each refresh replaces its contents
     * rather than merging.
     */
    private val records: ArrayList<HePanRecordModel> = ArrayList()
    override fun init(context: Context?) {
    }

    override fun refreshHePanList(context: Context) {
        HePanRepository.loadPaidRecords(context) {
            records.clear()
            records.addAll(it)
            // An empty load turns the AppState flag off, so an earlier true value does not remain.
            if (records.isEmpty()) {
                AppState.getInstance().setHasHePanRecords(false)
            } else {
                AppState.getInstance().setHasHePanRecords(true)
            }
        }
    }

    override fun goHePanResult(context: Context, recordId: String) {
        // An unknown id, or a list not yet loaded, gives null here and no screen starts.
        records.find { it.id == recordId }?.let { record ->
            HePanRecordModel.dispatchContacts(record) { contactYour, contactOther, relation ->
                //转化relation
                val relationName = HePanRelation.fromFlag(relation).relationName
                /**
                 * The flag was turned into its display name, e.g. "spouse" becomes
                 * SPOUSE.relationName; unmatched flags fall back to COUPLE.
                 */
                val intent = Intent(context, HePanResultActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("contactYour", contactYour)
                bundle.putSerializable("contactOther", contactOther)
                bundle.putString("relation", relationName)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    override fun openHePanStart(context: Context) {
        val intent = Intent(context, HePanStartActivity::class.java)
        context.startActivity(intent)
    }

    override fun openStartWithUser(context: Context, userId: String) {
        val intent = Intent(context, HePanStartActivity::class.java)
        val bundle = Bundle()
        bundle.putString("userId", userId)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
