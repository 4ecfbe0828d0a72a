package com.velviria.bountycommunity.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** The asker's rating of an answer, 0 to 5 stars; it is set by the evaluation page, not by touch. */
class WeldaNoRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRatingBar(context, attrs, android.R.attr.ratingBarStyleSmall) {
    init {
        numStars = 5
        stepSize = 1f
        setIsIndicator(true)
    }
}
