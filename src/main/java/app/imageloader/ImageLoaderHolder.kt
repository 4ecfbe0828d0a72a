/*
 * Single process-wide holder; loader stays null until some code assigns an implementation.
 */
package app.imageloader

class ImageLoaderHolder {
    companion object {
        @get:JvmName("instance")
        val instance: ImageLoaderHolder = ImageLoaderHolder()

        @JvmStatic
        fun getInstance(): ImageLoaderHolder = instance
    }

    var loader: ImageLoader? = null
}
