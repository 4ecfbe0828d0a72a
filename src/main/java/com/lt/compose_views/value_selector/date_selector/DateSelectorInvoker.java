/*
 * Wraps a no-argument callback that calls a static c method on DateSelectorKt$DateSelector$3$1,
 * passing null.
 */
package com.lt.compose_views.value_selector.date_selector;

public final class DateSelectorInvoker implements dl.a_2 {

    public DateSelectorInvoker(ServiceConfig serviceConfig) {
        super();
    }

    @Override
    public final Object invoke() {
        return DateSelectorKt$DateSelector$3$1.c(null);
    }
}
