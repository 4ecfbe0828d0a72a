/*
 * Highlight listener passed by the compass fragment's guide; it holds the fragment and does
 * nothing when the guide is shown or dismissed.
 */
package com.velviria.ziweidoushu.caiweiluopan.fragment;

import highlight.HighLightListener;

import oms.mmc.lib_highlight.HighLightView;

public class HighLightCallback implements HighLightListener {

    private final CaiWeiCompassFragment fragment;

    public HighLightCallback(CaiWeiCompassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(HighLightView highLightView) {

    }

    @Override
    public void onDismiss(HighLightView highLightView) {

    }
}
