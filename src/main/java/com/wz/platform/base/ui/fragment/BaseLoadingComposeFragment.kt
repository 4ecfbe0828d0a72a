/*
 * Gives Compose fragments a shared empty-data view and passes loading requests on to the host
 * activity. EmptyState stacks a centered image above a message. showLoading and hideLoading look
 * up the activity on every call, so they do nothing when the fragment is detached and the activity
 * is null, or when the host does not implement LoadingView.
 */
package com.wz.platform.base.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wz.platform.base.R.color
import com.wz.platform.base.util.LoadingView

import oms.mmc.bcpage.R.drawable
import oms.mmc.compose.fast.base.BaseComposeFragment
import oms.mmc.fastlist.R.string

/**
 * Loading calls go through the host activity; a host without LoadingView gives no loading UI.
 */
abstract class BaseLoadingComposeFragment : BaseComposeFragment() {
    /**
     * The caller's modifier sizes the column, and its children are centered both ways.
     */
    @Composable
    protected fun EmptyState(modifier: Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The width is fixed at 200dp, and an aspect ratio of 1.494 makes the height about 200
            // / 1.494 ≈ 134dp; FillWidth scales the drawable to that width.
            Image(
                painter = painterResource(drawable.fast_list_status_view_img_empty),
                contentDescription = "",
                modifier = Modifier
                    .width(200.dp)
                    .aspectRatio(1.494f),
                contentScale = ContentScale.FillWidth
            )

            // A top padding of 5dp separates the message from the image.
            Text(
                text = stringResource(string.fast_list_empty_data),
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(id = color.base_color_666),
                fontSize = 14.sp
            )
        }
    }

    /**
     * Does nothing unless the host activity implements LoadingView.
     */
    fun showLoading() {
        // The activity is read once into a local so the is-check can smart-cast it.
        val host = activity
        if (host is LoadingView) {
            host.showLoading()
        }
    }

    /**
     * Hiding maps to LoadingView.dismiss(), and it is skipped when the host is not a LoadingView.
     */
    fun hideLoading() {
        val host = activity
        if (host is LoadingView) {
            host.dismiss()
        }
    }
}
