/*
 * Builds the regions endpoint once, when the object first loads, by appending a fixed path to
 * getApiUrl().
 */
package app.config2

import app.config4.ApiHosts

object RegionPaths : ApiHosts() {
    val regionsPath = getApiUrl() + "/app_component/regions"
}
