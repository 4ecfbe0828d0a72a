package com.talvavan.mingdeng.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import oms.mmc.fortunetelling.fate.elrevan2014.library.R

/**
 * The lamp plug-in's guide (说明): how lamps are chosen and lit. [page] is the guide's part shown (0: lighting a lamp);
 * with [closable] it has a button that closes it (the lamp home makes it neither back- nor outside-cancelable).
 */
class GuideDialog(activity: Activity, private val page: Int, private val closable: Boolean) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val box = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 48, 48, 48) }
        box.addView(TextView(context).apply { text = context.resources.getStringArray(R.array.md_guide_pages)[page] })
        if (closable) box.addView(Button(context).apply { setText(R.string.md_guide_close); setOnClickListener { dismiss() } })
        setContentView(box)
    }
}
