/*
 * Behaves as a plain ViewPager and has only the two-argument constructor that layout inflation
 * calls.
 */
package com.velviria.lib.jieyizhuanqu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The 解疑 screens' tab pager. */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
