package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable content for lazy list items.
 */
internal object LazyItemComposables {

  /**
   * @return the lazy list item content lambda
   */
  fun getLambda1(): @Composable LazyItemScope.() -> Unit {
    // Returns the same shared lambda on every call, so all callers get one content instance
    // instead of a new lambda each time.
    return itemLambda
  }

  // Full-width item with a fixed height of 79dp
  private val itemLambda: @Composable LazyItemScope.() -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(79.dp)
    )
  }
}
