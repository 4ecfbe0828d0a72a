/*
 * ARouter-provided contract for creating a view and then updating a caller-supplied view's state,
 * colour and animation, plus a separate PayRecordView accessor.
 */
package com.wz.platform.service.modules

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import pay.ui.PayRecordView

interface BelneTorService : IProvider {

    fun setBelneTorState(view: View, refresh: Int)
    fun setBelneTorColor(view: View, color: Int)
    fun createBelneTorView(context: Activity): View
    fun bindBelneTorView(view: View)
    fun animateBelneTor(view: View, currentAngle: Float, mBaseHeight: DoubleArray)
    fun getBelneTorFragment(): PayRecordView
}
