package app.ruler

/**
 * The length of one mark of each ruler, in mm: the ruler's length divided by its marks.
 */
object SizeConstants {
    /** The modern Luban ruler, 42.9 cm in 8 marks; the screen lets the user set another length. */
    fun defaultRulerCunMm(): Float = 53.625f

    /** The Ming and Qing Luban ruler (门光尺), 46.08 cm in 8 marks. */
    fun sizeOne(): Float = 57.6f

    /** The Fu De ruler, 8 marks; the tree gives it no length of its own, so the modern Luban ruler's. */
    fun sizeTwo(): Float = 53.625f

    /** The Zhen Zhai ruler, 8 marks; the tree gives it no length of its own, so the modern Luban ruler's. */
    fun sizeThree(): Float = 53.625f

    /** The Ding Lan ruler, 38.8 cm in 10 marks. */
    fun sizeFour(): Float = 38.8f

    /** The feng shui ruler (文公尺), 42.9 cm in 8 marks. */
    fun sizeFive(): Float = 53.625f
}
