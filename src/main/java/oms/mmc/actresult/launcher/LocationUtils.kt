/*
 * Reports whether the GPS provider is on, or false when no location service is returned.
 */
package oms.mmc.actresult.launcher

import android.content.Context
import android.location.LocationManager

fun Context.isGpsEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
}
