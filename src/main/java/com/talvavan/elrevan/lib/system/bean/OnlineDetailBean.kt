package com.talvavan.elrevan.lib.system.bean

/** An online order's detail: the page that continues it. */
class OnlineDetailBean {
    var next: String? = null
}
