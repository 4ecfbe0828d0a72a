/*
 * Exposes the companion-held mTimerUtil as a bound mutable property reference, so code holding
 * only this reference can read or swap the shared TimerUtil; the owner it reports is the Companion
 * class, not TimerUtil itself.
 */
package oms.mmc.fortunetelling.independent.elrevan.util

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class TimerUtilInstanceReference(receiver: TimerUtil.Companion) : MutablePropertyReference0(receiver) {
    public override fun getOwner(): KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(oms.mmc.fortunetelling.independent.elrevan.util.TimerUtil.Companion::class.java)
    }

    public override fun getName(): kotlin.String {
        return "mTimerUtil"
    }

    public override fun getSignature(): kotlin.String {
        return "getMTimerUtil()Loms/mmc/fortunetelling/independent/elrevan/util/TimerUtil;"
    }

    public override fun get(): kotlin.Any? {
        return (receiver as TimerUtil.Companion).mTimerUtil
    }

    /**
     * A null or non-TimerUtil value makes this cast throw.
     */
    public override fun set(value: kotlin.Any?) {
        (receiver as TimerUtil.Companion).mTimerUtil = value as oms.mmc.fortunetelling.independent.elrevan.util.TimerUtil
    }
}
