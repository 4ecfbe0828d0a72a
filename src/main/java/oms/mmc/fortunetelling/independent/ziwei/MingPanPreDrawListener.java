/*
 * Centres the chart view's content once, on the first pre-draw pass after the view has a width.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import android.view.ViewTreeObserver;

/** Once the chart view has its size, its content is centred (once). */
public class MingPanPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final MingPanActivity activity;

    public MingPanPreDrawListener(MingPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if (activity.mingPanView.getWidth() > 0) {
            // The listener removes itself before centring so later frames do not centre the
            // content again, and returning true lets every frame draw.
            activity.mingPanView.getViewTreeObserver().removeOnPreDrawListener(this);
            activity.mingPanView.centerContent();
        }
        return true;
    }
}
