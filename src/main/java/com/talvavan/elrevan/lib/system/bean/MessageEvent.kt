package com.talvavan.elrevan.lib.system.bean

/** The event the test screen (TestMainActivity) receives over EventBus. */
class MessageEvent
