package com.wz.platform.service.modules

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface BaZiPanService : IProvider {
    /**
     * The listener receives today's lucky colour of the selected archive, or null.
     */
    fun setResultListener(listener: (color: String?) -> Unit)
    fun createBaZiPanFragment(arguments: Bundle, isEdit: Boolean): Fragment
    fun openBaZiPan(
        context: Context,
        recordId: String,
        leftArchive: Any,
        rightArchive: Any,
        openHePan: Boolean
    )
}
