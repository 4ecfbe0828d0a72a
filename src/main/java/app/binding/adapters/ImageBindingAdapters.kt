/*
 * Data binding adapters for ImageView loading, debounced clicks and visibility; the two image
 * adapters match except for which loader method they call.
 */
package app.binding.adapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.imageloader.ImageLoaderHolder
import app.util.ClickDebounceUtil

object ImageBindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["activity", "imageUrl", "placeHolder"], requireAll = false)
    fun bindImage(view: ImageView, context: Context?, url: String?, placeHolder: Int) {
        // Because requireAll is false, an unset placeHolder arrives as 0. A context that is not an
        // Activity is passed on as null, and no image loads while the holder has no loader.
        ImageLoaderHolder.getInstance().loader?.loadImage(context as? Activity, url, view, placeHolder)
    }

    @JvmStatic
    @BindingAdapter(value = ["activity", "avatarUrl", "placeHolder"], requireAll = false)
    fun bindAvatar(view: ImageView, context: Context?, url: String?, placeHolder: Int) {
        ImageLoaderHolder.getInstance().loader?.loadImageInto(context as? Activity, url, view, placeHolder)
    }

    @JvmStatic
    @BindingAdapter("onClickWithDebouncing")
    fun bindDebouncedClick(view: View, listener: View.OnClickListener?) {
        ClickDebounceUtil.setDebouncedClick(view, listener)
    }

    @JvmStatic
    @BindingAdapter("visible")
    fun bindVisible(view: View, visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
