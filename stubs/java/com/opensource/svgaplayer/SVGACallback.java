// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not on Maven Central). The SVGA renderer is not rebuilt: a file is
// fetched for real, but the drawable shows nothing and an animation ends as soon as it starts.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
