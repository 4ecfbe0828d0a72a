/*
 * A shared function object that returns null for every input it receives.
 */
package com.wz.platform.home.ui.fragment

import kotlin.jvm.functions.Function1

object NullKeyFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
