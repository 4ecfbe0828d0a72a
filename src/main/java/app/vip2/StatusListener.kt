/*
 * Callback that StatusControllerRegistry.notifyControllers invokes on each live registered
 * listener.
 */
package app.vip2

interface StatusListener {
    fun onStatusChanged()
}
