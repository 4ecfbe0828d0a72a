package com.wz.platform.service.modules

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface BaZiPanService : IProvider {
    /**
     * The listener receives the result as a JSON string, not a parsed object.
     */
    fun setResultListener(listener: (json: String) -> Unit)
    fun createBaZiPanFragment(arguments: Bundle, isEdit: Boolean): Fragment
    fun openBaZiPan(
        context: Context,
        recordId: String,
        leftArchive: Any,
        rightArchive: Any,
        openHePan: Boolean
    )
}
