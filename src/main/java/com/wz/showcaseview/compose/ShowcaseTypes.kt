package com.wz.showcaseview.compose

/** What a showcase card reports when its fade has settled. */
enum class DisplayState { Shown, Dismissed }

/** Where a card goes beside its target: above, below, or by the target's place on the screen. */
enum class Position { Top, Bottom, Auto }

/** How a card lines up with its target across the screen. */
enum class ShowcaseAlignment { Default, Start, End, CenterHorizontal }

/** The fade-in and fade-out times of a showcase, in milliseconds. */
class AnimationDuration(private val enter: Int = 300, private val exit: Int = 300) {
    fun enterDuration() = enter

    fun exitDuration() = exit

    companion object {
        fun defaultConfig() = AnimationDuration()
    }
}
