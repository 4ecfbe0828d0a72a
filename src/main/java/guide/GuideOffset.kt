package guide

/** Shift of a guide's tip from its computed place, in pixels. */
class GuideOffset(val x: Int, val y: Int = 0)
