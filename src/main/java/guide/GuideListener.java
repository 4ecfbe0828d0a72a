package guide;

import oms.mmc.lib_highlight.HighLightView;

/** A screen that shows guides: told to take one away (a tap outside its tip). */
public interface GuideListener {
    void dismissGuide(HighLightView v);
}
