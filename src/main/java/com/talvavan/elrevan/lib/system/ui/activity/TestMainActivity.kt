/*
 * Activity that shows activity_test_main and listens for MessageEvent on the default EventBus
 * between onCreate and onDestroy.
 */
package com.talvavan.elrevan.lib.system.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import org.greenrobot.eventbus.ThreadMode
import com.talvavan.elrevan.lib.system.bean.MessageEvent

class TestMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_main)
        // EventBus requires at least one @Subscribe method on a registered object, which onEvent
        // provides; unregistering in onDestroy stops the bus holding this activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    /**
     * Events are delivered on the main thread, and the handler does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
    }
}
