/*
 * Extensions on any object that show toast text using the context from AppContextHolder.
 */
package com.wz.platform.base.ext

import androidx.annotation.StringRes
import app.resource.SpanUtils
import app.pay.ToastHelper
import app.util.AppContextHolder

/**
 * First resolves the string resource to text through SpanUtils.
 */
fun Any.showToast(@StringRes resId: Int) {
    ToastHelper.showToastText(AppContextHolder.instance.context, SpanUtils.getStringRes(resId))
}

fun Any.showToast(content: String) {
    ToastHelper.showToastText(AppContextHolder.instance.context, content)
}
