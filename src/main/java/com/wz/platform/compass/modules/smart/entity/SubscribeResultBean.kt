package com.wz.platform.compass.modules.smart.entity

/** The server's answer about a subscription: when it ends (seconds). */
class SubscribeResultBean(val data: Data?) {
    class Data(val expired_at: Long?)
}
