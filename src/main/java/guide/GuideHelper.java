package guide;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import highlight.HighLightListener;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.lib_highlight.HighLightView;

/**
 * The 流年 chart's first-visit guide: ready once its anchor is laid out; it dims the screen around the chart, shows
 * its tip at the target palace and goes at a tap, which its listener hears.
 */
public class GuideHelper {

    public void prepare(Activity activity, Runnable onReady, View anchor) {
        anchor.post(onReady);
    }

    public void showGuide(Activity activity, View chart, final GuideLayer.OnDismissListener listener, Rect target) {
        TextView tip = new TextView(activity);
        tip.setText(R.string.elrevan_plug_liunian_guide_tip);
        tip.setTextColor(0xFFFFFFFF);
        new HighLightView(activity).setAnchor(chart).setCancelable(true).setTipView(tip)
                .setHorizontalOffset(target.left).setVerticalOffset(target.top)
                .setHighLightListener(new HighLightListener() {
                    @Override
                    public void onShow(HighLightView highlightView) {
                    }

                    @Override
                    public void onDismiss(HighLightView highlightView) {
                        listener.onDismiss();
                    }
                }).show(activity);
    }
}
