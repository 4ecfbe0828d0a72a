package guide

/** Where a guide step puts its tip beside the highlighted view. */
sealed class GuidePosition {
    /** Above the target when it sits in the lower half of the screen, else below; centred on it. */
    object Default : GuidePosition()

    /** As [base] vertically, with the tip's left edge on the target's left edge. */
    class Aligned(val base: GuidePosition) : GuidePosition() {
        companion object {
            fun with(base: GuidePosition) = Aligned(base)
        }
    }
}
