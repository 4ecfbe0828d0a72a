package highlight;

import oms.mmc.lib_highlight.HighLightView;

/** Told when a guide is shown over the screen and when it is taken away. */
public interface HighLightListener {
    void onShow(HighLightView highlightView);

    void onDismiss(HighLightView highlightView);
}
