/*
 * Contract an app module publishes as an ARouter IProvider, covering application setup hooks,
 * preloading, and opening pages by id, optionally for a result.
 */
package com.wz.platform.service.modules

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface AppModuleService : IProvider {
    fun initAppModule(app: Application)
    fun attachApplication(app: Application)
    fun preloadModule(context: Context)
    fun openPage(context: Context, page: Any?, id: String)
    fun openPageForResult(fragmentActivity: Context, page: Any?, childModuleId: String)
}
