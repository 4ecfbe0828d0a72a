/*
 * Binds each contact row in a list by filling in the name, gender, avatar, birthdays and remark,
 * and by showing or hiding the VIP and example tags. In mode 0, each row also shows action buttons
 * that make its contact current and then open a chart page. A contact is made current through
 * saveAndBroadcast, which stores the contact's id in the default shared preferences, sets the
 * contact on UserManager and sends a broadcast. A long press opens a confirm dialog. On confirm, a
 * delete request runs on the io scheduler, and DeleteObserver handles the result on the main
 * thread by removing the row, updating ContactStore and picking a new current contact if one is
 * needed. Binding a row in mode 0 while no contact is current has a side effect: that row's
 * contact becomes current.
 */
package com.talvavan.elrevan.lib.system.holder

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import com.talvavan.elrevan.lib.system.repository.network.NetworkClient
import oms.mmc.fortunetelling.independent.base.ui.dialog.ConfirmDialog
import com.talvavan.elrevan.lib.system.ui.dialog.DialogHelper
import com.talvavan.elrevan.lib.system.utils.AppState
import com.lzy.okgo.model.HttpParams
import com.talvavan.elrevan.lib.system.data.contact.ContactStore
import binder.BaseBindingItem
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import user.UserManager
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ElrevanLayoutItemContactBinding
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import oms.mmc.fortunetelling.independent.elrevan.util.AvatarUtils
import resource.ResourceUtils
import app.resource.TextViewUtils
import org.json.JSONException
import org.json.JSONObject
import com.talvavan.elrevan.lib.system.utils.ContactHelper
import helper.LoadingHelper
import pay.VipChecker

/**
 * Mode 0 shows the action buttons and the bottom layout, and disables the select text on the
 * current contact's row. Any other mode hides both layouts and shows a select layout instead,
 * except on example contacts.
 */
