/*
 * Wraps a no-argument callback that calls a static c method on ValueSelectorKt$ValueSelector$4,
 * passing null.
 */
package com.lt.compose_views.value_selector;

public final class ValueSelectorInvoker implements dl.a_2 {

    public ValueSelectorInvoker(PageNavigator pageNavigator) {
        super();
    }

    @Override
    public final Object invoke() {
        return ValueSelectorKt$ValueSelector$4.c(null);
    }
}
