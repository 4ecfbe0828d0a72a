/*
 * ARouter provider that renders VIP content from a user info, which may be null, and a VIP flag.
 */
package com.wz.platform.service.modules

import android.content.Context
import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.facade.template.IProvider
import com.velviria.talvavan.login.http.TalvavanUserInFo

/**
 * 查询vip界面内容
 */
interface VipService : IProvider {
    @Composable
    fun showVipContent(context: Context, userInfo: TalvavanUserInFo?, isVip: Boolean)
}
