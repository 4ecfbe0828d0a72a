/*
 * ARouter-provided home contract: launching or navigating home by path and target, opening a tab,
 * updating a title, jumping by a JumpContentBean, and supplying the home PayRecordView.
 */
package com.wz.platform.service.modules

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.wz.platform.base.bean.JumpContentBean
import pay.ui.PayRecordView

interface HomeService : IProvider {
    fun launchHome(activity: Context, name: Any)
    fun navigateHome(
        context: Context,
        path: String,
        target: String,
        arguments: Any
    )

    fun openHomeTab(context: Context, title: String, param: String)
    fun updateTitle(title: String)
    fun jumpByContent(context: Context, content: JumpContentBean)
    fun getHomeFragment(): PayRecordView
}
