/*
 * Builds Compose Multiplatform DrawableResource descriptors for the password toggle,
 * refresh-layout and star-bar images, each pointing to one XXHDPI webp file. The public functions
 * create a new descriptor on every call. The two ComposeSingletons extensions instead return the
 * instances cached in ComposeViewsDrawables.
 */
package app.drawables

import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Compose 相关的可绘制资源
 */
@OptIn(InternalResourceApi::class)
object DrawableResources {
    fun passwordHide(): DrawableResource = buildPasswordHide()
    fun passwordShow(): DrawableResource = buildPasswordShow()
    /**
     * Each call builds a new descriptor; the cached copies of the refresh images are reached
     * through ComposeViewsDrawables or the extensions below.
     */
    fun refreshArrow(): DrawableResource = buildRefreshArrow()
    fun refreshLoading(): DrawableResource = buildRefreshLoading()
    fun starBar(): DrawableResource = buildStarBar()
    fun starBarSelect(): DrawableResource = buildStarBarSelect()

    /**
     * As an extension on ComposeSingletons, this is callable only with that object as receiver,
     * for example inside with(ComposeSingletons) { refreshArrowFor() }.
     */
    fun ComposeSingletons.refreshArrowFor(): DrawableResource = ComposeViewsDrawables.refreshArrow
    fun ComposeSingletons.refreshLoadingFor(): DrawableResource = ComposeViewsDrawables.refreshLoading

    /**
     * With a single XXHDPI item in the set, that one file is the only candidate at every screen
     * density.
     */
    private fun buildPasswordHide(): DrawableResource =
        DrawableResource(
            "drawable:compose_views_password_hide",
            setOf(
                ResourceItem(
                    setOf(DensityQualifier.XXHDPI),
                    "drawable-xxhdpi/compose_views_password_hide.webp",
                    -1,
                    -1,
                ),
            ),
        )

    private fun buildPasswordShow(): DrawableResource =
        DrawableResource(
            "drawable:compose_views_password_show",
            setOf(
                ResourceItem(
                    setOf(DensityQualifier.XXHDPI),
                    "drawable-xxhdpi/compose_views_password_show.webp",
                    -1,
                    -1,
                ),
            ),
        )

    private fun buildRefreshArrow(): DrawableResource =
        DrawableResource(
            "drawable:compose_views_refresh_layout_arrow",
            setOf(
                ResourceItem(
                    setOf(DensityQualifier.XXHDPI),
                    "drawable-xxhdpi/compose_views_refresh_layout_arrow.webp",
                    -1,
                    -1,
                ),
            ),
        )

    private fun buildRefreshLoading(): DrawableResource =
        DrawableResource(
            "drawable:compose_views_refresh_layout_loading",
            setOf(
                ResourceItem(
                    setOf(DensityQualifier.XXHDPI),
                    "drawable-xxhdpi/compose_views_refresh_layout_loading.webp",
                    -1,
                    -1,
                ),
            ),
        )

    /**
     * The star ids and paths lack the compose_views prefix used by the other four resources, so
     * renaming files must keep both strings in step.
     */
    private fun buildStarBar(): DrawableResource =
        DrawableResource(
            "drawable:star_bar_star",
            setOf(
                ResourceItem(
                    setOf(DensityQualifier.XXHDPI),
                    "drawable-xxhdpi/star_bar_star.webp",
                    -1,
                    -1,
                ),
            ),
        )

    private fun buildStarBarSelect(): DrawableResource =
        DrawableResource(
            "drawable:star_bar_star_select",
            setOf(
                ResourceItem(
                    setOf(DensityQualifier.XXHDPI),
                    "drawable-xxhdpi/star_bar_star_select.webp",
                    -1,
                    -1,
                ),
            ),
        )

}
