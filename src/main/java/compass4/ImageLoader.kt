/*
 * Process-wide singleton that keeps the selected background URL, a default picture URL and a load
 * mode in CompassPrefs, and loads images into Bitmap callbacks. The three fields start from the
 * stored preferences when the instance is first created. Each setter writes the preference before
 * updating memory, so both stay equal. displayImage picks the path from loadMode: mode 3 goes
 * through ResourceGetManager's bitmap manager, and any other value goes through Glide via
 * CompassRepository.
 */
package compass4

import android.app.Activity
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.velviria.sdk.resourceget.ResourceGetManager
import app.pay.PayResultHandler
import oms.mmc.util.ImageSaver
import app.compass.store.CompassPrefs
import app.compass4.CompassRepository
import app.util.AppContextHolder

/**
 * 图片加载工具类
 *
 */
class ImageLoader private constructor() {

    var imageUrl: String = CompassPrefs.getInstance().getSelectedBackground()
        private set

    //保存URL
    var url: String = CompassPrefs.getInstance().getDefaultPicture()
        private set

    //保存加载类型 3 -> bitmap，其他 -> glide
    private var loadMode: Int = CompassPrefs.getInstance().getSelectedType()

    fun updateImageUrl(imageUrl: String) {
        CompassPrefs.getInstance()
            .setSelectedBackground(imageUrl)
        this.imageUrl = imageUrl
    }

    /**
     * The default mode 1 selects the Glide path in displayImage, because only 3 picks the bitmap
     * manager.
     */
    fun setUrlAndMode(imgUrl: String, mode: Int = 1) {
        //保存当前信息
        CompassPrefs.getInstance().let {
            it.setDefaultPicture(imgUrl)
            it.setSelectedType(mode)
        }
        //更新内存信息
        this.url = imgUrl
        this.loadMode = mode
    }

    fun downloadImage(imgUrl: String, downloadSuccessCallback: () -> Unit) {
        val context = AppContextHolder.getInstance().context
        // Uses the holder's context rather than an Activity; the completion lambda calls
        // downloadSuccessCallback without inspecting anything it receives.
        ResourceGetManager.getDownloadManager().loadResource(context, imgUrl) {
            downloadSuccessCallback.invoke()
        }
    }

    fun predownloadImage(imgUrl: String, downloadSuccessCallback: () -> Unit) {
        downloadImage(imgUrl, downloadSuccessCallback)
    }

    fun loadImage(activity: Activity, imageUrl: String, callback: (bitmap: Bitmap) -> Unit) {
        loadBitmap(activity, imageUrl, callback)
    }

    /**
     * 使用ResourceGetManager加载Bitmap
     */
    private fun loadBitmap(activity: Activity, imageUrl: String, callback: (Bitmap) -> Unit) {
        ResourceGetManager.getBitmapManager().loadBitmap(activity, imageUrl) { bitmap ->
            deliverBitmap(callback, bitmap)
        }
    }

    private fun deliverBitmap(callback: (Bitmap) -> Unit, bitmap: Bitmap?) {
        // A null bitmap is dropped, so the callback is never called for that request.
        bitmap?.let { srcBitmap ->
            val destBitmap = Bitmap.createBitmap(srcBitmap)
            callback.invoke(destBitmap)
        }
    }

    private fun applyGlideTarget(requestManager: RequestManager, imageUrl: String, callback: (Bitmap) -> Unit) {
        CompassRepository.loadImage(requestManager, imageUrl, callback)
    }

    /**
     * 加载图片，加载完成后通过回调返回Bitmap
     *
     * @param activity Activity 实例，不可用时不执行加载。
     * @param imageUrl 图片的URL地址。
     * @param callback 加载完成后的回调。
     *
     * 加载模式为3时使用bitmap加载方式，其他模式使用Glide加载。
     */
    fun displayImage(activity: Activity?, imageUrl: String, callback: (Bitmap) -> Unit) {
        // Returns without loading or calling back when the check rejects the activity; the !!
        // below throws if a null activity passes it.
        if (PayResultHandler.isContextInvalid(activity)) return

        if (loadMode == 3) {
            loadBitmap(activity!!, imageUrl, callback)
        } else {
            loadWithGlide(activity!!, imageUrl, callback)
        }
    }

    fun loadWithGlide(activity: Activity, imageUrl: String, callback: (Bitmap) -> Unit) {
        // A finished activity ends the call silently with no callback; Glide.with(activity) ties
        // the request to that activity's lifecycle.
        if (ImageSaver.isActivityFinished(activity)) {
            return
        }
        val requestManager = Glide.with(activity)
        applyGlideTarget(requestManager, imageUrl, callback)
    }

    /**
     * 判断图片是否已经缓存
     *
     * @param imgUrl 图片的URL
     * @return 如果图片已缓存，则返回true；否则返回false。
     */
    fun isCached(imgUrl: String): Boolean {
        //todo 是否需要判断不同形式的缓存 ? 目前处理是只判断bitmap缓存
        return ResourceGetManager.getBitmapManager().isCached(imgUrl)
    }

    //判断当前图片是否默认图片
    fun isDefaultImage(selectedUrl: String): Boolean {
        // Plain string equality against two fixed URLs; any other spelling of the same address
        // returns false.
        return selectedUrl == "https://img.example/image/06bc6424fe1eb2-750x1334.png"
                || selectedUrl == "https://img.example/image/b2a3614b17ac9a-750x1334.png"
    }

    companion object {

        /**
         * SYNCHRONIZED lazy makes concurrent first calls to getInstance build a single
         * ImageLoader, and the private constructor leaves this as the only way to get one.
         */
        private val instance: Lazy<ImageLoader> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        fun getInstance(): ImageLoader {
            return instance.value
        }

        private fun createInstance(): ImageLoader {
            return ImageLoader()
        }
    }
}
