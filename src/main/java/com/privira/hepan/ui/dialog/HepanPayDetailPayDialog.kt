/*
 * Shows a centered XPopup pay dialog. Its advance text and title come from string arrays indexed
 * by relations, and its pay button dismisses the dialog before calling clickPayCallback. A price
 * can be set before or after the views exist: the setter writes to the button once it is bound,
 * and onCreate reapplies the stored value.
 */
package com.privira.hepan.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.privira.hepan.R
import app.resource.setOnClickLambda

class HepanPayDetailPayDialog(
    context: Context,
    var relations: Int,
    private val clickPayCallback: () -> Unit
) : CenterPopupView(context) {
    var payButton: TextView? = null
    var advanceText: TextView? = null
    var titleText: TextView? = null
    var price: String? = null
        /**
         * Null is ignored, so the last non-null price is kept.
         */
        @SuppressLint("SetTextI18n")
        set(value) {
            if (value != null) {
                payButton?.text = value
                field = value
            }
        }

    override fun onCreate() {
        super.onCreate()
        payButton = findViewById(R.id.tvStartPay)
        advanceText = findViewById(R.id.tv_advance)
        titleText = findViewById(R.id.tv_title)
        payButton?.setOnClickLambda {
            dismiss()
            clickPayCallback.invoke()
        }
        val advanceTexts = resources.getStringArray(R.array.hepan_pay_contents)
        // Only indices below the array size are used. For example, with five entries, relations 5
        // leaves the layout's default text.
        if (advanceTexts != null && advanceTexts.size > relations) {
            val advanceText1 = advanceTexts[relations]
            if (advanceText1 != null) {
                advanceText?.text = advanceText1
            }
        }
        val titleTexts = resources.getStringArray(R.array.hepan_pay_titles)
        if (titleTexts != null && titleTexts.size > relations) {
            val titleText1 = titleTexts[relations]
            if (titleText1 != null) {
                titleText?.text = titleText1
            }
        }
        if (price != null) {
            payButton?.text = price
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay
    }
}
