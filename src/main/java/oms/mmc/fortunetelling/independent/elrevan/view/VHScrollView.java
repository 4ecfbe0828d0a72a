package oms.mmc.fortunetelling.independent.elrevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The 流月 chart's scroller: the chart scrolls up and down inside it (the chart view pans sideways itself). */
public class VHScrollView extends ScrollView {
    public VHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
