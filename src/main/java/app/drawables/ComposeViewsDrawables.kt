/*
 * Holds drawable resources in lazy holders, so each is built through DrawableResources once and
 * then reused; only refreshArrow and refreshLoading are exposed.
 */
package app.drawables

import org.jetbrains.compose.resources.DrawableResource

/**
 * Compose 相关的可绘制资源
 */
internal object ComposeViewsDrawables {
    private val passwordHideLazy = lazy { createPasswordHide() }
    private val passwordShowLazy = lazy { createPasswordShow() }
    private val starBarLazy = lazy { createStarBar() }
    private val starBarSelectLazy = lazy { createStarBarSelect() }

    private fun createPasswordHide(): DrawableResource = DrawableResources.passwordHide()
    private fun createPasswordShow(): DrawableResource = DrawableResources.passwordShow()
    private fun createRefreshArrow(): DrawableResource = DrawableResources.refreshArrow()
    private fun createRefreshLoading(): DrawableResource = DrawableResources.refreshLoading()
    private fun createStarBar(): DrawableResource = DrawableResources.starBar()
    private fun createStarBarSelect(): DrawableResource = DrawableResources.starBarSelect()

    /**
     * Declared before the property that delegates to it, because object properties initialize in
     * order and the delegate must already exist when refreshArrow is set up.
     */
    private val refreshArrowLazy = lazy { createRefreshArrow() }

    /**
     * The first read builds the resource under the default synchronized lazy, and every later read
     * returns that same instance.
     */
    val refreshArrow: DrawableResource by refreshArrowLazy

    private val refreshLoadingLazy = lazy { createRefreshLoading() }

    val refreshLoading: DrawableResource by refreshLoadingLazy

}
