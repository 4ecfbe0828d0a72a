// Stand-in for xiaofeidev's shadow library (not served): ShadowFrameLayout is a FrameLayout that draws a shadow
// around its children; here it is a plain FrameLayout, the shadow left out.
package com.github.xiaofeidev.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowFrameLayout extends FrameLayout {
    public ShadowFrameLayout(Context context) {
        super(context);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
