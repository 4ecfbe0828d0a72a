package service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** The 合盘 module's entry (ARouter `/hepan/main`): its start screen and the user's paid 合盘 records. */
interface HePanService : IProvider {
    fun refreshHePanList(context: Context)

    fun goHePanResult(context: Context, recordId: String)

    fun openHePanStart(context: Context)

    fun openStartWithUser(context: Context, userId: String)
}
