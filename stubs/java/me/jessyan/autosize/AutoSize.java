// Stand-in for AndroidAutoSize (me.jessyan:autosize, not on Maven Central): the screen-density adaptation to the
// design width that the manifest's meta-data design_width_in_dp gives (without one the density stays the system's).
package me.jessyan.autosize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSize {
    public static void autoConvertDensityOfGlobal(Activity activity) {
        int designWidth = 0;
        try {
            Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) designWidth = meta.getInt("design_width_in_dp");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (designWidth <= 0) return;
        for (DisplayMetrics metrics : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(), activity.getApplication().getResources().getDisplayMetrics()}) {
            float density = metrics.widthPixels / (float) designWidth;
            metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
            metrics.density = density;
            metrics.densityDpi = (int) (density * 160);
        }
    }
}
