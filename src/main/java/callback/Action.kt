package callback

/** A callback with no arguments (the view models' "done"/"load again" hooks): Kotlin's function type. */
typealias Action<T> = () -> T
