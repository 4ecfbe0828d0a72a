package oms.mmc.actresult.launcher

import androidx.activity.result.ActivityResultCaller

/**
 * 跳转app设置页
 */
class AppSettingsLauncher(caller: ActivityResultCaller) : ActivityLauncher<Unit, Unit>(caller, AppDetailsSettingsContract())
