package app.drawables

import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The Compose resources of this package: Res.drawable is ComposeSingletons, the receiver of the
 * drawable accessors (DrawableResources). The files are read from the class path.
 */
object Res {
    val drawable: ComposeSingletons get() = ComposeSingletons
}

/**
 * The spinner of the load-more row (app.compose.refresh.LoadMoreRefreshContent).
 */
val ComposeSingletons.indicator_loading: DrawableResource get() = indicatorLoading

@OptIn(InternalResourceApi::class)
private val indicatorLoading: DrawableResource by lazy {
    DrawableResource(
        "drawable:indicator_loading",
        setOf(ResourceItem(setOf(DensityQualifier.XXHDPI), "drawable-xxhdpi/indicator_loading.png", -1, -1)),
    )
}
