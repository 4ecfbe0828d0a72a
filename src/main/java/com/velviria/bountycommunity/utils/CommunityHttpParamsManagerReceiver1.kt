/*
 * Ignores its Int argument and calls AuthHeaderUtils.syncAccessTokenHeaders on every invocation.
 */
package com.velviria.bountycommunity.utils

private object CommunityHttpParamsManagerReceiver1 : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        AuthHeaderUtils.syncAccessTokenHeaders()
    }

}
