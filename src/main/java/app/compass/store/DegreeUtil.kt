package app.compass.store

object DegreeUtil {
    /** The mountain of the 24 (15° each, 子 centred on north) that [degree] falls in, counted from 1 (子) clockwise. */
    fun getSectorIndex(degree: Float): Int {
        val d = ((degree % 360f) + 360f) % 360f
        return ((d + 7.5f) / 15f).toInt() % 24 + 1
    }
}
