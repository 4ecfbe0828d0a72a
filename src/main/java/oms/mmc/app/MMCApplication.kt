package oms.mmc.app

import android.app.Application

/**
 * The application base of the maker's apps.
 */
open class MMCApplication : Application()
