package gender

/** The gender of an archive ("male"/"female", or 1/0) as shown: 男 or 女. */
object GenderUtils {
    fun format(gender: String): String = if (gender == "male" || gender == "1") "男" else "女"
}
