/*
 * Shows an introduction screen for one type, named by the "type" intent extra. initData asks
 * XingGuaViewModel for that type's data and passes handleDataShow as the callback. The callback
 * fills the title and introduce text, then builds one inflated item per rhyme inside b. If the
 * extra is missing, no request is made at all.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivityXingguaIntroduceBinding
import com.wz.platform.compass.modules.smart.entity.XingGuaSingleTypeData
import com.wz.platform.compass.modules.smart.viewmodel.XingGuaViewModel
import oms.mmc.fast.base.BaseFastActivity

class XingGuaIntroduceActivity : BaseFastActivity<ActivityXingguaIntroduceBinding>() {
    override fun createViewBinding(): ActivityXingguaIntroduceBinding {
        return ActivityXingguaIntroduceBinding.inflate(layoutInflater)
    }

    private val viewModel: XingGuaViewModel by viewModels()

    override fun initData() {
        super.initData()
        // A missing "type" extra returns early, so no request is made and the views keep their
        // layout defaults.
        val type = intent.getStringExtra("type") ?: return
        viewModel.getIntroduceData(type, ::handleDataShow)
    }

    private fun handleDataShow(data: XingGuaSingleTypeData) {
        getViewBinding().c.setTitle(data.title)
        getViewBinding().e.text = data.introduce
        // Clearing b first makes each callback replace the earlier items rather than append to
        // them: a second delivery of 3 rhymes leaves 3 items, not 6.
        getViewBinding().b.removeAllViews()
        // Each rhyme gets a freshly inflated item with no parent, so the item's root layout params
        // come from addView and not from the XML.
        data.rhyme.forEach { rhyme ->
            val itemView = LayoutInflater.from(this).inflate(
                R.layout.view_compass_xinggua_introduce_gejue,
                null
            ) as ViewGroup

            val tvTitle = itemView.findViewById<TextView>(R.id.XingGuaGeJue_tvTitle)
            val tvContent = itemView.findViewById<TextView>(R.id.XingGuaGeJue_tvContent)

            // Rhymes without a name fall back to the default title
            if (TextUtils.isEmpty(rhyme.name)) {
                tvTitle.text = SpanUtils.getStringRes(R.string.compass_xinggua_introduce_gejue_title)
            } else {
                tvTitle.text = rhyme.name
            }

            tvContent.text = rhyme.content
            getViewBinding().b.addView(itemView)
        }
    }

    override fun initListener() {
        // The status bar setup sits here beside the click handler on d, which just closes the
        // screen.
        StatusBarHelper.setupStatusBar(this)
        getViewBinding().d.setOnClickLambda {
            finish()
        }
    }
}
