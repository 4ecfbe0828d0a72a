/*
 * Shows the lamps that can be lit as a plain list of names and buys the tapped one.
 * LampRepository's load callback fills both a list of LampModel objects and the adapter's names,
 * so a row position picks its lamp. Its match callback scrolls to the lamp named by the id given
 * at creation. A tap builds PayParams for that lamp and hands them to the host's LampEventHandler;
 * nothing happens on a tap if no handler is set.
 */
package com.talvavan.mingdeng.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.lamp.LampRepository
import app.lamp.PaymentHelper
import com.talvavan.mingdeng.MingdengPluginHelper
import com.talvavan.mingdeng.model.GroupLampList
import com.talvavan.mingdeng.model.GroupLampModel
import com.talvavan.mingdeng.model.LampModel
import com.talvavan.pay.model.PayParams
import listener.LampLoadCallback
import listener.LampMatchCallback

/**
 * The lamps one can light (the plug-in's lamp list); the lamp named by [getInstance] is scrolled to. A tap asks the
 * host to pay for that lamp (LampEventHandler.goPay): it is lit only once the pay service says it is paid.
 */
class BuyFragment : Fragment() {
    /**
     * Runs parallel to the adapter's rows: index i here is row i, which is why the click handler
     * reads lamps[position]. Both are rebuilt together in onLampsLoaded.
     */
    private val lamps = ArrayList<LampModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        list.adapter = adapter
        // The list has no header rows, so the ListView position is the index into lamps.
        list.setOnItemClickListener { _, _, position, _ -> buy(lamps[position]) }
        LampRepository.loadLamps(requireActivity(), arguments?.getString(KEY_LAMP_ID), object : LampLoadCallback {
            // Packs are not offered on this page, so group rows and pack matches are ignored.
            override fun onGroupsLoaded(rows: List<GroupLampList>) {}

            override fun onLampsLoaded(loaded: List<LampModel>, rows: List<*>) {
                // The rows' padding lamps have no id and are not offered.
                lamps.clear()
                lamps.addAll(loaded.filter { it.lamp_id != null })
                // Cleared first so that a second load replaces the rows rather than appending to
                // them.
                adapter.clear()
                adapter.addAll(lamps.map { it.name })
            }
        }, object : LampMatchCallback {
            // Once the fragment's view is destroyed, view is null and the loader is told to stop,
            // so late results touch no dead views.
            override fun isCancelled() = view == null

            override fun onPackMatched(pack: GroupLampModel) {}

            override fun onLampMatched(lamp: LampModel) {
                // LampModel has no equals of its own, so only the same instance is found. A lamp
                // filtered out, or any other miss, gives -1, which coerceAtLeast turns into a
                // scroll to the top.
                list.setSelection(lamps.indexOf(lamp).coerceAtLeast(0))
            }
        })
        return list
    }

    private fun buy(lamp: LampModel) {
        val helper = MingdengPluginHelper.getInstance()
        // Every lamp is sold as the first entry of LAMP_PRODUCTS; only the subject below tells the
        // lamps apart.
        val params = PayParams.genPayParams(requireContext(), helper.getAppId(), "mingdeng", null as String?,
            listOf(PayParams.Products(PaymentHelper.LAMP_PRODUCTS[0])))
        params.subject = lamp.name
        // activity is null if the fragment is detached; the handler decides what to do then.
        helper.getLampEventHandle()?.goPay(activity, params, lamp, null)
    }

    companion object {
        private const val KEY_LAMP_ID = "lamp_id"

        @JvmStatic
        fun getInstance(lampId: String?): BuyFragment = BuyFragment().apply {
            arguments = Bundle().apply { putString(KEY_LAMP_ID, lampId) }
        }
    }
}
