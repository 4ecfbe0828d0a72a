// Stand-in for ShadowLayout (com.github.xiaofeidev:shadow, not served): the FrameLayout the app's layouts name; it
// lays out its children as a FrameLayout does and draws no shadow.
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
