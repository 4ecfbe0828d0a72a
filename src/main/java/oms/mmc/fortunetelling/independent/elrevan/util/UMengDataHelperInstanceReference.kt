/*
 * Exposes the companion-held mUMengDataHelper as a bound mutable property reference on
 * UMengDataHelper.Companion; get reads the shared helper through the companion, set replaces it,
 * and getOwner, getName and getSignature describe the property.
 */
package oms.mmc.fortunetelling.independent.elrevan.util

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class UMengDataHelperInstanceReference(receiver: UMengDataHelper.Companion) : MutablePropertyReference0(receiver) {
    public override fun getOwner(): KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(oms.mmc.fortunetelling.independent.elrevan.util.UMengDataHelper.Companion::class.java)
    }

    public override fun getName(): kotlin.String {
        return "mUMengDataHelper"
    }

    public override fun getSignature(): kotlin.String {
        return "getMUMengDataHelper()Loms/mmc/fortunetelling/independent/elrevan/util/UMengDataHelper;"
    }

    public override fun get(): kotlin.Any? {
        return (receiver as UMengDataHelper.Companion).mUMengDataHelper
    }

    /**
     * The cast is non-null, so passing null throws instead of clearing the helper.
     */
    public override fun set(value: kotlin.Any?) {
        (receiver as UMengDataHelper.Companion).mUMengDataHelper = value as oms.mmc.fortunetelling.independent.elrevan.util.UMengDataHelper
    }
}