class ContactListItemBinder(
    private val activity: Activity,
    private val mode: Int
) : BaseBindingItem<ElrevanContact, ElrevanLayoutItemContactBinding>() {

    /**
     * This is read each time the select text is tapped, so it can be set after rows are bound.
     * While it is null, those taps do nothing.
     */
    var contactSelectListener: ((ElrevanContact) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.elrevan_layout_item_contact
    }

    /**
     * The ids are compared before saving because saveAndBroadcast replaces the current contact.
     * Only when the ids differed is the whole adapter refreshed, so the old and new rows redraw
     * their select state. The !! requires a current contact to exist already.
     */
    private fun selectAndOpen(elrevanContact: ElrevanContact, panId: String) {
        val result = UserManager.getInstance().getCurrentContact()!!.id != elrevanContact.id
        saveAndBroadcast(elrevanContact)
        if (result) {
            adapter.notifyDataSetChanged()
        }
        ContactHelper.launch(activity, panId, true)
    }

    /**
     * The broadcast is sent only after the preference and UserManager have both been updated.
     */
    fun saveAndBroadcast(elrevanContact: ElrevanContact) {
        val defaultSharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(activity)
        defaultSharedPreferences.edit().putString("main_yuncheng_person_ids", elrevanContact.id)
            .apply()

        UserManager.getInstance().setCurrentContact(elrevanContact)
        val intent = Intent()
        intent.action = "mmc.talvavan.elrevan.action.click"
        intent.putExtra("talvavan_elrevan_load_subs", true)
        activity.sendBroadcast(intent)
    }

    private fun showDeleteDialog(elrevanContact: ElrevanContact) {
        DialogHelper.showConfirmDialog(activity, object : ConfirmDialog.ClickListener {
            override fun onConfirm() {
                // The contact's digest is the only parameter of the delete request.
                val httpParams = HttpParams()
                httpParams.put(
                    "contact_digest",
                    elrevanContact.contact_digest,
                    *booleanArrayOf()
                )
                val disposable = NetworkClient.getInstance().deleteContact(
                    this@ContactListItemBinder,
                    httpParams
                ).subscribeOn(Schedulers.io())

                // observeOn comes before the loading transformer, so both the transformer and
                // DeleteObserver run on the main thread, where DeleteObserver touches the adapter.
                val compose = disposable
                    .doOnSubscribe { }.observeOn(AndroidSchedulers.mainThread())
                    .compose(LoadingHelper.with(activity).loadingTransformer(8))
                compose.subscribe(DeleteObserver(this@ContactListItemBinder, elrevanContact))
            }

            // On cancel, no request is sent and the list is left unchanged.
            override fun onCancel() {

            }
        })
    }

    override fun onBindViewHolder(
        binding: ElrevanLayoutItemContactBinding?,
        item: ElrevanContact,
        holder: RViewHolder
    ) {
        // The labeled run lets the mode-0 branch return early from binding while still reaching
        // the long-click setup that follows the block.
        if (binding != null) run bind@{
            binding.setContact(item)

            // A row whose id matches this constant gets the example tag and never the VIP icon,
            // whatever its VIP status.
            if ("ELREVAN_EXAMPLE_CONATCT_ID" == item.id) {
                binding.ContactItemExampleTag.visibility = View.VISIBLE
                binding.ContactItemIvVip.visibility = View.GONE
            } else {
                binding.ContactItemExampleTag.visibility = View.GONE

                if (VipChecker.getInstance().isVip(item)) {
                    binding.ContactItemIvVip.visibility = View.VISIBLE
                } else {
                    binding.ContactItemIvVip.visibility = View.GONE
                }
            }

            binding.ContactItemTvName.text = item.name

            // Only a gender of 1 counts as male. Any other value, including 0, gets the female
            // text and drawables.
            if (item.gender == 1) {
                binding.ContactItemTvGender.setText(R.string.elrevan_plug_male)
                binding.ContactItemIvAvatar.setImageResource(R.drawable.contact_list_avatar_male)
                binding.ContactItemIvGender.setImageResource(R.drawable.contact_list_gender_tip_male)
            } else {
                binding.ContactItemTvGender.setText(R.string.elrevan_plug_famale)
                binding.ContactItemIvAvatar.setImageResource(R.drawable.contact_list_avatar_female)
                binding.ContactItemIvGender.setImageResource(R.drawable.contact_list_gender_tip_female)
            }

            // A stored bitmap replaces the gender default set just above. When none is found, the
            // default stays.
            val avatar = AvatarUtils.getAvatar(activity, item.contact_digest)
            if (avatar != null) {
                binding.ContactItemIvAvatar.setImageBitmap(avatar)
            }

            binding.ContactItemTvSolar.text = item.getBirthdaySolarString(activity)
            binding.ContactItemTvLunar.text = item.getBirthdayLunarString(activity)

            if (mode == 0) {
                // Without a current contact, this item becomes the current one and the rest is skipped
                if (UserManager.getInstance().getCurrentContact() == null) {
                    saveAndBroadcast(item)
                    // After this return, the row's remark, select state, layouts and click
                    // handlers are not set in this pass, but the long-click delete is still
                    // attached.
                    return@bind
                }

                // For example, if the current id is "a", the row with id "a" gets a disabled
                // select text and every other row stays enabled.
                binding.ContactItemTvSelected.isEnabled =
                    UserManager.getInstance().getCurrentContact()?.id != item.id

                binding.ContactItemLayoutActions.visibility = View.VISIBLE
                binding.ContactItemLayoutBottom.visibility = View.VISIBLE
            } else {
                if (item.isExample) {
                    binding.ContactItemSelectLayout.visibility = View.GONE
                } else {
                    binding.ContactItemSelectLayout.visibility = View.VISIBLE

                }


                binding.ContactItemLayoutActions.visibility = View.GONE
                binding.ContactItemLayoutBottom.visibility = View.GONE
                // Every row is enabled here, because selection goes through contactSelectListener
                // rather than through a comparison with the current contact.
                binding.ContactItemTvSelected.isEnabled = true

                binding.ContactItemTvSelected.setText(R.string.elrevan_contact_list_select)
            }

            // A null or empty remark is formatted with an empty string, so the label still shows
            // and no text remains from a recycled row.
            if (!TextUtils.isEmpty(item.remarks)) {
                binding.ContactItemTvRemark.text = String.format(
                    ResourceUtils.getString(R.string.elrevan_person_remark_format),
                    item.remarks
                )
            } else {
                binding.ContactItemTvRemark.text =
                    String.format(ResourceUtils.getString(R.string.elrevan_person_remark_format), "")
            }

            TextViewUtils.setOnClick(binding.ContactItemTvSelected) {
                contactSelectListener?.invoke(item)

            }
            //命盘
            TextViewUtils.setOnClick(binding.ContactItemTvMingPan) {
                // Each action makes this row's contact current and then launches ContactHelper
                // with a different pan key and the flag true.
                selectAndOpen(item, ContactHelper.mingPanKey())
            }
            //紫微分析
            TextViewUtils.setOnClick(binding.ContactItemTvAnalysis) {
                selectAndOpen(item, "mingpan_zi_shen")
            }
            //大运流年
            TextViewUtils.setOnClick(binding.ContactItemTvLiuNian) {
                selectAndOpen(item, ContactHelper.liuNianKey())
            }
            //八字排盘
            TextViewUtils.setOnClick(binding.ContactItemTvBzPaiPan) {
                selectAndOpen(item, "bazi")
            }
            //八字分析
            TextViewUtils.setOnClick(binding.ContactItemTvBzAnalysis) {
                selectAndOpen(item, "bazi_analysis")
            }
            //流月运势
            TextViewUtils.setOnClick(binding.ContactItemTvLiuYueYunShi) {
                selectAndOpen(item, ContactHelper.liuYueYunShiKey())
            }
        }

        // This is set outside the run block, so a long press deletes even when binding is null or
        // the mode-0 early return has fired.
        holder.itemView.setOnLongClickListener {
            showDeleteDialog(item)
            true
        }
    }

    /**
     * Returns true only when the first item is a ElrevanContact and was made current. Returns false
     * for an empty list.
     */
    fun selectFirstItem(): Boolean {
        // Only index 0 is checked, so a non-contact first item returns false even when contacts
        // follow it.
        this.let {
            if (it.adapterItems.isNotEmpty() && it.adapterItems[0] is ElrevanContact) {
                saveAndBroadcast(it.adapterItems[0] as ElrevanContact)
                return true
            }
        }
        return false
    }

    /**
     * DeleteObserver holds the binder and the contact being deleted, and it receives the raw JSON
     * response string.
     */
    private class DeleteObserver(
        private val binder: ContactListItemBinder,
        private val contact: ElrevanContact
    ) : Observer<String> {

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(result: String) {
            try {
                val jsonObject = JSONObject(result)
                // Only a positive "deleted" count changes anything. A count of 0 does nothing, and
                // a missing key or non-JSON text throws a JSONException that is caught and
                // printed, leaving the list as it was.
                if (jsonObject.getInt("deleted") > 0) {
                    // The row is removed only when the items are an ArrayList. Otherwise the
                    // adapter is still notified, but the row stays.
                    if (binder.adapterItems is java.util.ArrayList<*>) {
                        (binder.adapterItems as java.util.ArrayList<Any>).remove(contact)
                    }
                    binder.adapter.notifyDataSetChanged()
                    // The contact is removed from ContactStore as well as from the adapter.
                    ContactStore.getInstance().remove(contact)
                    val current = UserManager.getInstance().getCurrentContact()
                    if (current == null || current.id == contact.id) {
                        // With no current contact, or when the current one was deleted, the first
                        // remaining item is picked. If none is left in mode 0, the empty state is
                        // recorded, the default pan opens without a contact and this activity closes.
                        val hasSet = binder.selectFirstItem()
                        // Outside mode 0, an empty list does nothing further and the activity
                        // stays open.
                        if (!hasSet && binder.mode == 0) {
                            AppState.getInstance().setContactsEmpty(true)
                            ContactHelper.launch(
                                binder.activity,
                                ContactHelper.defaultPanKey(),
                                false
                            )
                            binder.activity.finish()
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onError(e: Throwable) {

        }

        override fun onComplete() {

        }
    }
}
