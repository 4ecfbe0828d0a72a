// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not on Maven Central). The SVGA renderer is not rebuilt: a file is
// fetched for real, but the drawable shows nothing and an animation ends as soon as it starts.
package com.opensource.svgaplayer;

/** A fetched SVGA file. */
public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
