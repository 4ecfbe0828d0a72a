/*
 * Adapts a one-argument Kotlin function to a static c call on ImageViewerKt$ImageViewer$2$1,
 * casting the argument to Offset and passing null first.
 */
package com.lt.compose_views.zoom;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class ImageViewerInvoker implements Function1 {

    public ImageViewerInvoker(PayModuleProvider payModuleProvider) {
        super();
    }

    @Override
    public final Object invoke(Object offset) {
        return ImageViewerKt$ImageViewer$2$1.c(null, (Offset) offset);
    }
}
