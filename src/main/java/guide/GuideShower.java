package guide;

import android.app.Activity;

import oms.mmc.lib_highlight.HighLightView;

/** Shows a guide over a screen; when the screen is a GuideListener, a tap on the mask asks it to take the guide away. */
public class GuideShower {
    private final Activity activity;

    public GuideShower(Activity activity) {
        this.activity = activity;
    }

    public void show(final HighLightView view) {
        view.show(activity);
        if (activity instanceof GuideListener) {
            view.setOnClickListener(v -> ((GuideListener) activity).dismissGuide(view));
        }
    }
}
