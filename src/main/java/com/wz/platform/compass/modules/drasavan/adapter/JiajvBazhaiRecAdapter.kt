package com.wz.platform.compass.modules.drasavan.adapter

import oms.mmc.actresult.launcher.RequestPermissionLauncher

/** The 八宅 recommendations' list; the camera compass uses only its [PermissionHost]. */
class JiajvBazhaiRecAdapter {
    /** A screen that asks for permissions (the camera's) through its launcher. */
    interface PermissionHost {
        fun getPermissionLauncher(): RequestPermissionLauncher
    }
}
