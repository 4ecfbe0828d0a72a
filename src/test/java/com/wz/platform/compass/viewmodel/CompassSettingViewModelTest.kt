/*
 * Tests that the settings view model marks the stored tip type as selected. It stores
 * "jin_suo_yu_guan" and loads the default settings list. It expects ten rows, with 金锁玉关 at index 2
 * and that index selected.
 */
package com.wz.platform.compass.viewmodel

import app.compass.store.CompassSmartStore
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CompassSettingViewModelTest {

    /** The settings list (the app's default config) with the stored tip type selected. */
    @Test
    fun theStoredTipTypeIsSelected() {
        // The app context is set before the store is touched, so the store and settings loading
        // have one to use.
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        CompassSmartStore.getInstance().setTipType("jin_suo_yu_guan")
        val viewModel = CompassSettingViewModel()
        viewModel.loadSettings()
        assertEquals(10, viewModel.settingList.value?.size)
        assertEquals("金锁玉关", viewModel.settingList.value!![2].name)
        assertEquals(2, viewModel.selectedIndex)
    }
}
