/*
 * Adapts a multitype ItemViewBinder to Compose: every holder wraps a ComposeView that fills the
 * row's width with wrap-content height, and binding replaces its content with the subclass's
 * Content for the new item.
 */
package com.wz.platform.home.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import oms.mmc.fast.multitype.RViewHolder

/**
 * A card of the configured home pages: one Compose row that shows [Content] for its item.
 */
abstract class BaseCardAdapter<T : Any> : ItemViewBinder<T, RViewHolder>() {

    @Composable
    abstract fun Content(item: T)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder =
        RViewHolder(ComposeView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, -2) })

    /**
     * The cast holds because onCreateViewHolder only ever creates ComposeView holders.
     */
    override fun onBindViewHolder(holder: RViewHolder, item: T) {
        (holder.itemView as ComposeView).setContent { Content(item) }
    }
}
