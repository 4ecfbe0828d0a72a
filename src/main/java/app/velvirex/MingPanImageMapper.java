/*
 * Picks a drawable resource for one of five escaped element strings. element must be non-null
 * because equals is called on it.
 */
package app.velvirex;

import com.wz.platform.compass.R;

public class MingPanImageMapper {

    // Maps a five-element name to its drawable; unknown names fall back to metal
    public static int getMingPanResId(String element) {
        int defaultResId = R.drawable.jiajv_mingpan_jin;
        // The first string returns the default drawable, so it and any unmatched value both give
        // jiajv_mingpan_jin.
        if (element.equals("\u91d1")) {
            return defaultResId;
        }
        if (element.equals("\u6728")) {
            return R.drawable.jiajv_mingpan_mu;
        }
        if (element.equals("\u6c34")) {
            return R.drawable.jiajv_mingpan_shui;
        }
        if (element.equals("\u706b")) {
            return R.drawable.jiajv_mingpan_huo;
        }
        if (element.equals("\u571f")) {
            return R.drawable.jiajv_mingpan_tu;
        }
        return defaultResId;
    }
}
