/*
 * Lets a subclass give its screen as a composable while keeping the fragment lifecycle: the view
 * is a ComposeView that renders Content, and the init hooks run once that view exists.
 */
package oms.mmc.compose.fast.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import me.yokeyword.fragmentation.SupportFragment

/**
 * A fragment drawn by Compose: its view shows [Content]; once it is created initView and
 * initData run.
 */
abstract class BaseComposeFragment : SupportFragment() {

    @Composable
    abstract fun Content()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so a
            // rebuilt view gets a fresh one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The qualified call reaches the fragment's Content, not a member of the ComposeView
            // receiver.
            setContent { this@BaseComposeFragment.Content() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    open fun initView() {}

    open fun initData() {}
}
