package timeformat

import java.util.Locale

/** A duration in milliseconds as minutes and seconds, mm:ss. */
fun Long.duration2Minute(): String {
    val seconds = this / 1000
    return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
