package lorneto

/**
 * The camera compass's tag (extra_tag): its tens are the category (5: the 八宅 stars of the house; others: the year's
 * flying-star positions), its units the kind (1: a direction to look for was picked and comes with it).
 */
object BaZhaiUtils {
    /** The 八宅 stars of the house, no direction picked. */
    const val TAG_BAZHAI = 50

    fun getTagKind(tag: Int): Int = tag % 10

    fun getTagCategory(tag: Int): Int = tag / 10
}
