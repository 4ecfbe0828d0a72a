/*
 * Lists the lamps the user has lit as "name  buy_time" rows. refreshData asks LampApi for them,
 * parses the "content" JSON array of the response body into MyLampModel with Gson, and replaces
 * the adapter's rows. The adapter lives only from onCreateView to onDestroyView, so a response
 * that arrives after that is dropped.
 */
package com.talvavan.mingdeng.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.lamp.LampApi
import callback.RequestCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvavan.mingdeng.model.MyLampModel
import net.sydalor.CallbackResult
import org.json.JSONObject

/** The lamps the user (signed out: this install) has lit, from the plug-in's server; [refreshData] loads them again. */
class MyFragment : Fragment() {
    private var adapter: ArrayAdapter<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1).also { list.adapter = it }
        refreshData()
        return list
    }

    fun refreshData() {
        // A detached fragment has no context, so no request is sent.
        val context = context ?: return
        LampApi.fetchUserList(context, object : RequestCallback() {
            override fun onSuccess(response: CallbackResult<String>) {
                // Null once the view is destroyed, so a late answer updates nothing.
                val shown = adapter ?: return
                try {
                    val content = JSONObject(response.body).getString("content")
                    val lit: List<MyLampModel> = Gson().fromJson(content, object : TypeToken<List<MyLampModel>>() {}.type)
                    shown.clear()
                    shown.addAll(lit.map { "${it.name}  ${it.buy_time}" })
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }
}
