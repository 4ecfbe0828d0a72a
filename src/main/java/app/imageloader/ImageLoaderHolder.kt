package app.imageloader

class ImageLoaderHolder {
    companion object {
        val instance: ImageLoaderHolder = ImageLoaderHolder()
    }

    var loader: ImageLoader? = null
}
