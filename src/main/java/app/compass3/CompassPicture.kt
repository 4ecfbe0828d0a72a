/*
 * Keeps the chosen compass picture in a process-wide singleton, saves it through
 * CompassPreferences and loads pictures as bitmaps. savePicture writes the URL, tag, type and
 * model to preferences and also updates the in-memory URL and type. loadImage uses the in-memory
 * type to pick a source: type 3 goes through ResourceGetManager, and any other type goes through
 * Glide via CompassRepository. Both paths hand a Bitmap to the caller's callback.
 */
package app.compass3

import android.app.Activity
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.velviria.sdk.resourceget.ResourceGetManager
import app.compass4.CompassRepository
import kotlin.LazyThreadSafetyMode
import oms.mmc.util.ImageSaver

class CompassPicture private constructor() {
    /**
     * Read from preferences when the singleton is created, so a previous run's savePicture choice
     * carries over; the type defaults to 1.
     */
    private var imageUrl: String = CompassPreferences.getInstance().getCurrentPicture()
    private var selectedType: Int = CompassPreferences.getInstance().getSelectedType()

    companion object {
        private val lazyInstance: Lazy<CompassPicture> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CompassPicture()
        }

        fun getInstance(): CompassPicture {
            return lazyInstance.value
        }
    }

    /**
     * Preferences are written before the fields are updated; a null model is stored as an empty
     * string.
     */
    fun savePicture(
        imgUrl: String,
        tag: String,
        selectedType: Int = 1,
        model: String? = null,
    ) {
        CompassPreferences.getInstance().setCurrentPicture(imgUrl)
        CompassPreferences.getInstance().setCurrentTag(tag)
        CompassPreferences.getInstance().setSelectedType(selectedType)
        CompassPreferences.getInstance().setCurrentModel(model ?: "")
        imageUrl = imgUrl
        this.selectedType = selectedType
    }

    /**
     * Returns without calling back if the activity is null or destroyed. The imageUrl argument,
     * not the saved field, is what gets loaded.
     */
    fun loadImage(activity: Activity?, imageUrl: String, callback: (Bitmap) -> Unit) {
        if (activity == null || activity.isDestroyed) return

        if (selectedType == 3) {
            loadFromResource(activity!!, imageUrl, callback)
        } else {
            loadWithGlide(activity!!, imageUrl, callback)
        }
    }

    private fun loadFromResource(
        activity: Activity,
        s: String?,
        function: (Bitmap) -> Unit,
    ) {
        ResourceGetManager.getBitmapManager().loadBitmap(
            activity, s,
        ) { bitmap: Bitmap? -> deliverBitmap(function, bitmap) }
    }

    private fun deliverBitmap(
        callback: (Bitmap) -> Unit,
        bitmap: Bitmap?,
    ) {
        // A null result from the resource manager is dropped, so the callback is never invoked in
        // that case.
        bitmap?.let {
            val bitmap = Bitmap.createBitmap(it)
            callback.invoke(bitmap)
        }
    }

    private fun loadWithGlide(
        activity: Activity, s: String?,
        function: (Bitmap) -> Unit,
    ) {
        if (!activity.isDestroyed) {
            loadIntoRequest(
                Glide.with(activity),
                s,
                function,
            )
        }
    }

    private fun loadIntoRequest(
        requestManager: RequestManager,
        s: String?,
        function: (Bitmap) -> Unit,
    ) {
        // A null URL is passed on as an empty string.
        CompassRepository.loadImage(
            requestManager,
            s.orEmpty(),
            function,
        )
    }

    fun getImageUrl(): String {
        return imageUrl
    }
}
