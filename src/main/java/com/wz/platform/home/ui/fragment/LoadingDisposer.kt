package com.wz.platform.home.ui.fragment

import androidx.compose.runtime.DisposableEffectResult

/** Hides the fragment's loading indicator when the effect is disposed, if requested. */
class LoadingDisposer(
    private val hideOnDispose: Boolean,
    private val fragment: HomeElreVanContentFragment,
) : DisposableEffectResult {
    /**
     * Only hides when asked to; otherwise disposal leaves the loading indicator alone.
     */
    override fun dispose() {
        if (hideOnDispose) fragment.hideLoading()
    }
}
