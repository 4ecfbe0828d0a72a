/*
 * Shows a centered popup built from the home_hunt_desc_dialog layout and wires its views in
 * onCreate so that tapping them closes it. HuntFragment keeps one instance of this dialog and
 * calls show() on it again on each later request.
 */
package com.wz.platform.compass.modules.xunlongchi.ui.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.CenterPopupView
import com.wz.platform.compass.R
import oms.mmc.util.BaseClickListener

class HuntDescDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.home_hunt_desc_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // These lookups run after super.onCreate(), when the layout is in place. Each id must
        // exist in that layout, or the setOnClickListener call below throws.
        val hunt_desc_adjustment = rootView.findViewById<Button>(R.id.hunt_desc_adjustment)
        val hunt_desc_constraint = rootView.findViewById<ConstraintLayout>(R.id.hunt_desc_constraint)
        val hunt_desc_btn_text = rootView.findViewById<TextView>(R.id.hunt_desc_btn_text)
        // The button, the layout and the text all run the same dismiss() call, so a tap on any of them
        // has the same effect.
        hunt_desc_adjustment.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                dismiss()
            }
        })
        hunt_desc_constraint.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                dismiss()
            }
        })
        hunt_desc_btn_text.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                dismiss()
            }
        })
    }
}
