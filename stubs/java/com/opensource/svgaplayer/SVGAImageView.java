// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not on Maven Central). The SVGA renderer is not rebuilt: a file is
// fetched for real, but the drawable shows nothing and an animation ends as soon as it starts.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    /** Ends at once: there are no frames to play. */
    public void startAnimation() {
        if (callback != null) callback.onFinished();
    }

    public void stopAnimation() {
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /** Goes to the frame (there are none to show) and plays on when asked. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) startAnimation();
    }
}
