/*
 * Exposes one UMengDataHelper's umengMessage map as a bound mutable property reference, with get
 * and set forwarding to the receiver and the describing methods naming the property and its
 * getter.
 */
package oms.mmc.fortunetelling.independent.elrevan.util

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class UMengDataHelperMessageReference(receiver: UMengDataHelper) : MutablePropertyReference0(receiver) {
    public override fun getOwner(): KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(oms.mmc.fortunetelling.independent.elrevan.util.UMengDataHelper::class.java)
    }

    public override fun getName(): kotlin.String {
        return "umengMessage"
    }

    public override fun getSignature(): kotlin.String {
        return "getUmengMessage()Ljava/util/HashMap;"
    }

    public override fun get(): kotlin.Any? {
        return (receiver as UMengDataHelper).umengMessage
    }

    /**
     * The star-projected HashMap cast accepts any map or null; key and value types are not checked
     * here.
     */
    public override fun set(value: kotlin.Any?) {
        (receiver as UMengDataHelper).umengMessage = value as java.util.HashMap<*, *>?
    }
}
