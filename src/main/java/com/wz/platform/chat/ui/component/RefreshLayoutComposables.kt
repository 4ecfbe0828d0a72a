/*
 * Stores two composable lambdas for a refresh layout, one drawing the header and one calling
 * LoadMoreRefreshContent on the state. Each getter returns the same stored instance on every call.
 */
package com.wz.platform.chat.ui.component

import androidx.compose.runtime.Composable
import app.compose.refresh.LoadMoreRefreshContent
import refreshheader.RefreshHeaderContent
import com.lt.compose_views.refresh_layout.RefreshLayoutState

object RefreshLayoutComposables {
    private val headerLambda: @Composable (RefreshLayoutState) -> Unit = { RefreshHeaderContent(it) }
    private val bodyLambda: @Composable (RefreshLayoutState) -> Unit = { it.LoadMoreRefreshContent() }
    
    fun getHeaderLambda(): @Composable (RefreshLayoutState) -> Unit = headerLambda
    fun getBodyLambda(): @Composable (RefreshLayoutState) -> Unit = bodyLambda
}
