/*
 * Eager singleton over SpUtils that stores the compass picture URL, tag, model and selected type
 * under fixed keys.
 */
package app.compass3

import com.wz.platform.base.util.SpUtils

class CompassPreferences private constructor(): SpUtils() {
    companion object {
        private val instance = CompassPreferences()

        fun getInstance(): CompassPreferences = instance
    }

    fun getCurrentPicture(): String {
        // Returns an empty string until a picture has been saved.
        return getData("LIJICHI_COMPASS_CURRENT_PICTURE", "")
    }

    fun setCurrentPicture(pictureTag: String) {
        setData("LIJICHI_COMPASS_CURRENT_PICTURE", pictureTag)
    }

    fun setCurrentTag(tag: String) {
        setData("LIJICHI_COMPASS_CURRENT_TAG", tag)
    }

    fun setCurrentModel(model: String) {
        setData("LIJICHI_COMPASS_CURRENT_MODEL", model)
    }

    fun getSelectedType(): Int {
        // Defaults to 1 when unset, which matches savePicture's default type.
        return getInt("LIJICHI_COMPASS_SELECTED_TYPE", 1)
    }

    fun setSelectedType(type: Int) {
        putInt("LIJICHI_COMPASS_SELECTED_TYPE", type)
    }
}
