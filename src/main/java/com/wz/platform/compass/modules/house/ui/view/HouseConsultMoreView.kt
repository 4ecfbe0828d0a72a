/*
 * Inflates a consultation banner into itself. Tapping the banner asks the home service from
 * ServiceHub to open a fixed internal-url jump target. Tapping the close control hides the whole
 * view.
 */
package com.wz.platform.compass.modules.house.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.compass.R

import app.resource.setOnClickLambda

import service.hub.ServiceHub

class HouseConsultMoreView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.house_view_consult_more, this, true)

        findViewById<View>(R.id.vConsultMoreBanner).setOnClickLambda {
            // The home service lookup is null-safe, so the tap does nothing if ServiceHub returns
            // no home service.
            val item = JumpContentBean("internal-url",
                "https://im-api.example/customer_acquisition/transfer/livecode?link_id=YOUR_LINK_ID&id=567", "添加我为微信好友")
            (ServiceHub.getInstance().homeService)?.jumpByContent(context, item)
        }
        findViewById<View>(R.id.vConsultMoreClose).setOnClickLambda {
            // GONE rather than INVISIBLE, so the banner stops taking layout space; nothing here
            // shows it again.
            this.visibility = View.GONE
        }
    }
}
