/*
 * Compose fragment built on the loading base, whose Content composable emits nothing.
 */
package com.wz.platform.compass.ui.fragment

import androidx.compose.runtime.Composable
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment

class CompassIndexFragment : BaseLoadingComposeFragment() {
    @Composable
    override fun Content() {

    }
}
