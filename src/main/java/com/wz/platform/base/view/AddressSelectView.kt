/*
 * Builds its views in code: a path text on top and a scrolling list of tappable names below.
 * chosen holds the picks so far, from zero to two of them, and picks the JSON level that names()
 * lists. showLevel rebuilds the list from it. A third pick reports province, city and district
 * with a null street.
 */
package com.wz.platform.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.wz.platform.base.R

/**
 * The address picker: the province, then its city, then its district (res/raw/address_regions.json); the path chosen so
 * far stands above the list and a tap on it goes back a level. The district (with no street data, also when streets are
 * asked for) finishes the pick.
 */
class AddressSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Parsed at construction. The JSON is an object of provinces, each an object of cities, each
     * city an array of district names.
     */
    private val regions: JsonObject = resources.openRawResource(R.raw.address_regions).reader().use { JsonParser.parseReader(it).asJsonObject }
    private val chosen = ArrayList<String>()
    private val pathView = TextView(context)
    private val listView = LinearLayout(context)
    private var needStreet = true
    private var finishCallback: ((String?, String?, String?, String?) -> Unit)? = null

    init {
        orientation = VERTICAL
        val pad = (15 * resources.displayMetrics.density).toInt()
        pathView.setPadding(pad, pad / 2, pad, pad / 2)
        pathView.setTextColor(0xFFD8322B.toInt())
        pathView.setOnClickListener {
            // With no picks, a tap on the path just redraws the province list.
            if (chosen.isNotEmpty()) chosen.removeAt(chosen.size - 1)
            showLevel()
        }
        addView(pathView)
        listView.orientation = VERTICAL
        // A height of 0 with weight 1 gives the scroll view all the space left under the path
        // text.
        addView(ScrollView(context).apply { addView(listView) }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        showLevel()
    }

    fun setNeedStreet(needStreet: Boolean) {
        this.needStreet = needStreet
    }

    fun setMSelectFinishCallback(callback: (province: String?, city: String?, district: String?, street: String?) -> Unit) {
        finishCallback = callback
    }

    /**
     * With one pick the names are that province's city keys; with two, that city's district
     * strings.
     */
    private fun names(): List<String> = when (chosen.size) {
        0 -> regions.keySet().toList()
        1 -> regions.getAsJsonObject(chosen[0]).keySet().toList()
        else -> regions.getAsJsonObject(chosen[0]).getAsJsonArray(chosen[1]).map { it.asString }
    }

    private fun showLevel() {
        pathView.text = if (chosen.isEmpty()) "" else "‹ " + chosen.joinToString(" ")
        listView.removeAllViews()
        val pad = (15 * resources.displayMetrics.density).toInt()
        names().forEach { name ->
            listView.addView(TextView(context).apply {
                text = name
                textSize = 15f
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3)
                setOnClickListener { choose(name) }
            })
        }
    }

    private fun choose(name: String) {
        chosen.add(name)
        if (chosen.size == 3) {
            val (province, city, district) = chosen
            // Dropping the district at once keeps chosen at two, so the district list stays
            // usable. For example, after [A, B, C] is reported, chosen is [A, B] and a tap on D
            // reports A, B, D.
            chosen.removeAt(2)
            finishCallback?.invoke(province, city, district, null)
        } else {
            showLevel()
        }
    }
}
