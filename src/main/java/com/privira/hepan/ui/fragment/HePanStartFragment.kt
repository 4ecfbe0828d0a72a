/*
 * Drives the 合盘 start screen: two people, a relation, then a pay check before the report opens.
 * initView ties each picker to a cache key and builds one radio button per relation, and initData
 * loads the paid records and the price. Picked people live in CacheHelper under the two keys, and
 * startHePan reads them from there, not from the views. A pair already paid for goes straight to
 * HePanResultActivity; otherwise a dialog starts a Play purchase whose success reloads the records
 * and opens the report.
 */
package com.privira.hepan.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.fragment.app.viewModels
import billing.gm.GoogleBillingCallback
import cache.CacheHelper
import com.android.billingclient.api.Purchase
import com.lxj.xpopup.XPopup
import com.privira.hepan.R
import com.privira.hepan.databinding.FragmentHepanStartBinding
import com.privira.hepan.ui.activity.HePanResultActivity
import com.privira.hepan.ui.dialog.HepanPayDetailPayDialog
import com.privira.hepan.view.HePanArchiveSelectView
import com.privira.hepan.viewmodel.HePanStartViewModel
import com.talvavan.pay.bean.GmProductDetails
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.util.ArchiveIntentHelper
import config.ViewModelConfig
import app.util.ToastUtils
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import java.util.Calendar
import java.util.TimeZone

/**
 * The 合盘's start (HePanStartActivity): the two people picked from the archives, their relation, and 开始合盘,
 * which opens the result when the pair's record is paid and the pay dialog when not.
 */
class HePanStartFragment : BaseFastFragment<FragmentHepanStartBinding>() {
    private val viewModel by viewModels<HePanStartViewModel>()
    /**
     * Stays null until the fetchPrice callback runs, so a dialog opened before then is handed a
     * null price.
     */
    private var price: String? = null

    override fun createViewBinding(): FragmentHepanStartBinding = FragmentHepanStartBinding.inflate(layoutInflater)

    override fun getViewModelConfig(): ViewModelConfig = ViewModelConfig(viewModel)

    override fun initView() {
        bindArchive(viewBinding.archiveYour, KEY_YOUR, R.string.hepan_select_archive_your)
        bindArchive(viewBinding.archiveOther, KEY_OTHER, R.string.hepan_select_archive_other)
        HePanRelation.values().forEach { relation ->
            viewBinding.rgRelation.addView(RadioButton(requireContext()).apply {
                // Button ids are ordinal + 1, so they start at 1, e.g. ordinal 0 gets id 1;
                // selectedRelation subtracts the 1 to get the enum back.
                id = relation.ordinal + 1
                text = relation.relationName
            })
        }
        // COUPLE is checked by default through the same ordinal + 1 id.
        viewBinding.rgRelation.check(HePanRelation.COUPLE.ordinal + 1)
        viewBinding.tvStartHePan.setOnClickListener { startHePan() }
    }

    override fun initData() {
        // Loads the records that isPaidForRecord later consults; the price is stored whenever its
        // callback runs.
        viewModel.initPaidRecords(requireContext())
        viewModel.fetchPrice { price = it }
    }

    /**
     * Restores a person cached earlier under key, so a choice outlives the screen, and on tap
     * opens the archive picker. A result without an archive, or holding another type, leaves both
     * cache and view unchanged.
     */
    private fun bindArchive(view: HePanArchiveSelectView, key: String, emptyTip: Int) {
        view.setEmptyTip(getString(emptyTip))
        (CacheHelper.get(key) as? ElrevanContact)?.let { view.setArchiveInfo(it) }
        view.clickAddOrChangeCallback = {
            ArchiveIntentHelper.goArchiveAddOrSelect(_mActivity, fromType = "select") { data ->
                (data?.getSerializableExtra("archive") as? ContactArchive)?.let { archive ->
                    val contact = toContact(archive)
                    // Caching matters because startHePan reads both people from the cache, not
                    // from the view.
                    CacheHelper.put(key, contact)
                    view.setArchiveInfo(contact)
                }
            }
        }
    }

    /**
     * The zone value is the device's offset at the birth instant in whole hours, truncated by
     * integer division: +5:30 (19,800,000 ms) gives 5, and -3:30 gives -3.
     */
    private fun toContact(archive: ContactArchive): ElrevanContact {
        val birthday = Calendar.getInstance().apply { timeInMillis = archive.birthday }
        val timeZoneDiff = TimeZone.getDefault().getOffset(archive.birthday) / 3_600_000
        return ElrevanContact.newElrevanContact(archive.name, archive.gender, birthday, true, 0, timeZoneDiff, ArrayList(), archive.remarks)
    }

    /**
     * If nothing is checked the id is -1, giving index -2, which is outside the array, so COUPLE
     * is used.
     */
    private fun selectedRelation(): HePanRelation =
        HePanRelation.values().getOrElse(viewBinding.rgRelation.checkedRadioButtonId - 1) { HePanRelation.COUPLE }

    private fun startHePan() {
        val contactYour = CacheHelper.get(KEY_YOUR) as? ElrevanContact
        val contactOther = CacheHelper.get(KEY_OTHER) as? ElrevanContact
        // Both people must be picked before any pay check or purchase starts.
        if (contactYour == null || contactOther == null) {
            ToastUtils.showToast(getString(R.string.hepan_start_need_archives))
            return
        }
        val relation = selectedRelation()
        // A pair already paid for skips the dialog entirely.
        if (viewModel.isPaidForRecord(contactYour, contactOther, relation.flag)) {
            openResult(contactYour, contactOther, relation)
            return
        }
        // The lambda runs from the dialog and starts the purchase for this pair and relation.
        val dialog = HepanPayDetailPayDialog(requireContext(), relation.ordinal) {
            viewModel.goPayHePan(_mActivity, contactYour, contactOther, relation.flag, object : GoogleBillingCallback {
                override fun onPaySuccess(orderId: String?, purchase: Purchase?, productDetails: GmProductDetails?) {
                    viewModel.updatePayChecked(true)
                    // The records are reloaded so that a later tap on the same pair can find it
                    // paid without the dialog.
                    viewModel.initPaidRecords(_mActivity)
                    openResult(contactYour, contactOther, relation)
                }

                // A failed payment ends like a cancel: the same flag update and the same unpaid
                // toast.
                override fun onPayFail(message: String?) = onCancel()

                override fun onCancel() {
                    viewModel.updatePayChecked(true)
                    ToastUtils.showToast(getString(R.string.hepan_pay_unpaid))
                }
            }, arguments?.getString("userId").orEmpty())
        }
        dialog.price = price
        XPopup.Builder(requireContext()).asCustom(dialog).show()
    }

    /**
     * Both people go as Serializable extras and the relation by its display name, not its flag;
     * the receiving screen has to read these same three keys.
     */
    private fun openResult(contactYour: ElrevanContact, contactOther: ElrevanContact, relation: HePanRelation) {
        val bundle = Bundle()
        bundle.putSerializable("contactYour", contactYour)
        bundle.putSerializable("contactOther", contactOther)
        bundle.putString("relation", relation.relationName)
        startActivity(Intent(requireContext(), HePanResultActivity::class.java).putExtras(bundle))
    }

    companion object {
        /**
         * Cache keys shared by bindArchive, which writes them, and startHePan, which reads them.
         */
        private const val KEY_YOUR = "hepan_contact_your"
        private const val KEY_OTHER = "hepan_contact_other"
    }
}
