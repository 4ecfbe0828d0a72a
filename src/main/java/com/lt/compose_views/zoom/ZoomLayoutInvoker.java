/*
 * Keeps a zoom state and an enabled flag, and forwards each four-argument gesture callback to a
 * static c call on ZoomLayoutKt$ZoomLayout$3$1 together with those two values.
 */
package com.lt.compose_views.zoom;

import androidx.compose.ui.geometry.Offset;

import app.callback.q_2;

public final class ZoomLayoutInvoker implements q_2 {
    public final il.b_2 zoomState;
    public final boolean enabled;

    public ZoomLayoutInvoker(PayModuleProvider payModuleProvider, il.b_2 zoomState, boolean enabled) {
        super();
        this.zoomState = zoomState;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object centroid, Object pan, Object zoomFactor, Object rotation) {
        // Centroid and pan are cast to Offset, zoom factor and rotation to Float; any other
        // argument type throws ClassCastException here.
        return ZoomLayoutKt$ZoomLayout$3$1.c(null, zoomState, enabled,
                (Offset) centroid, (Offset) pan,
                (Float) zoomFactor, (Float) rotation);
    }
}
