/*
 * Exposes one TimerUtil's mHandler as a bound mutable property reference: the describing methods
 * report the owner class, the name and the JVM getter signature, while get and set forward to the
 * receiver.
 */
package oms.mmc.fortunetelling.independent.elrevan.util

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class TimerUtilHandlerReference(receiver: TimerUtil) : MutablePropertyReference0(receiver) {
    public override fun getOwner(): KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(oms.mmc.fortunetelling.independent.elrevan.util.TimerUtil::class.java)
    }

    public override fun getName(): kotlin.String {
        return "mHandler"
    }

    public override fun getSignature(): kotlin.String {
        return "getMHandler()Landroid/os/Handler;"
    }

    public override fun get(): kotlin.Any? {
        return (receiver as TimerUtil).mHandler
    }

    /**
     * The cast is to a non-null Handler, so null or any other type throws.
     */
    public override fun set(value: kotlin.Any?) {
        (receiver as TimerUtil).mHandler = value as android.os.Handler
    }
}
