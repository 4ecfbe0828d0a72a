/*
 * Every path-only opener (navigate, route, open, openPage, startPage) builds an ARouter postcard
 * with the bundle and returns what its navigation returns, so a provider path yields the provider
 * itself. When a result callback is given from a ComponentActivity, navigation instead resolves
 * the postcard itself and starts the page for a result. All other cases fall back to ARouter's
 * plain navigation, which delivers no result.
 */
package router

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.atomic.AtomicInteger

/**
 * Opens ARouter paths: a page (activity) with optional extras, or a provider, which is returned.
 */
object RouterNavigator {

    /**
     * Counter that gives each result registration its own registry key, e.g.
     * "router.RouterNavigator#1", then "#2".
     */
    private val resultKeys = AtomicInteger()

    /** Opens path; for a provider path, returns the provider. */
    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, bundle: Bundle? = null): Any? =
        ARouter.getInstance().build(path).with(bundle).navigation()

    /** The provider (or other object) at path, as T. */
    inline fun <reified T> navigateTo(path: String): T? = navigate(path, null) as? T

    @JvmStatic
    @JvmOverloads
    fun route(path: String, bundle: Bundle? = null): Any? = navigate(path, bundle)

    @JvmStatic
    @JvmOverloads
    fun open(path: String, bundle: Bundle? = null): Any? = navigate(path, bundle)

    @JvmStatic
    @JvmOverloads
    fun openPage(path: String, bundle: Bundle? = null): Any? = navigate(path, bundle)

    @JvmStatic
    fun startPage(path: String, bundle: Bundle?): Any? = navigate(path, bundle)

    /** Opens path from context; callback, when given, gets the page's result code and data. */
    @JvmStatic
    @JvmOverloads
    fun navigation(context: Context?, path: String, bundle: Bundle? = null, callback: ((Int, Intent?) -> Unit)? = null) {
        navigation(context, ARouter.getInstance().build(path).with(bundle), callback)
    }

    @JvmStatic
    fun navigation(context: Context?, postcard: Postcard, callback: ((Int, Intent?) -> Unit)?) {
        // A result can only be received through a ComponentActivity's registry, so without a
        // callback or such a context the page is opened the plain way.
        if (callback == null || context !is ComponentActivity) {
            postcard.navigation(context)
            return
        }
        try {
            // Completion fills in the destination class that the Intent below needs.
            LogisticsCenter.completion(postcard)
        } catch (e: NoRouteFoundException) {
            // An unknown path goes back to ARouter's own navigation, so its usual not-found
            // handling runs.
            postcard.navigation(context)
            return
        }
        val intent = Intent(context, postcard.destination).putExtras(postcard.extras)
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        // Registering straight on the registry, with no lifecycle owner, works at any time but
        // leaves removal to the caller; the var lets the callback reach its own launcher.
        launcher = context.activityResultRegistry.register(
            "router.RouterNavigator#" + resultKeys.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            // Unregistering first frees the one-time key before the caller's code runs.
            callback(result.resultCode, result.data)
        }
        launcher.launch(intent)
    }

    /** A meta-data value of the app's manifest, or "". */
    @JvmStatic
    fun getMetaValue(context: Context, key: String): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString() ?: ""
}
