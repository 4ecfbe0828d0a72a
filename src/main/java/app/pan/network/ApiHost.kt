/*
 * Chooses the API base address each time it is read, so a change to the test-environment flag
 * takes effect on the next request.
 */
package app.pan.network

import com.velviria.elrevan.professionalpanlib.ElreVanProfessionalPanManager

object ApiHost {
    val baseUrl: String
        get() {
            // The pan manager singleton reports the environment; a true result selects the sandbox
            // host.
            return if (ElreVanProfessionalPanManager.getInstance().isTestEnvironment()) {
                "http://sandbox-api.example"
            } else {
                "https://api.service.example"
            }
        }
}
