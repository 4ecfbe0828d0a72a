/*
 * Exposes one TimerUtil's mOnTimeListener as a bound mutable property reference, with get and set
 * reading or replacing the listener on the receiver and the other methods describing the property.
 */
package oms.mmc.fortunetelling.independent.elrevan.util

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class TimerUtilOnTimeListenerReference(receiver: TimerUtil) : MutablePropertyReference0(receiver) {
    public override fun getOwner(): KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(oms.mmc.fortunetelling.independent.elrevan.util.TimerUtil::class.java)
    }

    public override fun getName(): kotlin.String {
        return "mOnTimeListener"
    }

    public override fun getSignature(): kotlin.String {
        // The dollar sign is escaped so the nested OnTimeListener keeps its JVM name instead of
        // being read as a string template.
        return "getMOnTimeListener()Loms/mmc/fortunetelling/independent/elrevan/util/TimerUtil\$OnTimeListener;"
    }

    public override fun get(): kotlin.Any? {
        return (receiver as TimerUtil).mOnTimeListener
    }

    /**
     * The nullable cast accepts null, which clears the listener; any other type throws.
     */
    public override fun set(value: kotlin.Any?) {
        (receiver as TimerUtil).mOnTimeListener = value as oms.mmc.fortunetelling.independent.elrevan.util.TimerUtil.OnTimeListener?
    }
}
