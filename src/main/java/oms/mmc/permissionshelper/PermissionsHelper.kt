package oms.mmc.permissionshelper

/**
 * The SDK's runtime-permission helper: a screen hands it the system's answer to a permission request. No screen of
 * these editions asks through it, so an answer finds no pending request.
 */
class PermissionsHelper {

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }
}
