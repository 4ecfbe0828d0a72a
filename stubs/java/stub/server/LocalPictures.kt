// Stand-in routing for the app's pictures: Glide and Coil fetch with their own HTTP clients, which LocalHosts'
// interceptor (in OkGo's client) does not reach. This provider, declared in the manifest and so created at the app's
// start, gives both the same routing: with the setting `wz.server` present, a picture on a `*.example` host comes
// from LocalServer (PictureCalls); without it they fetch as before.
package stub.server

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import coil.Coil
import coil.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import okhttp3.OkHttpClient
import java.io.InputStream

class LocalPictures : ContentProvider() {
    override fun onCreate(): Boolean {
        val context = context ?: return false
        Coil.setImageLoader(ImageLoader.Builder(context).okHttpClient(OkHttpClient.Builder().addInterceptor(LocalHosts.interceptor).build()).build())
        Glide.get(context).registry.replace(GlideUrl::class.java, InputStream::class.java, Routed)
        return true
    }

    /** Glide's own URL loader, given the URL that [LocalHosts.rewrite] makes of each picture's. */
    private object Routed : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(factories: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = object : ModelLoader<GlideUrl, InputStream> {
            private val http = HttpGlideUrlLoader()
            override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
                http.buildLoadData(GlideUrl(LocalHosts.rewrite(model.toStringUrl()), Headers { model.headers }), width, height, options)
            override fun handles(model: GlideUrl) = true
        }

        override fun teardown() {}
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
