package com.wz.platform.home.view.stickyHeader

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import oms.mmc.fast.multitype.RAdapter

/**
 * Vertical list layout of the card pages, built for the page's adapter.
 */
open class StickyLayoutManager(context: Context, val adapter: RAdapter) : LinearLayoutManager(context)
