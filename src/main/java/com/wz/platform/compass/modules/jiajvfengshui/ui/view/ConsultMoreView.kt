/*
 * A compound view that inflates its own layout and wires two click targets: the banner asks the
 * home service to open a fixed link with a fixed title, and the close button hides the whole view.
 */
package com.wz.platform.compass.modules.jiajvfengshui.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.compass.R
import app.resource.setOnClickLambda
import service.hub.ServiceHub

class ConsultMoreView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout, and the
        // lookups below rely on that.
        LayoutInflater.from(context).inflate(R.layout.jiajv_view_consult_more, this, true)
        findViewById<View>(R.id.vConsultMoreBanner).setOnClickLambda {
            onBannerClick(context, it)
        }
        findViewById<View>(R.id.vConsultMoreClose).setOnClickLambda {
            onCloseClick(it)
        }
    }

    /**
     * 打开添加微信好友页面
     */
    private fun onBannerClick(context: Context, view: View) {
        "https://im-api.consult.example/customer_acquisition/transfer/livecode?link_id=YOUR_LINK_ID&id=566".let {
            JumpContentBean("internal-url", it, "添加我为微信好友")
        }.let {
            // Nothing happens when homeService is null.
            ServiceHub.getInstance().homeService?.jumpByContent(context, it)
        }
    }

    private fun onCloseClick(view: View) {
        setVisibility(GONE)
    }
}
